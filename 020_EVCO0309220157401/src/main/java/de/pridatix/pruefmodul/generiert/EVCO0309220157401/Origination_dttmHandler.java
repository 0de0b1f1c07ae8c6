/*
 * Reads the document date from the element's V attribute at element end and stores the raw text in
 * m_sDokdatum and the parsed date in m_dateKopf. It reports DMP-001 for a date later than the
 * current time, or DMP-036 for text that does not parse.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler {

    protected Origination_dttmHandler(String xpath) throws XPMException {
        super(xpath);
    }

    //<editor-fold defaultstate="collapsed" desc="elementStart()">
    @Override
    public void elementStart() throws XPMException {
    }

    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="elementEnde()">
    @Override
    public void elementEnde() throws XPMException {
        try {
            m_sDokdatum = m_Element.getAttributeValue(cV);
            if (m_sDokdatum.length() > 0) {
                // Lenient parsing lets out-of-range fields roll over, so a month of 13 moves into
                // the next year instead of raising ParseException. Afterwards the shared static
                // formatter is switched back to strict.
                m_SciphoxFormat.setLenient(true);
                try {
                    // Kopfdatendatum darf nicht in der Zukunft liegen
                    m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
                    Date dateAktuell = Calendar.getInstance().getTime();
                    if (m_dateKopf.after(dateAktuell)) {
                        m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
                    }

                } catch (ParseException e) {
                    m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
                }
                m_SciphoxFormat.setLenient(false);

            }
        } catch (Exception e) {
            catchException(e, "Origination_dttmHandler", "Prüfung");
        }
    }
    //</editor-fold>

    @Override
    public void init() throws XPMException {
    }
}
