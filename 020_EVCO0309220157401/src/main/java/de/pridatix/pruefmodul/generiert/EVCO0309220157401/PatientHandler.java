package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Basis der Handler für die Patientendaten im Header (Versicherungsdaten).
 */
public class PatientHandler extends Clinical_document_headerHandler
{
	protected PatientHandler(String dateiname)
	throws XPMException
	{
		super(dateiname);
	}
}
