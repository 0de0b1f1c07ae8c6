/*
 * Builds the display name as family name, comma and given name from the FAM and GIV children and
 * registers it in FehlerListe as NAME.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class NmHandler extends Clinical_document_headerHandler {
  protected NmHandler(String id) throws XPMException {
    super(id);
  }

       public void elementStart() throws XPMException {
       }

       public void elementEnde() throws XPMException {
         try {


         sName_ = m_Element.getChildAttributeValue( "FAM", "V") + ", " +
                  m_Element.getChildAttributeValue( "GIV", "V");
         // If both parts are empty the result is exactly ", ", which is not registered; a single
         // empty part is still registered.
         if ( !sName_.equals( ", ")) {
           FehlerListe.addParameter( "NAME", sName_);
         }

         } catch (Exception ex) {
           catchException( ex, "NmHandler", "Prüfung");
         }
       }

       public void init() throws XPMException {
       }
    }
