/*
 * Checks the value attribute "V" when an element ends, depending on the current section number and
 * parameter name. In section 2 it reads the known-since value as an integer and sets its flag. In
 * section 7 it checks that the planned-documentation date parses. Unknown parameters or sections
 * add message DMP-007, and any exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVCO0308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
    protected Zeitpunkt_dttmHandler(String tagName) throws XPMException 
    {
        super(tagName);
    }

    @Override
    public void elementStart() throws XPMException 
    {
    }

    @Override
    public void elementEnde() throws XPMException 
    {
        try
        {
            // Prüfung ***************************************************/
            String sValue = m_Element.getAttributeValue("V");
    
            // Set before any check; the branches below never reset it and report problems as
            // messages instead.
            m_bErgebnis = true;
            
            switch(m_nAbschnitt)
            {
            case 2:
                // Opens this group for every section-2 element, before the parameter name is
                // checked.
                FehlerListe.newGroup("Anamnese- und Befunddaten");
                if (m_sParameter.equals("Diagnose bekannt seit")) 
                {
                    m_nDiagnoseBekanntSeit = getInt(sValue, "Diagnose bekannt seit");
                    m_bDiagnoseBekanntSeit = true;
                }
                else 
                {
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);                
                }
                break;

            case 7:
                if (m_sParameter.equals("N\u00e4chste Dokumentationserstellung geplant am"))
                {
                    // Lenient parsing applies only to this check and is turned off again after it.
                    m_SciphoxFormat.setLenient(true);
                    try 
                    {
                        // The raw value is stored even when parsing fails; the parse result is
                        // discarded and serves only as validation.
                        m_sDokuGeplant = sValue;
                        m_SciphoxFormat.parse(m_sDokuGeplant);
                    } 
                    catch (ParseException e)
                    {
                        m_MeldungPool.addMeldung("DMP-036", "N\u00e4chste Dokumentationserstellung geplant am");
                    }
                    m_SciphoxFormat.setLenient(false);
                }
                else 
                {
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);                
                }
                break;
                
            default:
                m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);                
                break;
        }
        }
        catch(Exception e)
        {
            // Passes the exception on with the handler name and the stage label.
            catchException(e, "Zeitpunkt_dttmHandler", "Pr\u00fcfung");
        }
    }

    @Override
    public void init() throws XPMException 
    {
    }
}
