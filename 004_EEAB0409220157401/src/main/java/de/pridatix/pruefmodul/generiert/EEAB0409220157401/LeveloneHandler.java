/*
 * Checks one asthma documentation once its root element ends, and reports rule violations in named
 * message groups. The values it checks live in static fields, which init resets from elementStart
 * so values from one document do not carry into the next. elementEnde checks the header
 * identifiers, the XML schema name, the expected file name, the ZIP directory and archive name,
 * and the date order, then calls pruefeDokumentation for the clinical sections. Each section opens
 * a group with FehlerListe.newGroup, adds messages to m_MeldungPool and passes them on with
 * reportMeldungen before the next group opens.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/*
 * Prüfmodul EEAB0408120157402 Dokumentationspflichtige Angaben: LeveloneHandler für
 * Elementgruppe Clinical document (ohne Abhaengigkeiten)
 */
public class LeveloneHandler extends XPMEventHandler {
	
	/** Konstante cZIP_DIR ("Asthma_bronchiale/Dokumentation/"). */
	protected final static String cZIP_DIR = "Asthma_bronchiale/Dokumentation/";
	
	/** Feld m_nArztNr (int). */
	protected static int m_nArztNr = -1;
	
	/** Konstante cVERTRAGSARZTNUMMER ("Vertragsarztnummer"). */
	protected final static String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
	
	/** Feld m_sServiceTmr (String). */
	protected static String m_sServiceTmr = "";
	
	/** Feld m_dateUnterschrift (Date). */
	protected static Date m_dateUnterschrift = null;
	
	/** Feld m_dateKopf (Date). */
	protected static Date m_dateKopf = null;
	
	/** Feld m_nPatientenAlter (int). */
	protected static int m_nPatientenAlter = -1;
	
	/** Feld m_SciphoxFormat (SimpleDateFormat). */
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat(
			"yyyy-MM-dd", Locale.GERMAN);
	
	/** Konstante cV ("V"). */
	protected final static String cV = "V";
	
	/** Feld m_sFileName (StringBuffer). */
	protected static StringBuffer m_sFileName = new StringBuffer();
	
	/** Feld m_sDokdatum (String). */
	protected static String m_sDokdatum = new String();
	
	/** Feld m_sParameter (String). */
	protected static String m_sParameter = "";
	
	/** Feld m_bErgebnis (boolean). */
	protected static boolean m_bErgebnis = false;
	
	/** Feld m_nAbschnitt (int). */
	protected static int m_nAbschnitt = 0;
	
	/** Feld m_sAbschnitt (String). */
	protected static String m_sAbschnitt = new String();
	
	/** Konstante cABSCHNITT_ADMINISTRATIVEDATEN (1). */
	protected final static int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
	
	/** Konstante cABSCHNITT_ANAMNESE (2). */
	protected final static int cABSCHNITT_ANAMNESE = 2;
	
	/** Konstante cABSCHNITT_EREIGNISSE (4). */
	protected final static int cABSCHNITT_EREIGNISSE = 4;
	
	/** Konstante cABSCHNITT_MEDIKATION (5). */
	protected final static int cABSCHNITT_MEDIKATION = 5;
	
	/** Konstante cABSCHNITT_SCHULUNGEN (6). */
	protected final static int cABSCHNITT_SCHULUNGEN = 6;
	
	/** Konstante cABSCHNITT_BEHANDLUNGSPLAN (7). */
	protected final static int cABSCHNITT_BEHANDLUNGSPLAN = 7;
	
	/** Konstante cADMINISTRATIVEDATEN ("Administrative Daten"). */
	protected final static String cADMINISTRATIVEDATEN = "Administrative Daten";
	
	/** Konstante cANAMNESE ("Anamnese- und Befunddaten"). */
	protected final static String cANAMNESE = "Anamnese- und Befunddaten";
	
	/** Konstante cEREIGNISSE ("Relevante Ereignisse"). */
	protected final static String cEREIGNISSE = "Relevante Ereignisse";
	
