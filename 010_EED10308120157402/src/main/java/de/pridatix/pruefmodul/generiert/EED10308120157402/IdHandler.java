/*
 * Stores the "RT" attribute of the document ID element in the shared sDokumentIdRT_ when the
 * element ends, without any checks.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends Clinical_document_headerHandler
{
    protected IdHandler(String sElementName) throws XPMException
    {
        super(sElementName);
    }

    @Override
    public void elementStart() throws XPMException {
    
    }

    @Override
    public void elementEnde() throws XPMException {
        try
        {
            // Only RT is kept; other attributes of the element are not read here.
            sDokumentIdRT_ = m_Element.getAttributeValue("RT");
        }
        catch (Exception e)
        {
            catchException(e, "IdHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {
        
    }
}
