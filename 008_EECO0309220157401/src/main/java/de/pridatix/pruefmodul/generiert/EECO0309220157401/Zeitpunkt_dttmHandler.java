/*
 * Checks one time-point observation when its element ends: it reads attribute "V" and, by the
 * inherited section number, stores or checks it. A parameter not expected in the current section
 * is reported as DMP-007, and any exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
	protected Zeitpunkt_dttmHandler (String name) throws XPMException
	{
		super (name);
		}

	public void elementStart () throws XPMException
	{
		}

	public void elementEnde () throws XPMException
	{
		try
		{
			String sWert = m_Element.getAttributeValue ("V");
			// Set before branching, so it stays true even when a message is reported.
			m_bErgebnis = true;

			switch	(m_nAbschnitt)
			{
			case 2:
				// Runs for every section-2 element, whether or not the parameter matches.
				FehlerListe.newGroup ("Anamnese- und Befunddaten");	
				if (m_sParameter.equals ("Diagnose bekannt seit"))
				{
					m_nDiagnoseBekanntSeit = getInt (sWert, "Diagnose bekannt seit");
					m_bDiagnoseBekanntSeit = true;
					}
				else
					m_MeldungPool.addMeldung ("DMP-007", getParameterTyp (), m_sParameter);
					
				break;

			case 7:
				if (m_sParameter.equals ("N\u00e4chste Dokumentationserstellung geplant am"))
				{
					//Datum nur auf Lesbarkeit pruefen
					m_SciphoxFormat.setLenient (true);
					try
						{
						// The raw text is kept even when it cannot be parsed.
						m_sDokuGeplant = sWert;
						m_SciphoxFormat.parse (m_sDokuGeplant);
						}
					catch (ParseException e)
					{
						m_MeldungPool.addMeldung ("DMP-036",
												  "N\u00e4chste Dokumentationserstellung geplant am");
					}

					m_SciphoxFormat.setLenient (false);
					}
				else
					m_MeldungPool.addMeldung ("DMP-007", getParameterTyp (), m_sParameter);

				break;

			default:
				m_MeldungPool.addMeldung ("DMP-007", getParameterTyp (), m_sParameter);
				break;
				}
			}

		catch (Exception e)
		{
			catchException (e, "Zeitpunkt_dttmHandler", "Pr\u00fcfung");
			}
		}

	public void init () throws XPMException
	{
		}
	}
