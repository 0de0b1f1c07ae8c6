/*
 * Handles numeric results at their end tag. It parses the V attribute into the field for the
 * current parameter and checks the U attribute against the expected unit, reporting DMP-043 when
 * the unit does not match. The section code comes from Caption_cdHandler and the parameter name
 * from m_sParameter. Only sections 2 and 4 accept numeric results; every other section code,
 * including 0, is reported as DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler {

	// Konstruktion
	protected ErgebniswertHandler( String sQuelldatei ) throws XPMException {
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
				// A new FehlerListe group is opened for every numeric result in this section, not
				// once per section.
				FehlerListe.newGroup( "Anamnese- und Befunddaten" );
				if ( m_sParameter.equals( "Körpergröße" ) ) {
					m_sKoerpergroesse = sWert;
					// The raw string is kept alongside the parsed value, and the boolean records
					// that the parameter was present; the parameter name passed to getDouble or
					// getInt is the label used for that conversion.
					m_dKoerpergroesse = getDouble( sWert, "Körpergröße" );
					m_bKoerpergroesse = true;
					String sEinheit = m_Element.getAttributeValue( "U" );
					// For height, weight and both blood pressures, an empty unit is allowed. Serum
					// creatinine, peak flow and the event count require their exact unit string.
					if ( !sEinheit.equals( "" ) && !sEinheit.equals( "m" ) )
						m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Körpergröße" );
				} else if ( m_sParameter.equals( "Körpergewicht" ) ) {
					m_nKoerpergewicht = getInt( sWert, "Körpergewicht" );
					m_bKoerpergewicht = true;
					String sEinheit = m_Element.getAttributeValue( "U" );
					if ( !sEinheit.equals( "" ) && !sEinheit.equals( "kg" ) )
						m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Körpergewicht" );
				} else if ( m_sParameter.equals( "Blutdruck systolisch" ) ) {
					m_sBlutdruckSystolisch = sWert;
					m_nBlutdruckSystolisch = getInt( sWert, "Blutdruck systolisch" );
					m_bBlutdruckSystolisch = true;
					String sEinheit = m_Element.getAttributeValue( "U" );
					if ( !sEinheit.equals( "" ) && !sEinheit.equals( "mmHg" ) )
						m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Blutdruck systolisch" );
				} else if ( m_sParameter.equals( "Blutdruck diastolisch" ) ) {
					m_sBlutdruckDiastolisch = sWert;
					m_nBlutdruckDiastolisch = getInt( sWert, "Blutdruck diastolisch" );
					m_bBlutdruckDiastolisch = true;
					String sEinheit = m_Element.getAttributeValue( "U" );
					if ( !sEinheit.equals( "" ) && !sEinheit.equals( "mmHg" ) )
						m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Blutdruck diastolisch" );
				} else if ( m_sParameter.equals( "Serum-Kreatinin" ) ) {
					// Two flags remember the last unit seen, and a change of unit reports DMP-046
					// before the flags flip. For example, mg/dl then umol/l reports it once. The
					// value is stored only as a string, and an unknown unit leaves both flags
					// unchanged.
					m_sSerumKreatinin = sWert;
					// gemischte Einheiten melden
					if ( m_Element.getAttributeValue( "U" ).equals( "mg/dl" ) ) {
						if ( m_bSerumKreatininMol )
							m_MeldungPool.addMeldung( "DMP-046" );
						m_bSerumKreatininMol = false;
						m_bSerumKreatininMg = true;
					} else if ( m_Element.getAttributeValue( "U" ).equals( "umol/l" ) ) {
						if ( m_bSerumKreatininMg )
							m_MeldungPool.addMeldung( "DMP-046" );
						m_bSerumKreatininMol = true;
						m_bSerumKreatininMg = false;
					} else
						m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Serum-Kreatinin" );
				} else if ( m_sParameter.equals( "Aktueller Peak-Flow-Wert" ) ) {
					m_nPeakflow = getInt( sWert, "Peak Flow" );
					if ( !m_Element.getAttributeValue( "U" ).equals( "Liter/Minute" ) )
						m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Aktueller Peak-Flow-Wert" );
				} else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
				break;
			case 4: // *************************** Relevante Ereignisse
				FehlerListe.newGroup( "Relevante Ereignisse" );
				if ( m_sParameter.equals( "Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation" ) ) {
					m_sStationaereBehandlungen = m_sParameter;
					// The count is parsed and its unit checked only when m_bFolgeDoku is set;
					// otherwise the result is reported as DMP-038 and no count is stored.
					if ( m_bFolgeDoku ) {
						m_nStationaereBehandlungen = getInt( sWert, m_sParameter );
						m_bStationaereBehandlungen = true;
						if ( !m_Element.getAttributeValue( "U" ).equals( "Anzahl" ) )
							m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue( "U" ), "Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation" );
					} else
						m_MeldungPool.addMeldung( "DMP-038", m_sParameter );
				} else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
				break;
			default:
				// Sections 1, 5, 6 and 7 and the unknown code 0 take no numeric results here, so
				// any value in them is reported as DMP-007.
				m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
				break;
			}
		} catch ( Exception ausn ) {
			catchException( ausn, "ErgebniswertHandler", "Prüfung" );
		}
	}
}
