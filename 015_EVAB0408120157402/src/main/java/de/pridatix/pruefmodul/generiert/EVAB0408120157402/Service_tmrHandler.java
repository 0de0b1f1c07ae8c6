package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Merkt sich das Datum der Erstellung (service_tmr, JJJJ-MM-TT); gegen es prüfen die Regeln zum
 * Versicherungsschutz, zum Einlesedatum und zur nächsten geplanten Dokumentation.
 */
public class Service_tmrHandler extends Clinical_document_headerHandler {

	// Konstruktion
	protected Service_tmrHandler( String sQuelldatei ) throws XPMException {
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
			m_sServiceTmr = m_Element.getAttributeValue( "V" );
		} catch ( Exception ausn ) {
			catchException( ausn, "Service_tmrHandler", "Prüfung" );
		}
	}
}
