/*
 * Checks a date/time observation value from attribute "V" when its element ends, choosing by
 * section number and parameter name: section 2 stores "Diagnose bekannt seit" as an integer, and
 * section 7 validates the planned next documentation date against m_SciphoxFormat. Every other
 * combination adds message DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVCO0305420147401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

  protected Zeitpunkt_dttmHandler(String sName) throws XPMException {
    super(sName);
  }

  @Override
  public void init() throws XPMException {
  }

  @Override
  public void elementStart() throws XPMException {
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      String sZeitpunkt = m_Element.getAttributeValue("V");

      // Set before any check, so even a parameter reported as DMP-007 counts as a filled value.
      m_bErgebnis = true; // es ist ein Beobachtungswert gefüllt

      switch (m_nAbschnitt) {
        case 2: // Anamnesedaten
          FehlerListe.newGroup("Anamnese- und Befunddaten");

          if (m_sParameter.equals("Diagnose bekannt seit")) {
            m_nDiagnoseBekanntSeit = getInt(sZeitpunkt, "Diagnose bekannt seit");
            m_bDiagnoseBekanntSeit = true;
          } else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          break;

        case 7: // Doku
          if (m_sParameter.equals("N\u00e4chste Dokumentationserstellung geplant am")) {
            m_SciphoxFormat.setLenient(true);
            try {
              // Assigned before parsing, so the raw string is kept even when parsing fails; the
              // parse result itself is discarded.
              m_sDokuGeplant = sZeitpunkt;
              m_SciphoxFormat.parse(m_sDokuGeplant);
            } catch (ParseException ex) {
              m_MeldungPool.addMeldung("DMP-036", "N\u00e4chste Dokumentationserstellung geplant am");
            }
            // Restores strict parsing for later uses of the shared format.
            m_SciphoxFormat.setLenient(false);
          } else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          break;

        default:
          m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          break;
      }
    } catch (Exception e) {
      // Failures, including from getInt, are passed on with the handler name and phase.
      catchException(e, "Zeitpunkt_dttmHandler", "Pr\u00fcfung");
    }
  }

}
