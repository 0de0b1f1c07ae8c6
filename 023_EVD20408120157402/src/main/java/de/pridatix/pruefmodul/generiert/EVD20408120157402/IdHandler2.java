/*
 * Reads a facility or practitioner identifier when its element closes. The RT attribute decides
 * which inherited field receives the EX value: hospital IK, BSNR or LANR. BSNR and LANR are also
 * registered in FehlerListe under BSNR and ARZT_NR.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler {
  protected IdHandler2(String id) throws XPMException {
    super(id);
  }


       public void elementStart() throws XPMException {
       }

       public void elementEnde() throws XPMException {
         try {

           sValue_ = m_Element.getAttributeValue("RT");
           // Any other RT value is ignored without a message.
           if (sValue_.equals("Krankenhaus-IK")) {
             sKrankenhausIK_ = m_Element.getAttributeValue("EX");
           } else
          if (sValue_.equals("BSNR")) {
            sBSNr_ = m_Element.getAttributeValue("EX");
            FehlerListe.addParameter( "BSNR", sBSNr_);
           } else
          if (sValue_.equals("LANR")) {
            sLANr_ = m_Element.getAttributeValue("EX");
            // Only the length is checked, so a LANR of 8 or 10 characters reports DM2-WERT, while
            // any 9 characters pass.
            if ( sLANr_.length() != 9) {
              m_MeldungPool.addMeldung( "DM2-WERT", "LANR", sLANr_, "9-stellig");
            }
            FehlerListe.addParameter( "ARZT_NR", sLANr_);
          }

             } catch (Exception ex) {
               catchException( ex, "IdHandler2", "Prüfung");
             }
       }

       public void init() throws XPMException {
       }

    }
