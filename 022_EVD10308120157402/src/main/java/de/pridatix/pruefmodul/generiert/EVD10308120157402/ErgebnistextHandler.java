/*
 * Sorts each result value, read from the V attribute when the element closes, by the section
 * number nAbschnitt_ that the caption set and by the parameter name sParameter_ of the enclosing
 * observation. An accepted value is stored in a shared field. Most fields take a bit OR-ed into a
 * mask, so that several results for one parameter add up, and the planning section also increments
 * counters. An unknown parameter or value, or a section outside 1 to 6, adds a DM1-ZUL message
 * with the value and the parameter.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class ErgebnistextHandler extends BeobachtungHandler {

	protected ErgebnistextHandler( String sFeld ) throws XPMException{
		super( sFeld );
	}
	
	
	/**
	 * Start-Element
	 */
	public void elementStart() throws XPMException{

	}
	
	/**
	 * Ende-Element
	 */
	public void elementEnde() throws XPMException {
		try
		{
			/*
			 * Jeder Ergebniswert muss einem bekannten Parameter des aktuellen
			 * Abschnitts zugeordnet werden; alles andere wird gemeldet.
			 */
			sValue_ = m_Element.getAttributeValue( "V" );
			// This flag is set before the switch, so even a rejected value counts as a result and
			// prevents the DM1-PAR message in the observation handler's end step.
			bErgebnis_ = true;
			

			/* Inhalt der Beobachtungselemente */
			switch( nAbschnitt_ )
			{
				case 1 :        /* Administrative Daten */
					// Each enrolment reason has its own bit: KHK 1, type 1 diabetes 2, type 2
					// diabetes 4, asthma 8, COPD 16. For example, KHK plus asthma leaves
					// nEinschreibung_ at 9.
					if( sParameter_.equals( "Einschreibung wegen" ) )
					{
						if( sValue_.equals( "KHK" ) )
							nEinschreibung_ |= 1;
						else if( sValue_.equals( "Diabetes mellitus Typ 1" ) )
							nEinschreibung_ |= 2;
						else if( sValue_.equals( "Diabetes mellitus Typ 2" ) )
							nEinschreibung_ |= 4;
						else if( sValue_.equals( "Asthma bronchiale" ) )
						{	
							nEinschreibung_ |= 8;
							// If either date is unset, the asthma age check is skipped and only
							// the bit is recorded.
							if( dateDoku_ != null && dateGeburt_ != null )
							{
								Calendar c = Calendar.getInstance();
								
								c.setTime( dateDoku_ );
								c.add( Calendar.YEAR, -5 );
								// The message is added when birth lies after the documentation
								// date minus five years. Example: documentation 2021-06-01 gives
								// 2016-06-01, and a birth on 2016-07-01 is after it, so DM1-ASTH
								// is added.
								if( dateGeburt_.after( c.getTime() ) )
									m_MeldungPool.addMeldung( "DM1-ASTH" );
							}
						}	
						else if( sValue_.equals( "COPD" ) )
						{
							nEinschreibung_ |= 16;
							// bVollJaehrig_ is cleared only by the birth-date handler, so this
							// COPD check relies on the birth date having been handled before this
							// result.
							if( !bVollJaehrig_ )
								m_MeldungPool.addMeldung( "DM1-COPD" );
						}	
						else
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}
					else if( sParameter_.equals( "Modul-Teilnahme Chronische Herzinsuffizienz" ) )
							nModulTeilnahme_ |= codiereJaNein( sValue_, sParameter_ );
					
					else	
						m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					break;
					
				case 2 :        /* Anamnese und Befunddaten */
					if( sParameter_.equals( "Raucher" ) )
						nRaucher_ |= codiereJaNein( sValue_, sParameter_ );
					
					else if( sParameter_.equals( "Begleiterkrankungen" ) )
					{
						// "Keine der genannten Erkrankungen" sets bit 1 and any listed disease
						// sets bit 2, so a mask of 3 shows that both kinds were given.
						if( sValue_.equals( "Keine der genannten Erkrankungen" ) )
							nBegleitErkrankungen_ |= 1;
						else if( sValue_.equals( "Arterielle Hypertonie" )        ||
								sValue_.equals( "Fettstoffwechselstörung" )      ||
								sValue_.equals( "KHK" )                          ||
								sValue_.equals( "AVK" )                           ||
								sValue_.equals( "Schlaganfall" )                 || 
								sValue_.equals( "Chronische Herzinsuffizienz" )  ||
								sValue_.equals( "Asthma bronchiale" )            ||
								sValue_.equals( "COPD" )                             )
							nBegleitErkrankungen_ |= 2;
						else
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}
					
					else if( sParameter_.equals( "Serum-Kreatinin" ) )
					{
						// Only the text "Nicht bestimmt" is accepted for this parameter; any other
						// text is reported.
						if( sValue_.equals( "Nicht bestimmt" ) )
							bSerumKreatininNichtBestimmt_ = true;
						else	
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}	
					else if( sParameter_.equals( "Pathologische Urin-Albumin-Ausscheidung" ) )
					{
						// Each answer has its own bit, so more than one answer leaves several bits
						// set. For example, Ja and Nein together give 6.
						if( sValue_.equals( "Nicht untersucht" ) )
							nAusscheidung_ |= 1;
						else if( sValue_.equals( "Ja" ) )
							nAusscheidung_ |= 2;
						else if( sValue_.equals( "Nein" ) )
							nAusscheidung_ |= 4;
						else	
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}	
					else if( sParameter_.equals( "Pulsstatus" ) )
					{
						// This uses the same 1, 2, 4 coding as the foot, sensitivity and urine
						// checks: not done, normal and abnormal.
						if( sValue_.equals( "Nicht erhoben" ) )
							nPulsstatus_ |= 1;
						else if( sValue_.equals( "Unauffällig" ) )
							nPulsstatus_ |= 2;
						else if( sValue_.equals( "Auffällig" ) )
							nPulsstatus_ |= 4;
						else	
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}	
					else if( sParameter_.equals( "Sensibilitätsprüfung" ) )
					{
						if( sValue_.equals( "Nicht durchgeführt" ) )
							nSensibilitaet_ |= 1;
						else if( sValue_.equals( "Unauffällig" ) )
							nSensibilitaet_ |= 2;
						else if( sValue_.equals( "Auffällig" ) )
							nSensibilitaet_ |= 4;
						else	
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}	
					else if( sParameter_.equals( "Fußstatus" ) )
					{
						if( sValue_.equals( "Nicht erhoben" ) )
							nFussStatus_ |= 1;
						else if( sValue_.equals( "Unauffällig" ) )
							nFussStatus_ |= 2;
						else if( sValue_.equals( "Auffällig" ) )
							nFussStatus_ |= 4;
						else	
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}	
					else if( sParameter_.equals( "Spätfolgen" ) )
					{
						// The three late effects are separate bits, so all three together give 7.
						if( sValue_.equals( "Diabetische Nephropathie" ) )
							nSpaetfolgen_ |= 1;
						else if( sValue_.equals( "Diabetische Neuropathie" ) )
							nSpaetfolgen_ |= 2;
						else if( sValue_.equals( "Diabetische Retinopathie" ) )
							nSpaetfolgen_ |= 4;
						else	
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}	
					
					else
						m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					break;
					
				case 3 :        /* Relevante Ereignisse */
					// Any of the four listed events sets bit 2 and the "none" option sets bit 1,
					// so a mask of 3 shows that both kinds were given.
					if( sParameter_.equals( "Relevante Ereignisse" ) )
					{
						if( sValue_.equals( "Nierenersatztherapie" ) || 
								sValue_.equals( "Erblindung" )           || 
								sValue_.equals( "Amputation" )           ||
								sValue_.equals( "Herzinfarkt" )                )
							nRelEreignisse_ |= 2;
						else if( sValue_.equals( "Keine der genannten Ereignisse" ) )
							nRelEreignisse_ |= 1;
						else	
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}	
					else
						m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					break;
					
				case 4 :        /* Medikationen                          */
					// The codes from codiereJaNein and codiereJaNeinKontra are OR-ed in, so
					// repeated results for the same drug class combine in one mask.
					if( sParameter_.equals( "Insulin oder Insulin-Analoga" ) )
						nInsulinAnaloga_ |= codiereJaNein( sValue_, sParameter_ );
					
					else if( sParameter_.equals( "Thrombozytenaggregationshemmer" ) )
						nTAHemmer_ |= codiereJaNeinKontra( sValue_, sParameter_ );
					
					else if( sParameter_.equals( "Betablocker" ) )
						nBetaBlocker_ |= codiereJaNeinKontra( sValue_, sParameter_ );
					
					else if( sParameter_.equals( "ACE-Hemmer" ) )
						nACEHemmer_ |= codiereJaNeinKontra( sValue_, sParameter_ );
					
					else if( sParameter_.equals( "HMG-CoA-Reduktase-Hemmer" ) )
						nHMGHemmer_ |= codiereJaNeinKontra( sValue_, sParameter_ );
					
					else if( sParameter_.equals( "Sonstige antihypertensive Medikation" ) )
						nAHMedikation_ |= codiereJaNein( sValue_, sParameter_ );
					
					else	
						m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					break;
					
				case 5 :        /* Schulung */
					if( sParameter_.equals( "Schulung empfohlen (bei aktueller Dokumentation)" ) )
					{
						// "Keine" sets bit 1 and either named training sets bit 2, so a mask of 3
						// shows that both were given.
						if( sValue_.equals( "Keine" ) )
							nSchulungEmpfohlen_ |= 1;
						else if( sValue_.equals( "Diabetes-Schulung" ) || sValue_.equals( "Hypertonie-Schulung" ) ) 
							nSchulungEmpfohlen_ |= 2;
						else
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}
					else if( sParameter_.equals( "Diabetes-Schulung" ) )
						nDiabetesSchulung_ |= codiereSchulung( sValue_, sParameter_ );

					else if( sParameter_.equals( "Hypertonie-Schulung" ) )
						nHypertonieSchulung_ |= codiereSchulung( sValue_, sParameter_ );

					
					else	
						m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					break;

				case 6 :        /* Behandlungsplanung */
					// Planning answers for information offers, interval and HbA1c target are
					// counted rather than masked.
					if( sParameter_.equals( "Vom Patienten gewünschte Informationsangebote" ) )
					{
						// Each accepted offer adds one, so all three offers give nInfos_ 3.
						if( sValue_.equals( "Tabakverzicht" ) || 
								sValue_.equals( "Ernährungsberatung" )  ||
								sValue_.equals( "Körperliches Training" )      )
							nInfos_++;
						else	
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}
					else if( sParameter_.equals( "Dokumentationsintervall" ) )
					{
						// Each accepted interval adds one, so two interval results give
						// nIntervall_ 2.
						if( sValue_.equals( "Quartalsweise" ) || sValue_.equals( "Jedes zweite Quartal" ) )
							nIntervall_++;
						else	
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}
					else if( sParameter_.equals( "Zielvereinbarung HbA1c" ) )
					{
						// Any of the three target answers adds one to nVereinbarungHbA_, whatever
						// the direction.
						if( sValue_.equals( "Halten" ) || sValue_.equals( "Senken" ) || sValue_.equals( "Anheben" ) )
							nVereinbarungHbA_++;
						else	
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}
					else if( sParameter_.equals( "Ophthalmologische Netzhautuntersuchung" ) )
					{
						// Done, not done and arranged map to bits 1, 2 and 4.
						if( sValue_.equals( "Durchgeführt" ) )                  
							nNetzhautUntersuchung_ |= 1;
						else if( sValue_.equals( "Nicht durchgeführt" ) )    
							nNetzhautUntersuchung_ |= 2;
						else if( sValue_.equals( "Veranlasst" ) )            
							nNetzhautUntersuchung_ |= 4;
						else	
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}
					else if( sParameter_.equals( "Diabetesbezogene Über- bzw. Einweisung veranlasst" ) )
					{
						// "Nein" sets bit 1 and any of the three referral targets sets bit 2.
						if( sValue_.equals( "Nein" ) )                  
							nUeberweisung_ |= 1;
						else if( sValue_.equals( "Zur qualifizierten Einrichtung für das diabet. Fußsyndrom" ) ||
								sValue_.equals(  "Zum diabetologisch qualifizierten Arzt bzw. zur diabetologisch qualifizierten Einrichtung" ) ||
								sValue_.equals(  "Sonstige" ) )
							nUeberweisung_ |= 2;
						else	
							m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					}
					else 	
						m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					break;
					
				// Section 0 comes from an unknown caption. Here the value is reported without
				// looking at the parameter.
				default :
					/* 0 oder > 6         */
					m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, sParameter_ );
					break;
			}
		}
		catch( Exception ex )
		{
			// Any exception while sorting the value goes to catchException with this class name
			// and the Prüfung phase label.
			catchException( ex, "ErgebnistextHandler", "Prüfung" );
		}
	}  


	/**
	 * Initialisieren
	 */
	public void init() throws XPMException
	{
		
	}
}
