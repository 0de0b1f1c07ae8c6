package de.pridatix.pruefmodul.generiert.EEAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Knoten-Handler f&uuml;r den Generator des Kommunikationsservers.
 */
public class Clinical_document_headerHandler extends LeveloneHandler {

	/**
	 * Konstruktor
	 *
	 * @param name Elementname
	 */
	protected Clinical_document_headerHandler(String name) throws XPMException {
		super(name);
		// Subclasses inherit this flag through super(name), so Document_type_cdHandler has it set
		// too.
		m_bStartEvent = true;
	}

	/**
	 * wird aufgerufen, wenn ein Knotenelement startet.<p>
	 * <i><b>ACHTUNG:</b> Nachkommende Elemente sind nicht bekannt!</i>
	 */
	public void elementStart() throws XPMException {
		try {
			// Starts the "Header" group when the header element opens, before any of its children
			// are checked.
			FehlerListe.newGroup("Header");
		}
		catch (Exception e) {
			catchException(e, "Clinical_document_headerHandler", "Initialisierung");
		}
	}

	/**
	 * wird aufgerufen, wenn ein Knotenelement endet.<p>
	 * <i><b>ACHTUNG:</b> Nachkommende Elemente sind nicht bekannt!</i>
	 */
	public void elementEnde() throws XPMException {
	}

	/**
	 * wird aufgerufen, um das Modul am Server anzumelden.
	 */
	public void init() throws XPMException {
	}


}
