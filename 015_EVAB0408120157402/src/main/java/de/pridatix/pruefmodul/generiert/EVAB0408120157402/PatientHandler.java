package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Basis der Handler für die Patientendaten im Header (Versicherungsdaten).
 */
public class PatientHandler extends Clinical_document_headerHandler {

	// Konstruktion
	protected PatientHandler( String sQuelldatei ) throws XPMException {
		super( sQuelldatei ); // Konstruktion Mutterklasse
	}
}
