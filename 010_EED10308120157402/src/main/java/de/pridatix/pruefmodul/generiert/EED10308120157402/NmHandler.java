/*
 * Builds the patient name "FAM, GIV" from the "V" attributes of the FAM and GIV child elements and
 * keeps it in the shared sName_.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class NmHandler extends Clinical_document_headerHandler
{
    protected NmHandler(String sElementName) throws XPMException
    {
        super(sElementName);
    }

    @Override
    public void elementStart() throws XPMException {
        
    }

    @Override
    public void elementEnde() throws XPMException
    {
        try
        {
            // The ", " separator is always present, so NAME is only added when at least one
            // name part is non-empty.
            String sFam = m_Element.getChildAttributeValue("FAM", "V");
            String sGiv = m_Element.getChildAttributeValue("GIV", "V");
            // sName_ is set even when both parts are empty, giving ", "; a null part is
            // concatenated as the text "null".
            sName_ = sFam
                    + ", " +
                     sGiv;
            
            if ((sFam != null && ! sFam.isEmpty()) || (sGiv != null && ! sGiv.isEmpty()))
                FehlerListe.addParameter("NAME", sName_);
        }
        catch (Exception e)
        {
            catchException(e, "NmHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {
        
    }
}
