/*
 * Reads an id element whose RT attribute names the kind of identifier and stores its EX value in
 * the matching shared header field: hospital IK, BSNR or LANR. BSNR and LANR are also registered
 * as FehlerListe parameters; any other RT is ignored.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler2 extends Clinical_document_headerHandler {
    protected IdHandler2(String sElementName) throws XPMException {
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
            sValue_ = m_Element.getAttributeValue("RT");
            if (sValue_.equals("Krankenhaus-IK")) {
                sKrankenhausIK_ = m_Element.getAttributeValue("EX");
            } else if (sValue_.equals("BSNR")) {
                sBSNr_ = m_Element.getAttributeValue("EX");
                FehlerListe.addParameter("BSNR", sBSNr_);
            } else if (sValue_.equals("LANR")) {
                sLANr_ = m_Element.getAttributeValue("EX");
                // A LANR of 8 characters, e.g. "12345678", is reported, yet it is still registered
                // as ARZT_NR.
                if (sLANr_.length() != 9) { //LANR muss neunstellig sein.
                    m_MeldungPool.addMeldung("DM1-WERT", "LANR", sLANr_, "9-stellig");
                }
                FehlerListe.addParameter("ARZT_NR", sLANr_);
            }
        } catch (Exception e) {
            catchException(e, "IdHandler2", "Prüfung");
        }
    }
}
