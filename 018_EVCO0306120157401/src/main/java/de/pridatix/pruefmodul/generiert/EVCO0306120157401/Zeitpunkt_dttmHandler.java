package de.pridatix.pruefmodul.generiert.EVCO0306120157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

	protected Zeitpunkt_dttmHandler(String sID) throws XPMException {
		super(sID);
	}

	/**
	 * Initialisierungen vor Start der Ausführung
	 */
	public void init() throws XPMException {

	}

	/**
	 * Wird ausgeführt wenn der Ausführungszeiger auf das pruefmodul_beobachtung-Element zeigt
	 */
	public void elementStart() throws XPMException {

	}

	/**
	 * Wird ausgeführt wenn der Ausführungszeiger nach Abarbeiten aller Schlagworte das pruefmodul_beobachtung-Element wieder verlässt.
	 */
	public void elementEnde () throws XPMException {
		try {
			String sDatum = m_Element.getAttributeValue("V");
			m_bErgebnis = true;
			switch (m_nAbschnitt) {
			case 2: // Anamnese- und Befunddaten
				FehlerListe.newGroup("Anamnese- und Befunddaten");
				if (m_sParameter.equals("Diagnose bekannt seit")) {
					m_nDiagnoseBekanntSeit = getInt(sDatum, "Diagnose bekannt seit");
					m_bDiagnoseBekanntSeit = true;
				}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);

				break;
			case 7:
				if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am")) {
					// Datum nur tolerant auf Lesbarkeit prüfen
					m_SciphoxFormat.setLenient(true);
					try {
						// The raw value is kept even when it cannot be parsed. A parse error only
						// adds DMP-036.
						m_sDokuGeplant = sDatum;
						m_SciphoxFormat.parse(m_sDokuGeplant);
					} catch (ParseException e) {
						m_MeldungPool.addMeldung("DMP-036","Nächste Dokumentationserstellung geplant am");
					}
					// Strict parsing is switched back on so that later checks using the same
					// format are not lenient.
					m_SciphoxFormat.setLenient(false);

				}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			// Sections other than 2 and 7 report DMP-007 for any parameter.
			default:
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			}

		}
		catch (Exception e) {
			// Every other exception ends up here, and the rest of the switch is skipped.
			catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
		}
	}

}
