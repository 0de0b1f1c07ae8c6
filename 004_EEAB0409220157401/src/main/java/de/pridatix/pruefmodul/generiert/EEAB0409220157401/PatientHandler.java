package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Basis der Handler für die Patientendaten im Header (Versicherungsdaten).
 */

public class PatientHandler extends Clinical_document_headerHandler
{
	protected PatientHandler(String sRequest) throws XPMException
	{
		super(sRequest);
	}
}
