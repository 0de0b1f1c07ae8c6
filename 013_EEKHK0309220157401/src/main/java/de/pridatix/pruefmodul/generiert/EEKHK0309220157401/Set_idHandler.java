package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Merkt sich die Set-Id des Dokuments (EX); fehlt sie, meldet LeveloneHandler DMP-002.
 */
public class Set_idHandler extends Clinical_document_headerHandler
{
  protected Set_idHandler( String sParameterTyp) throws XPMException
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
      m_sSetId = m_Element.getAttributeValue( "EX");
    } // try
    catch( Exception e)
    {
      catchException( e, "Set_idHandler", "Prüfung");
    } // catch
  } // elementEnde

  public void init() throws XPMException
  {
  } // init

} // Set_idHandler
