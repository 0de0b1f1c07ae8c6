/*
 * Checks one document after all of its elements have been read. elementStart calls init to reset
 * the static fields, which act as state shared with the element handlers. Those handlers fill the
 * fields while the document is parsed; Origination_dttmHandler, for example, sets m_sDokdatum and
 * m_dateKopf. elementEnde then checks the header identifiers, the schema name, the file name, the
 * ZIP directory and the date order, and finally calls pruefeDokumentation for the medical
 * sections. Messages collect in m_MeldungPool and are flushed by reportMeldungen under the
 * FehlerListe group opened last.
 */
package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LeveloneHandler extends XPMEventHandler {

	// Konstanten
	protected static final String cZIP_DIR = "Asthma_bronchiale/Dokumentation/";

	/**
	 * Reset to -1 by init for every document.
	 */
	protected static int m_nArztNr = -1;

	// Konstanten
	protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";

	protected LeveloneHandler(String path) throws XPMException {
		super(path);

		// Setting m_bStartEvent ties in with elementStart, which is where the shared state is
		// reset before any element of a new document is handled.
		m_bStartEvent = true;
	}

	@Override
	public void elementStart() throws XPMException {
		init();
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			m_MeldungPool.hideLineNumber();
			FehlerListe.addParameter("PAKET_VERSION",
					m_Profile.getPaketVersion());
	
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
	
			/**
			 * Prüfung des Headers
			 */
			FehlerListe.newGroup("Header");
	
			// LANR, BSNR und Krankenhaus-IK
			if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null
					&& m_sKrankenhausIK == null)
				m_MeldungPool.addMeldung("DMP-061");
	
			// Exactly one of LANR and BSNR being present is flagged. For example, LANR set and
			// BSNR null gives DMP-060, while both set or both null does not.
			if (m_sProviderIdLANR != null && m_sProviderIdBSNR == null
					|| m_sProviderIdLANR == null && m_sProviderIdBSNR != null)
				m_MeldungPool.addMeldung("DMP-060");
	
			if (m_sProviderIdLANR != null)
				FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
	
			if (m_sPatientId == null)
				m_MeldungPool.addMeldung("DMP-002",
						"clinical_document_header/patient/person/id");
	
			if (m_sId == null)
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");
	
			if (m_sSetId == null)
				m_MeldungPool.addMeldung("DMP-002",
						"clinical_document_header/set_id");
	
			// The patient id and the document id must match. When they do, the id must also equal
			// the BSNR or the hospital IK; treffer records whether either matched, and no match
			// adds DMP-068.
			if (m_sPatientId != null && m_sId != null) {
				if (!m_sPatientId.equals(m_sId))
					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
				else {
					int treffer = 0;
					if (m_sProviderIdBSNR != null && m_sId.equals(m_sProviderIdBSNR))
						treffer = 1;
	
					if (m_sKrankenhausIK != null && m_sId.equals(m_sKrankenhausIK))
						treffer = 1;
	
					if (treffer == 0)
						m_MeldungPool.addMeldung("DMP-068");
				}
			}
	
			// Each identifier that is present must be exactly 9 characters long; an absent
			// identifier is not length-checked.
			if (m_sProviderIdLANR != null && m_sProviderIdLANR.length() != 9)
				m_MeldungPool.addMeldung("DMP-006", "LANR");
	
			if (m_sKrankenhausIK != null && m_sKrankenhausIK.length() != 9)
				m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
	
			if (m_sProviderIdBSNR != null && m_sProviderIdBSNR.length() != 9)
				m_MeldungPool.addMeldung("DMP-006", "BSNR");
	
			// Flushes the messages collected so far under the "Header" group before the next group
			// opens.
			m_MeldungPool.reportMeldungen();
	
			FehlerListe.newGroup("XML-Schemaname");
			pruefeXMLSchemaname();
			m_MeldungPool.reportMeldungen();
	
			/**
			 * Prüfung des Dateinamens
			 */
			FehlerListe.newGroup("Dateiname");
	
			// The hospital IK plus "_" leads the expected name only when LANR and BSNR are both
			// absent or the IK equals the patient id. ikPasst remembers this so the comparison
			// below checks the whole name rather than only the part after the prefix.
			int ikPasst = 0;
			if (m_sKrankenhausIK != null
					&& (m_sProviderIdLANR == null && m_sProviderIdBSNR == null || m_sKrankenhausIK
							.equals(m_sPatientId))) {
				m_sFileName.append(m_sKrankenhausIK);
				m_sFileName.append("_");
	
				ikPasst = 1;
			}
	
			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			// Removing the hyphens turns the yyyy-MM-dd header date into the eight-digit JJJJMMTT
			// part. If no date element was handled, m_sDokdatum is still the empty string from
			// init and adds nothing.
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
	
			// Follow-up documentation ends in EVAB, otherwise in EEAB, and m_bASatz inserts "_a"
			// before the extension. For example, a follow-up with m_bASatz set gives "_a.EVAB".
			if (m_bFolgeDoku) {
				if (m_bASatz)
					m_sFileName.append("_a.EVAB");
				else
					m_sFileName.append(".EVAB");
			} else {
				if (m_bASatz)
					m_sFileName.append("_a.EEAB");
				else
					m_sFileName.append(".EEAB");
			}
	
			m_sValue = m_DatenPool.getString("XPM_FILE");
			String erzeugterName = m_sFileName.toString();
			String sollName;
			// sollName is only a pattern shown in the messages; the actual comparison uses
			// erzeugterName.
			if (m_bFolgeDoku) {
				if (m_bASatz)
					sollName = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVAB";
				else
					sollName = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVAB";
			} else {
				if (m_bASatz)
					sollName = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEAB";
				else
					sollName = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEAB";
			}
			// zu kurze Dateinamen werden unten als fehlerhaft gemeldet
			String praefix = m_sValue != null && m_sValue.length() >= 10
					? m_sValue.substring(0, 10) : m_sValue;
			// The actual name must start with ten characters whose last one, index 9, is '_',
			// which means a nine-character prefix and an underscore. A null or shorter name keeps
			// its short prefix and fails here too.
			if (praefix == null || praefix.length() < 10
					|| praefix.indexOf('_') != 9)
				m_MeldungPool.addMeldung("DMP-059");
			else {
				// For example, if the actual name is "123456789_REST.EVAB" and ikPasst is 0,
				// substring(10) gives "REST.EVAB", which must equal the generated name ignoring
				// case.
				if (ikPasst == 1) {
					// IK des Krankenhauses enthalten? Prüfung des ganzen Namens.
					if (m_sValue.compareToIgnoreCase(erzeugterName) != 0)
						m_MeldungPool.addMeldung("DMP-005", m_sValue, sollName,
								erzeugterName);
				} else {
					// Prüfung des Dateinamens ohne Präfix
					if (m_sValue.substring(10).compareToIgnoreCase(erzeugterName) != 0)
						m_MeldungPool.addMeldung("DMP-065", m_sValue, sollName,
								m_sValue.substring(0, 10) + erzeugterName);
				}
			}
	
			// XPM_ZIP_DIR
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			// The directory must match cZIP_DIR exactly, including the trailing slash. When
			// XPM_ZIP_DIR is absent, both this check and the ZIP file name check are skipped.
			if (m_sValue != null && !m_sValue.equals(cZIP_DIR))
				m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);
	
			// der Name der ZIP-Datei muss auf "2014.zip" enden
			if (m_sValue != null
					&& !m_DatenPool.getString("XPM_ZIP_FILE")
							.matches(".+2014\\.zip"))
				m_MeldungPool.addMeldung("DMP-080");
	
			// Kopfdatum nach Unterschriftsdatum
			if (m_dateUnterschrift != null && m_dateKopf != null
					&& m_dateKopf.after(m_dateUnterschrift))
				m_MeldungPool.addMeldung("DMP-037");
	
			// Flushes the file name, ZIP and date-order messages under the "Dateiname" group.
			m_MeldungPool.reportMeldungen();
	
			/**
			 * Prüfung des medizinischen Teils
			 */
			pruefeDokumentation();
	
			// Restores the line numbers that were hidden at the start, so the medical checks above
			// still report without them.
			m_MeldungPool.showLineNumber();
		} catch (Exception ex) {
			// Any exception raised in the checks is passed to catchException, together with the
			// class name and the step name.
			catchException(ex, "LeveloneHandler", "Prüfung");
		}
	}

	/**
	 * Both dates are filled while the document is read; m_dateKopf comes from the origination date
	 * handler. elementEnde compares them only when both are non-null.
	 */
	protected static Date m_dateUnterschrift = null;
	protected static Date m_dateKopf = null;

	// Variablen, die übergreifend zwischen den LevelTwo-Handlern genutzt werden
	protected static int m_nPatientenAlter = -1;
	/**
	 * The same instance is shared, and Origination_dttmHandler switches it to lenient parsing and
	 * back.
	 */
	protected static SimpleDateFormat m_SciphoxFormat =
			new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

	// Variablen, die übergreifend zwischen den LevelTwo-Handlern genutzt werden
	protected static String m_sServiceTmr = "";
	/**
	 * elementEnde appends to this buffer, so init replaces it for each document; otherwise names
	 * from earlier documents would pile up in front.
	 */
	protected static StringBuffer m_sFileName = new StringBuffer();
	protected static String m_sDokdatum = new String();

	// Konstanten
	protected static final String cV = "V";

	protected static String m_sParameter = "";
	protected static boolean m_bErgebnis = false;

	protected static int m_nAbschnitt = 0;
	protected static String m_sAbschnitt = new String();

	// Abschnitte
	protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_EREIGNISSE = 4;
	protected static final int cABSCHNITT_MEDIKATION = 5;
	protected static final int cABSCHNITT_SCHULUNGEN = 6;
	protected static final int cABSCHNITT_BEHANDLUNGSPLAN = 7;

	// Abschnittsbezeichnungen
	protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cEREIGNISSE = "Relevante Ereignisse";
	protected static final String cMEDIKATION = "Medikamente";
	protected static final String cSCHULUNGEN = "Schulung";
	protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";

	protected static boolean m_bDiagnoseBekanntSeit = false;
	protected static int m_nDiagnoseBekanntSeit = 0;

	protected static double m_dKoerpergroesse = 0;
	protected static String m_sKoerpergroesse = new String();
	protected static boolean m_bKoerpergroesse = false;

	protected static int m_nKoerpergewicht = 0;
	protected static boolean m_bKoerpergewicht = false;

	protected static int m_nBlutdruckSystolisch = 0;
	protected static boolean m_bBlutdruckSystolisch = false;
	protected static String m_sBlutdruckSystolisch = new String();

	protected static int m_nBlutdruckDiastolisch = 0;
	protected static boolean m_bBlutdruckDiastolisch = false;
	protected static String m_sBlutdruckDiastolisch = new String();

	protected static String m_sSerumKreatinin = new String();
	protected static boolean m_bSerumKreatininMol = false;
	protected static boolean m_bSerumKreatininMg = false;
	protected static boolean m_bSerumKreatininNichtBestimmt = false;

	protected static int m_nRaucher = 0;

	protected static int m_nModulTeilnahme = 0;

	protected static int m_nEinschreibungWegen = 0;
	protected static int m_nHaeufigkeitSymptome = 0;

	/**
	 * -1 means no peak flow value was recorded; the range check in pruefeDokumentation depends on
	 * this default.
	 */
	protected static int m_nPeakflow = -1;
	protected static boolean m_bPeakflowNichtDurchgefuehrt = false;

	protected static boolean m_bStationaereBehandlungen = false;
	protected static int m_nStationaereBehandlungen = 0;
	protected static String m_sStationaereBehandlungen = null;

	/**
	 * These counters are used as option sets: testBit checks single options and countBits counts
	 * how many are ticked, so 0 means nothing was entered.
	 */
	protected static int m_nInhalGluko = 0;
	protected static int m_nInhalLang = 0;
	protected static int m_nBeta2 = 0;
	protected static int m_nSysGluko = 0;
	protected static int m_nSonstMedikation = 0;
	protected static int m_nTechnikUeberprueft = 0;
	protected static int m_nSchulungWahrgenommen = 0;
	protected static int m_nSchulungEmpfohlen = 0;
	protected static int m_nBegleiterkrankungen = 0;
	protected static int m_nInformationsangebote = 0;
	protected static int m_nSelbstmanagement = 0;
	protected static int m_nWeisungVeranlasst = 0;
	protected static int m_nIntervall = 0;

	protected static String m_sDokuGeplant = null;

	protected static String m_sId = null;
	protected static String m_sSetId = null;
	protected static String m_sKrankenhausIK = null;
	protected static String m_sProviderIdLANR = null;
	protected static String m_sProviderIdBSNR = null;
	protected static String m_sPatientId = null;
	protected static String m_sPatientIdEX = null;
	protected static String m_sDokumentTyp = null;

	protected static String m_sLastXPath = "";
	protected static String m_sLastParameter = "";

	public void pruefeDokumentation() throws Exception {
		try {
			/**
			 * Prüfung der administrativen Daten
			 */
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);
	
			// The document type has to fit the ticked enrolment options, as judged by
			// pruefeDokumentTyp. A missing type skips the check.
			if (m_sDokumentTyp != null
					&& !pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen))
				m_MeldungPool.addMeldung("DMP-067");
	
			if (m_nEinschreibungWegen == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
	
			// Options 2 and 4 together, or 8 and 16 together, are mutually exclusive; the message
			// names the two conflicting diagnoses.
			if (testBit(m_nEinschreibungWegen, 2)
					&& testBit(m_nEinschreibungWegen, 4))
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1",
						"Diabetes mellitus Typ 2");
	
			if (testBit(m_nEinschreibungWegen, 8)
					&& testBit(m_nEinschreibungWegen, 16))
				m_MeldungPool
						.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
	
			// Option 8 without 16 requires an age of at least 5. An age left at the init default
			// of -1 also counts as below 5.
			if (!testBit(m_nEinschreibungWegen, 16)
					&& testBit(m_nEinschreibungWegen, 8)
					& m_nPatientenAlter < 5)
				m_MeldungPool.addMeldung("DMP-071");
	
			// Option 1 requires exactly one module participation entry, and without option 1 no
			// entry may be present. For example, an entry of 3 has two options ticked and gives
			// DMP-013.
			if (testBit(m_nEinschreibungWegen, 1)) {
				if (m_nModulTeilnahme == 0)
					m_MeldungPool.addMeldung("DMP-066");
				else {
					if (countBits(m_nModulTeilnahme) > 1)
						m_MeldungPool
								.addMeldung("DMP-013",
										"'Modul-Teilnahme Chronische Herzinsuffizienz'");
				}
			} else {
				if (m_nModulTeilnahme != 0)
					m_MeldungPool.addMeldung("DMP-064");
			}
	
			m_MeldungPool.reportMeldungen();
	
			/**
			 * Prüfung der allgemeinen Anamnese
			 */
			FehlerListe.newGroup(cANAMNESE);
	
			// The general history checks shared with other programmes are handed to
			// allgemeineAnamnese, together with every measured value and its presence flag.
			allgemeineAnamnese("ASTHMA", m_nPatientenAlter,
					m_bKoerpergroesse, m_bKoerpergewicht, m_dKoerpergroesse,
					m_nKoerpergewicht, m_sKoerpergroesse, m_bBlutdruckSystolisch,
					m_bBlutdruckDiastolisch, m_nBlutdruckSystolisch,
					m_nBlutdruckDiastolisch, m_sBlutdruckSystolisch,
					m_sBlutdruckDiastolisch, m_nRaucher, m_nBegleiterkrankungen,
					m_bSerumKreatininMol, m_bSerumKreatininMg,
					m_sSerumKreatinin, m_bSerumKreatininNichtBestimmt);
	
			// bei Diabetes muss eine Angabe zum Serum-Kreatinin vorliegen
			if ((testBit(m_nEinschreibungWegen, 2) || testBit(
					m_nEinschreibungWegen, 4))
					&& !m_bSerumKreatininMol && !m_bSerumKreatininMg
					&& !m_bSerumKreatininNichtBestimmt)
				m_MeldungPool.addMeldung("DMP-069");
	
			// For options 2 or 4, and for option 1, patients under 18 need both blood pressure
			// values; a missing systolic or diastolic value is enough to trigger the message.
			if ((testBit(m_nEinschreibungWegen, 2) || testBit(
					m_nEinschreibungWegen, 4))
					&& m_nPatientenAlter < 18
					&& (!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch))
				m_MeldungPool.addMeldung("DMP-070");
	
			if (testBit(m_nEinschreibungWegen, 1)
					&& m_nPatientenAlter < 18
					&& (!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch))
				m_MeldungPool.addMeldung("DMP-072");
	
			// spezielle Anamnese
			if (m_nHaeufigkeitSymptome == 0)
				m_MeldungPool.addMeldung("DMP-002",
						"'Häufigkeit aktuell vorliegende Asthma-Symptome'");
	
			// This field allows only one answer, so two or more ticked options add DMP-012.
			if (countBits(m_nHaeufigkeitSymptome) > 1)
				m_MeldungPool.addMeldung("DMP-012",
						"'Häufigkeit aktuell vorliegende Asthma-Symptome'");
	
			// A recorded peak flow must lie in 40..999 unless it is marked as not performed, and
			// then no value may be present. For example, 35 adds AB-001, and "not performed"
			// together with 300 adds AB-002.
			if (!m_bPeakflowNichtDurchgefuehrt) {
				if (m_nPeakflow < 40 || m_nPeakflow > 999)
					m_MeldungPool.addMeldung("AB-001");
			} else {
				if (m_nPeakflow != -1)
					m_MeldungPool.addMeldung("AB-002");
			}
	
			m_MeldungPool.reportMeldungen();
	
			/**
			 * Prüfung der Ereignisse
			 */
			FehlerListe.newGroup(cEREIGNISSE);
	
			// Only follow-up documentation asks for inpatient treatments. The count must lie in
			// 0..99, and the parameter name is quoted in the message.
			if (m_bFolgeDoku) {
				if (!m_bStationaereBehandlungen)
					m_MeldungPool.addMeldung("DMP-002",
							"'Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation'");
	
				if (m_bStationaereBehandlungen
						&& (m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99))
					m_MeldungPool.addMeldung("DMP-055",
							"'" + m_sStationaereBehandlungen + "'", "0", "99");
			}
	
			m_MeldungPool.reportMeldungen();
	
			/**
			 * Prüfung der medikamentösen Therapie
			 */
			FehlerListe.newGroup(cMEDIKATION);
	
			// Each medication group must have an entry. Option 4 or 8 combined with any other
			// option adds AB-003: 0xF3 keeps every bit except the values 4 and 8, so 4|1 = 5 and 5
			// & 0xF3 = 1 > 0.
			if (m_nInhalGluko == 0)
				m_MeldungPool.addMeldung("DMP-002",
						"'Inhalative Glukokortikosteroide'");
	
			if ((testBit(m_nInhalGluko, 4) || testBit(m_nInhalGluko, 8))
					&& (m_nInhalGluko & 0xF3) > 0)
				m_MeldungPool.addMeldung("AB-003",
						"'Inhalative Glukokortikosteroide'");
	
			if (m_nInhalLang == 0)
				m_MeldungPool.addMeldung("DMP-002",
						"'Inhalative lang wirksame Beta-2-Sympathomimetika'");
	
			if ((testBit(m_nInhalLang, 4) || testBit(m_nInhalLang, 8))
					&& (m_nInhalLang & 0xF3) > 0)
				m_MeldungPool.addMeldung("AB-003",
						"'Inhalative lang wirksame Beta-2-Sympathomimetika'");
	
			if (m_nBeta2 == 0)
				m_MeldungPool.addMeldung("DMP-002",
						"'Kurz wirksame inhalative Beta-2-Sympathomimetika'");
	
			if ((testBit(m_nBeta2, 4) || testBit(m_nBeta2, 8))
					&& (m_nBeta2 & 0xF3) > 0)
				m_MeldungPool.addMeldung("AB-003",
						"'Kurz wirksame inhalative Beta-2-Sympathomimetika'");
	
			if (m_nSysGluko == 0)
				m_MeldungPool.addMeldung("DMP-002",
						"'Systemische Glukokortikosteroide'");
	
			if ((testBit(m_nSysGluko, 4) || testBit(m_nSysGluko, 8))
					&& (m_nSysGluko & 0xF3) > 0)
				m_MeldungPool.addMeldung("AB-003",
						"'Systemische Glukokortikosteroide'");
	
			if (m_nSonstMedikation == 0)
				m_MeldungPool.addMeldung("DMP-002",
						"'Sonstige asthmaspezifische Medikation'");
	
			// Option 1 excludes every other option. For example, 1|2 = 3 has two bits and adds
			// DMP-019.
			if (testBit(m_nSonstMedikation, 1)
					&& countBits(m_nSonstMedikation) > 1)
				m_MeldungPool
						.addMeldung("DMP-019",
								"'Sonstige asthmaspezifische Medikation'");
	
			// Exactly one answer is expected: no entry adds DMP-002 and several add DMP-013.
			if (m_nTechnikUeberprueft == 0)
				m_MeldungPool.addMeldung("DMP-002",
						"'Inhalationstechnik überprüft'");
	
			if (countBits(m_nTechnikUeberprueft) > 1)
				m_MeldungPool.addMeldung("DMP-013",
						"'Inhalationstechnik überprüft'");
	
			m_MeldungPool.reportMeldungen();
	
			/**
			 * Prüfung der Schulung
			 */
			FehlerListe.newGroup(cSCHULUNGEN);
	
			// The recommended training must have exactly one answer.
			if (m_nSchulungEmpfohlen == 0)
				m_MeldungPool
						.addMeldung("DMP-002",
								"'Asthma-Schulung empfohlen (bei aktueller Dokumentation)'");
	
			if (countBits(m_nSchulungEmpfohlen) > 1)
				m_MeldungPool
						.addMeldung("DMP-012",
								"'Asthma-Schulung empfohlen (bei aktueller Dokumentation)'");
	
			// Whether the recommended training was attended is asked only in follow-up
			// documentation; a first documentation that has the entry anyway adds DMP-074.
			if (m_bFolgeDoku) {
				if (m_nSchulungWahrgenommen == 0)
					m_MeldungPool.addMeldung("DMP-002",
							"'Empfohlene Schulung wahrgenommen'");
	
				if (countBits(m_nSchulungWahrgenommen) > 1)
					m_MeldungPool.addMeldung("DMP-012",
							"'Empfohlene Schulung wahrgenommen'");
			} else {
				if (m_nSchulungWahrgenommen != 0)
					m_MeldungPool.addMeldung("DMP-074");
			}
	
			m_MeldungPool.reportMeldungen();
	
			/**
			 * Prüfung der Behandlungsplanung
			 */
			FehlerListe.newGroup(cBEHANDLUNGSPLAN);
	
			if (m_nSelbstmanagement == 0)
				m_MeldungPool.addMeldung("DMP-002",
						"'Schriftlicher Selbstmanagementplan'");
	
			// Option 1 of the self-management plan excludes the others, just as for other
			// medication.
			if (testBit(m_nSelbstmanagement, 1)
					&& countBits(m_nSelbstmanagement) > 1)
				m_MeldungPool
						.addMeldung("AB-005");
	
			// The documentation interval and the referral field each need exactly one answer.
			if (m_nIntervall == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
	
			if (countBits(m_nIntervall) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");
	
			if (m_nWeisungVeranlasst == 0)
				m_MeldungPool
						.addMeldung("DMP-002",
								"'Asthmabezogene Über- bzw. Einweisung veranlasst'");
	
			if (countBits(m_nWeisungVeranlasst) > 1)
				m_MeldungPool.addMeldung("DMP-012",
						"'Asthmabezogene Über- bzw. Einweisung veranlasst'");
	
			// datumBevor compares the planned documentation date with m_sServiceTmr; the outcome
			// it reports adds DMP-051.
			if (datumBevor(m_sDokuGeplant, m_sServiceTmr))
				m_MeldungPool.addMeldung("DMP-051");
	
			m_MeldungPool.reportMeldungen();
	
		} 
		catch (Exception ex) {
			// Exceptions are reported with the step name, so a failure in the medical checks stays
			// apart from one in the header checks.
			catchException(ex, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
		}
	}

	
	/**
	 * Puts every non-final static field declared here back to its declared default and builds a
	 * fresh date format and file name buffer. Because the fields are static and shared, values
	 * from the previous document would otherwise leak into the checks.
	 */
	@Override
	public void init() throws XPMException {
		m_nArztNr = -1;
	
		m_sServiceTmr = "";
	
		m_dateUnterschrift = null;
		m_dateKopf = null;
	
		m_nPatientenAlter = -1;
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	
		m_sFileName = new StringBuffer();
		m_sDokdatum = new String();
	
		m_sParameter = "";
		m_bErgebnis = false;
	
		m_nAbschnitt = 0;
		m_sAbschnitt = new String();
	
		m_bDiagnoseBekanntSeit = false;
		m_nDiagnoseBekanntSeit = 0;
	
		m_dKoerpergroesse = 0;
		m_sKoerpergroesse = new String();
		m_bKoerpergroesse = false;
	
		m_nKoerpergewicht = 0;
		m_bKoerpergewicht = false;
	
		m_nBlutdruckSystolisch = 0;
		m_bBlutdruckSystolisch = false;
		m_sBlutdruckSystolisch = new String();
	
		m_nBlutdruckDiastolisch = 0;
		m_bBlutdruckDiastolisch = false;
		m_sBlutdruckDiastolisch = new String();
	
		m_sSerumKreatinin = new String();
		m_bSerumKreatininMol = false;
		m_bSerumKreatininMg = false;
		m_bSerumKreatininNichtBestimmt = false;
	
		m_nRaucher = 0;
	
		m_nModulTeilnahme = 0;
	
		m_nEinschreibungWegen = 0;
		m_nHaeufigkeitSymptome = 0;
	
		m_nPeakflow = -1;
		m_bPeakflowNichtDurchgefuehrt = false;
	
		m_bStationaereBehandlungen = false;
		m_nStationaereBehandlungen = 0;
		m_sStationaereBehandlungen = null;
	
		m_nInhalGluko = 0;
		m_nInhalLang = 0;
		m_nBeta2 = 0;
		m_nSysGluko = 0;
		m_nSonstMedikation = 0;
		m_nTechnikUeberprueft = 0;
	
		m_nSchulungWahrgenommen = 0;
		m_nSchulungEmpfohlen = 0;
	
		m_nBegleiterkrankungen = 0;
		m_nInformationsangebote = 0;
		m_nSelbstmanagement = 0;
		m_nWeisungVeranlasst = 0;
		m_nIntervall = 0;
	
		m_sDokuGeplant = null;
	
		m_sId = null;
		m_sSetId = null;
		m_sKrankenhausIK = null;
		m_sProviderIdLANR = null;
		m_sProviderIdBSNR = null;
		m_sPatientId = null;
		m_sPatientIdEX = null;
		m_sDokumentTyp = null;
		m_sLastXPath = "";
		m_sLastParameter = "";
	}

}
