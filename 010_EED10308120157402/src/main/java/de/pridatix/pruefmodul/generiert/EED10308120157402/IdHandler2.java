/*
 * Reads an ID element's "RT" attribute as a type tag and stores its "EX" value in the matching
 * shared field: hospital IK, BSNR or LANR. BSNR and LANR are also registered as FehlerListe
 * parameters, and any other RT value is ignored.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler
{
    protected IdHandler2(String sElementName) throws XPMException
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
            sValue_ = m_Element.getAttributeValue("RT");
            
            if (sValue_.equals("Krankenhaus-IK"))
                sKrankenhausIK_ = m_Element.getAttributeValue("EX");
            else if (sValue_.equals("BSNR"))
            {
                sBSNr_= m_Element.getAttributeValue("EX");
                FehlerListe.addParameter("BSNR", sBSNr_);
            }
            else if (sValue_.equals("LANR"))
            {
                sLANr_= m_Element.getAttributeValue("EX");
                // Only the length is checked, so "12345678X" passes; a wrong length is reported,
                // but the value is still stored and registered.
                if (sLANr_.length() != 9)
                    m_MeldungPool.addMeldung("DM1-WERT", "LANR", sLANr_, "9-stellig");
                FehlerListe.addParameter("ARZT_NR", sLANr_);
            }
        }
        catch (Exception e)
        {
            catchException(e, "IdHandler2", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {                
    }
}
