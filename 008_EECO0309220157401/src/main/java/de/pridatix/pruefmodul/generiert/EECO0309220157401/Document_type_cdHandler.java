/*
 * Copies the V attribute of the document type element into m_sDokumentTyp when that element ends.
 */
package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**  
* Handlerklasse zu xPM.<br>  
*/
public class Document_type_cdHandler extends Clinical_document_headerHandler
{
   protected Document_type_cdHandler (String ElementOderAttribut) throws XPMException
   {
      super(ElementOderAttribut);
   }

   /**
    * Kept empty on purpose: the inherited constructor still sets m_bStartEvent, but this override
    * means no second "Header" group is opened.
    */
   public void elementStart() throws XPMException
   {
   }
   
   public void elementEnde() throws XPMException
   {
      try {
         m_sDokumentTyp = m_Element.getAttributeValue("V");
      }
      catch (Exception e) {
         catchException(e, "Document_type_cdHandler", "Prüfung");
      }
   }
   
   public void init() throws XPMException
   {
   }
}
