/*
 * Starts a FehlerListe group named "Header" when the document header element begins. Any exception
 * goes to catchException together with this class name and a phase label.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Kopf
 */
public class Clinical_document_headerHandler extends LeveloneHandler
{


	protected Clinical_document_headerHandler(String dateiname)
	throws XPMException
	{
		super(dateiname);
		// The subclass Document_type_cdHandler gets this flag through its constructor as well.
		m_bStartEvent = true;
	}




	// -------------------------------------------------------------------------
	// Initialisierung

	public void init()
		throws XPMException
	{
	}




	// -------------------------------------------------------------------------
	// Anfang des Abschnitts

	public void elementStart()
	throws XPMException
	{
		try
		{
			// The result value handler later opens its own groups per section, so grouping follows
			// the order in which elements arrive.
			FehlerListe.newGroup("Header");
		}
		catch (Exception e)
		{
			catchException(e, "Clinical_document_headerHandler", "Initialisierung");
		}
	}




	// -------------------------------------------------------------------------
	// Ende des Abschnitts

	public void elementEnde()
		throws XPMException
	{
	}
}
