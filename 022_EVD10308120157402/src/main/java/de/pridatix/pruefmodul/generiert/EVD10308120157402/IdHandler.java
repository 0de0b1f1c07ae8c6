/*
 * Stores the RT attribute of the document id element in the shared field sDokumentIdRT_ when the
 * element closes. Nothing is validated here, and exceptions go to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends Clinical_document_headerHandler {
    protected IdHandler(String sElementName) throws XPMException {
        super(sElementName);
    }

    @Override
    public void init() throws XPMException {
    }

    @Override
    public void elementStart() throws XPMException {
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            sDokumentIdRT_ = m_Element.getAttributeValue("RT");
        } catch (Exception e) {
            catchException(e, "IdHandler", "Prüfung");
        }
    }
}
