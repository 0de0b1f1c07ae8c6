/*
 * Stores the V attribute as m_sDokumentTyp when the element ends. It inherits the constructor that
 * sets m_bStartEvent, but its empty elementStart replaces the parent's, so no Header error group
 * is opened for this element.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler
{
  protected Document_type_cdHandler( String sParameterTyp) throws XPMException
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
      m_sDokumentTyp = m_Element.getAttributeValue( "V");
    } // try
    catch( Exception e)
    {
      catchException( e, "Document_type_cdHandler", "Prüfung");
    } // catch
  } // elementEnde
  
  public void init() throws XPMException
  {
  } // init

} // Document_type_cdHandler
