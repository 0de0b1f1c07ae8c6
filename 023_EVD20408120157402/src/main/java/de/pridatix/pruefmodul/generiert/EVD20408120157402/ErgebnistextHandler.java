/*
 * Checks each result text, read from the V attribute when the element closes, against the texts
 * allowed for the current section number nAbschnitt_ and the current observation label
 * sParameter_. Each accepted text is recorded in shared status fields, mostly by ORing in a bit so
 * that several answers to one label accumulate, and in a few cases by incrementing a counter. Any
 * text or label that does not fit is reported as DM2-ZUL with value and label. Setting bErgebnis_
 * tells BeobachtungHandler's end check that the observation has a value.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Elementhandler Ergebnistext.
 * Ergebnistext wird bestimmt durch den Wert des value-Element.
 *
 */
public class ErgebnistextHandler
	extends BeobachtungHandler
{
	protected ErgebnistextHandler(String sPf) throws XPMException
	{
		super(sPf);
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.EVD20408120157402.LeveloneHandler#elementStart()
	 */
	@Override
	public void elementStart() throws XPMException
	{
	}

	/**
	 * XML-Element wird abgeschlossen.
	 */
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue("V");
			// Set before any check, so even a rejected text counts as a given value and the
			// enclosing observation is not also reported as DM2-PAR.
			bErgebnis_ = true;
			// Ergebnistext je Abschnitt und Parameter auf Zulässigkeit prüfen.
			switch ( nAbschnitt_ )
			{
			// Abschnitt 1.
			case 1: // Administrative Daten.
				// In section 1 only two labels are allowed; every other label, and any unlisted
				// text under them, ends in DM2-ZUL.
				if ( sParameter_.equals("Einschreibung wegen") )
				{
					// Each diagnosis has its own bit, so several enrolment reasons combine: KHK,
					// then Diabetes mellitus Typ 2, gives 1|4 = 5.
					if ( sValue_.equals("KHK") )
						nEinschreibung_ |= 1;
					else if ( sValue_.equals("Diabetes mellitus Typ 1") )
						nEinschreibung_ |= 2;
					else if ( sValue_.equals("Diabetes mellitus Typ 2") )
						nEinschreibung_ |= 4;
					else if ( sValue_.equals("Asthma bronchiale") )
					{
						nEinschreibung_ |= 8;
						// Mindestalter 5 Jahre.
						if ( dateDoku_ != null && dateGeburt_ != null )
						{
							// The 5-year limit is checked only when both dates were parsed: a
							// patient born one day less than five years before the documentation
							// date lies after the cut-off and is reported as DM2-ASTH, while one
							// born exactly five years before passes.
							Calendar cal = Calendar.getInstance();
							cal.setTime(dateDoku_);
							cal.add(Calendar.YEAR, -5);
							if ( dateGeburt_.after(cal.getTime()) )
								m_MeldungPool.addMeldung("DM2-ASTH");
						}
					}
					else if ( sValue_.equals("COPD") )
					{
						// 0x10 is the bit value 16, the fifth reason. The COPD age check uses
						// bVollJaehrig_, which Birth_dttmHandler sets to false for an under-18
						// patient, so it depends on the birth date having been handled before this
						// text.
						nEinschreibung_ |= 0x10;
						// Mindestalter 18 Jahre.
						if ( bVollJaehrig_==false )
							m_MeldungPool.addMeldung("DM2-COPD");
					}
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else if ( sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz") )
					nModulTeilnahme_ |= codiereJaNein(sValue_, sParameter_);
				else
					m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
				// Abschnitt 2 Anamnese- und Befunddaten.
			case 2: // Befunddaten.
				// The result of codiereJaNein for value and label is ORed into nRaucher_, so
				// repeated answers accumulate.
				if ( sParameter_.equals("Raucher") )
					nRaucher_ |= codiereJaNein(sValue_, sParameter_);
				else if ( sParameter_.equals("Begleiterkrankungen") )
				{
					// 1 marks "none" and 2 marks any listed disease, so a result of 3 means both
					// kinds were given.
					if ( sValue_.equals("Keine der genannten Erkrankungen") )
						nBegleitErkrankungen_ |= 1;
					else if ( sValue_.equals("Arterielle Hypertonie")||
							sValue_.equals("Fettstoffwechselstörung")||
							sValue_.equals("KHK")||
							sValue_.equals("AVK")||
							sValue_.equals("Schlaganfall")||
							sValue_.equals("Chronische Herzinsuffizienz")||
							sValue_.equals("Asthma bronchiale")||
							sValue_.equals("COPD") )
						nBegleitErkrankungen_ |= 2;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else if ( sParameter_.equals("Serum-Kreatinin") )
				{
					// Only the text "Nicht bestimmt" is accepted for this label; any other text is
					// reported.
					if ( sValue_.equals("Nicht bestimmt") )
						bSerumKreatininNichtBestimmt_= true;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else if ( sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung") )
				{
					// Bits 1, 2 and 4 stand for not examined, yes and no; the same 1/2/4 pattern
					// is used below for pulse status, sensitivity test and foot status.
					if ( sValue_.equals("Nicht untersucht") )
						nAusscheidung_ |= 1;
					else if ( sValue_.equals("Ja") )
						nAusscheidung_ |= 2;
					else if ( sValue_.equals("Nein") )
						nAusscheidung_ |= 4;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else if ( sParameter_.equals("Pulsstatus") )
				{
					if ( sValue_.equals("Nicht erhoben") )
						nPulsstatus_ |= 1;
					else if ( sValue_.equals("Unauffällig") )
						nPulsstatus_ |= 2;
					else if ( sValue_.equals("Auffällig") )
						nPulsstatus_ |= 4;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else if ( sParameter_.equals("Sensibilitätsprüfung") )
				{
					if ( sValue_.equals("Nicht durchgeführt") )
						nSensibilitaet_ |= 1;
					else if ( sValue_.equals("Unauffällig") )
						nSensibilitaet_ |= 2;
					else if ( sValue_.equals("Auffällig") )
						nSensibilitaet_ |= 4;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else if ( sParameter_.equals("Fußstatus") )
				{
					if ( sValue_.equals("Nicht erhoben") )
						nFussStatus_ |= 1;
					else if ( sValue_.equals("Unauffällig") )
						nFussStatus_ |= 2;
					else if ( sValue_.equals("Auffällig") )
						nFussStatus_ |= 4;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else if ( sParameter_.equals("Spätfolgen") )
				{
					// Each late complication has its own bit, so all three together give 7.
					if ( sValue_.equals("Diabetische Nephropathie") )
						nSpaetfolgen_ |= 1;
					else if ( sValue_.equals("Diabetische Neuropathie") )
						nSpaetfolgen_ |= 2;
					else if ( sValue_.equals("Diabetische Retinopathie") )
						nSpaetfolgen_ |= 4;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else
					m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
				// Abschnitt 3.
			case 3: // Relevante Ereignisse.
				if ( sParameter_.equals("Relevante Ereignisse") )
				{
					// 2 marks any of the four listed events and 1 marks "none", the same pattern
					// as for accompanying diseases.
					if ( sValue_.equals("Nierenersatztherapie")||
							sValue_.equals("Erblindung")||
							sValue_.equals("Amputation")||
							sValue_.equals("Herzinfarkt") )
						nRelEreignisse_ |= 2;
					else if ( sValue_.equals("Keine der genannten Ereignisse") )
						nRelEreignisse_ |= 1;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else
					m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
				// Abschnitt 4.
			case 4: // Medikamente.
				// Labels with a contraindication option go through codiereJaNeinKontra, the others
				// through codiereJaNein; either result is ORed into the field for that drug.
				if ( sParameter_.equals("Insulin oder Insulin-Analoga") )
					nInsulinAnaloga_ |= codiereJaNein(sValue_, sParameter_);
				else if ( sParameter_.equals("Glibenclamid") )
					nGlibenclamid_ |= codiereJaNeinKontra(sValue_, sParameter_);
				else if ( sParameter_.equals("Metformin") )
					nMetformin_ |= codiereJaNeinKontra(sValue_, sParameter_);
				else if ( sParameter_.equals("Sonstige orale antidiabetische Medikation") )
					nOADMedikation_ |= codiereJaNein(sValue_, sParameter_);
				else if ( sParameter_.equals("Thrombozytenaggregationshemmer") )
					nTAHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
				else if ( sParameter_.equals("Betablocker") )
					nBetaBlocker_ |= codiereJaNeinKontra(sValue_, sParameter_);
				else if ( sParameter_.equals("ACE-Hemmer") )
					nACEHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
				else if ( sParameter_.equals("HMG-CoA-Reduktase-Hemmer") )
					nHMGHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
				else if ( sParameter_.equals("Sonstige antihypertensive Medikation") )
					nAHMedikation_ |= codiereJaNein(sValue_, sParameter_);
				else
					m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
				// Abschnitt 5.
			case 5: // Schulung.
				if ( sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") )
				{
					// 1 stands for "Keine" and 2 for either kind of training, so 3 means "none"
					// was given alongside a recommendation.
					if ( sValue_.equals("Keine") )
						nSchulungEmpfohlen_ |= 1;
					else if ( sValue_.equals("Diabetes-Schulung")||
							sValue_.equals("Hypertonie-Schulung") )
						nSchulungEmpfohlen_ |= 2;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else if ( sParameter_.equals("Diabetes-Schulung") )
					nDiabetesSchulung_ |= codiereSchulung(sValue_, sParameter_);
				else if ( sParameter_.equals("Hypertonie-Schulung") )
					nHypertonieSchulung_ |= codiereSchulung(sValue_, sParameter_);
				else
					m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
				// Abschnitt 6.
			case 6: // Behandlungsplanung.
				if ( sParameter_.equals("Vom Patienten gewünschte Informationsangebote") )
				{
					// These labels use counters instead of bits: three accepted wishes raise
					// nInfos_ by 3, so the value shows how many accepted texts were given.
					if ( sValue_.equals("Tabakverzicht")||
							sValue_.equals("Ernährungsberatung")||
							sValue_.equals("Körperliches Training") )
						nInfos_++;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else if ( sParameter_.equals("Dokumentationsintervall") )
				{
					// Counts accepted interval texts; a second one raises nIntervall_ by another
					// 1.
					if ( sValue_.equals("Quartalsweise")||
							sValue_.equals("Jedes zweite Quartal") )
						nIntervall_++;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else if ( sParameter_.equals("Zielvereinbarung HbA1c") )
				{
					if ( sValue_.equals("Halten")||
							sValue_.equals("Senken")||
							sValue_.equals("Anheben") )
						nVereinbarungHbA_++;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else if ( sParameter_.equals("Ophthalmologische Netzhautuntersuchung") )
				{
					// Done, not done and arranged are bits 1, 2 and 4.
					if ( sValue_.equals("Durchgeführt") )
						nNetzhautUntersuchung_ |= 1;
					else if ( sValue_.equals("Nicht durchgeführt") )
						nNetzhautUntersuchung_ |= 2;
					else if ( sValue_.equals("Veranlasst") )
						nNetzhautUntersuchung_ |= 4;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else if ( sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst") )
				{
					// 1 stands for "Nein" and 2 for any of the three referral targets.
					if ( sValue_.equals("Nein") )
						nUeberweisung_ |= 1;
					else if ( sValue_.equals("Zur qualifizierten Einrichtung für das diabet. Fußsyndrom")||
							sValue_.equals("Zum diabetologisch qualifizierten Arzt bzw. zur diabetologisch qualifizierten Einrichtung")||
							sValue_.equals("Sonstige") )
						nUeberweisung_ |= 2;
					else
						m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				}
				else
					m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
			// Reached for nAbschnitt_ 0, which Caption_cdHandler sets for an unknown caption, and
			// for any other number outside 1 to 6, so every text there is reported.
			default: // Unbekannter Abschnitt.
				m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
				break;
			}
		}
		catch(Exception e)
		{
			// Any exception raised while checking is handed to catchException, tagged with this
			// handler's name and the phase Prüfung.
			catchException(e, "ErgebnistextHandler", "Prüfung");
		}
	}

	/**
	 * Prüfungs-Elementhandler initialisieren/Formalprüfung.
	 * @throws XPMException
	 */
	@Override
	public void init() throws XPMException
	{
	}
}
