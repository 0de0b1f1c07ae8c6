/*
 * Checks coded text answers: when a result element closes, its V attribute is compared with the
 * fixed answer list for the current parameter (m_sParameter) in the current section (m_nAbschnitt,
 * set from the section caption by Caption_cdHandler). Each accepted answer ORs its own bit into a
 * per-question mask, so repeated answers add up instead of overwriting one another. Unknown
 * answers raise DMP-003, and parameters unknown to the section raise DMP-007. Results in section 4
 * or in an unrecognised section (0) match no case and pass without any message.
 */
package de.pridatix.pruefmodul.generiert.EEAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Knoten-Handler f&uuml;r den Generator des Kommunikationsservers.
 */
public class ErgebnistextHandler extends BeobachtungHandler {

	/**
	 * Konstruktor
	 *
	 * @param name Elementname
	 */
	protected ErgebnistextHandler(String name) throws XPMException {
		super(name);
	}

	/**
	 * wird aufgerufen, wenn ein Knotenelement startet.<p>
	 * <i><b>ACHTUNG:</b> Nachkommende Elemente sind nicht bekannt!</i>
	 */
	public void elementStart() throws XPMException {
	}

	/**
	 * wird aufgerufen, wenn ein Knotenelement endet.<p>
	 * <i><b>ACHTUNG:</b> Nachkommende Elemente sind nicht bekannt!</i>
	 */
	public void elementEnde() throws XPMException {
		// Any exception from the checks below goes to catchException, and the remaining steps for
		// this element are skipped.
		try {
			String sErgebnis = m_Element.getAttributeValue("V");
			// Set before any comparison, so the flag stays true even if a check throws;
			// BeobachtungHandler.elementEnde reports DMP-008 only while this flag is false and a
			// parameter name is present, then clears both.
			m_bErgebnis = true;
			// Caption_cdHandler sets these numbers: 1 administrative, 2 history and findings, 4
			// events, 5 medication, 6 training, 7 planning, 0 unknown. There is no case 4 and no
			// default, so text answers in those sections are ignored.
			switch (m_nAbschnitt) {
			case 1: // Administrative Daten
				// Each inner answer chain ends in its own else, which is why the next else binds
				// to this parameter test and not to an answer test; keep that final else when
				// adding answers.
				if (m_sParameter.equals("Einschreibung wegen"))
					if (sErgebnis.equals("KHK")) {
						// Enrolment reasons accumulate: a document giving KHK and COPD ends with
						// 0x01 | 0x10 = 0x11.
						m_nEinschreibungWegen |= 0x01;
					}
					else if (sErgebnis.equals("Diabetes mellitus Typ 1")) {
						m_nEinschreibungWegen |= 0x02;
					}
					else if (sErgebnis.equals("Diabetes mellitus Typ 2")) {
						m_nEinschreibungWegen |= 0x04;
					}
					else if (sErgebnis.equals("Asthma bronchiale")) {
						m_nEinschreibungWegen |= 0x08;
					}
					else if (sErgebnis.equals("COPD")) {
						m_nEinschreibungWegen |= 0x10;
					}
					else {
						// Any value outside the list, including a different case, since equals is
						// case-sensitive, is reported with the value and parameter name, and no
						// bit is set.
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
					if (sErgebnis.equals("Ja")) {
						// Ja and Nein use separate bits, so a document giving both ends with 0x03,
						// which a single yes/no field could not show.
						m_nModulTeilnahme |= 0x01;
					}
					else if (sErgebnis.equals("Nein")) {
						m_nModulTeilnahme |= 0x02;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			case 2: // Anamnese und Befunddaten
				if (m_sParameter.equals("Raucher"))
					if (sErgebnis.equals("Ja")) {
						m_nRaucher |= 0x01;
					}
					else if (sErgebnis.equals("Nein")) {
						m_nRaucher |= 0x02;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else if (m_sParameter.equals("Begleiterkrankungen"))
					if (sErgebnis.equals("Arterielle Hypertonie")) {
						// Ten comorbidity answers map to bits 0x001 to 0x200; listing hypertension
						// and diabetes gives 0x001 | 0x004 = 0x005.
						m_nBegleiterkrankungen |= 0x001;
					}
					else if (sErgebnis.equals("Fettstoffwechselstörung")) {
						m_nBegleiterkrankungen |= 0x002;
					}
					else if (sErgebnis.equals("Diabetes mellitus")) {
						m_nBegleiterkrankungen |= 0x004;
					}
					else if (sErgebnis.equals("KHK")) {
						m_nBegleiterkrankungen |= 0x008;
					}
					else if (sErgebnis.equals("AVK")) {
						m_nBegleiterkrankungen |= 0x010;
					}
					else if (sErgebnis.equals("Schlaganfall")) {
						m_nBegleiterkrankungen |= 0x020;
					}
					else if (sErgebnis.equals("Chronische Herzinsuffizienz")) {
						m_nBegleiterkrankungen |= 0x040;
					}
					else if (sErgebnis.equals("Asthma bronchiale")) {
						m_nBegleiterkrankungen |= 0x080;
					}
					else if (sErgebnis.equals("COPD")) {
						m_nBegleiterkrankungen |= 0x100;
					}
					else if (sErgebnis.equals("Keine der genannten Erkrankungen")) {
						// The none-of-these answer gets its own bit instead of clearing the
						// others, so it can sit in the mask beside a disease bit.
						m_nBegleiterkrankungen |= 0x200;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else if (m_sParameter.equals("Serum-Kreatinin")) {
					// The text is stored even when it is rejected. 'Nicht bestimmt' is the only
					// text accepted here; a measured value arrives through ErgebniswertHandler,
					// which also writes m_sSerumKreatinin.
					m_sSerumKreatinin = sErgebnis;
					if (sErgebnis.equals("Nicht bestimmt"))
						m_bSerumKreatininNichtBestimmt = true;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				}
				else if (m_sParameter.equals("Häufigkeit von Asthma-Symptomen"))
					if (sErgebnis.equals("Häufiger als 2mal wöchentlich")) {
						m_nHaeufigkeitSymptome |= 0x01;
					}
					else if (sErgebnis.equals("bis zu 2mal wöchentlich")) {
						m_nHaeufigkeitSymptome |= 0x02;
					}
					else if (sErgebnis.equals("Keine")) {
						m_nHaeufigkeitSymptome |= 0x04;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else if (m_sParameter.equals("Aktueller Peak-Flow-Wert")) {
					// As with creatinine, 'Nicht durchgeführt' is the only text accepted, and
					// measured values go through ErgebniswertHandler; unlike creatinine, the text
					// itself is not stored.
					if (sErgebnis.equals("Nicht durchgeführt"))
						m_bPeakflowNichtDurchgefuehrt = true;
					else
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
				}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			case 5: // Medikamente
				// Four medication groups share one answer set, each in its own mask: Bei Bedarf
				// 0x01, Dauermedikation 0x02, Keine 0x04, Kontraindikation 0x08.
				if (m_sParameter.equals("Inhalative Glukokortikosteroide"))
					if (sErgebnis.equals("Bei Bedarf")) {
						m_nInhalGluko |= 0x01;
					}
					else if (sErgebnis.equals("Dauermedikation")) {
						m_nInhalGluko |= 0x02;
					}
					else if (sErgebnis.equals("Keine")) {
						m_nInhalGluko |= 0x04;
					}
					else if (sErgebnis.equals("Kontraindikation")) {
						m_nInhalGluko |= 0x08;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else if (m_sParameter.equals("Inhalative lang wirksame Beta-2-Sympathomimetika"))
					if (sErgebnis.equals("Bei Bedarf")) {
						m_nInhalLang |= 0x01;
					}
					else if (sErgebnis.equals("Dauermedikation")) {
						m_nInhalLang |= 0x02;
					}
					else if (sErgebnis.equals("Keine")) {
						m_nInhalLang |= 0x04;
					}
					else if (sErgebnis.equals("Kontraindikation")) {
						m_nInhalLang |= 0x08;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else if (m_sParameter.equals("Kurz wirksame inhalative Beta-2-Sympathomimetika"))
					if (sErgebnis.equals("Bei Bedarf")) {
						m_nBeta2 |= 0x01;
					}
					else if (sErgebnis.equals("Dauermedikation")) {
						m_nBeta2 |= 0x02;
					}
					else if (sErgebnis.equals("Keine")) {
						m_nBeta2 |= 0x04;
					}
					else if (sErgebnis.equals("Kontraindikation")) {
						m_nBeta2 |= 0x08;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else if (m_sParameter.equals("Systemische Glukokortikosteroide"))
					if (sErgebnis.equals("Bei Bedarf")) {
						m_nSysGluko |= 0x01;
					}
					else if (sErgebnis.equals("Dauermedikation")) {
						m_nSysGluko |= 0x02;
					}
					else if (sErgebnis.equals("Keine")) {
						m_nSysGluko |= 0x04;
					}
					else if (sErgebnis.equals("Kontraindikation")) {
						m_nSysGluko |= 0x08;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else if (m_sParameter.equals("Sonstige asthmaspezifische Medikation"))
					if (sErgebnis.equals("Nein")) {
						// Here Nein takes bit 0x01, not the 0x02 it has in the yes/no questions.
						m_nSonstMedikation |= 0x01;
					}
					else if (sErgebnis.equals("Leukotrien-Rezeptor-Antagonisten")) {
						m_nSonstMedikation |= 0x02;
					}
					else if (sErgebnis.equals("Andere")) {
						m_nSonstMedikation |= 0x04;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else if (m_sParameter.equals("Inhalationstechnik überprüft"))
					if (sErgebnis.equals("Ja")) {
						m_nTechnikUeberprueft |= 0x01;
					}
					else if (sErgebnis.equals("Nein")) {
						m_nTechnikUeberprueft |= 0x02;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			case 6: // Schulung
				if (m_sParameter.equals("Empfohlene Schulung wahrgenommen"))
					if (sErgebnis.equals("Ja")) {
						m_nSchulungWahrgenommen |= 0x01;
					}
					else if (sErgebnis.equals("Nein")) {
						m_nSchulungWahrgenommen |= 0x02;
					}
					else if (sErgebnis.equals("War aktuell nicht möglich")) {
						m_nSchulungWahrgenommen |= 0x04;
					}
					else if (sErgebnis.equals("Bei letzter Dokumentation keine Schulung empfohlen")) {
						m_nSchulungWahrgenommen |= 0x08;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else if (m_sParameter.equals("Asthma-Schulung empfohlen (bei aktueller Dokumentation)"))
					if (sErgebnis.equals("Ja")) {
						m_nSchulungEmpfohlen |= 0x01;
					}
					else if (sErgebnis.equals("Nein")) {
						m_nSchulungEmpfohlen |= 0x02;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			case 7: // Behandlungsplanung
				// Information offers accumulate like enrolment reasons; choosing all three gives
				// 0x07.
				if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote"))
					if (sErgebnis.equals("Tabakverzicht")) {
						m_nInformationsangebote |= 0x01;
					}
					else if (sErgebnis.equals("Ernährungsberatung")) {
						m_nInformationsangebote |= 0x02;
					}
					else if (sErgebnis.equals("Körperliches Training")) {
						m_nInformationsangebote |= 0x04;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else if (m_sParameter.equals("Dokumentationsintervall"))
					if (sErgebnis.equals("Quartalsweise")) {
						m_nIntervall |= 0x01;
					}
					else if (sErgebnis.equals("Jedes zweite Quartal")) {
						m_nIntervall |= 0x02;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else if (m_sParameter.equals("Schriftlicher Selbstmanagementplan"))
					if (sErgebnis.equals("Ja")) {
						m_nSelbstmanagement |= 0x01;
					}
					else if (sErgebnis.equals("Nein")) {
						m_nSelbstmanagement |= 0x02;
					}
					else if (sErgebnis.equals("Nicht durchführbar")) {
						m_nSelbstmanagement |= 0x04;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else if (m_sParameter.equals("Asthmabezogene Über- bzw. Einweisung veranlasst"))
					if (sErgebnis.equals("Ja")) {
						m_nWeisungVeranlasst |= 0x01;
					}
					else if (sErgebnis.equals("Nein")) {
						m_nWeisungVeranlasst |= 0x02;
					}
					else {
						m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
					}
				else
					m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
				break;
			}
		}
		catch (Exception e) {
			catchException(e, "ErgebnistextHandler", "Prüfung");
		}
	}

	/**
	 * wird aufgerufen, um das Modul am Server anzumelden.
	 */
	public void init() throws XPMException {
	}


}
