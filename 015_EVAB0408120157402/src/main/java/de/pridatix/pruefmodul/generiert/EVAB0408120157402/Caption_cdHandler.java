/*
 * Maps the DN attribute of a section caption to a numeric section code in m_nAbschnitt, which the
 * result handlers switch on. It also clears the current parameter name, so each section starts
 * without one.
 */
package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler {

	// Konstruktion
	protected Caption_cdHandler( String sQuelldatei ) throws XPMException {
		super( sQuelldatei ); // Konstruktion Mutterklasse
		m_bStartEvent = true; // Start- und Endtag registrieren
	}

	// Initialisierung
	public void init() throws XPMException {
	}

	// Starttag
	public void elementStart() throws XPMException {
		try {
			// Abschnitt erkennen
			m_sParameter = "";
			// Matching is exact and case-sensitive, so a caption that differs only in spelling
			// falls through to the unknown branch.
			m_sAbschnitt = m_Element.getAttributeValue( "DN" );
			if ( m_sAbschnitt.equals( "Administrative Daten" ) ) {
				m_nAbschnitt = 1;
			} else if ( m_sAbschnitt.equals( "Anamnese- und Befunddaten" ) ) {
				m_nAbschnitt = 2;
			} else if ( m_sAbschnitt.equals( "Relevante Ereignisse" ) ) {
				m_nAbschnitt = 4;
			} else if ( m_sAbschnitt.equals( "Medikamente" ) ) {
				m_nAbschnitt = 5;
			} else if ( m_sAbschnitt.equals( "Schulung" ) ) {
				m_nAbschnitt = 6;
			} else if ( m_sAbschnitt.equals( "Behandlungsplanung" ) ) {
				m_nAbschnitt = 7;
			} else {
				System.out.println( "Unbekannter Abschnitt: " + m_sAbschnitt );
				// Code 0 has no case in ErgebnistextHandler, so text results there are dropped
				// silently; ErgebniswertHandler reports them as DMP-007.
				m_nAbschnitt = 0;
			}
		} catch ( Exception ausn ) {
			catchException( ausn, "Caption_cdHandler", "Initialisierung" );
		}
	}

	// Endtag
	public void elementEnde() throws XPMException {
	}
}
