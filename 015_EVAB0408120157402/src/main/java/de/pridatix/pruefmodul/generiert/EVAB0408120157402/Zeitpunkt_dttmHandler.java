package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;

/**
 * Reads date results: the diagnosis year and the planned date of the next documentation, which
 * LeveloneHandler checks against the service date (DMP-051).
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler {

	// Konstruktion
	protected Zeitpunkt_dttmHandler( String sQuelldatei ) throws XPMException {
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
			// Wert holen
			String sWert = m_Element.getAttributeValue( "V" );
			m_bErgebnis = true;
			switch ( m_nAbschnitt ) {
			case 2: // *************************** Anamnese- und Befunddaten
				FehlerListe.newGroup( "Anamnese- und Befunddaten" );
				if ( m_sParameter.equals( "Diagnose bekannt seit" ) ) {
					m_nDiagnoseBekanntSeit = getInt( sWert, "Diagnose bekannt seit" );
					m_bDiagnoseBekanntSeit = true;
				} else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
				break;
			case 7: // *************************** Behandlungsplanung
				if ( m_sParameter.equals( "Nächste Dokumentationserstellung geplant am" ) ) {
					// The value is kept even when it does not parse; the parse only decides on
					// DMP-036.
					m_sDokuGeplant = sWert;
					m_SciphoxFormat.setLenient( true );
					try {
						m_SciphoxFormat.parse( m_sDokuGeplant );
					} catch ( ParseException ausn ) {
						m_MeldungPool.addMeldung( "DMP-036", "Nächste Dokumentationserstellung geplant am" );
					}
					m_SciphoxFormat.setLenient( false );
				} else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
				break;
			default:
				m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
				break;
			}
		} catch ( Exception ausn ) {
			catchException( ausn, "Zeitpunkt_dttmHandler", "Prüfung" );
		}
	}
}
