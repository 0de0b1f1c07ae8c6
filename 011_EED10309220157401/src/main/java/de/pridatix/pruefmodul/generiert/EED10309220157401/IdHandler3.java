/*
 * Takes the EX attribute as the DMP case number, registers it as DMP_NR and puts it at the front
 * of the shared file name buffer. The RT attribute is kept in sPatientenIdRT_.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

/* ********************************************************
 * IdHandler3
 ******************************************************** */
public class IdHandler3 extends Clinical_document_headerHandler {

   protected IdHandler3(String elementName) throws XPMException {
      super(elementName);
   }

   @Override
   public void elementStart()throws XPMException {
   }

   @Override
   public void elementEnde() throws XPMException {
      try {
         sDMPFallNr_ = m_Element.getAttributeValue("EX");
         FehlerListe.addParameter("DMP_NR", sDMPFallNr_);

         // Inserting at position 0 places the number and underscore before whatever sFileName_
         // already holds; for example, EX 123 turns a buffer holding X into 123_X.
         sFileName_.insert(0, sDMPFallNr_ + '_');
         
         // Patient
         sPatientenIdRT_ = m_Element.getAttributeValue("RT");
      }
      catch (Exception e) {
         catchException(e, "IdHandler3", "Prüfung");
      }
   }

   @Override
   public void init() throws XPMException {
   }
}
