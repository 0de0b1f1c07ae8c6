/*
 * Checks each text result against the section in m_nAbschnitt and the parameter name in
 * m_sParameter, both set before this element ends. An accepted value ORs one bit into that
 * parameter's field, so repeated results add up; an unknown value raises DMP-003, and a parameter
 * that is not expected in the section raises DMP-007. Serum creatinine and FEV1 accept only their
 * "not measured" texts here. Nothing in this file checks how the collected bits combine.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Ergebnis Text
 */
public class ErgebnistextHandler extends BeobachtungHandler
{


	// -------------------------------------------------------------------------
	// Konstruktor

	protected ErgebnistextHandler(String dateiname) throws XPMException
	{
		super(dateiname);
	}




	// -------------------------------------------------------------------------
	// Start der Prüfung

	public void elementStart() throws XPMException
	{
	}




	// -------------------------------------------------------------------------
	// Ende des Ergebnis-Elements

	public void elementEnde() throws XPMException
	{
		// This override does not call BeobachtungHandler.elementEnde, so m_sParameter stays set
		// after a text result.
		try
		{
			String ergebnis;

			// All comparisons below are exact string matches on the V attribute.
			ergebnis = m_Element.getAttributeValue("V");

			// This is the flag BeobachtungHandler.elementEnde tests before it raises DMP-008. It
			// is set before validation, so a value rejected below with DMP-003 still counts as a
			// result.
			m_bErgebnis = true;

			// Section 4 has no case here, so any text result under "Relevante Ereignisse" falls to
			// default and raises DMP-007.
			switch(m_nAbschnitt)
			{
				case 1: // Administrative Daten
					// Einschreibung wegen
					if (m_sParameter.equals("Einschreibung wegen"))
					{
						if (ergebnis.equals("KHK"))
						{
							// Bits accumulate across repeated results; e.g. "KHK" and then "COPD"
							// leave 0x1 | 0x10 = 0x11.
							m_nEinschreibungWegen |= 0x1;
						}
						else if (ergebnis.equals("Diabetes mellitus Typ 1"))
						{
							m_nEinschreibungWegen |= 0x2;
						}
						else if (ergebnis.equals("Diabetes mellitus Typ 2"))
						{
							m_nEinschreibungWegen |= 0x4;
						}
						else if (ergebnis.equals("Asthma bronchiale"))
						{
							m_nEinschreibungWegen |= 0x8;
						}
						else if (ergebnis.equals("COPD"))
						{
							m_nEinschreibungWegen |= 0x10;
						}
						else
						{
							// DMP-003 carries the rejected value and the parameter name; the field
							// keeps whatever bits it had before.
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					// Modul-Teilnahme Chronische Herzinsuffizienz
					else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
					{
						if (ergebnis.equals("Ja"))
						{
							// Both "Ja" and "Nein" can end up set (0x3) if both are sent, because
							// nothing here clears the other bit.
							m_nModulTeilnahme |= 0x1;
						}
						else if (ergebnis.equals("Nein"))
						{
							m_nModulTeilnahme |= 0x2;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					else
					{
						// A parameter name that is not listed for section 1 raises DMP-007 with
						// the parameter type from getParameterTyp.
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;

				case 2: // Anamnese- und Befunddaten
					// Raucher
					if (m_sParameter.equals("Raucher"))
					{
						if (ergebnis.equals("Ja"))
						{
							m_nRaucher |= 0x1;
						}
						else if (ergebnis.equals("Nein"))
						{
							m_nRaucher |= 0x2;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					// Begleiterkrankungen
					else if (m_sParameter.equals("Begleiterkrankungen"))
					{
						if (ergebnis.equals("Arterielle Hypertonie"))
						{
							// Ten values use bits 0x1 to 0x200. "Keine der genannten Erkrankungen"
							// (0x200) is ORed like any other value, so it can sit next to a
							// disease bit.
							m_nBegleiterkrankungen |= 0x1;
						}
						else if (ergebnis.equals("Fettstoffwechselstörung"))
						{
							m_nBegleiterkrankungen |= 0x2;
						}
						else if (ergebnis.equals("Diabetes mellitus"))
						{
							m_nBegleiterkrankungen |= 0x4;
						}
						else if (ergebnis.equals("KHK"))
						{
							m_nBegleiterkrankungen |= 0x8;
						}
						else if (ergebnis.equals("AVK"))
						{
							m_nBegleiterkrankungen |= 0x10;
						}
						else if (ergebnis.equals("Schlaganfall"))
						{
							m_nBegleiterkrankungen |= 0x20;
						}
						else if (ergebnis.equals("Chronische Herzinsuffizienz"))
						{
							m_nBegleiterkrankungen |= 0x40;
						}
						else if (ergebnis.equals("Asthma bronchiale"))
						{
							m_nBegleiterkrankungen |= 0x80;
						}
						else if (ergebnis.equals("COPD"))
						{
							m_nBegleiterkrankungen |= 0x100;
						}
						else if (ergebnis.equals("Keine der genannten Erkrankungen"))
						{
							m_nBegleiterkrankungen |= 0x200;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					// Serum-Kreatinin
					else if (m_sParameter.equals("Serum-Kreatinin"))
					{
						// The text is stored before the check, so even a rejected value remains in
						// m_sSerumKreatinin.
						m_sSerumKreatinin = ergebnis;
						if (ergebnis.equals("Nicht bestimmt"))
						{
							// Only the "Nicht bestimmt" text is accepted for this parameter in
							// text form; every other text raises DMP-003.
							m_bSerumKreatininNichtBestimmt = true;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					// Aktueller FEV1-Wert (alle 6 bis 12 Monate)
					else if (m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)"))
					{
						if (ergebnis.equals("Nicht durchgeführt"))
						{
							// "Nicht durchgeführt" is the only text accepted for FEV1; every other
							// text raises DMP-003.
							m_bFEV1NichtDurchgefuehrt = true;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;

				// Each of the three drug-class parameters uses the same four-bit scheme: 0x1 Bei
				// Bedarf, 0x2 Dauermedikation, 0x4 Keine, 0x8 Kontraindikation.
				case 5: // Medikamente
					// Lang wirksame Anticholinergika
					if (m_sParameter.equals("Lang wirksame Anticholinergika"))
					{
						if (ergebnis.equals("Bei Bedarf"))
						{
							m_nAnticholinergika |= 0x1;
						}
						else if (ergebnis.equals("Dauermedikation"))
						{
							m_nAnticholinergika |= 0x2;
						}
						else if (ergebnis.equals("Keine"))
						{
							m_nAnticholinergika |= 0x4;
						}
						else if (ergebnis.equals("Kontraindikation"))
						{
							m_nAnticholinergika |= 0x8;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					// Lang wirksame Beta-2-Sympathomimetika
					else if (m_sParameter.equals("Lang wirksame Beta-2-Sympathomimetika"))
					{
						if (ergebnis.equals("Bei Bedarf"))
						{
							m_nBetaLang |= 0x1;
						}
						else if (ergebnis.equals("Dauermedikation"))
						{
							m_nBetaLang |= 0x2;
						}
						else if (ergebnis.equals("Keine"))
						{
							m_nBetaLang |= 0x4;
						}
						else if (ergebnis.equals("Kontraindikation"))
						{
							m_nBetaLang |= 0x8;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					// Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika
					else if (m_sParameter.equals("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika"))
					{
						if (ergebnis.equals("Bei Bedarf"))
						{
							m_nBetaKurz |= 0x1;
						}
						else if (ergebnis.equals("Dauermedikation"))
						{
							m_nBetaKurz |= 0x2;
						}
						else if (ergebnis.equals("Keine"))
						{
							m_nBetaKurz |= 0x4;
						}
						else if (ergebnis.equals("Kontraindikation"))
						{
							m_nBetaKurz |= 0x8;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					// Sonstige diagnosespezifische Medikation
					else if (m_sParameter.equals("Sonstige diagnosespezifische Medikation"))
					{
						if (ergebnis.equals("Nein"))
						{
							// Several values can be combined; e.g. "Theophyllin" plus "Andere"
							// gives 0x12, and "Nein" (0x1) is not kept apart from them.
							m_nSonstMedikation |= 0x1;
						}
						else if (ergebnis.equals("Theophyllin"))
						{
							m_nSonstMedikation |= 0x2;
						}
						else if (ergebnis.equals("Inhalative Glukokortikosteroide"))
						{
							m_nSonstMedikation |= 0x4;
						}
						else if (ergebnis.equals("Systemische Glukokortikosteroide"))
						{
							m_nSonstMedikation |= 0x8;
						}
						else if (ergebnis.equals("Andere"))
						{
							m_nSonstMedikation |= 0x10;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					// Inhalationstechnik überprüft
					else if (m_sParameter.equals("Inhalationstechnik überprüft"))
					{
						if (ergebnis.equals("Ja"))
						{
							m_nTechnikUeberprueft |= 0x1;
						}
						else if (ergebnis.equals("Nein"))
						{
							m_nTechnikUeberprueft |= 0x2;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;

				// Attendance uses four exclusive-sounding answers but stores them as separate
				// bits, so repeated answers combine.
				case 6: // Schulung
					// Empfohlene Schulung wahrgenommen
					if (m_sParameter.equals("Empfohlene Schulung wahrgenommen"))
					{
						if (ergebnis.equals("Ja"))
						{
							m_nSchulungWahrgenommen |= 0x1;
						}
						else if (ergebnis.equals("Nein"))
						{
							m_nSchulungWahrgenommen |= 0x2;
						}
						else if (ergebnis.equals("War aktuell nicht möglich"))
						{
							m_nSchulungWahrgenommen |= 0x4;
						}
						else if (ergebnis.equals("Bei letzter Dokumentation keine Schulung empfohlen"))
						{
							m_nSchulungWahrgenommen |= 0x8;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					// Schulung empfohlen
					else if (m_sParameter.equals("COPD-Schulung empfohlen (bei aktueller Dokumentation)"))
					{
						if (ergebnis.equals("Ja"))
						{
							m_nSchulungEmpfohlen |= 0x1;
						}
						else if (ergebnis.equals("Nein"))
						{
							m_nSchulungEmpfohlen |= 0x2;
						}

						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;

				// Section 7 results cover the information offers, the interval and the referral
				// flag, each checked against its own value list.
				case 7: // Behandlungsplanung
					// Vom Patienten gewünschte Informationsangebote
					if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote"))
					{
						if (ergebnis.equals("Tabakverzicht"))
						{
							m_nInformationsangebote |= 0x1;
						}
						else if (ergebnis.equals("Ernährungsberatung"))
						{
							m_nInformationsangebote |= 0x2;
						}
						else if (ergebnis.equals("Körperliches Training"))
						{
							m_nInformationsangebote |= 0x4;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					// Dokumentationsintervall
					else if (m_sParameter.equals("Dokumentationsintervall"))
					{
						// Two interval values set 0x1 and 0x2; a document that sends both keeps
						// 0x3.
						if (ergebnis.equals("Quartalsweise"))
						{
							m_nIntervall |= 0x1;
						}
						else if (ergebnis.equals("Jedes zweite Quartal"))
						{
							m_nIntervall |= 0x2;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					//	COPD-bezogene Über- bzw. Einweisung veranlasst
					else if (m_sParameter.equals("COPD-bezogene Über- bzw. Einweisung veranlasst"))
					{
						if (ergebnis.equals("Ja"))
						{
							m_nWeisungVeranlasst |= 0x1;
						}
						else if (ergebnis.equals("Nein"))
						{
							m_nWeisungVeranlasst |= 0x2;
						}
						else
						{
							m_MeldungPool.addMeldung("DMP-003", ergebnis, m_sParameter);
						}
					}
					else
					{
						m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
					}
					break;

				// Reached for sections 0 and 4 and for any other number, so every text result
				// there raises DMP-007.
				default:
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
			}
		}
		catch (Exception e)
		{
			// A runtime exception from the comparisons, for example one raised by a null attribute
			// value, is handed to catchException and does not leave the method unhandled.
			catchException(e, "ErgebnistextHandler", "Prüfung");
		}
	}




	// -------------------------------------------------------------------------
	// Initialisierung

	public void init()
		throws XPMException
	{
	}

}
