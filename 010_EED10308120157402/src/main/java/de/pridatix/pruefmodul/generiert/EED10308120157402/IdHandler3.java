/*
 * Takes the DMP case number from the "EX" attribute, registers it as DMP_NR, puts it in front of
 * the shared file name, and keeps the "RT" attribute as the patient ID type.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler
{
    protected IdHandler3(String sElementName) throws XPMException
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
            sDMPFallNr_ = m_Element.getAttributeValue("EX");
            FehlerListe.addParameter("DMP_NR", sDMPFallNr_);
            // Inserting at index 0 puts "number_" first whether other handlers have appended to
            // sFileName_ before or after this runs.
            sFileName_.insert(0, sDMPFallNr_ + '_');
            sPatientenIdRT_= m_Element.getAttributeValue("RT");
        }
        catch (Exception e)
        {
            catchException(e, "IdHandler3", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {
        
    }
}
