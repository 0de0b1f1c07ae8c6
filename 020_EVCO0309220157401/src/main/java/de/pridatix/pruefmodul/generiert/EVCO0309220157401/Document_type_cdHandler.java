/*
 * Stores the document type from the V attribute into m_sDokumentTyp when the element ends. It
 * extends the header handler but replaces elementStart with an empty body, so it does not open
 * another "Header" group.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Dokumenttyp
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler
{



	// -------------------------------------------------------------------------
	// Konstruktor

	protected Document_type_cdHandler(String dateiname)
	throws XPMException
	{
		// Through the parent constructor, this handler also has m_bStartEvent set.
		super(dateiname);
	}





	// -------------------------------------------------------------------------
	// Anfang des Abschnitts

	public void elementStart() throws XPMException
	{
	}




	// -------------------------------------------------------------------------
	// Ende des Abschnitts

	public void elementEnde() throws XPMException
	{
		try
		{
			// The value is stored without any check in this handler.
			m_sDokumentTyp = m_Element.getAttributeValue("V");
		}
		catch (Exception e)
		{
			catchException(e, "Document_type_cdHandler", "Prüfung");
		}
	}




	// -------------------------------------------------------------------------
	// Initialisierung

	public void init()
		throws XPMException
	{
	}
}
