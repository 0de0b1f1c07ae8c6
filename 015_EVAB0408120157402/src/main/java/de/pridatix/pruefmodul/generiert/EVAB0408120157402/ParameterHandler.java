package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Merkt sich den Namen (DN) des Parameters einer Beobachtung; die folgenden Ergebnis-Handler
 * prüfen ihr Ergebnis gegen ihn.
 */
public class ParameterHandler extends BeobachtungHandler {

	// Konstruktion
	protected ParameterHandler( String sQuelldatei ) throws XPMException {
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
			m_sParameter = m_Element.getAttributeValue( "DN" );
		} catch ( Exception ausn ) {
			catchException( ausn, "ParameterHandler", "Prüfung" );
		}
	}
}
