/*
 * Takes the DMP case number from the EX attribute, registers it in FehlerListe as DMP_NR, prefixes
 * it to the shared file name and keeps the RT attribute in sPatientenIdRT_.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler {
  protected IdHandler3(String id) throws XPMException {
    super(id);
  }

       public void elementStart() throws XPMException {
       }

       public void elementEnde() throws XPMException {
         try {
         sDMPFallNr_ = m_Element.getAttributeValue("EX");
         FehlerListe.addParameter( "DMP_NR", sDMPFallNr_);
         // DMP-Fallnummer als Praefix des Dateinamens
         sFileName_.insert( 0, sDMPFallNr_ + '_');
         sPatientenIdRT_ = m_Element.getAttributeValue("RT");

         } catch (Exception ex) {
           catchException( ex, "IdHandler3", "Prüfung");
         }
       }

       public void init() throws XPMException {
       }

    }
