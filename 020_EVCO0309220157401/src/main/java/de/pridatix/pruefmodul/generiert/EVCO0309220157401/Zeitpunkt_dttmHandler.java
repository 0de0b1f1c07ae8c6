/*
 * Checks a timestamp observation when its element ends, taking the value from the V attribute and
 * judging it by the current section number and parameter name. Combinations not handled here are
 * reported as DMP-007, and any exception is passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
 protected Zeitpunkt_dttmHandler(String name) throws XPMException
 {
   super(name);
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
   String text = m_Element.getAttributeValue("V");
   m_bErgebnis = true;
   switch(m_nAbschnitt)
   {
    case  2:
     // Section 2 opens this error group even when the parameter is then rejected.
     FehlerListe.newGroup("Anamnese- und Befunddaten");
     if (m_sParameter.equals("Diagnose bekannt seit"))
     {
      int diagSeit = getInt(text,"Diagnose bekannt seit");
      m_nDiagnoseBekanntSeit = diagSeit;
      m_bDiagnoseBekanntSeit = true;
     }
     else
     {
      m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
     }
    break;
    case  7:
     if (m_sParameter.equals("N\u00e4chste Dokumentationserstellung geplant am"))
     {
      m_SciphoxFormat.setLenient(true);
      try
      {
       // The raw text is stored before parsing, so it is kept even if the parse fails.
       m_sDokuGeplant = text;
       m_SciphoxFormat.parse(m_sDokuGeplant);
      } catch (ParseException ex) { m_MeldungPool.addMeldung("DMP-036","N\u00e4chste Dokumentationserstellung geplant am"); }
      // Leniency is switched back off so later parses with this format stay strict.
      m_SciphoxFormat.setLenient(false);
     }
     else
     {
      m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
     }
    break;
    default:
     m_MeldungPool.addMeldung("DMP-007",getParameterTyp(),m_sParameter);
   }
  } catch (Exception ex)
    { catchException(ex,"Zeitpunkt_dttmHandler","Pr\u00fcfung"); }
 }
}
