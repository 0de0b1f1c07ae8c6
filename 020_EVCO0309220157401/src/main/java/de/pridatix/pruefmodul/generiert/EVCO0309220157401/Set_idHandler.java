/*
 * Keeps the document's set id: when a set_id element closes, its EX attribute goes into the shared
 * m_sSetId field.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Set-Id des Dokuments (EX); fehlt sie, meldet LeveloneHandler DMP-002.
 */
public class Set_idHandler extends Clinical_document_headerHandler
{
	protected Set_idHandler(String dateiname)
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
			// Read at element end; a second set_id element would overwrite the first value.
			m_sSetId = m_Element.getAttributeValue("EX");
		}
		catch (Exception e)
		{
			catchException(e, "Set_idHandler", "Prüfung");
		}
	}

	public void init()
		throws XPMException
	{
	}
}