	/** Konstante cMEDIKATION ("Medikamente"). */
	protected final static String cMEDIKATION = "Medikamente";
	
	/** Konstante cSCHULUNGEN ("Schulung"). */
	protected final static String cSCHULUNGEN = "Schulung";
	
	/** Konstante cBEHANDLUNGSPLAN ("Behandlungsplanung"). */
	protected final static String cBEHANDLUNGSPLAN = "Behandlungsplanung";
	
	/** Feld m_bDiagnoseBekanntSeit (boolean). */
	protected static boolean m_bDiagnoseBekanntSeit = false;
	
	/** Feld m_nDiagnoseBekanntSeit (int). */
	protected static int m_nDiagnoseBekanntSeit = 0;
	
	/** Feld m_dKoerpergroesse (double). */
	protected static double m_dKoerpergroesse = 0d;
	
	/** Feld m_sKoerpergroesse (String). */
	protected static String m_sKoerpergroesse = new String();
	
	/** Feld m_bKoerpergroesse (boolean). */
	protected static boolean m_bKoerpergroesse = false;
	
	/** Feld m_nKoerpergewicht (int). */
	protected static int m_nKoerpergewicht = 0;
	
	/** Feld m_bKoerpergewicht (boolean). */
	protected static boolean m_bKoerpergewicht = false;
	
	/** Feld m_nBlutdruckSystolisch (int). */
	protected static int m_nBlutdruckSystolisch = 0;
	
	/** Feld m_bBlutdruckSystolisch (boolean). */
	protected static boolean m_bBlutdruckSystolisch = false;
	
	/** Feld m_sBlutdruckSystolisch (String). */
	protected static String m_sBlutdruckSystolisch = new String();
	
	/** Feld m_nBlutdruckDiastolisch (int). */
	protected static int m_nBlutdruckDiastolisch = 0;
	
	/**
	 * Feld m_bBlutdruckDiastolisch (boolean).
	 */
	protected static boolean m_bBlutdruckDiastolisch = false;
	
	/** Feld m_sBlutdruckDiastolisch (String). */
	protected static String m_sBlutdruckDiastolisch = new String();
	
	/** Feld m_sSerumKreatinin (String). */
	protected static String m_sSerumKreatinin = new String();
	
	/**
	 * Feld m_bSerumKreatininMol (boolean).
	 */
	protected static boolean m_bSerumKreatininMol = false;
	
	/** Feld m_bSerumKreatininMg (boolean). */
	protected static boolean m_bSerumKreatininMg = false;
	
	/**
	 * Feld m_bSerumKreatininNichtBestimmt (boolean).
	 */
	protected static boolean m_bSerumKreatininNichtBestimmt = false;
	
	/** Feld m_nRaucher (int). */
	protected static int m_nRaucher = 0;
	
	/** Feld m_nModulTeilnahme (int). */
	protected static int m_nModulTeilnahme = 0;
	
	/** Feld m_nEinschreibungWegen (int). */
	protected static int m_nEinschreibungWegen = 0;
	
	/**
	 * Feld m_nHaeufigkeitSymptome (int).
	 */
	protected static int m_nHaeufigkeitSymptome = 0;
	
	/** Feld m_nPeakflow (int). */
	protected static int m_nPeakflow = -1;
	
	/**
	 * Feld m_bPeakflowNichtDurchgefuehrt (boolean).
	 */
	protected static boolean m_bPeakflowNichtDurchgefuehrt = false;
	
	/**
	 * Feld m_bStationaereBehandlungen (boolean).
	 */
	protected static boolean m_bStationaereBehandlungen = false;
	
	/**
	 * Feld m_nStationaereBehandlungen (int).
	 */
	protected static int m_nStationaereBehandlungen = 0;
	
	/**
	 * Feld m_sStationaereBehandlungen (String).
	 */
	protected static String m_sStationaereBehandlungen = null;
	
	/** Feld m_nInhalGluko (int). */
	protected static int m_nInhalGluko = 0;
	
