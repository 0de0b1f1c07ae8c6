/*
 * Opens a new error group named Header in FehlerListe when the element starts; a failure there
 * goes to catchException as an initialisation error, and the end and init hooks do nothing.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler
{
  protected Clinical_document_headerHandler( String sParameterTyp) throws XPMException
  {
    super( sParameterTyp);
    m_bStartEvent = true; // Wird für neue Fehlergruppe benötigt.
  } // constructor

  public void elementStart() throws XPMException
  {
    try
    {
      FehlerListe.newGroup( "Header");
    } // try
    catch( Exception e)
    {
      catchException( e, "Clinical_document_headerHandler", "Initialisierung");
    } // catch
  } // elementStart

  public void elementEnde() throws XPMException
  {
  } // elementEnde
  
  public void init() throws XPMException
  {
  } // init

} // Clinical_document_headerHandler
