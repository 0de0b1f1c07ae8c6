package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler {

	protected Service_tmrHandler(String sElementPfad_) throws XPMException {
		super(sElementPfad_);
	}

	@Override
	public void elementStart() throws XPMException {
		
	}

	/**
	 * <p>Endmethode für service_tmr.</p>
	 * <p>Diese Methode wird aufgerufen, wenn service_tmr beendet wird.
	 * Hier können Attribute geprüft werden.</p>
	 * 
	 * @throws XPMException wenn ein Fehler auftritt.
	 */
	@Override
	public void elementEnde() throws XPMException {
		try {
			// The creation date from V is kept in dateDoku_, and the label names the field in any
			// message from pruefeDatum.
			dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);
			
		} catch (Exception e) {
			catchException(e, "Service_tmrHandler", "Prüfung");
		}
	}

	
	@Override
	public void init() throws XPMException {
		
	}
}
