package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Merkt sich das Datum der Erstellung (service_tmr, JJJJ-MM-TT); gegen es prüfen die Regeln zum
 * Versicherungsschutz, zum Einlesedatum und zur nächsten geplanten Dokumentation.
 */
public class Service_tmrHandler extends Clinical_document_headerHandler {

	protected Service_tmrHandler(String sName) throws XPMException {
		super(sName);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			m_sServiceTmr = m_Element.getAttributeValue("V");
		}
		catch (Exception e) {
			catchException(e, "Service_tmrHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
