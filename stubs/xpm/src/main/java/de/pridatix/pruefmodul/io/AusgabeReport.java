/*
 * Stand-in for the XPM check framework, which can't be had: an output report (the error list per
 * file, the statistics per run). The module's subclass holds the rows and hands them out through
 * its own JRDataSource; the host writes them with the report's parameters as a PDF.
 */
package de.pridatix.pruefmodul.io;

import de.pridatix.pruefmodul.XPMException;

import java.util.LinkedHashMap;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;

public abstract class AusgabeReport {

    /** Solange false, verwerfen die Listen ihre Zeilen. */
    protected boolean m_bValid = false;
    /** Ausgabeformat (0: PDF) */
    protected int m_nFormat = 0;

    private final String m_sName;
    private final Map<String, Object> m_Parameter = new LinkedHashMap<>();
    private String m_sGruppe = "";

    /**
     * @param name    Name der Liste, z.B. "FehlerListe"
     * @param typ     1 Liste je Datei, 3 Liste je Lauf
     * @param format  Ausgabeformat
     * @param design  Pfad der Berichtsvorlage (vom Stand-in nicht gelesen)
     */
    protected AusgabeReport(String name, int typ, int format, String design) throws XPMException {
        m_sName = name;
        m_nFormat = format;
    }

    public String getName() {
        return m_sName;
    }

    public void setValid(boolean valid) {
        m_bValid = valid;
    }

    public void addParameter(String schluessel, Object wert) {
        m_Parameter.put(schluessel, wert);
    }

    public Map<String, Object> getParameter() {
        return m_Parameter;
    }

    /** Beginnt eine neue Überschrift, unter der die folgenden Meldungen stehen. */
    public String newGroup(String titel) {
        m_sGruppe = titel;
        return m_sGruppe;
    }

    public String getGruppe() {
        return m_sGruppe;
    }

    /** Leert Parameter und Gruppe; die Unterklassen leeren ihre Zeilen. */
    public void close() {
        m_Parameter.clear();
        m_sGruppe = "";
    }

    /** Macht diese Liste zur Instanz ihrer Klasse und legt die Zeilenliste an. */
    public abstract void setInstance() throws XPMException;

    /** @return eine Datenquelle über die bisher gesammelten Zeilen */
    protected abstract JRDataSource createReportData();

    public abstract int getDataSize();

    /** Zeile der Fehlerliste; die Fehlerlisten der Module überschreiben dies. */
    public void addData(Object gruppe, String fehlerNr, String meldung) {
    }

    /** Zeile der Statistikliste; die Statistiklisten der Module überschreiben dies. */
    public void addData(Object gruppe, String fehlerNr, String anzahl, String fehlerText) {
    }
}
