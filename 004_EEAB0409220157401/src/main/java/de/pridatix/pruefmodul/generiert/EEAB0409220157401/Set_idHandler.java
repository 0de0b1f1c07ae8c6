package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Merkt sich die Set-Id des Dokuments (EX); fehlt sie, meldet LeveloneHandler DMP-002.
 */

public class Set_idHandler extends Clinical_document_headerHandler
{
	protected Set_idHandler(String sRequest) throws XPMException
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
			m_sSetId = m_Element.getAttributeValue("EX");
		}
		catch(Exception e)
		{
			catchException(e, "Set_idHandler", "Prüfung");
		}
	}
}
