/*
 * Checks numeric results per section, parses them into typed fields and checks each unit
 * attribute. Section 2 fills body measurements, blood pressure, creatinine and FEV1, and section 4
 * fills event counts, which are only allowed on follow-up documents. It reads m_nAbschnitt and
 * m_sParameter and sets m_bErgebnis, which BeobachtungHandler tests for DMP-008. Other sections
 * answer every numeric result with DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Ergebnis Wert
 */
public class ErgebniswertHandler extends BeobachtungHandler
{


	// -------------------------------------------------------------------------
	// Konstruktor

	protected ErgebniswertHandler(String dateiname) throws XPMException
	{
		super(dateiname);
	}




	// -------------------------------------------------------------------------
	// Start der Prüfung

	public void elementStart() throws XPMException
	{
	}




	// -------------------------------------------------------------------------
	// Ende des Ergebnis-Elements

	public void elementEnde() throws XPMException
	{
		try
		{
			String ergebnis;

			ergebnis = m_Element.getAttributeValue("V");
			// Set before parsing, so a value that fails in getDouble or getInt still counts as a
			// result for the DMP-008 check.
			m_bErgebnis = true;

			switch(m_nAbschnitt)
			{
				case 2: // Anamnese- und Befunddaten
					// A new group is started for every numeric result in this section, not once
					// per section.
					FehlerListe.newGroup("Anamnese- und Befunddaten");

					// Körpergröße
					if (m_sParameter.equals("Körpergröße"))
					{
						m_sKoerpergroesse = ergebnis;
						// The raw text and the parsed number are kept side by side; how getDouble
						// reports bad text is handled inside that helper.
						m_dKoerpergroesse = getDouble(ergebnis, "Körpergröße");
						m_bKoerpergroesse = true;
						String uni = m_Element.getAttributeValue("U");
						// An empty unit passes, as does exactly "m"; any other unit, e.g. "cm",
						// raises DMP-043 while the number stays stored.
						if (!uni.equals("") && !uni.equals("m"))
						{
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
						}
					}
					// Körpergewicht
					else if (m_sParameter.equals("Körpergewicht"))
					{
						// Only the parsed integer is kept here; unlike body height, no text copy
						// of the weight is stored.
						m_nKoerpergewicht = getInt(ergebnis, "Körpergewicht");
						m_bKoerpergewicht = true;
						String uni = m_Element.getAttributeValue("U");
						if (!uni.equals("") && !uni.equals("kg"))
						{
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
						}
					}
					// Blutdruck systolisch
					else if (m_sParameter.equals("Blutdruck systolisch"))
					{
						m_sBlutdruckSystolisch = ergebnis;
						m_nBlutdruckSystolisch = getInt(ergebnis, "Blutdruck systolisch");
						m_bBlutdruckSystolisch = true;
						String uni = m_Element.getAttributeValue("U");
						if (!uni.equals("") && !uni.equals("mmHg"))
						{
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
						}
					}
					// Blutdruck diastolisch
					else if (m_sParameter.equals("Blutdruck diastolisch"))
					{
						m_sBlutdruckDiastolisch = ergebnis;
						m_nBlutdruckDiastolisch = getInt(ergebnis, "Blutdruck diastolisch");
						m_bBlutdruckDiastolisch = true;
						String uni = m_Element.getAttributeValue("U");
						if (!uni.equals("") && !uni.equals("mmHg"))
						{
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
						}
					}
					// Serum-Kreatinin
					else if (m_sParameter.equals("Serum-Kreatinin"))
					{
						m_sSerumKreatinin = ergebnis;
						// Creatinine units must stay the same within one document. E.g. "mg/dl"
						// first sets m_bSerumKreatininMg, and a later "umol/l" then finds that
						// flag set, raises DMP-046 and switches the flags.
						if (m_Element.getAttributeValue("U").equals("mg/dl"))
						{
							if (m_bSerumKreatininMol)
							{
								m_MeldungPool.addMeldung("DMP-046");
							}
							m_bSerumKreatininMol = false;
							m_bSerumKreatininMg = true;
						}
						else if (m_Element.getAttributeValue("U").equals("umol/l"))
						{
							if (m_bSerumKreatininMg)
							{
								m_MeldungPool.addMeldung("DMP-046");
							}
							m_bSerumKreatininMol = true;
							m_bSerumKreatininMg = false;
						}
						else
						{
							// With any other unit, both flags keep their values, and the value is
							// not parsed here.
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Serum-Kreatinin");
						}
					}
					// Aktueller FEV1-Wert
					else if (m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)"))
					{
						m_sFEV1 = ergebnis;
						m_dFEV1 = getDouble(ergebnis, "FEV1-Wert");
						// Here the unit must be exactly "Liter"; unlike height and weight, an
						// empty unit also raises DMP-043.
						if (!m_Element.getAttributeValue("U").equals("Liter"))
						{
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "FEV1-Wert");
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;

				case 4: // Relevante Ereignisse
					// As in section 2, a group is opened for each numeric result.
					FehlerListe.newGroup("Relevante Ereignisse");

					// Häufigkeit von Exazerbationen seit der letzten Dokumentation
					if (m_sParameter.equals("Häufigkeit von Exazerbationen seit der letzten Dokumentation"))
					{
						// Event counts are accepted only when m_bFolgeDoku is set; otherwise
						// DMP-038 is raised and nothing is stored.
						if (m_bFolgeDoku)
						{
							m_nHaeufigkeitExazerbationen = getInt(ergebnis, m_sParameter);
							m_bHaeufigkeitExazerbationen = true;
							// The count must carry the unit "Anzahl"; any other unit raises
							// DMP-043, but the count stays stored.
							if (!m_Element.getAttributeValue("U").equals("Anzahl"))
							{
								m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Häufigkeit von Exazerbationen seit der letzten Dokumentation");
							}
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-038", m_sParameter);
						}
					}
					// Anzahl der Stationären Behandlungen wegen COPD
					else if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation"))
					{
						if (m_bFolgeDoku)
						{
							m_nStationaereBehandlungen = getInt(ergebnis, m_sParameter);
							m_bStationaereBehandlungen = true;
							if (!m_Element.getAttributeValue("U").equals("Anzahl"))
							{
								m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation");
							}
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-038", m_sParameter);
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;

				// Sections 1, 5, 6, 7 and unknown sections receive no numeric results, so each one
				// raises DMP-007.
				default:
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}
		}
		catch (Exception e)
		{
			catchException(e, "ErgebniswertHandler", "Prüfung");
		}
	}




	// -------------------------------------------------------------------------
	// Initialisierung
	public void init()
		throws XPMException
	{
	}
}
