/*
 * Reads numeric observation results from the V attribute and their unit from U, for the sections
 * that Caption_cdHandler numbers 2 and 4. Values are converted with getDouble or getInt and stored
 * together with a flag recording that they were present. A unit mismatch is reported as DMP-043,
 * and a parameter unexpected in its section as DMP-007. Serum creatinine units are tracked across
 * observations, so that switching between units raises DMP-046.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * <p>Titel: ErgebniswertHandler</p>
 * <p>Beschreibung:  generierter Handler zum Pruefmodul</p>
 */

public class ErgebniswertHandler extends BeobachtungHandler
{
	protected ErgebniswertHandler(String sRequest) throws XPMException
	{
		super(sRequest);
	}

	public void init() throws XPMException
	{
	}

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			String sWert = m_Element.getAttributeValue("V");
			
			m_bErgebnis = true;

			// Any other section, including 0 from an unknown caption, reaches the default branch
			// and reports DMP-007, unlike ErgebnistextHandler, which ignores such sections.
			switch(m_nAbschnitt)
			{
			case 2: // Anamnese- und Befunddaten
				// A new error group is opened for every numeric value in this section, not once
				// per section.
				FehlerListe.newGroup("Anamnese- und Befunddaten");
				if (m_sParameter.equals("K\u00f6rpergr\u00f6\u00dfe"))
				{
					// Both the raw text and the parsed number are kept, along with a presence
					// flag.
					m_sKoerpergroesse = sWert;
					m_dKoerpergroesse = getDouble(sWert, "K\u00f6rpergr\u00f6\u00dfe");
					m_bKoerpergroesse = true;
					
					String sUnit = m_Element.getAttributeValue("U");
					// An empty unit is accepted. Any other unit than m, such as cm, is reported as
					// DMP-043, and the value is not rescaled.
					if (!sUnit.equals("") && !sUnit.equals("m"))
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "K\u00f6rpergr\u00f6\u00dfe");
				}
				else if (m_sParameter.equals("K\u00f6rpergewicht"))
				{
					m_nKoerpergewicht = getInt(sWert, "K\u00f6rpergewicht");
					m_bKoerpergewicht = true;
					String sUnit = m_Element.getAttributeValue("U");
					if (!sUnit.equals("") && !sUnit.equals("kg"))
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "K\u00f6rpergewicht");
				}
				else if (m_sParameter.equals("Blutdruck systolisch"))
				{
					m_sBlutdruckSystolisch = sWert;
					m_nBlutdruckSystolisch = getInt(sWert, "Blutdruck systolisch");
					m_bBlutdruckSystolisch = true;
					String sUnit = m_Element.getAttributeValue("U");
					// Blood pressure values accept only mmHg or an empty unit.
					if (!sUnit.equals("") && !sUnit.equals("mmHg"))
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
				}
				else if (m_sParameter.equals("Blutdruck diastolisch"))
				{
					m_sBlutdruckDiastolisch = sWert;
					m_nBlutdruckDiastolisch = getInt(sWert, "Blutdruck diastolisch");
					m_bBlutdruckDiastolisch = true;
					String sUnit = m_Element.getAttributeValue("U");
					if (!sUnit.equals("") && !sUnit.equals("mmHg"))
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
				}
				else if (m_sParameter.equals("Serum-Kreatinin"))
				{
					// Stored only as text; no numeric conversion is done for this parameter.
					m_sSerumKreatinin = sWert;
					// gemischte Einheiten innerhalb eines Dokuments melden
					if (m_Element.getAttributeValue("U").equals("mg/dl"))
					{
						// The unit flags persist across observations in the document. mg/dl after
						// umol/l reports DMP-046 and switches the tracking, so the sequence mg/dl,
						// umol/l, mg/dl yields two DMP-046 reports.
						if (m_bSerumKreatininMol)
							m_MeldungPool.addMeldung("DMP-046");
						m_bSerumKreatininMol = false;
						m_bSerumKreatininMg = true;
					}
					else if (m_Element.getAttributeValue("U").equals("umol/l"))
					{
						if (m_bSerumKreatininMg)
							m_MeldungPool.addMeldung("DMP-046");
						m_bSerumKreatininMol = true;
						m_bSerumKreatininMg = false;
					}
					else
					m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Serum-Kreatinin");
				}
				else if (m_sParameter.equals("Aktueller Peak-Flow-Wert"))
				{
					// Unlike the other measurements, the unit must be exactly Liter/Minute, so an
					// empty unit is reported as DMP-043 as well.
					m_nPeakflow = getInt(sWert, "Peak Flow");
					if (!m_Element.getAttributeValue("U").equals("Liter/Minute"))
						m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Aktueller Peak-Flow-Wert");
				}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
				
			case 4: // Relevante Ereignisse
				// Opened per value, as in section 2.
				FehlerListe.newGroup("Relevante Ereignisse");
				if (m_sParameter.equals("Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation"))
				{
					// This field holds the parameter name, not the value.
					m_sStationaereBehandlungen = m_sParameter;
					// The count is read only when m_bFolgeDoku is set; otherwise the entry is
					// reported as DMP-038 and its value is ignored.
					if (m_bFolgeDoku)
					{
						m_nStationaereBehandlungen = getInt(sWert, m_sParameter);
						m_bStationaereBehandlungen = true;
						// The unit must be exactly Anzahl; an empty unit is reported too.
						if (!m_Element.getAttributeValue("U").equals("Anzahl"))
							m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Station\u00e4re notfallm\u00e4\u00dfige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation");
					}
					else
						m_MeldungPool.addMeldung("DMP-038", m_sParameter);
				}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
				
			default:
				m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			}
		}
		catch(Exception e)
		{
			catchException(e, "ErgebniswertHandler", "Prüfung");
		}
	}
}
