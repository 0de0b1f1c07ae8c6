/*
 * Checks each observation when its end tag is handled. If a parameter name was set but no result
 * element marked a result, it reports DMP-008 with that name. It then clears the result flag and
 * the name.
 */
package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler extends LeveloneHandler {

	// Konstruktion
	protected BeobachtungHandler( String sQuelldatei ) throws XPMException {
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
			// Parameter ohne Ergebnis melden, dann zurücksetzen
			if ( !m_bErgebnis && m_sParameter.length() > 0 )
				m_MeldungPool.addMeldung( "DMP-008", m_sParameter );
			// Both values are cleared here because the result handlers only ever set m_bErgebnis
			// to true; without this reset, one observation's flag or name would carry into the
			// next.
			m_bErgebnis = false;
			m_sParameter = "";
		} catch ( Exception ausn ) {
			catchException( ausn, "BeobachtungHandler", "Prüfung" );
		}
	}
}
