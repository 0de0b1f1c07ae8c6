/*
 * Opens a new group named "Header" in FehlerListe when the document header element starts. The
 * constructor sets m_bStartEvent so that elementStart is called at all; the end tag does nothing.
 */
package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler {

	// Konstruktion
	protected Clinical_document_headerHandler( String sQuelldatei ) throws XPMException {
		super( sQuelldatei ); // Konstruktion Mutterklasse
		m_bStartEvent = true; // Start- und Endtag registrieren
	}

	// Initialisierung
	public void init() throws XPMException {
	}

	// Starttag
	public void elementStart() throws XPMException {
		try {
			FehlerListe.newGroup( "Header" );
		} catch ( Exception ausn ) {
			catchException( ausn, "Clinical_document_headerHandler",
					"Initialisierung" );
		}
	}

	// Endtag
	public void elementEnde() throws XPMException {
	}
}
