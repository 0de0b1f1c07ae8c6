/*
 * Checks coded text results against the allowed answers for the current section and parameter. It
 * records each accepted answer as a bit in a per-parameter integer field. The section code comes
 * from Caption_cdHandler and the parameter name from m_sParameter, both set before this end tag
 * runs. An unknown answer is reported as DMP-003 with the value and parameter. An unknown
 * parameter within a handled section is reported as DMP-007.
 */
package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

public class ErgebnistextHandler extends BeobachtungHandler {

	// Konstruktion
	protected ErgebnistextHandler( String sQuelldatei ) throws XPMException {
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
			// The flag is set before the value is checked, so even a rejected answer counts as a
			// result and BeobachtungHandler will not also report DMP-008 for this observation.
			m_bErgebnis = true;
			// Only sections 1, 2, 5, 6 and 7 have cases. In section 4 or unknown section 0, a text
			// result only sets the flag and is neither stored nor reported.
			switch ( m_nAbschnitt ) {
			case 1: // ************************************** Administrative Daten
				// All parameter and value comparisons are exact String.equals checks, so
				// whitespace or case differences lead to DMP-007 or DMP-003.
				if ( m_sParameter.equals( "Einschreibung wegen" ) ) {
					if ( sWert.equals( "KHK" ) ) {
						// Each answer ORs its own bit into the field, so repeated answers
						// accumulate. For example, KHK followed by COPD gives 1 | 16 = 17, and a
						// duplicate KHK leaves the value unchanged.
						m_nEinschreibungWegen |= 1;
					} else if ( sWert.equals( "Diabetes mellitus Typ 1" ) ) {
						m_nEinschreibungWegen |= 2;
					} else if ( sWert.equals( "Diabetes mellitus Typ 2" ) ) {
						m_nEinschreibungWegen |= 4;
					} else if ( sWert.equals( "Asthma bronchiale" ) ) {
						m_nEinschreibungWegen |= 8;
					} else if ( sWert.equals( "COPD" ) ) {
						m_nEinschreibungWegen |= 16;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Modul-Teilnahme Chronische Herzinsuffizienz" ) ) {
					if ( sWert.equals( "Ja" ) ) {
						// Ja and Nein use separate bits, so a document giving both answers leaves
						// 3 in the field; nothing here rejects that combination.
						m_nModulTeilnahme |= 1;
					} else if ( sWert.equals( "Nein" ) ) {
						m_nModulTeilnahme |= 2;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
				break;
			case 2: // *************************** Anamnese- und Befunddaten
				if ( m_sParameter.equals( "Raucher" ) ) {
					if ( sWert.equals( "Ja" ) ) {
						m_nRaucher |= 1;
					} else if ( sWert.equals( "Nein" ) ) {
						m_nRaucher |= 2;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Begleiterkrankungen" ) ) {
					if ( sWert.equals( "Arterielle Hypertonie" ) ) {
						// The ten allowed comorbidities use bits 1 to 512. "Keine der genannten
						// Erkrankungen" is just bit 512 and is ORed like the others, so it can
						// coexist with listed diseases in the mask.
						m_nBegleiterkrankungen |= 1;
					} else if ( sWert.equals( "Fettstoffwechselstörung" ) ) {
						m_nBegleiterkrankungen |= 2;
					} else if ( sWert.equals( "Diabetes mellitus" ) ) {
						m_nBegleiterkrankungen |= 4;
					} else if ( sWert.equals( "KHK" ) ) {
						m_nBegleiterkrankungen |= 8;
					} else if ( sWert.equals( "AVK" ) ) {
						m_nBegleiterkrankungen |= 16;
					} else if ( sWert.equals( "Schlaganfall" ) ) {
						m_nBegleiterkrankungen |= 32;
					} else if ( sWert.equals( "Chronische Herzinsuffizienz" ) ) {
						m_nBegleiterkrankungen |= 64;
					} else if ( sWert.equals( "Asthma bronchiale" ) ) {
						m_nBegleiterkrankungen |= 128;
					} else if ( sWert.equals( "COPD" ) ) {
						m_nBegleiterkrankungen |= 256;
					} else if ( sWert.equals( "Keine der genannten Erkrankungen" ) ) {
						m_nBegleiterkrankungen |= 512;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Serum-Kreatinin" ) ) {
					// The text is stored before it is checked, so a rejected value still ends up
					// in m_sSerumKreatinin. Only "Nicht bestimmt" is valid as text;
					// ErgebniswertHandler handles numeric values and also writes this field.
					m_sSerumKreatinin = sWert;
					if ( sWert.equals( "Nicht bestimmt" ) ) {
						m_bSerumKreatininNichtBestimmt = true;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Häufigkeit von Asthma-Symptomen" ) ) {
					if ( sWert.equals( "Häufiger als 2mal wöchentlich" ) ) {
						m_nHaeufigkeitSymptome |= 1;
					} else if ( sWert.equals( "bis zu 2mal wöchentlich" ) ) {
						m_nHaeufigkeitSymptome |= 2;
					} else if ( sWert.equals( "Keine" ) ) {
						m_nHaeufigkeitSymptome |= 4;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Aktueller Peak-Flow-Wert" ) ) {
					// As a text result only "Nicht durchgeführt" is accepted; any other text is
					// reported as DMP-003. A measured value arrives through ErgebniswertHandler
					// instead.
					if ( sWert.equals( "Nicht durchgeführt" ) ) {
						m_bPeakflowNichtDurchgefuehrt = true;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
				break;
			case 5: // *************************** Medikamente
				// The four drug-class parameters below share one encoding: Bei Bedarf 1,
				// Dauermedikation 2, Keine 4, Kontraindikation 8. For example, Bei Bedarf plus
				// Dauermedikation gives 3.
				if ( m_sParameter.equals( "Inhalative Glukokortikosteroide" ) ) {
					if ( sWert.equals( "Bei Bedarf" ) ) {
						m_nInhalGluko |= 1;
					} else if ( sWert.equals( "Dauermedikation" ) ) {
						m_nInhalGluko |= 2;
					} else if ( sWert.equals( "Keine" ) ) {
						m_nInhalGluko |= 4;
					} else if ( sWert.equals( "Kontraindikation" ) ) {
						m_nInhalGluko |= 8;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Inhalative lang wirksame Beta-2-Sympathomimetika" ) ) {
					if ( sWert.equals( "Bei Bedarf" ) ) {
						m_nInhalLang |= 1;
					} else if ( sWert.equals( "Dauermedikation" ) ) {
						m_nInhalLang |= 2;
					} else if ( sWert.equals( "Keine" ) ) {
						m_nInhalLang |= 4;
					} else if ( sWert.equals( "Kontraindikation" ) ) {
						m_nInhalLang |= 8;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Kurz wirksame inhalative Beta-2-Sympathomimetika" ) ) {
					if ( sWert.equals( "Bei Bedarf" ) ) {
						m_nBeta2 |= 1;
					} else if ( sWert.equals( "Dauermedikation" ) ) {
						m_nBeta2 |= 2;
					} else if ( sWert.equals( "Keine" ) ) {
						m_nBeta2 |= 4;
					} else if ( sWert.equals( "Kontraindikation" ) ) {
						m_nBeta2 |= 8;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Systemische Glukokortikosteroide" ) ) {
					if ( sWert.equals( "Bei Bedarf" ) ) {
						m_nSysGluko |= 1;
					} else if ( sWert.equals( "Dauermedikation" ) ) {
						m_nSysGluko |= 2;
					} else if ( sWert.equals( "Keine" ) ) {
						m_nSysGluko |= 4;
					} else if ( sWert.equals( "Kontraindikation" ) ) {
						m_nSysGluko |= 8;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Sonstige asthmaspezifische Medikation" ) ) {
					// Nein is bit 1 and is ORed like the other answers, so it can appear in the
					// mask together with a named medication.
					if ( sWert.equals( "Nein" ) ) {
						m_nSonstMedikation |= 1;
					} else if ( sWert.equals( "Leukotrien-Rezeptor-Antagonisten" ) ) {
						m_nSonstMedikation |= 2;
					} else if ( sWert.equals( "Andere" ) ) {
						m_nSonstMedikation |= 4;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Inhalationstechnik überprüft" ) ) {
					if ( sWert.equals( "Ja" ) ) {
						m_nTechnikUeberprueft |= 1;
					} else if ( sWert.equals( "Nein" ) ) {
						m_nTechnikUeberprueft |= 2;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
				break;
			case 6: // *************************** Schulung
				// The four allowed answers map to bits 1, 2, 4 and 8; only exact matches of these
				// phrases are accepted.
				if ( m_sParameter.equals( "Empfohlene Schulung wahrgenommen" ) ) {
					if ( sWert.equals( "Ja" ) ) {
						m_nSchulungWahrgenommen |= 1;
					} else if ( sWert.equals( "Nein" ) ) {
						m_nSchulungWahrgenommen |= 2;
					} else if ( sWert.equals( "War aktuell nicht möglich" ) ) {
						m_nSchulungWahrgenommen |= 4;
					} else if ( sWert.equals( "Bei letzter Dokumentation keine Schulung empfohlen" ) ) {
						m_nSchulungWahrgenommen |= 8;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Asthma-Schulung empfohlen (bei aktueller Dokumentation)" ) ) {
					if ( sWert.equals( "Ja" ) ) {
						m_nSchulungEmpfohlen |= 1;
					} else if ( sWert.equals( "Nein" ) ) {
						m_nSchulungEmpfohlen |= 2;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
				break;
			case 7: // *************************** Behandlungsplanung
				// Several information offers may be chosen, so the mask can hold any combination
				// of bits 1, 2 and 4, up to 7.
				if ( m_sParameter.equals( "Vom Patienten gewünschte Informationsangebote" ) ) {
					if ( sWert.equals( "Tabakverzicht" ) ) {
						m_nInformationsangebote |= 1;
					} else if ( sWert.equals( "Ernährungsberatung" ) ) {
						m_nInformationsangebote |= 2;
					} else if ( sWert.equals( "Körperliches Training" ) ) {
						m_nInformationsangebote |= 4;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Dokumentationsintervall" ) ) {
					// Quartalsweise sets bit 1 and Jedes zweite Quartal sets bit 2; any other
					// interval text is reported as DMP-003.
					if ( sWert.equals( "Quartalsweise" ) ) {
						m_nIntervall |= 1;
					} else if ( sWert.equals( "Jedes zweite Quartal" ) ) {
						m_nIntervall |= 2;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Schriftlicher Selbstmanagementplan" ) ) {
					if ( sWert.equals( "Ja" ) ) {
						m_nSelbstmanagement |= 1;
					} else if ( sWert.equals( "Nein" ) ) {
						m_nSelbstmanagement |= 2;
					} else if ( sWert.equals( "Nicht durchführbar" ) ) {
						m_nSelbstmanagement |= 4;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else if ( m_sParameter.equals( "Asthmabezogene Über- bzw. Einweisung veranlasst" ) ) {
					if ( sWert.equals( "Ja" ) ) {
						m_nWeisungVeranlasst |= 1;
					} else if ( sWert.equals( "Nein" ) ) {
						m_nWeisungVeranlasst |= 2;
					} else
						m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter );
				} else
					m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter );
				break;
			}
		} catch ( Exception ausn ) {
			// The catch wraps the whole switch, so an exception only abandons this result. Unless
			// it came from reading V, m_bErgebnis has already been set to true.
			catchException( ausn, "ErgebnistextHandler", "Prüfung" );
		}
	}
}
