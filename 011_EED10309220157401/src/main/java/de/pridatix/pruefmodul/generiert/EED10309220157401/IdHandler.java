/*
 * Records the RT attribute of the identifier element in the inherited field sDokumentIdRT_; no
 * check is made and no message is produced.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

/* *****************************************************
 * IdHandler
 * *****************************************************/
public class IdHandler extends Clinical_document_headerHandler {

   protected IdHandler(String elementName) throws XPMException {
      super(elementName);
   }


   @Override
   public void elementStart()throws XPMException {
   }

   @Override
   public void elementEnde() throws XPMException {
      try {
         // Only the RT attribute is kept; any failure is passed to catchException.
         sDokumentIdRT_ = m_Element.getAttributeValue("RT");
      }
      catch (Exception e) {
         catchException(e, "IdHandler", "Prüfung");
      }
   }

   @Override
   public void init() throws XPMException {
   }
}