	/** Feld m_nInhalLang (int). */
	protected static int m_nInhalLang = 0;
	
	/** Feld m_nBeta2 (int). */
	protected static int m_nBeta2 = 0;
	
	/** Feld m_nSysGluko (int). */
	protected static int m_nSysGluko = 0;
	
	/**
	 * Feld m_nSonstMedikation (int).
	 */
	protected static int m_nSonstMedikation = 0;
	
	/**
	 * Feld m_nTechnikUeberprueft (int).
	 */
	protected static int m_nTechnikUeberprueft = 0;
	
	/**
	 * Feld m_nSchulungWahrgenommen (int).
	 */
	protected static int m_nSchulungWahrgenommen = 0;
	
	/** Feld m_nSchulungEmpfohlen (int). */
	protected static int m_nSchulungEmpfohlen = 0;
	
	/**
	 * Feld m_nBegleiterkrankungen (int).
	 */
	protected static int m_nBegleiterkrankungen = 0;
	
	/**
	 * Feld m_nInformationsangebote (int).
	 */
	protected static int m_nInformationsangebote = 0;
	
	/** Feld m_nSelbstmanagement (int). */
	protected static int m_nSelbstmanagement = 0;
	
	/**
	 * Feld m_nWeisungVeranlasst (int).
	 */
	protected static int m_nWeisungVeranlasst = 0;
	
	/** Feld m_nIntervall (int). */
	protected static int m_nIntervall = 0;
	
	/** Feld m_sDokuGeplant (String). */
	protected static String m_sDokuGeplant = null;
	
	/** Feld m_sId (String). */
	protected static String m_sId = null;
	
	/** Feld m_sSetId (String). */
	protected static String m_sSetId = null;
	
	/**
	 * Feld m_sKrankenhausIK (String).
	 */
	protected static String m_sKrankenhausIK = null;
	
	/**
	 * Feld m_sProviderIdLANR (String).
	 */
	protected static String m_sProviderIdLANR = null;
	
	/**
	 * Feld m_sProviderIdBSNR (String).
	 */
	protected static String m_sProviderIdBSNR = null;
	
	/**
	 * Feld m_sPatientId (String).
	 */
	protected static String m_sPatientId = null;
	
	/**
	 * Feld m_sPatientIdEX (String).
	 */
	protected static String m_sPatientIdEX = null;
	
	/**
	 * Feld m_sDokumentTyp (String).
	 */
	protected static String m_sDokumentTyp = null;
	
	/**
	 * Feld m_sLastXPath (String).
	 */
	protected static String m_sLastXPath = "";
	
	/**
	 * Feld m_sLastParameter (String).
	 */
	protected static String m_sLastParameter = "";
	
	/**
	 * Only the subclass and package code can construct this; the name goes to the superclass.
	 */
	protected LeveloneHandler(String sHandlerName) throws XPMException {
		super(sHandlerName);
		// Sets the inherited start-event flag; elementStart here resets all shared state through
		// init.
		m_bStartEvent = true;
	}
	
