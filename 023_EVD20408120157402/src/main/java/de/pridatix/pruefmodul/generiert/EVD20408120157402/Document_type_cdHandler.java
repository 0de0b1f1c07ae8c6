/*
 * Tells initial from follow-up documentation by searching the V attribute for the EE or EV
 * document-type marker when the element closes, and stores the result in the shared
 * bVerlaufsDoku_.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Elementhandler Dokumentenart.
 *
 */
public class Document_type_cdHandler
	extends Clinical_document_headerHandler
{
	protected Document_type_cdHandler(String sPf) throws XPMException
	{
		super(sPf);
	}

	/**
	 * XML-Element wird begonnen.
	 */
	@Override
	public void elementStart() throws XPMException
	{
	}

	/**
	 * XML-Element wird abgeschlossen.
	 */
	@Override
	public void elementEnde() throws XPMException
	{
		// EE is tested first, so a value containing both markers counts as initial; a value with
		// neither leaves bVerlaufsDoku_ unchanged.
		try
		{
			// Dokument Kurzbeschreibung.
			sValue_ = m_Element.getAttributeValue("V");
			// Eingangsdokumentation oder Verlaufsdokumentation bestimmen.
			if ( sValue_.indexOf("EDMP_DIABETES2_EE") != -1 )
				bVerlaufsDoku_ = false;
			else if ( sValue_.indexOf("EDMP_DIABETES2_EV") != -1 )
				bVerlaufsDoku_ = true;
		}
		catch(Exception e)
		{
			catchException(e, "Document_type_cdHandler", "Prüfung");
		}
	}

	/**
	 * Prüfungs-Elementhandler initialisieren/Formalprüfung.
	 * @throws XPMException
	 */
	@Override
	public void init() throws XPMException
	{
	}
}
