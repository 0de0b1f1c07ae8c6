/*
 * Checks a time-point observation element when it closes, using its V attribute and the current
 * section number. In section 2, "Diagnose bekannt seit" is converted to an integer and marked as
 * present. In section 7, the planned next documentation date is stored and validated against the
 * Sciphox date format. Any other parameter or section reports DMP-007, and unexpected exceptions
 * go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
    protected Zeitpunkt_dttmHandler(String sPath) throws XPMException
    {
        super(sPath);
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
			String sValue = m_Element.getAttributeValue("V");
			
			// The element counts as checked before any validation runs, even if a message is added
			// afterwards.
			m_bErgebnis = true;
			switch(m_nAbschnitt)
			{
			    case 2: 
                {
                	FehlerListe.newGroup("Anamnese- und Befunddaten");
                	if (m_sParameter.equals("Diagnose bekannt seit"))
                	{
                		m_nDiagnoseBekanntSeit = getInt(sValue, "Diagnose bekannt seit");
                		m_bDiagnoseBekanntSeit = true;
                	}	
                	else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter); 
                	break; 
                }
			    case 7: 
                {
			    	if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am"))
			    	{
			    		// Lenient parsing is turned on only for this date check and set back to
			    		// strict afterwards. The raw value is stored even when parsing fails.
			    		m_SciphoxFormat.setLenient(true);
			    		try
			    		{
			    			m_sDokuGeplant = sValue;
				    		m_SciphoxFormat.parse(m_sDokuGeplant);
			    		}	
			    		catch (ParseException e)
			    		{
			    			m_MeldungPool.addMeldung("DMP-036", "Nächste Dokumentationserstellung geplant am");		    			
			    		}
			    		m_SciphoxFormat.setLenient(false);
			    	}
			    	else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter); 	
			    	break; 
                }
			    default:
                {
                	m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter); 
                }
			}
		}
		catch (Exception e)
		{
			catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
		}
    }
}
