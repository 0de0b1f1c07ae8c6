package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Merkt sich das Datum der Erstellung (service_tmr, JJJJ-MM-TT); gegen es prüfen die Regeln zum
 * Versicherungsschutz, zum Einlesedatum und zur nächsten geplanten Dokumentation.
 */

public class Service_tmrHandler extends Clinical_document_headerHandler
{
	protected Service_tmrHandler(String sRequest) throws XPMException
	{
		super(sRequest);
	}

	public void init() throws XPMException
	{
	}

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			m_sServiceTmr = m_Element.getAttributeValue("V");
		}
		catch(Exception e)
		{
			catchException(e, "Service_tmrHandler", "Prüfung");
		}
	}
}
