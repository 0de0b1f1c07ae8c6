/*
 * Opens an error group named Header in FehlerListe when the header element begins, much as the
 * result handlers open groups for their sections.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * <p>Titel: Clinical_document_headerHandler</p>
 * <p>Beschreibung:  generierter Handler zum Pruefmodul</p>
 */

public class Clinical_document_headerHandler extends LeveloneHandler
{
	protected Clinical_document_headerHandler(String sRequest) throws XPMException
	{
		super(sRequest);

		// Document_type_cdHandler inherits this setting through its super call.
		m_bStartEvent = true;
	}

	public void init() throws XPMException
	{
	}

	public void elementStart() throws XPMException
	{
		try
		{
			FehlerListe.newGroup("Header");
		}
		catch(Exception e)
		{
			catchException(e, "Clinical_document_headerHandler", "Initialisierung");
		}
	}

	public void elementEnde() throws XPMException
	{
	}
}
