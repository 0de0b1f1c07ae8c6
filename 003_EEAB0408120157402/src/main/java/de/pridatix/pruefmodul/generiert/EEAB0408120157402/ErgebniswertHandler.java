/*
 * Checks numeric results: when a result element closes, its V attribute is parsed with getInt or
 * getDouble into the field for the current parameter, and its U attribute is compared with the
 * expected unit, raising DMP-043 on a mismatch. Only section 2 (history and findings) and section
 * 4 (events) take numeric values. Like ErgebnistextHandler, it sets m_bErgebnis so the enclosing
 * observation is not reported as lacking a result.
 */
package de.pridatix.pruefmodul.generiert.EEAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Knoten-Handler f&uuml;r den Generator des Kommunikationsservers.
 */
public class ErgebniswertHandler extends BeobachtungHandler {

	/**
	 * Konstruktor
	 *
	 * @param name Elementname
	 */
	protected ErgebniswertHandler(String name) throws XPMException {
		super(name);
	}

	/**
	 * wird aufgerufen, wenn ein Knotenelement startet.<p>
	 * <i><b>ACHTUNG:</b> Nachkommende Elemente sind nicht bekannt!</i>
	 */
	public void elementStart() throws XPMException {
	}

	/**
	 * wird aufgerufen, wenn ein Knotenelement endet.<p>
	 * <i><b>ACHTUNG:</b> Nachkommende Elemente sind nicht bekannt!</i>
	 */
	public void elementEnde() throws XPMException {
		try {
			String sErgebnis = m_Element.getAttributeValue("V");
			m_bErgebnis = true;
			switch (m_nAbschnitt) {
			case 2: // Anamnese- und Befunddaten
				// Opens this message group on every numeric result in section 2, ahead of any
				// message the checks below add.
				FehlerListe.newGroup("Anamnese- und Befunddaten");
				if (m_sParameter.equals("Körpergröße")) {
					m_sKoerpergroesse = sErgebnis;
					m_dKoerpergroesse = getDouble(sErgebnis, "Körpergröße");
					m_bKoerpergroesse = true;
					String sEinheit = m_Element.getAttributeValue("U");
					// Height, weight and blood pressure accept an empty unit; any other unit than
					// the expected one is reported. Height is parsed as a double, the others as
					// int.
					if (!sEinheit.equals("") && !sEinheit.equals("m"))
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
				}
				else if (m_sParameter.equals("Körpergewicht")) {
					m_nKoerpergewicht = getInt(sErgebnis, "Körpergewicht");
					m_bKoerpergewicht = true;
					String sEinheit = m_Element.getAttributeValue("U");
					if (!sEinheit.equals("") && !sEinheit.equals("kg"))
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
				}
				else if (m_sParameter.equals("Blutdruck systolisch")) {
					m_sBlutdruckSystolisch = sErgebnis;
					m_nBlutdruckSystolisch = getInt(sErgebnis, "Blutdruck systolisch");
					m_bBlutdruckSystolisch = true;
					String sEinheit = m_Element.getAttributeValue("U");
					if (!sEinheit.equals("") && !sEinheit.equals("mmHg"))
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
				}
				else if (m_sParameter.equals("Blutdruck diastolisch")) {
					m_sBlutdruckDiastolisch = sErgebnis;
					m_nBlutdruckDiastolisch = getInt(sErgebnis, "Blutdruck diastolisch");
					m_bBlutdruckDiastolisch = true;
					String sEinheit = m_Element.getAttributeValue("U");
					if (!sEinheit.equals("") && !sEinheit.equals("mmHg"))
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
				}
				else if (m_sParameter.equals("Serum-Kreatinin")) {
					m_sSerumKreatinin = sErgebnis;
					// Creatinine has no empty-unit exemption. The two flags remember the last unit
					// seen: mg/dl followed by umol/l gives DMP-046 on the second value, after
					// which only the umol/l flag is set.
					if (m_Element.getAttributeValue("U").equals("mg/dl")) {
						if (m_bSerumKreatininMol)
							m_MeldungPool.addMeldung("DMP-046");
						m_bSerumKreatininMol = false;
						m_bSerumKreatininMg = true;
					}
					else if (m_Element.getAttributeValue("U").equals("umol/l")) {
						if (m_bSerumKreatininMg)
							m_MeldungPool.addMeldung("DMP-046");
						m_bSerumKreatininMol = true;
						m_bSerumKreatininMg = false;
					}
					else
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Serum-Kreatinin");
				}
				else if (m_sParameter.equals("Aktueller Peak-Flow-Wert")) {
					// Peak flow needs exactly Liter/Minute, so an empty unit is reported here.
					m_nPeakflow = getInt(sErgebnis, "Peak Flow");
					if (!m_Element.getAttributeValue("U").equals("Liter/Minute"))
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Aktueller Peak-Flow-Wert");
				}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			case 4: // Relevante Ereignisse
				FehlerListe.newGroup("Relevante Ereignisse");
				// Counted only in a follow-up documentation (m_bFolgeDoku); otherwise DMP-038 is
				// raised and the value is neither parsed nor unit-checked.
				if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation")) {
					m_sStationaereBehandlungen = m_sParameter;
					if (m_bFolgeDoku) {
						m_nStationaereBehandlungen = getInt(sErgebnis, m_sParameter);
						m_bStationaereBehandlungen = true;
						if (!m_Element.getAttributeValue("U").equals("Anzahl"))
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation");
					}
					else
						m_MeldungPool.addMeldung("DMP-038", m_sParameter);
				}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			// Sections 0, 1, 5, 6 and 7 have no numeric parameters, so any value there is
			// reported.
			default:
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}
		}
		catch (Exception e) {
			catchException(e, "ErgebniswertHandler", "Prüfung");
		}
	}

	/**
	 * wird aufgerufen, um das Modul am Server anzumelden.
	 */
	public void init() throws XPMException {
	}


}
