/*
 * Checks the document's creation date against the documentation date. It then appends the date, an
 * A-Satz marker and a file extension to the shared file name sFileName_.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler {
  protected Origination_dttmHandler(String id) throws XPMException {
    super(id);
  }

       public void elementStart() throws XPMException {
       }

       public void elementEnde() throws XPMException {
         try {
         sValue_ = m_Element.getAttributeValue("V");
         Date dateOrigination = pruefeDatum( sValue_, "Datum (origination_dttm)", false);
         // before() is strict, so equal dates produce no DM2-A09.
         if ( dateDoku_ != null && dateOrigination != null && dateDoku_.before( dateOrigination)) {
           // Dokumentationsdatum liegt vor dem Erstellungsdatum
           m_MeldungPool.addMeldung( "DM2-A09");
         }
         // Dateiname aus Datum und Dokumentart
         sFileName_.append( sValue_.replaceAll( "-", ""));
         if( bASatz_)
           sFileName_.append( "_a");
         if( bVerlaufsDoku_)
           sFileName_.append( ".EVD2");
         else
           sFileName_.append( ".EED2");

         } catch (Exception ex) {
           catchException( ex, "Origination_dttmHandler", "Prüfung");
         }
       }

       public void init() throws XPMException {
       }

    }
