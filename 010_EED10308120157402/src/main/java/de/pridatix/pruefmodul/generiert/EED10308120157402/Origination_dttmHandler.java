/*
 * Checks the creation date from the "V" attribute and reports DM1-A09 when dateDoku_ lies before
 * it. It then appends that value to the shared sFileName_ with hyphens removed, adds "_a" when
 * bASatz_ is set, and ends with an extension chosen by bVerlaufsDoku_.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler
{

    protected Origination_dttmHandler(String sElementName) throws XPMException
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
            sValue_ = m_Element.getAttributeValue("V");
            Date dateOriginationDtttm = pruefeDatum(sValue_, "Datum (origination_dttm)", false);
            if (dateDoku_ != null && dateOriginationDtttm != null
                                    // "Datum Qualitätsbericht" < "Datum origination_dttm"
                                    && dateDoku_.before(dateOriginationDtttm) )
                m_MeldungPool.addMeldung("DM1-A09");
            // A value shaped yyyy-MM-dd becomes yyyyMMdd; it is appended even when the date check
            // above failed.
            sFileName_.append(sValue_.replaceAll("-", ""));
            if (bASatz_)
            	sFileName_.append("_a");
            // Follow-up documentations get ".EVD1", all others ".EED1".
            if (bVerlaufsDoku_)
                sFileName_.append(".EVD1");
            else
                sFileName_.append(".EED1");
        }
        catch (Exception e)
        {
            catchException(e, "Origination_dttmHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {
        
    }
}
