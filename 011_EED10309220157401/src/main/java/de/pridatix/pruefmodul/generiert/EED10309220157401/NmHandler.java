/*
 * Builds the patient name as family name, comma, given name from the FAM and GIV child elements
 * and registers it as the NAME parameter.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

/*  *************************************************
 * NmHandler
 * ************************************************* */
public class NmHandler extends Clinical_document_headerHandler {

   protected NmHandler(String elementName) throws XPMException {
      super(elementName);
   }


   @Override
   public void elementStart()throws XPMException {
   }

   @Override
   public void elementEnde() throws XPMException {
      try {
         sName_ = m_Element.getChildAttributeValue("FAM", "V") + ", " + m_Element.getChildAttributeValue("GIV", "V");
         // With both parts empty the joined string is exactly ", " and is not registered. A single
         // empty part is still registered; for example, FAM X with an empty GIV gives "X, ".
         if (!sName_.equals(", ")) {
            FehlerListe.addParameter("NAME", sName_);
         }
      }
      catch (Exception e) {
         catchException(e, "NmHandler", "Prüfung");
      }
   }

   @Override
   public void init() throws XPMException {
   }
}
