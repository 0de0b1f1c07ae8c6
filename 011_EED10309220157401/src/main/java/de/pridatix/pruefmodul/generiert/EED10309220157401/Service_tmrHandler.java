package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

/*
@pms@ HandlerKlasse Service_tmrHandler
*/
public class Service_tmrHandler extends Clinical_document_headerHandler {
    


    /**
     * Konstruktor
     * @param className dieser Klassenname
     */
    protected Service_tmrHandler(String className) throws XPMException {
        super(className);
    }


    /**
     * Initialisierungsmethode
     * @pms@ Initialisierer StartEventEin Ja
     */
    public void elementStart() throws XPMException {
    }
    
    /**
     * Prüfmethode
     * @pms@ Prüfung StartEventAus Ja
     */
    public void elementEnde() throws XPMException {
        try {
           // The label names the field in messages produced by pruefeDatum. The result is stored
           // in dateDoku_ for use outside this handler.
           dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);
        }
        catch (Exception e) {
            // Exceptions are passed to catchException and not thrown on.
            catchException(e, "Service_tmrHandler", "Prüfung");
        }
    }

    /*
     * @pms@ Initialisierer Art InitReferenzdaten
     */
    public void init() throws XPMException
    {
    }
}
