package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Merkt sich das Datum der Erstellung (service_tmr, JJJJ-MM-TT); gegen es prüfen die Regeln zum
 * Versicherungsschutz, zum Einlesedatum und zur nächsten geplanten Dokumentation.
 */
public class Service_tmrHandler extends Clinical_document_headerHandler
{
  protected Service_tmrHandler( String sParameterTyp) throws XPMException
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
      m_sServiceTmr = m_Element.getAttributeValue( "V");
    } // try
    catch( Exception e)
    {
      catchException( e, "Service_tmrHandler", "Prüfung");
    } // catch
  } // elementEnde

  public void init() throws XPMException
  {
  } // init

} // Service_tmrHandler
