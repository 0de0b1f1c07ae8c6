/*
 * Checks the V attribute of a point-in-time element when the element ends, choosing the check by
 * the inherited section number m_nAbschnitt and parameter name m_sParameter. Section 2 stores an
 * integer and marks it present, section 7 stores and validates a planned date, and other cases add
 * message DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EECO0306120157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

/**
 * Pruefung des Zeitpunkts
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{

    protected Zeitpunkt_dttmHandler(final String name) throws XPMException
    {
        super(name);
    }

    public void init() throws XPMException
    {
    }

    public void elementStart() throws XPMException
    {}

    public void elementEnde() throws XPMException
    {
        try{
        final String feldinhalt = m_Element.getAttributeValue("V");
        
        // The result is set true before any check, and no branch below resets it, so problems are
        // reported only through the message pool.
        m_bErgebnis = true;

        switch (m_nAbschnitt)
        {

        // Anamnesedaten
        case 2:
            FehlerListe.newGroup("Anamnese- und Befunddaten");

            if (m_sParameter.equals("Diagnose bekannt seit"))
            {
                // If getInt throws, the flag below is not set and the exception goes to the outer
                // catch.
                m_nDiagnoseBekanntSeit = getInt(feldinhalt, "Diagnose bekannt seit");
                m_bDiagnoseBekanntSeit = true;
            }else
               m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);            
            break;
            
        // Dokumentation
        case 7:  
            if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am"))
            {
                // Datum nachsichtig parsen, danach wieder strikt
                m_SciphoxFormat.setLenient(true);
                try
                {
                    // The raw text is stored even when parsing fails; the parsed date is
                    // discarded, since the parse serves only as a check.
                    m_sDokuGeplant = feldinhalt;
                    m_SciphoxFormat.parse(m_sDokuGeplant);
                }
                catch (final ParseException pe)
                {
                    m_MeldungPool.addMeldung("DMP-036", "Nächste Dokumentationserstellung geplant am");
                }
                m_SciphoxFormat.setLenient(false);
            }else
               m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);            
            break;
            
        default:
           m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
           break;
        }        
        }catch (Exception e)
        {
           // Any exception from the checks, including those from getAttributeValue or getInt, is
           // reported with this handler's name.
           catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
        }
    }
}
