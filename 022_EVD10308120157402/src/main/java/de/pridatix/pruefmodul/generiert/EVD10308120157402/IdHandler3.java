/*
 * Takes the DMP case number from the EX attribute, registers it as DMP_NR, prefixes it to the
 * output file name and stores the RT attribute in sPatientenIdRT_.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler3 extends Clinical_document_headerHandler {
    protected IdHandler3(String sElementName) throws XPMException {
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
            sDMPFallNr_ = m_Element.getAttributeValue("EX");
            FehlerListe.addParameter("DMP_NR", sDMPFallNr_);
            // Inserting at position 0 puts "<case number>_" before whatever sFileName_ already
            // holds, whether or not the date and extension were appended first.
            sFileName_.insert(0, sDMPFallNr_ + '_');
            sPatientenIdRT_ = m_Element.getAttributeValue("RT");
        } catch (Exception e) {
            catchException(e, "IdHandler3", "Prüfung");
        }
    }
}
