/*
 * Builds the name as "family, given" from the FAM and GIV children and registers it as NAME in
 * FehlerListe.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class NmHandler extends Clinical_document_headerHandler {
    protected NmHandler(String sElementName) throws XPMException {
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
            sName_ = m_Element.getChildAttributeValue("FAM", "V") + ", "+ m_Element.getChildAttributeValue("GIV", "V");
            // Only when both parts are empty is the result exactly ", " and skipped; with one part
            // missing it still registers, e.g. "X, ".
            if (!sName_.equals(", ")) {
                FehlerListe.addParameter("NAME", sName_);
            }
        } catch (Exception e) {
            catchException(e, "NmHandler", "Prüfung");
        }
    }
}