	/**
	 * Führt alle Prüfungen innerhalb der Elementgruppe "Clinical document (ohne
	 * Abhaengigkeiten)" durch, gruppiert nach Paragraphen-Gruppen.
	 */
	public void pruefeDokumentation() throws Exception {
		// Runs the sections in a fixed order, and each section's messages are reported before the
		// next newGroup call, so messages stay under their own heading.
		try {
			// **********************************************
			// Paragraphen-Gruppe "Administrative Daten"
			// **********************************************
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);
			
			// The document type is checked against the enrolment bits only when a type was read; a
			// missing type adds no message here.
			if (m_sDokumentTyp != null) {
				if (!pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen)) {
					m_MeldungPool.addMeldung("DMP-067");
				}
			}
			// Zero means no enrolment option was set at all, which is reported as a missing
			// required field.
			if (m_nEinschreibungWegen == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
			}
			// Having both the option tested with 2 and the one tested with 4 is a conflict,
			// reported with the two diagnosis names as parameters.
			if (testBit(m_nEinschreibungWegen, 2)
					&& testBit(m_nEinschreibungWegen, 4)) {
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1",
						"Diabetes mellitus Typ 2");
			}
			if (testBit(m_nEinschreibungWegen, 8)
					&& testBit(m_nEinschreibungWegen, 16)) {
				m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
			}
			// An unset age keeps its reset value of -1 and so also counts as below 5 here.
			if (!testBit(m_nEinschreibungWegen, 16)
					&& testBit(m_nEinschreibungWegen, 8) & m_nPatientenAlter < 5) {
				m_MeldungPool.addMeldung("DMP-071");
			}
			// When the option tested with 1 is set, module participation must hold exactly one
			// choice: none gives DMP-066, and more than one set bit gives DMP-013. Without that
			// option, any module value gives DMP-064.
			if (testBit(m_nEinschreibungWegen, 1)) {
				if (m_nModulTeilnahme == 0) {
					m_MeldungPool.addMeldung("DMP-066");
				}
				else if (countBits(m_nModulTeilnahme) > 1) {
					m_MeldungPool.addMeldung("DMP-013", "'Modul-Teilnahme Chronische Herzinsuffizienz'");
				}
			}
			else {
				if (m_nModulTeilnahme != 0) {
					m_MeldungPool.addMeldung("DMP-064");
				}
			}
			m_MeldungPool.reportMeldungen();
			
			// **********************************************
			// Paragraphen-Gruppe "Anamnese- und Befunddaten"
			// **********************************************
			FehlerListe.newGroup(cANAMNESE);
			
			// The shared anamnesis checks get every body and laboratory value together with its
			// presence flag, so they can tell an absent value from a zero.
			allgemeineAnamnese("ASTHMA", m_nPatientenAlter, m_bKoerpergroesse,
					m_bKoerpergewicht, m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse,
					m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch, m_nBlutdruckSystolisch,
					m_nBlutdruckDiastolisch, m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch,
					m_nRaucher, m_nBegleiterkrankungen, m_bSerumKreatininMol,
					m_bSerumKreatininMg, m_sSerumKreatinin, m_bSerumKreatininNichtBestimmt);
			
			// For the options tested with 2 or 4, one of the three serum creatinine states must be
			// present: mol unit, mg unit, or not determined.
			if ((testBit(m_nEinschreibungWegen, 2) || testBit(m_nEinschreibungWegen,
					4))
					&& (!m_bSerumKreatininMol && !m_bSerumKreatininMg && !m_bSerumKreatininNichtBestimmt)) {
				m_MeldungPool.addMeldung("DMP-069");
			}
			
			// Applies only to patients under 18; an unset age of -1 also matches. Reports when
			// either blood pressure value is missing.
			if ((testBit(m_nEinschreibungWegen, 2) || testBit(m_nEinschreibungWegen,
					4))
					&& (m_nPatientenAlter < 18)
					&& (!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch)) {
				m_MeldungPool.addMeldung("DMP-070");
			}
			if (testBit(m_nEinschreibungWegen, 1) && (m_nPatientenAlter < 18)
					&& (!m_bBlutdruckSystolisch || !m_bBlutdruckDiastolisch)) {
				m_MeldungPool.addMeldung("DMP-072");
			}
			if (m_nHaeufigkeitSymptome == 0) {
				m_MeldungPool.addMeldung("DMP-002",
						"'Häufigkeit aktuell vorliegende Asthma-Symptome'");
			}
			// A single-choice field: more than one set bit is reported, separately from the empty
			// case above.
			if (countBits(m_nHaeufigkeitSymptome) > 1) {
				m_MeldungPool.addMeldung("DMP-012",
						"'Häufigkeit aktuell vorliegende Asthma-Symptome'");
			}
			// With no "not performed" flag, the peak flow must lie in 40..999; for example, 35 or
			// the unset -1 gives AB-001. With the flag set, any value other than the sentinel -1
			// gives AB-002.
			if (!m_bPeakflowNichtDurchgefuehrt) {
				if (m_nPeakflow < 40 || m_nPeakflow > 999) {
					m_MeldungPool.addMeldung("AB-001");
				}
			}
			else if (m_nPeakflow != -1) {
				m_MeldungPool.addMeldung("AB-002");
			}
			m_MeldungPool.reportMeldungen();
			
			// **********************************************
			// Paragraphen-Gruppe "Relevante Ereignisse"
			// **********************************************
			FehlerListe.newGroup(cEREIGNISSE);
			
			// Hospital stays are required and range-checked only in follow-up documentation. The
			// message names the parameter (m_sStationaereBehandlungen), not the parsed number.
			if (m_bFolgeDoku) {
				// In follow-up documentation the hospital stay count is required.
				if (!m_bStationaereBehandlungen) {
					m_MeldungPool.addMeldung("DMP-002",
							"'Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation'");
				}
				if (m_bStationaereBehandlungen
						&& (m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99)) {
					// Valid counts are 0..99; for example, a parsed 120 gives DMP-055 with the raw
					// text and both bounds as parameters.
					m_MeldungPool.addMeldung("DMP-055",
							"'" + m_sStationaereBehandlungen + "'", "0", "99");
				}
			}
			m_MeldungPool.reportMeldungen();
			
			// **********************************************
			// Paragraphen-Gruppe "Medikamente"
			// **********************************************
			FehlerListe.newGroup(cMEDIKATION);
			
			// Each medication field below follows the same pattern: zero means missing, and the
			// option tested with 4 or 8 excludes every other option.
			if (m_nInhalGluko == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Inhalative Glukokortikosteroide'");
			}
			if ((testBit(m_nInhalGluko, 4) || testBit(m_nInhalGluko, 8))
					&& (m_nInhalGluko & 0xf3) > 0) {
				m_MeldungPool.addMeldung("AB-003", "'Inhalative Glukokortikosteroide'");
			}
			if (m_nInhalLang == 0) {
				m_MeldungPool.addMeldung("DMP-002",
						"'Inhalative lang wirksame Beta-2-Sympathomimetika'");
			}
			if ((testBit(m_nInhalLang, 4) || testBit(m_nInhalLang, 8))
					&& (m_nInhalLang & 0xf3) > 0) {
				m_MeldungPool.addMeldung("AB-003", "'Inhalative lang wirksame Beta-2-Sympathomimetika'");
			}
			if (m_nBeta2 == 0) {
				m_MeldungPool.addMeldung("DMP-002",
						"'Kurz wirksame inhalative Beta-2-Sympathomimetika'");
			}
			if ((testBit(m_nBeta2, 4) || testBit(m_nBeta2, 8))
					&& (m_nBeta2 & 0xf3) > 0) {
				m_MeldungPool.addMeldung("AB-003", "'Kurz wirksame inhalative Beta-2-Sympathomimetika'");
			}
			if (m_nSysGluko == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Systemische Glukokortikosteroide'");
			}
			if ((testBit(m_nSysGluko, 4) || testBit(m_nSysGluko, 8))
					&& (m_nSysGluko & 0xf3) > 0) {
				m_MeldungPool.addMeldung("AB-003", "'Systemische Glukokortikosteroide'");
			}
			if (m_nSonstMedikation == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Sonstige asthmaspezifische Medikation'");
			}
			// The option tested with 1 may not be combined with any other; 1 alone passes, and 1|2
			// gives DMP-019.
			if (testBit(m_nSonstMedikation, 1) && countBits(m_nSonstMedikation) > 1) {
				m_MeldungPool.addMeldung("DMP-019", "'Sonstige asthmaspezifische Medikation'");
			}
			if (m_nTechnikUeberprueft == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Inhalationstechnik überprüft'");
			}
			// More than one set bit is reported as DMP-013 here, unlike the DMP-012 used for the
			// other single-choice fields.
			if (countBits(m_nTechnikUeberprueft) > 1) {
				m_MeldungPool.addMeldung("DMP-013", "'Inhalationstechnik überprüft'");
			}
			m_MeldungPool.reportMeldungen();
			
			// **********************************************
			// Paragraphen-Gruppe "Schulung"
			// **********************************************
			FehlerListe.newGroup(cSCHULUNGEN);
			
			if (m_nSchulungEmpfohlen == 0) {
				m_MeldungPool.addMeldung("DMP-002",
						"'Asthma-Schulung empfohlen (bei aktueller Dokumentation)'");
			}
			if (countBits(m_nSchulungEmpfohlen) > 1) {
				m_MeldungPool.addMeldung("DMP-012",
						"'Asthma-Schulung empfohlen (bei aktueller Dokumentation)'");
			}
			// Whether the recommended training was attended is required in follow-up documentation
			// only, and must be empty in an initial one (DMP-074).
			if (m_bFolgeDoku) {
				if (m_nSchulungWahrgenommen == 0) {
					m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Schulung wahrgenommen'");
				}
				if (countBits(m_nSchulungWahrgenommen) > 1) {
					m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Schulung wahrgenommen'");
				}
			}
			else {
				if (m_nSchulungWahrgenommen != 0) {
					m_MeldungPool.addMeldung("DMP-074");
				}
			}
			m_MeldungPool.reportMeldungen();
			
			// **********************************************
			// Paragraphen-Gruppe "Behandlungsplanung"
			// **********************************************
			FehlerListe.newGroup(cBEHANDLUNGSPLAN);
			
			if (m_nSelbstmanagement == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Schriftlicher Selbstmanagementplan'");
			}
			// As with the other medication option, the option tested with 1 may only stand alone
			// in the self-management plan.
			if (testBit(m_nSelbstmanagement, 1) && countBits(m_nSelbstmanagement) > 1) {
				m_MeldungPool.addMeldung("AB-005");
			}
			if (m_nIntervall == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
			}
			if (countBits(m_nIntervall) > 1) {
				m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");
			}
			if (m_nWeisungVeranlasst == 0) {
				m_MeldungPool.addMeldung("DMP-002", "'Asthmabezogene Über- bzw. Einweisung veranlasst'");
			}
			if (countBits(m_nWeisungVeranlasst) > 1) {
				m_MeldungPool.addMeldung("DMP-012", "'Asthmabezogene Über- bzw. Einweisung veranlasst'");
			}
			// datumBevor receives the planned next documentation date and m_sServiceTmr; a true
			// result gives DMP-051.
			if (datumBevor(m_sDokuGeplant, m_sServiceTmr)) {
				m_MeldungPool.addMeldung("DMP-051");
			}
			m_MeldungPool.reportMeldungen();
			
		}
		catch (Exception e) {
			// Any exception ends the remaining sections and goes to catchException with this class
			// and step name.
			catchException(e, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
		}
	}
	
	/**
	 * Beim Start alle Variablen zurücksetzen.
	 */
	@Override
	public void elementStart() throws XPMException {
		// Every document starts from the reset values, because all fields are static and shared.
		init();
	}
	
	/**
	 * Am Ende des Dokuments: Kopfdaten, Schemaname und Dateiname prüfen, danach die
	 * Dokumentation.
	 */
	@Override
	public void elementEnde() throws XPMException {
		// Header, schema name and file name are checked first; the clinical sections run last
		// through pruefeDokumentation.
		try {
			// Zeilennummer ab sofort deaktivieren, damit diese
			// nicht mehr in den Meldungen erscheint
			m_MeldungPool.hideLineNumber();
			
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			// The BSNR parameter is added even when it is null.
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
			
			FehlerListe.newGroup("Header");
			
			// At least one of LANR, BSNR or hospital IK must be present.
			if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null) {
				m_MeldungPool.addMeldung("DMP-061");
			}
			// LANR and BSNR must come as a pair: exactly one of them present gives DMP-060.
			if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null)
					|| (m_sProviderIdLANR == null && m_sProviderIdBSNR != null)) {
				m_MeldungPool.addMeldung("DMP-060");
			}
			
			if (m_sProviderIdLANR != null) {
				FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
			}
			
			if (m_sPatientId == null) {
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");
			}
			if (m_sId == null) {
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");
			}
			if (m_sSetId == null) {
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");
			}
			// The patient id must equal the document id, and that id must in turn match the BSNR
			// or the hospital IK. A match on either one sets nIdTreffer, otherwise DMP-068
			// follows.
			if (m_sPatientId != null && m_sId != null) {
				if (!m_sPatientId.equals(m_sId)) {
					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
				}
				else {
					// IDs identisch, nun noch weitere Überprüfung
					int nIdTreffer = 0;
					if (m_sProviderIdBSNR != null) {
						if (m_sId.equals(m_sProviderIdBSNR)) {
							nIdTreffer = 1;
						}
					}
					if (m_sKrankenhausIK != null) {
						if (m_sId.equals(m_sKrankenhausIK)) {
							nIdTreffer = 1;
						}
					}
					if (nIdTreffer == 0) {
						m_MeldungPool.addMeldung("DMP-068");
					}
				}
			}
			
			// Each provider identifier that is present must be exactly 9 characters long; an
			// absent one is not checked.
			if (m_sProviderIdLANR != null) {
				if (m_sProviderIdLANR.length() != 9) {
					m_MeldungPool.addMeldung("DMP-006", "LANR");
				}
			}
			
			if (m_sKrankenhausIK != null) {
				if (m_sKrankenhausIK.length() != 9) {
					m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
				}
			}
			
			if (m_sProviderIdBSNR != null) {
				if (m_sProviderIdBSNR.length() != 9) {
					m_MeldungPool.addMeldung("DMP-006", "BSNR");
				}
			}
			
			m_MeldungPool.reportMeldungen();
			
			FehlerListe.newGroup("XML-Schemaname");
			
			// Opens its own group so that schema name messages are reported apart from the header.
			pruefeXMLSchemaname();
			
			m_MeldungPool.reportMeldungen();
			
			FehlerListe.newGroup("Dateiname");
			
			// Set to 1 when the expected file name begins with the hospital IK, which changes how
			// the actual name is compared below.
			int nIkVorn = 0;
			
			if (m_sKrankenhausIK != null) {
				// The IK leads the name when there is no LANR or BSNR, or when the IK equals the
				// patient id.
				if (((m_sProviderIdLANR == null) && (m_sProviderIdBSNR == null))
						|| m_sKrankenhausIK.equals(m_sPatientId)) {
					// m_sFileName is appended to and only replaced in init, so it holds one
					// document's name only if init ran first.
					m_sFileName.append(m_sKrankenhausIK);
					m_sFileName.append("_");
					nIkVorn = 1;
				}
			}
			
			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			// The document date loses its dashes, giving the eight-digit JJJJMMTT part of the
			// name.
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
			
			// Follow-up documents end in EVAB and initial ones in EEAB; the A-record flag adds
			// "_a" before the extension.
			if (m_bFolgeDoku) {
				if (m_bASatz) {
					m_sFileName.append("_a.EVAB");
				}
				else {
					m_sFileName.append(".EVAB");
				}
			}
			else {
				if (m_bASatz) {
					m_sFileName.append("_a.EEAB");
				}
				else {
					m_sFileName.append(".EEAB");
				}
			}
			
			// m_sValue is an inherited field reused here for the file name and below for the ZIP
			// directory.
			m_sValue = m_DatenPool.getString("XPM_FILE");
			String sErwartet = m_sFileName.toString();
			String sMuster;
			// sMuster is only the readable pattern shown in the message; the comparison uses
			// sErwartet.
			if (m_bFolgeDoku) {
				if (m_bASatz) {
					sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVAB";
				}
				else {
					sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVAB";
				}
			}
			else {
				if (m_bASatz) {
					sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEAB";
				}
				else {
					sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEAB";
				}
			}
			
			// zu kurze oder fehlende Dateinamen als ungültig melden
			String sPraefix = (m_sValue != null && m_sValue.length() >= 10) ? m_sValue.substring(0, 10) : null;
			// The actual name needs at least 10 characters; missing or shorter names give DMP-059.
			if (sPraefix != null && sPraefix.length() >= 10) {
				// An underscore at index 9 means a 9-character leading identifier.
				if (sPraefix.indexOf('_') == 9) {
					if (nIkVorn == 1) {
						// With the IK in front, the whole name must match, ignoring case.
						if (m_sValue.compareToIgnoreCase(sErwartet) != 0) {
							m_MeldungPool.addMeldung("DMP-005", m_sValue, sMuster, sErwartet);
						}
					}
					else {
						// Without it, the sender's first 10 characters are taken as given and only
						// the rest is compared. The suggested name keeps that prefix in front of
						// sErwartet.
						if (m_sValue.substring(10).compareToIgnoreCase(sErwartet) != 0) {
							m_MeldungPool.addMeldung("DMP-065", m_sValue, sMuster, m_sValue
									.substring(0, 10) + sErwartet);
						}
					}
				}
				else {
					m_MeldungPool.addMeldung("DMP-059");
				}
			}
			else {
				m_MeldungPool.addMeldung("DMP-059");
			}
			
			// Verzeichnis im ZIP-Archiv prüfen
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			// The archive directory must equal cZIP_DIR exactly; it is checked only when the pool
			// supplies one.
			if (m_sValue != null && !m_sValue.equals(cZIP_DIR)) {
				m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);
			}
			
			// pruefen, ob der Dateiname des ZIP-Archivs mit "2014.zip" endet
			if (m_sValue != null && !m_DatenPool.getString("XPM_ZIP_FILE").matches(".+2014\\.zip")) {
				m_MeldungPool.addMeldung("DMP-080");
			}
			
			if (m_dateUnterschrift != null && m_dateKopf != null) {
				// A header date later than the signature date gives DMP-037; if either date is
				// missing, nothing is checked.
				if (m_dateKopf.after(m_dateUnterschrift)) {
					m_MeldungPool.addMeldung("DMP-037");
				}
			}
			
			m_MeldungPool.reportMeldungen();
			
			// Runs only after the file-level groups have been reported, so its groups follow them
			// in the message list.
			pruefeDokumentation();
			
			// Zeilennummer wieder aktivieren
			m_MeldungPool.showLineNumber();
		}
		catch (Exception e) {
			// An exception here also skips pruefeDokumentation and the re-enabling of line
			// numbers.
			catchException(e, "LeveloneHandler", "Prüfung");
		}
	}
	
	/**
	 * Für die Initialisierung der Variablen.
	 */
	@Override
	public void init() throws XPMException {
		// Sets every static field back to its declared start value; without this, values from the
		// previous document would be checked again.
		m_nArztNr = -1;
		m_sServiceTmr = "";
		
		m_dateUnterschrift = null;
		m_dateKopf = null;
		// -1 stands for an unknown age, and the age checks in pruefeDokumentation treat it as
		// below 5 and below 18.
		m_nPatientenAlter = -1;
		
		// A new formatter also drops any leniency setting left on the previous instance.
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
		m_sFileName = new StringBuffer();
		m_sDokdatum = new String();
		
		m_sParameter = "";
		m_bErgebnis = false;
		m_nAbschnitt = 0;
		m_sAbschnitt = new String();
		m_bDiagnoseBekanntSeit = false;
		m_nDiagnoseBekanntSeit = 0;
		
		m_dKoerpergroesse = 0d;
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
		// -1 is the "no value" sentinel that the AB-002 check compares against; any real reading
		// replaces it.
		m_nPeakflow = -1;
		m_bPeakflowNichtDurchgefuehrt = false;
		m_bStationaereBehandlungen = false;
		m_nStationaereBehandlungen = 0;
		// The raw text starts as null; it is quoted in DMP-055 only when hospital stays were
		// given.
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
