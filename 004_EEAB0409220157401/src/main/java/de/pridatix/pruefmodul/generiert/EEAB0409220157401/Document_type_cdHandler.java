/*
 * Records the document type: at element end, the V attribute of the type code is copied into the
 * shared m_sDokumentTyp. Because the class extends Clinical_document_headerHandler, its
 * constructor also sets m_bStartEvent, but its own empty elementStart does not open the Header
 * group.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * <p>Titel: Document_type_cdHandler</p>
 * <p>Beschreibung:  generierter Handler zum Pruefmodul</p>
 */

public class Document_type_cdHandler extends Clinical_document_headerHandler
{
	protected Document_type_cdHandler(String sRequest) throws XPMException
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
			m_sDokumentTyp = m_Element.getAttributeValue("V");
		}
		catch(Exception e)
		{
			catchException(e, "Document_type_cdHandler", "Prüfung");
		}
	}
}
