/*
 * Opens a new group named "Header" in FehlerListe when the document header element starts; the
 * constructor sets m_bStartEvent, as Caption_cdHandler does, since this handler's work happens at
 * the start rather than at the end.
 */
package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**  
* Handlerklasse zu xPM.<br>  
*/
public class Clinical_document_headerHandler extends LeveloneHandler
{
   protected Clinical_document_headerHandler (String ElementOderAttribut) throws XPMException
   {
      super(ElementOderAttribut);
      m_bStartEvent = true;
   }

   public void elementStart() throws XPMException
   {
      try {
         FehlerListe.newGroup("Header");
      }
      catch (Exception e) {
         catchException(e, "Clinical_document_headerHandler", "Initialisierung");
      }
   }
   
   public void elementEnde() throws XPMException
   {
   }
   
   public void init() throws XPMException
   {
   }
}
