package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Basis der Handler für die Patientendaten im Header (Versicherungsdaten).
 */
public class PatientHandler extends Clinical_document_headerHandler
{
  protected PatientHandler( String sParameterTyp) throws XPMException
  {
    super( sParameterTyp);
  } // constructor

} // PatientHandler
