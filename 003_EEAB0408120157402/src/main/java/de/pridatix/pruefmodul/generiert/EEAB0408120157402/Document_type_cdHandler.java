package de.pridatix.pruefmodul.generiert.EEAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Knoten-Handler f&uuml;r den Generator des Kommunikationsservers.
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler {

	/**
	 * Konstruktor
	 *
	 * @param name Elementname
	 */
	protected Document_type_cdHandler(String name) throws XPMException {
		// The parent constructor also sets m_bStartEvent. elementStart is overridden empty here,
		// so the "Header" group is not opened again.
		super(name);
	}

	/**
	 * wird aufgerufen, wenn ein Knotenelement startet.<p>
	 * <i><b>ACHTUNG:</b> Nachkommende Elemente sind nicht bekannt!</i>
	 */
	public void elementStart() throws XPMException {
	}

	/**
	 * wird aufgerufen, wenn ein Knotenelement endet.<p>
	 * <i><b>ACHTUNG:</b> Nachkommende Elemente sind nicht bekannt!</i>
	 */
	public void elementEnde() throws XPMException {
		try {
			// Stores the document type code from attribute V once the element ends.
			m_sDokumentTyp = m_Element.getAttributeValue("V");
		}
		catch (Exception e) {
			catchException(e, "Document_type_cdHandler", "Prüfung");
		}
	}

	/**
	 * wird aufgerufen, um das Modul am Server anzumelden.
	 */
	public void init() throws XPMException {
	}


}
