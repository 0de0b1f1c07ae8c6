/*
 * Checks a time-point observation when its element ends: it reads the "V" attribute and, depending
 * on the current section and parameter name, either stores the diagnosis-known-since value as an
 * int or validates the planned next documentation date, reporting DMP-007 for parameters not
 * expected there.
 */
package de.pridatix.pruefmodul.generiert.EECO0310220157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

	protected Zeitpunkt_dttmHandler(String statusText) throws XPMException {
		super(statusText);
	}

	public void elementStart() throws XPMException {
	}

	public void elementEnde() throws XPMException {

		try {
			String sValue = m_Element.getAttributeValue("V");
			m_bErgebnis = true;
			switch (m_nAbschnitt) {
				case (2):
					FehlerListe.newGroup("Anamnese- und Befunddaten");
					if (m_sParameter.equals("Diagnose bekannt seit")) {
						m_nDiagnoseBekanntSeit = this.getInt(sValue, "Diagnose bekannt seit");
						m_bDiagnoseBekanntSeit = true;
					} else {
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;

				case (7):
					if (m_sParameter.equals("N\u00e4chste Dokumentationserstellung geplant am")) {
						// Lenient parsing is used only for this date check. The reset below also
						// runs after a caught ParseException, so other parses of the shared format
						// stay strict.
						m_SciphoxFormat.setLenient(true);
						try {
							m_sDokuGeplant = sValue;
							m_SciphoxFormat.parse(m_sDokuGeplant);
						} catch (ParseException e) {
							m_MeldungPool.addMeldung("DMP-036", "N\u00e4chste Dokumentationserstellung geplant am");
						}
						m_SciphoxFormat.setLenient(false);
					} else {
						m_MeldungPool.addMeldung("DMP-007",	getParameterTyp(), m_sParameter);
					}
					break;

				default:
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
			}

		} catch (Exception e) {
			// Any other failure in the check, including one from getInt, is passed to
			// catchException.
			catchException(e, "Zeitpunkt_dttmHandler", "Pr\u00fcfung");
		}
	}

	public void init() throws XPMException {
	}
}
