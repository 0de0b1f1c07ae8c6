/*
 * At the end of each element, reports DMP-008 with the parameter name when m_sParameter is
 * non-empty and m_bErgebnis is still false, meaning no result was recorded for that parameter.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler extends LeveloneHandler
{
  protected BeobachtungHandler( String sParameterTyp) throws XPMException
  {
    super( sParameterTyp);
  } // constructor

  public void elementStart() throws XPMException
  {
  } // elementStart

  public void elementEnde() throws XPMException
  {
    try
    {
      if( !m_bErgebnis && (m_sParameter.length() > 0)) 
      {
        m_MeldungPool.addMeldung( "DMP-008", m_sParameter);
      }
      // Both are cleared after every check, so the next parameter starts without a result and the
      // same name cannot be reported twice.
      m_bErgebnis = false;
      m_sParameter = "";
    } // try
    catch( Exception e)
    {
      catchException( e, "BeobachtungHandler", "Prüfung");
    } // catch  
  } // elementEnde
  
  public void init() throws XPMException
  {
  } // init

} // BeobachtungHandler
