package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Merkt sich die Set-Id des Dokuments (EX); fehlt sie, meldet LeveloneHandler DMP-002.
 */
public class Set_idHandler extends Clinical_document_headerHandler {

	// Konstruktion
	protected Set_idHandler( String sQuelldatei ) throws XPMException {
		super( sQuelldatei ); // Konstruktion Mutterklasse
	}

	// Initialisierung
	public void init() throws XPMException {
	}

	// Starttag
	public void elementStart() throws XPMException {
	}

	// Endtag
	public void elementEnde() throws XPMException {
		try {
			m_sSetId = m_Element.getAttributeValue( "EX" );
		} catch ( Exception ausn ) {
			catchException( ausn, "Set_idHandler", "Prüfung" );
		}
	}
}
