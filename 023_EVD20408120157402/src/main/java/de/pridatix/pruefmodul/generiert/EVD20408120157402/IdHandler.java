/*
 * Stores the RT attribute of the document identifier element in the inherited field sDokumentIdRT_
 * when the element closes, with no checks of its own; exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends Clinical_document_headerHandler {
  protected IdHandler(String id) throws XPMException {
    super(id);
  }

       public void elementStart() throws XPMException {
       }

       public void elementEnde() throws XPMException {
         try {

             sDokumentIdRT_ = m_Element.getAttributeValue("RT");

         } catch (Exception ex) {
           catchException( ex, "IdHandler", "Prüfung");
         }
       }

       public void init() throws XPMException {
       }

    }
