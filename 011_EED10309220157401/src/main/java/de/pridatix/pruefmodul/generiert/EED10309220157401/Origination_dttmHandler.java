/*
 * Compares the creation date in attribute V with the documentation date. It then appends the date
 * digits, an optional _a marker and an extension chosen by document type to the shared file name
 * buffer.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

/* **************************************************
 * Origination_dttmHandler
 * **************************************************/
public class Origination_dttmHandler extends Clinical_document_headerHandler {

   protected Origination_dttmHandler(String elementName) throws XPMException {
      super(elementName);
   }

   @Override
   public void elementStart()throws XPMException {
   }

   @Override
   public void elementEnde() throws XPMException {
      try {
         sValue_ = m_Element.getAttributeValue("V"); // Wert als Zeichenkette holen
         
         Date dOrigDatum = pruefeDatum(sValue_, "Datum (origination_dttm)", false); // Prüfung als Datum
         // Both dates must be present for the order check; if either is missing, no message is
         // produced.
         if (dateDoku_ != null) {
            if (dOrigDatum != null) {
               if (dateDoku_.before(dOrigDatum)) {//  Dokumentationsdatum vor Erstelldatum
                  m_MeldungPool.addMeldung("DM1-A09");
               }
            }
         }
         // den Dateinamen ergänzen
         sFileName_.append(sValue_.replaceAll("-", ""));
         // The name parts are appended even when the date check failed. A value in yyyy-MM-dd form
         // becomes yyyyMMdd, followed by _a for an admission record and then .EVD1 for follow-up
         // documents or .EED1 otherwise.
         if (bASatz_)
            sFileName_.append("_a"); // für Aufnahmesatz
         if (bVerlaufsDoku_)
            sFileName_.append(".EVD1");
         else
            sFileName_.append(".EED1");
      }
      catch (Exception e) {
         catchException(e, "Origination_dttmHandler", "Prüfung");
      }
   }

   @Override
   public void init() throws XPMException {
   }
}
