/*
 * Stand-in for the XPM check framework, which can't be had: the base of every handler of a check
 * module. The host calls elementStart (when m_bStartEvent is set) and elementEnde for each element
 * whose path matches the handler's pattern as a whole, with m_Element set to that element.
 */
package de.pridatix.pruefmodul.pruefung;

import de.pridatix.pruefmodul.XPMException;

import java.util.regex.Pattern;

public abstract class PruefEventHandler {

    protected MeldungPool m_MeldungPool = MeldungPool.getInstance();
    protected DatenPool m_DatenPool = DatenPool.getInstance();
    protected Element m_Element;
    protected String m_sValue;
    /** true: der Handler will auch elementStart() erhalten */
    protected boolean m_bStartEvent = false;

    private final Pattern m_Muster;

    protected PruefEventHandler(String muster) {
        m_Muster = Pattern.compile(muster);
    }

    /** @return true, wenn der Pfad dem Muster des Handlers ganz entspricht */
    public boolean passt(String xpath) {
        return m_Muster.matcher(xpath).matches();
    }

    public boolean isStartEvent() {
        return m_bStartEvent;
    }

    public void setElement(Element element) {
        m_Element = element;
    }

    public void elementStart() throws XPMException {
    }

    public void elementEnde() throws XPMException {
    }

    public void init() throws XPMException {
    }

    public void fillStatisticReport() throws XPMException {
    }

    /**
     * Meldet eine Ausnahme eines Handlers als Abbruchfehler der geprüften Datei; die Prüfung geht
     * weiter.
     */
    protected void catchException(Exception e, String handler, String phase) {
        m_MeldungPool.addMeldung("XPM-Abbruch", handler + ", " + phase + ": " + e);
    }
}
