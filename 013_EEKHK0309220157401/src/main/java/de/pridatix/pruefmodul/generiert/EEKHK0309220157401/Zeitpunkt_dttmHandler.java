/*
 * Checks a time-point observation when its element closes by reading its V attribute and branching
 * on the current section number. In section 2, "Diagnose bekannt seit" is read as an integer and
 * marked present. In section 7, the planned date of the next documentation must parse with the
 * date format, and any other parameter in either section, or any other section, raises DMP-007.
 * Exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler
	extends BeobachtungHandler
{
	protected Zeitpunkt_dttmHandler( String name )
		throws XPMException
	{
		super( name );
	}

	public void elementStart()
		throws de.pridatix.pruefmodul.XPMException
	{
	}


	public void elementEnde()
		throws de.pridatix.pruefmodul.XPMException
	{
		try
		{
			String sValue = m_Element.getAttributeValue("V");
			m_bErgebnis = true;
			
			switch( m_nAbschnitt )
			{
				case 2:
				{
					// The group is started for every section-2 element, whether or not the
					// parameter is known.
					FehlerListe.newGroup("Anamnese- und Befunddaten");
					if( m_sParameter.equals("Diagnose bekannt seit") )
						{
							m_nDiagnoseBekanntSeit = getInt(sValue, "Diagnose bekannt seit");
							m_bDiagnoseBekanntSeit = true;
						}
						else
							m_MeldungPool.addMeldung("DMP-007",	getParameterTyp(), m_sParameter);
				}
				break;
		case 7:
		{
				if(m_sParameter.equals("N\u00e4chste Dokumentationserstellung geplant am"))
				{
					// Parsing runs leniently here and is set back to strict afterward, so later
					// parses stay strict.
					m_SciphoxFormat.setLenient(true);
					try
					{
						// The raw value is kept even when it then fails to parse.
						m_sDokuGeplant = sValue;
						m_SciphoxFormat.parse(m_sDokuGeplant);
					}
					catch( ParseException e )
					{
						m_MeldungPool.addMeldung("DMP-036", "N\u00e4chste Dokumentationserstellung geplant am");
					}
					m_SciphoxFormat.setLenient(false);
				}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			break;
		}
				default:
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					break;
			}
		}
		catch(Exception e)
		{
			catchException(e, "Zeitpunkt_dttmHandler", "Pr\u00fcfung");
		}
	}

	public void init()
		throws de.pridatix.pruefmodul.XPMException
	{
	}
}
