/*
 * Checks a time-point observation when its element closes, reading the V attribute and acting on
 * the current section number and parameter name. Section 2 stores the diagnosis-known-since value
 * as an integer and marks it present. Section 7 stores the planned next documentation date after
 * test-parsing it. Other parameters or sections yield DMP-007, and any exception goes to
 * catchException.
 */
package de.pridatix.pruefmodul.generiert.EVCO0310220157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

    protected Zeitpunkt_dttmHandler(String pVersion) throws XPMException {

    super(pVersion);

    }

    public void init() throws XPMException {

    }

    public void elementStart() throws XPMException {

    }

    public void elementEnde() throws XPMException {

    try {

    String lV = m_Element.getAttributeValue("V");
    // The result stays true here; problems are reported through the message pool instead.
    m_bErgebnis = true;
    switch (m_nAbschnitt) {


    // ----------------------------------------
    // ---------- Anamnese- und Befunddaten -----
    // ----------------------------------------
     case 2:
        FehlerListe.newGroup("Anamnese- und Befunddaten");

        if (m_sParameter.equals("Diagnose bekannt seit")) {
              
            m_nDiagnoseBekanntSeit = getInt(lV, "Diagnose bekannt seit");
            m_bDiagnoseBekanntSeit = true;
        } else {
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
        }

        break;
     case 7:
        if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am")) {

            m_SciphoxFormat.setLenient(true);
            try {
                // The raw text is stored before parsing, so it is kept even when DMP-036 is
                // reported; the parse result is discarded.
                m_sDokuGeplant = lV;
                m_SciphoxFormat.parse(m_sDokuGeplant);
            } catch (ParseException ex2) {
                m_MeldungPool.addMeldung("DMP-036", "Nächste Dokumentationserstellung geplant am");
            }
            // Strict parsing is restored for other users of the shared format.
            m_SciphoxFormat.setLenient(false);
        } else {
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
        }
        break;
    default:
        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
        break;
    } // end switch

    } catch (Exception ex) {
      catchException(ex, "Zeitpunkt_dttmHandler", "Prüfung");
    }

    } // elementEnde
}
