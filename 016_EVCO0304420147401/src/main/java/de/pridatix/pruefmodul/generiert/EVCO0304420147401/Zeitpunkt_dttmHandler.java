/*
 * Checks the value attribute "V" of a time-point element when the element ends, according to the
 * current section. Section 2 accepts only "Diagnose bekannt seit", stored as an integer; section 7
 * accepts only the planned next-documentation entry, which must parse with the shared format. Any
 * other parameter or section reports DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVCO0304420147401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{

  protected Zeitpunkt_dttmHandler(String sVersionskennung)
    throws XPMException
  {
    super(sVersionskennung);
  }

  public void elementStart() throws XPMException
  {
  }

  public void elementEnde() throws XPMException
  {

    try
    {
      String val = m_Element.getAttributeValue("V");
      m_bErgebnis = true;
      switch (m_nAbschnitt)
      {
        case 2:
        {
          FehlerListe.newGroup ("Anamnese- und Befunddaten");
          if (m_sParameter.equals ("Diagnose bekannt seit"))
          {
            // If getInt throws, the flag below stays unset and the exception reaches the outer
            // handler.
            m_nDiagnoseBekanntSeit = getInt(val, "Diagnose bekannt seit");
            m_bDiagnoseBekanntSeit = true;
          }
          else
            m_MeldungPool.addMeldung ("DMP-007", getParameterTyp(),
                m_sParameter );
          break;
        }
        case 7:
        {
          if (m_sParameter.equals("Nächste Dokumentationserstellung geplant am")) {
            // Leniency is on only for this parse and is reset afterwards, so later uses of the
            // format stay strict.
            m_SciphoxFormat.setLenient(true);
            try
            {
              // The raw value is kept even if it fails to parse; the parse result is discarded and
              // serves only as a check.
              m_sDokuGeplant = val;
              m_SciphoxFormat.parse(m_sDokuGeplant);
            }
            catch (ParseException ex)
            {
              m_MeldungPool.addMeldung("DMP-036", "Nächste Dokumentationserstellung geplant am");
            }
            m_SciphoxFormat.setLenient(false);
          }
          else
            m_MeldungPool.addMeldung ("DMP-007", getParameterTyp(), m_sParameter );

          break;
        }
        default:
        {
          m_MeldungPool.addMeldung ("DMP-007", getParameterTyp(), m_sParameter );
        }
      } //end of switch
    }
    catch (Exception e)
    {
      // Any exception from the checks is handed to catchException with this handler's name instead
      // of propagating.
      catchException (e, "Zeitpunkt_dttmHandler", "Prüfung" );
    }
  }

  public void init() throws XPMException
  {
  }

}
