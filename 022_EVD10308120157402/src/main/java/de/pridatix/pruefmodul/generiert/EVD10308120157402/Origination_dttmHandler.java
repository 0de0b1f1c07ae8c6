/*
 * Checks the origination date against the documentation date and appends the date part and
 * extension of the output file name to the shared sFileName_.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler {
    protected Origination_dttmHandler(String sElementName) throws XPMException {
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
            sValue_ = m_Element.getAttributeValue("V");
            Date dateOrigination = pruefeDatum(sValue_, "Datum (origination_dttm)", false);
            // Reported when dateDoku_ is earlier than the origination date; a missing date on
            // either side skips the check.
            if (dateDoku_ != null && dateOrigination != null && dateDoku_.before(dateOrigination)) {
                m_MeldungPool.addMeldung("DM1-A09"); //Dokumentationsdatum liegt vor dem Erstellungsdatum.
            }
            // Removing hyphens turns a yyyy-MM-dd value into eight digits. "_a" marks an A record,
            // and the extension is .EVD1 for a follow-up documentation or .EED1 otherwise, e.g.
            // "<digits>_a.EVD1".
            sFileName_.append(sValue_.replaceAll("-", ""));
            if (bASatz_) {
                sFileName_.append("_a");
            }
            if (bVerlaufsDoku_) {
                sFileName_.append(".EVD1");
            } else {
                sFileName_.append(".EED1");
            }
        } catch (Exception e) {
            catchException(e, "Origination_dttmHandler", "Prüfung");
        }
    }
}
