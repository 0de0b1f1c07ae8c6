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
            // The ", " separator is always present, so sName_ is never empty and NAME is always
            // added, even when both name parts are empty.
            sName_ = m_Element.getChildAttributeValue("FAM", "V")
                    + ", " +
                     m_Element.getChildAttributeValue("GIV", "V");
            
            if (! sName_.isEmpty())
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
