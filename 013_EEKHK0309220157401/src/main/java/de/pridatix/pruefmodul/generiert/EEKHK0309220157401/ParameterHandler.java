package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Merkt sich den Namen (DN) des Parameters einer Beobachtung; die folgenden Ergebnis-Handler
 * prüfen ihr Ergebnis gegen ihn.
 */
public class ParameterHandler extends BeobachtungHandler
{
  protected ParameterHandler( String sParameterTyp) throws XPMException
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
      m_sParameter = m_Element.getAttributeValue( "DN");
    } // try
    catch( Exception e)
    {
      catchException( e, "ParameterHandler", "Prüfung");
    } // catch
  } // elementEnde

  public void init() throws XPMException
  {
  } // init

} // ParameterHandler
