/*
 * Checks the "V" attribute of a time-point element when the element ends, choosing by the current
 * section number. In section 2 a "Diagnose bekannt seit" value is converted with getInt and
 * flagged as present. In section 7 the planned next documentation date is stored and test-parsed
 * with the shared date format. Other parameters or sections add message DMP-007, and any exception
 * is passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.EECO0304420147401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
    protected Zeitpunkt_dttmHandler(String nr) throws XPMException
    {
        super(nr);
    }

    @Override
    public void init() throws XPMException
    {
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
            String wert = m_Element.getAttributeValue("V");

            m_bErgebnis = true;

            switch (m_nAbschnitt)
            {
                case 2:
                {
                    FehlerListe.newGroup("Anamnese- und Befunddaten");

                    if (m_sParameter.equals("Diagnose bekannt seit"))
                    {
                        m_nDiagnoseBekanntSeit = getInt(wert, "Diagnose bekannt seit");
                        // Set only after getInt returns, so a value that throws leaves the flag
                        // unchanged and goes to the outer catch.
                        m_bDiagnoseBekanntSeit = true;
                    }
                    else
                    {
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                }

                case 7:
                {
                    if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am"))
                    {
                        // Lenient mode lets out-of-range fields roll over instead of failing, so
                        // only unparseable text triggers DMP-036.
                        m_SciphoxFormat.setLenient(true);
                        try
                        {
                            // The raw string is kept even when parsing fails.
                            m_sDokuGeplant = wert;
                            m_SciphoxFormat.parse(m_sDokuGeplant);                            // throws ParseException
                        }
                        catch (ParseException ex)
                        {
                            m_MeldungPool.addMeldung("DMP-036", "Nächste Dokumentationserstellung geplant am");
                        }
                        // Restores strict parsing for other users of the shared format.
                        m_SciphoxFormat.setLenient(false);
                    }
                    else
                    {
                        m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
                    }
                    break;
                }

                default:
                    m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);

            }   // switch (m_nAbschnitt)
        }
        catch (Exception e)
        {
            catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
        }
    }
}
