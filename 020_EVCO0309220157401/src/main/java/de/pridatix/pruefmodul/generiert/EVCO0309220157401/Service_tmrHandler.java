package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Datum der Erstellung (service_tmr, JJJJ-MM-TT); gegen es prüfen die Regeln zum
 * Versicherungsschutz, zum Einlesedatum und zur nächsten geplanten Dokumentation.
 */
public class Service_tmrHandler extends Clinical_document_headerHandler
{
	protected Service_tmrHandler(String dateiname)
	throws XPMException
	{
		super(dateiname);
	}

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			m_sServiceTmr = m_Element.getAttributeValue(cV);
		}
		catch (Exception e)
		{
			catchException(e, "Service_tmrHandler", "Prüfung");
		}
	}

	public void init()
		throws XPMException
	{
	}
}
