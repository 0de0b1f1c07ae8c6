/*
 * Interprets the coded text result of an observation from the current section number and parameter
 * name, both left in inherited state by earlier handlers. Each known answer sets one bit in a
 * per-parameter integer field, so several answers to one parameter accumulate instead of
 * overwriting each other. An answer outside the accepted list is reported as DMP-003 with the
 * value and parameter. A parameter not expected in the section is reported as DMP-007 with
 * getParameterTyp().
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * <p>Titel: ErgebnistextHandler</p>
 * <p>Beschreibung:  generierter Handler zum Pruefmodul</p>
 */

public class ErgebnistextHandler extends BeobachtungHandler
{
	protected ErgebnistextHandler(String sRequest) throws XPMException
	{
		super(sRequest);
	}

	public void init() throws XPMException
	{
	}

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			// The V attribute carries the answer text, and every comparison below is an exact,
			// case-sensitive equals, so a value that differs only in case or spacing falls into
			// the DMP-003 branch.
			String sWert = m_Element.getAttributeValue("V");

			// Set before the switch, so a result in a section this switch has no case for (such as
			// 4, or 0 from an unknown caption) still counts as present and keeps
			// BeobachtungHandler from reporting DMP-008.
			m_bErgebnis = true;

			// There is no default branch, so results in sections other than 1, 2, 5, 6 and 7 are
			// neither interpreted nor reported here.
			switch(m_nAbschnitt)
			{
			// Every case follows the same pattern: match the parameter name, map the answer to a
			// bit, report DMP-003 for an unknown answer, and report DMP-007 for a parameter that
			// does not belong to the section.
			case 1: // Administrative Daten
				if (m_sParameter.equals("Einschreibung wegen"))
				{
					// Enrollment reasons use the bits 1, 2, 4, 8 and 0x10. Several reasons
					// combine: KHK plus COPD gives 1 | 0x10 = 0x11.
					if (sWert.equals("KHK"))
						m_nEinschreibungWegen |= 1;
					else if (sWert.equals("Diabetes mellitus Typ 1"))
						m_nEinschreibungWegen |= 2;
					else if (sWert.equals("Diabetes mellitus Typ 2"))
						m_nEinschreibungWegen |= 4;
					else if (sWert.equals("Asthma bronchiale"))
						m_nEinschreibungWegen |= 8;
					else if (sWert.equals("COPD"))
						m_nEinschreibungWegen |= 0x10;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
				{
					// Ja sets bit 1 and Nein sets bit 2. A document giving both answers leaves 3,
					// which differs from either single answer.
					if (sWert.equals("Ja"))
						m_nModulTeilnahme |= 1;
					else if (sWert.equals("Nein"))
						m_nModulTeilnahme |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
				
			case 2: // Anamnese- und Befunddaten
				if (m_sParameter.equals("Raucher"))
				{
					// Same Ja = 1, Nein = 2 scheme; repeating the same answer sets the same bit
					// again and leaves the value unchanged.
					if (sWert.equals("Ja"))
						m_nRaucher |= 1;
					else if (sWert.equals("Nein"))
						m_nRaucher |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("Begleiterkrankungen"))
				{
					// Each disease gets its own bit from 1 to 0x100, and "Keine der genannten
					// Erkrankungen" gets 0x200. Combined with Arterielle Hypertonie, the value is
					// 0x201, so the contradiction remains visible in the field.
					if (sWert.equals("Arterielle Hypertonie"))
						m_nBegleiterkrankungen |= 1;
					else if (sWert.equals("Fettstoffwechselst\u00f6rung"))
						m_nBegleiterkrankungen |= 2;
					else if (sWert.equals("Diabetes mellitus"))
						m_nBegleiterkrankungen |= 4;
					else if (sWert.equals("KHK"))
						m_nBegleiterkrankungen |= 8;
					else if (sWert.equals("AVK"))
						m_nBegleiterkrankungen |= 0x10;
					else if (sWert.equals("Schlaganfall"))
						m_nBegleiterkrankungen |= 0x20;
					else if (sWert.equals("Chronische Herzinsuffizienz"))
						m_nBegleiterkrankungen |= 0x40;
					else if (sWert.equals("Asthma bronchiale"))
						m_nBegleiterkrankungen |= 0x80;
					else if (sWert.equals("COPD"))
						m_nBegleiterkrankungen |= 0x100;
					else if (sWert.equals("Keine der genannten Erkrankungen"))
						m_nBegleiterkrankungen |= 0x200;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("Serum-Kreatinin"))
				{
					// The raw text is stored before the check, so m_sSerumKreatinin holds the
					// answer even when it is reported as DMP-003. Only "Nicht bestimmt" is
					// accepted as a text result here, while numeric values are handled by
					// ErgebniswertHandler.
					m_sSerumKreatinin = sWert;
					if (sWert.equals("Nicht bestimmt"))
						m_bSerumKreatininNichtBestimmt = true;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("H\u00e4ufigkeit von Asthma-Symptomen"))
				{
					// Frequency answers use the bits 1, 2 and 4, so the more frequent, less
					// frequent and none answers stay distinguishable when combined.
					if (sWert.equals("H\u00e4ufiger als 2mal w\u00f6chentlich"))
						m_nHaeufigkeitSymptome |= 1;
					else if (sWert.equals("bis zu 2mal w\u00f6chentlich"))
						m_nHaeufigkeitSymptome |= 2;
					else if (sWert.equals("Keine"))
						m_nHaeufigkeitSymptome |= 4;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("Aktueller Peak-Flow-Wert"))
				{
					// Only "Nicht durchgeführt" is accepted as text; a measured value is read into
					// m_nPeakflow by ErgebniswertHandler.
					if (sWert.equals("Nicht durchgef\u00fchrt"))
						m_bPeakflowNichtDurchgefuehrt = true;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
				
			// The four medication parameters below share one scale: Bei Bedarf 1, Dauermedikation
			// 2, Keine 4, Kontraindikation 8. Their fields can therefore be compared bit for bit.
			case 5: // Medikamente
				if (m_sParameter.equals("Inhalative Glukokortikosteroide"))
				{
					if (sWert.equals("Bei Bedarf"))
						m_nInhalGluko |= 1;
					else if (sWert.equals("Dauermedikation"))
						m_nInhalGluko |= 2;
					else if (sWert.equals("Keine"))
						m_nInhalGluko |= 4;
					else if (sWert.equals("Kontraindikation"))
						m_nInhalGluko |= 8;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("Inhalative lang wirksame Beta-2-Sympathomimetika"))
				{
					if (sWert.equals("Bei Bedarf"))
						m_nInhalLang |= 1;
					else if (sWert.equals("Dauermedikation"))
						m_nInhalLang |= 2;
					else if (sWert.equals("Keine"))
						m_nInhalLang |= 4;
					else if (sWert.equals("Kontraindikation"))
						m_nInhalLang |= 8;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("Kurz wirksame inhalative Beta-2-Sympathomimetika"))
				{
					if (sWert.equals("Bei Bedarf"))
						m_nBeta2 |= 1;
					else if (sWert.equals("Dauermedikation"))
						m_nBeta2 |= 2;
					else if (sWert.equals("Keine"))
						m_nBeta2 |= 4;
					else if (sWert.equals("Kontraindikation"))
						m_nBeta2 |= 8;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("Systemische Glukokortikosteroide"))
				{
					if (sWert.equals("Bei Bedarf"))
						m_nSysGluko |= 1;
					else if (sWert.equals("Dauermedikation"))
						m_nSysGluko |= 2;
					else if (sWert.equals("Keine"))
						m_nSysGluko |= 4;
					else if (sWert.equals("Kontraindikation"))
						m_nSysGluko |= 8;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("Sonstige asthmaspezifische Medikation"))
				{
					// Nein sets 1, Leukotrien-Rezeptor-Antagonisten 2, Andere 4; naming both drug
					// answers gives 6.
					if (sWert.equals("Nein"))
						m_nSonstMedikation |= 1;
					else if (sWert.equals("Leukotrien-Rezeptor-Antagonisten"))
						m_nSonstMedikation |= 2;
					else if (sWert.equals("Andere"))
						m_nSonstMedikation |= 4;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("Inhalationstechnik \u00fcberpr\u00fcft"))
				{
					if (sWert.equals("Ja"))
						m_nTechnikUeberprueft |= 1;
					else if (sWert.equals("Nein"))
						m_nTechnikUeberprueft |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
				
			case 6: // Schulung
				// The four answers take the bits 1, 2, 4 and 8, including the case that no
				// training was recommended last time.
				if (m_sParameter.equals("Empfohlene Schulung wahrgenommen"))
				{
					if (sWert.equals("Ja"))
						m_nSchulungWahrgenommen |= 1;
					else if (sWert.equals("Nein"))
						m_nSchulungWahrgenommen |= 2;
					else if (sWert.equals("War aktuell nicht m\u00f6glich"))
						m_nSchulungWahrgenommen |= 4;
					else if (sWert.equals("Bei letzter Dokumentation keine Schulung empfohlen"))
						m_nSchulungWahrgenommen |= 8;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("Asthma-Schulung empfohlen (bei aktueller Dokumentation)"))
				{
					if (sWert.equals("Ja"))
						m_nSchulungEmpfohlen |= 1;
					else if (sWert.equals("Nein"))
						m_nSchulungEmpfohlen |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
				
			case 7: // Behandlungsplanung
				if (m_sParameter.equals("Vom Patienten gew\u00fcnschte Informationsangebote"))
				{
					// Several wishes accumulate: Tabakverzicht and Körperliches Training together
					// give 1 | 4 = 5.
					if (sWert.equals("Tabakverzicht"))
						m_nInformationsangebote |= 1;
					else if (sWert.equals("Ern\u00e4hrungsberatung"))
						m_nInformationsangebote |= 2;
					else if (sWert.equals("K\u00f6rperliches Training"))
						m_nInformationsangebote |= 4;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("Dokumentationsintervall"))
				{
					// Quartalsweise sets 1 and Jedes zweite Quartal sets 2; both in one document
					// give 3.
					if (sWert.equals("Quartalsweise"))
						m_nIntervall |= 1;
					else if (sWert.equals("Jedes zweite Quartal"))
						m_nIntervall |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("Schriftlicher Selbstmanagementplan"))
				{
					// Ja, Nein and Nicht durchführbar map to 1, 2 and 4.
					if (sWert.equals("Ja"))
						m_nSelbstmanagement |= 1;
					else if (sWert.equals("Nein"))
						m_nSelbstmanagement |= 2;
					else if (sWert.equals("Nicht durchf\u00fchrbar"))
						m_nSelbstmanagement |= 4;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else if (m_sParameter.equals("Asthmabezogene \u00dcber- bzw. Einweisung veranlasst"))
				{
					if (sWert.equals("Ja"))
						m_nWeisungVeranlasst |= 1;
					else if (sWert.equals("Nein"))
						m_nWeisungVeranlasst |= 2;
					else
						m_MeldungPool.addMeldung("DMP-003", sWert, m_sParameter);
				}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			}
		}
		catch(Exception e)
		{
			// Exceptions from the checks are passed to catchException with the class name and the
			// phase "Prüfung" rather than propagating from here.
			catchException(e, "ErgebnistextHandler", "Prüfung");
		}
	}
}
