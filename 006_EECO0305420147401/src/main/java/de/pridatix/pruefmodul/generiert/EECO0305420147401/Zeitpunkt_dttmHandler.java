/*
 * Checks a point-in-time element when it ends by reading its "V" attribute and acting on the
 * current section number and parameter name. In section 2 it stores the "Diagnose bekannt seit"
 * value, and in section 7 it test-parses the planned next documentation date. Every other section
 * or parameter adds message DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EECO0305420147401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

    protected Zeitpunkt_dttmHandler(String elementBeschreibung) throws XPMException {
        super(elementBeschreibung);
    }

    public void elementStart() throws XPMException {
    }

    public void elementEnde() throws XPMException {
        try {
            String sValue = m_Element.getAttributeValue("V");
            // The result flag is set before the switch, so added messages do not clear it here.
            m_bErgebnis = true;

            switch (m_nAbschnitt) {

                // Anamnese- und Befunddaten
                case 2:
                    FehlerListe.newGroup("Anamnese- und Befunddaten");
                    if (m_sParameter.equals("Diagnose bekannt seit")) {
                        // The flag records that the value arrived; getInt does the conversion.
                        m_nDiagnoseBekanntSeit = getInt(sValue, "Diagnose bekannt seit");
                        m_bDiagnoseBekanntSeit = true;
                    } else
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    break;
                case 7:
                    if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am")) {
                        // Datum nachsichtig parsen, danach wieder streng
                        m_SciphoxFormat.setLenient(true);
                        try {
                            // The raw string is stored before parsing, so it is kept even when
                            // parsing fails.
                            m_sDokuGeplant = sValue;
                            m_SciphoxFormat.parse(m_sDokuGeplant);
                        } catch (ParseException pe) {
                            m_MeldungPool.addMeldung("DMP-036", "Nächste Dokumentationserstellung geplant am");
                        }
                        // This runs after both a successful parse and a ParseException, so later
                        // parses are strict again.
                        m_SciphoxFormat.setLenient(false);
                    } else
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    break;
                default:
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    break;
            }
        } catch (Exception e) {
            // Exceptions from getInt or attribute access end up here with the handler name and
            // "Prüfung".
            catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
        }
    } // elementEnde

    public void init() throws XPMException {
    }

} // Zeitpunkt_dttmHandler
