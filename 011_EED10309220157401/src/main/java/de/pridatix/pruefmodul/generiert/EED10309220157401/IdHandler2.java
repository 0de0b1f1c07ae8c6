/*
 * Sorts an identifier element by its RT attribute. Its EX attribute is then stored as hospital IK,
 * BSNR or LANR in inherited fields, and BSNR and LANR are also registered as FehlerListe
 * parameters.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

/*  ****************************************************
 * IdHandler2
 * ****************************************************/
public class IdHandler2 extends Clinical_document_headerHandler {

   protected IdHandler2(String elementName) throws XPMException {
      super(elementName);
   }

   @Override
   public void elementStart()throws XPMException {
   }

   @Override
   public void elementEnde() throws XPMException {
      try {
         sValue_ = m_Element.getAttributeValue("RT");

         // Any other RT value stores nothing and reports nothing.
         if (sValue_.equals("Krankenhaus-IK")) {//  KIS - Daten
            sKrankenhausIK_ = m_Element.getAttributeValue("EX");
         }
         
         else if (sValue_.equals("BSNR")) {//  Arztpraxis - Daten
            sBSNr_ = m_Element.getAttributeValue("EX");
            FehlerListe.addParameter("BSNR", sBSNr_);

         }
         
         else if (sValue_.equals("LANR")) {//  Arztpraxis - Daten
            sLANr_ = m_Element.getAttributeValue("EX");
            // The LANR must have exactly 9 characters. An 8-character value, for example, gives
            // DM1-WERT but is still registered as ARZT_NR.
            if ( sLANr_.length() != 9) {
               m_MeldungPool.addMeldung("DM1-WERT", "LANR", sLANr_,"9-stellig");
            }
            FehlerListe.addParameter("ARZT_NR", sLANr_);
         }
      }
      catch (Exception e) {
         catchException(e, "IdHandler2", "Prüfung");
      }
   }

   @Override
   public void init() throws XPMException {
   }
}
