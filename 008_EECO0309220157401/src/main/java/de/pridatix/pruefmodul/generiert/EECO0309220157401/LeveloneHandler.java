/*
 * Validates one COPD DMP documentation record after its XML has been read. Other handlers fill the
 * static fields with header ids, dates and the answers of each section as bit flags or values, and
 * this handler checks them when its element ends. elementStart calls init, which resets every
 * field so nothing carries over from the previous record. elementEnde checks the header ids, the
 * XML schema name, the expected file name and the zip directory, then calls pruefeDokumentation
 * for the sections. Each check group is opened with FehlerListe.newGroup, filled with messages and
 * closed with reportMeldungen before the next group opens.
 */
package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import java.util.regex.Pattern;

public class LeveloneHandler extends XPMEventHandler {

	/**
	 * Expected directory inside the zip archive; a given XPM_ZIP_DIR that differs from it raises
	 * DMP-025.
	 */
	protected static final String cZIP_DIR = "COPD/Dokumentation/";

	protected static int m_nArztNr = -1; // Store zur Ermittlung der Arztnummer.
	protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";

	protected static String m_sServiceTmr = "";
	/**
	 * Signature and header dates; DMP-037 is raised only when both are set and the header date
	 * lies after the signature date.
	 */
	protected static java.util.Date m_dateUnterschrift = null;
	protected static java.util.Date m_dateKopf = null;

	/**
	 * Stays -1 until an age is set; since -1 is below 18, a record without an age also raises
	 * DMP-073.
	 */
	protected static int m_nPatientenAlter = -1;

	protected static java.text.SimpleDateFormat m_SciphoxFormat =
			new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.GERMAN);
	protected static final String cV = "V";

	/**
	 * Expected file name, built by appending in elementEnde; init replaces the buffer, otherwise
	 * the names of successive records would run together.
	 */
	protected static StringBuffer m_sFileName = new StringBuffer();
	protected static String m_sDokdatum = new String();
	protected static String m_sParameter = "";
	protected static boolean m_bErgebnis = false;

	protected static int m_nAbschnitt = 0;
	protected static String m_sAbschnitt = new String();
	protected static final int cABSCHNITT_ADMINISTRATIVEDATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_EREIGNISSE = 4;
	protected static final int cABSCHNITT_MEDIKATION = 5;
	protected static final int cABSCHNITT_SCHULUNGEN = 6;
	protected static final int cABSCHNITT_BEHANDLUNGSPLAN = 7;
	/**
	 * Section titles, used as the FehlerListe group names opened in pruefeDokumentation.
	 */
	protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cEREIGNISSE = "Relevante Ereignisse";
	protected static final String cMEDIKATION = "Medikamente";
	protected static final String cSCHULUNGEN = "Schulung";
	protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";

	// Allgemeine Anamnese.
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

	// Administrative Daten.
	protected static int m_nModulTeilnahme = 0;
	/**
	 * Enrolment reasons as bit flags: flag 1 enables module participation, flags 2 and 4 (the two
	 * diabetes types) exclude each other, as do 8 and 16 (asthma and COPD).
	 */
	protected static int m_nEinschreibungWegen = 0;

	// Anamnese- und Befunddaten.
	protected static double m_dFEV1 = -1d;
	/**
	 * Raw FEV1 text, checked for its format; null means the value is missing.
	 */
	protected static String m_sFEV1 = null;
	protected static boolean m_bFEV1NichtDurchgefuehrt = false;

	// Relevante Ereignisse.
	protected static int m_nHaeufigkeitExazerbationen = 0;
	/**
	 * Presence flags kept apart from the counts, because 0 is a valid count and cannot mark an
	 * empty answer.
	 */
	protected static boolean m_bHaeufigkeitExazerbationen = false;
	protected static boolean m_bStationaereBehandlungen = false;
	protected static int m_nStationaereBehandlungen = 0;

	// Medikamente.
	protected static int m_nAnticholinergika = 0;
	protected static int m_nBetaLang = 0;
	protected static int m_nBetaKurz = 0;
	protected static int m_nSonstMedikation = 0;
	protected static int m_nTechnikUeberprueft = 0;

	// Schulung.
	protected static int m_nSchulungWahrgenommen = 0;
	protected static int m_nSchulungEmpfohlen = 0;

	// Behandlungsplanung.
	protected static int m_nBegleiterkrankungen = 0;
	protected static int m_nInformationsangebote = 0;
	protected static int m_nWeisungVeranlasst = 0;
	protected static int m_nIntervall = 0;
	/**
	 * Planned next documentation date, compared with m_sServiceTmr by datumBevor.
	 */
	protected static String m_sDokuGeplant = null;

	// Patientendaten.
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

	protected LeveloneHandler(String sName) throws de.pridatix.pruefmodul.XPMException {
		super(sName);

		m_bStartEvent = true;
	}

	// Prüft die gesammelten Inhalte der Dokumentation abschnittsweise.
	public void pruefeDokumentation() throws Exception {
		try {
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);
			// A given document type must fit the enrolment flags according to pruefeDokumentTyp;
			// with no type the check is skipped.
			if ((m_sDokumentTyp != null) && (!pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen)))
				m_MeldungPool.addMeldung("DMP-067");
			if (m_nEinschreibungWegen == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
			if (testBit(m_nEinschreibungWegen, 2) && testBit(m_nEinschreibungWegen, 4))
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
			if (testBit(m_nEinschreibungWegen, 8) && testBit(m_nEinschreibungWegen, 16))
				m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
			
			// With enrolment flag 1, module participation is required and limited to one flag;
			// otherwise it must be empty. For example, participation 3 with flag 1 has two bits
			// and raises DMP-013.
			if (testBit(m_nEinschreibungWegen, 1)) {
				if (m_nModulTeilnahme == 0)
					m_MeldungPool.addMeldung("DMP-066");
				else
					if (countBits(m_nModulTeilnahme) > 1)
						m_MeldungPool.addMeldung("DMP-013", "'Modul-Teilnahme Chronische Herzinsuffizienz'");
			} 
			else
				if (m_nModulTeilnahme != 0)
					m_MeldungPool.addMeldung("DMP-064");
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cANAMNESE);
			allgemeineAnamnese("COPD", m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht, m_dKoerpergroesse,
					m_nKoerpergewicht, m_sKoerpergroesse, m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch,
					m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch, m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch,
					m_nRaucher, m_nBegleiterkrankungen, m_bSerumKreatininMol, m_bSerumKreatininMg, m_sSerumKreatinin,
					m_bSerumKreatininNichtBestimmt);
			// Serum creatinine must be answered, in either unit or as not determined, when
			// enrolment has flag 2 or 4.
			if ((testBit(m_nEinschreibungWegen, 2) || testBit(m_nEinschreibungWegen, 4)) &&
					(!m_bSerumKreatininMol && !m_bSerumKreatininMg && !m_bSerumKreatininNichtBestimmt))
				m_MeldungPool.addMeldung("DMP-069");
			if (m_nPatientenAlter < 18)
				m_MeldungPool.addMeldung("DMP-073");
		
			// The FEV1 checks are nested, so only the first failure is reported: missing, then
			// format, then range. The pattern requires the text to end with a dot followed by
			// exactly two characters, so 1.23 goes on to the range check while 1.2 or 12.3 raises
			// COPD-004. The parsed value must then lie between 0 and 9.99.
			if (!m_bFEV1NichtDurchgefuehrt) {
				if (m_sFEV1 == null)
					m_MeldungPool.addMeldung("DMP-002", "'Aktueller FEV1-Wert (alle 6 bis 12 Monate)'");
				else
					if (!Pattern.matches(".*\\...", m_sFEV1))
						m_MeldungPool.addMeldung("COPD-004");
					else
						if ((m_dFEV1 < 0d) || (m_dFEV1 > 9.99d))
							m_MeldungPool.addMeldung("COPD-001");
			} 
			else
				if (m_dFEV1 != -1d)
					m_MeldungPool.addMeldung("COPD-002");
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cEREIGNISSE);
			// Event counts are only required on follow-up documentation; each must be flagged as
			// given and lie between 0 and 99.
			if (m_bFolgeDoku) {
				if (!m_bHaeufigkeitExazerbationen)
					m_MeldungPool.addMeldung("DMP-002",
							"'Häufigkeit von Exazerbationen seit der letzten Dokumentation'");
				if (m_bHaeufigkeitExazerbationen && 
						((m_nHaeufigkeitExazerbationen < 0) || (m_nHaeufigkeitExazerbationen > 99)))
					m_MeldungPool.addMeldung("DMP-055",
							"'Häufigkeit von Exazerbationen seit der letzten Dokumentation'", "0", "99");
				if (!m_bStationaereBehandlungen)
					m_MeldungPool.addMeldung("DMP-002",
							"'Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation'");
				if (m_bStationaereBehandlungen && 
						((m_nStationaereBehandlungen < 0) || (m_nStationaereBehandlungen > 99)))
					m_MeldungPool.addMeldung("DMP-055",
							"'Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation'", "0", "99");
			}
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cMEDIKATION);
			if (m_nBetaKurz == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
			// For each medication field, flags 4 and 8 cannot be combined with any other flag. 243
			// masks bits 1, 2, 16, 32, 64 and 128, so a value of 5 (4 plus 1) gives 5 & 243 = 1
			// and raises COPD-003, while 12 (4 plus 8) gives 0 and passes.
			if ((testBit(m_nBetaKurz, 4) || testBit(m_nBetaKurz, 8)) && ((m_nBetaKurz & 243) > 0))
				m_MeldungPool.addMeldung("COPD-003", "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
			if (m_nBetaLang == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Lang wirksame Beta-2-Sympathomimetika'");
			if ((testBit(m_nBetaLang, 4) || testBit(m_nBetaLang, 8)) && ((m_nBetaLang & 243) > 0))
				m_MeldungPool.addMeldung("COPD-003", "'Lang wirksame Beta-2-Sympathomimetika'");
			if (m_nAnticholinergika == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Lang wirksame Anticholinergika'");
			if ((testBit(m_nAnticholinergika, 4) || testBit(m_nAnticholinergika, 8)) && ((m_nAnticholinergika & 243) > 0))
				m_MeldungPool.addMeldung("COPD-003", "'Lang wirksame Anticholinergika'");
			if (m_nSonstMedikation == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Sonstige diagnosespezifische Medikation'");
			// Flag 1 must stand alone; a value of 3 (1 plus 2) has two bits and raises DMP-019.
			if (testBit(m_nSonstMedikation, 1) && (countBits(m_nSonstMedikation) > 1))
				m_MeldungPool.addMeldung("DMP-019", "'Sonstige diagnosespezifische Medikation'");
			if (m_nTechnikUeberprueft == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Inhalationstechnik überprüft'");
			if (countBits(m_nTechnikUeberprueft) > 1)
				m_MeldungPool.addMeldung("DMP-013", "'Inhalationstechnik überprüft'");
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cSCHULUNGEN);
			// Single-choice field: an empty value raises DMP-002, and more than one set bit raises
			// DMP-012.
			if (m_nSchulungEmpfohlen == 0)
				m_MeldungPool.addMeldung("DMP-002", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
			if (countBits(m_nSchulungEmpfohlen) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
			// Attended training is required on follow-up documentation and must be left empty on
			// first documentation (DMP-074).
			if (m_bFolgeDoku) {
				if (m_nSchulungWahrgenommen == 0)
					m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Schulung wahrgenommen'");
				if (countBits(m_nSchulungWahrgenommen) > 1)
					m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Schulung wahrgenommen'");
			} 
			else {
				if (m_nSchulungWahrgenommen != 0)
					m_MeldungPool.addMeldung("DMP-074");
			}
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup(cBEHANDLUNGSPLAN);
			if (m_nIntervall == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
			if (countBits(m_nIntervall) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");
			if (m_nWeisungVeranlasst == 0)
				m_MeldungPool.addMeldung("DMP-002", "'COPD-bezogene Über- bzw. Einweisung veranlasst'");
			if (countBits(m_nWeisungVeranlasst) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'COPD-bezogene Über- bzw. Einweisung veranlasst'");
			// DMP-051 is raised when datumBevor reports the planned documentation date as lying
			// before the service date.
			if (datumBevor(m_sDokuGeplant, m_sServiceTmr))
				m_MeldungPool.addMeldung("DMP-051");
			m_MeldungPool.reportMeldungen();
		} 
		catch (Exception Ex) {
			// Any exception ends the remaining section checks and is passed to catchException with
			// this handler's name and the step name.
			catchException(Ex, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
		}
	}

	@Override
	public void elementStart() throws de.pridatix.pruefmodul.XPMException {
		// Resets all shared fields at the start of each record, before child elements fill them.
		init();
	}

	@Override
	public void elementEnde() throws de.pridatix.pruefmodul.XPMException {
		try {
			m_MeldungPool.hideLineNumber(); //Ausblenden der Zeilennummer für Header Parameter
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
			FehlerListe.newGroup("Header");
			// At least one provider id is required. LANR and BSNR must be given together, so
			// having exactly one of them raises DMP-060.
			if ((m_sProviderIdLANR == null) && (m_sProviderIdBSNR == null) && (m_sKrankenhausIK == null))
				m_MeldungPool.addMeldung("DMP-061");
			if (((m_sProviderIdLANR != null) && (m_sProviderIdBSNR == null))
					|| ((m_sProviderIdLANR == null) && (m_sProviderIdBSNR != null)))
				m_MeldungPool.addMeldung("DMP-060");
			if (m_sProviderIdLANR != null)
				FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
			// DMP-002
			if (m_sPatientId == null)
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");
			if (m_sId == null)
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");
			if (m_sSetId == null)
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");
			// DMP-004
			if ((m_sPatientId != null) && (m_sId != null)) {
				if (!m_sPatientId.equals(m_sId))
					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
				else {
					// DMP-068
					// m_sId muss der BSNR bzw. dem KrankenhausIK entsprechen.
					int i = 0;
					if ((m_sProviderIdBSNR != null) && (m_sId.equals(m_sProviderIdBSNR)))
						i = 1;
					if ((m_sKrankenhausIK != null) && (m_sId.equals(m_sKrankenhausIK)))
						i = 1;
					if (i == 0)
						m_MeldungPool.addMeldung("DMP-068");
				}
			}
			// DMP-006
			// LANR
			if ((m_sProviderIdLANR != null) && (m_sProviderIdLANR.length() != 9))
				m_MeldungPool.addMeldung("DMP-006", "LANR");
			// KrankenhausIK
			if ((m_sKrankenhausIK != null) && (m_sKrankenhausIK.length() != 9))
				m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
			// BSNR
			if ((m_sProviderIdBSNR != null) && (m_sProviderIdBSNR.length() != 9))
				m_MeldungPool.addMeldung("DMP-006", "BSNR");
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup("XML-Schemaname");
			pruefeXMLSchemaname();
			m_MeldungPool.reportMeldungen();
			FehlerListe.newGroup("Dateiname");
			// i records whether the hospital IK prefixes the name. This decides below whether the
			// whole file name or only its part after the first ten characters is compared.
			int i = 0;
			// The IK prefix is used when neither LANR nor BSNR is given, or when the IK equals the
			// patient id, because && binds tighter than ||.
			if (m_sKrankenhausIK != null &&
					(m_sProviderIdLANR == null && m_sProviderIdBSNR == null || m_sKrankenhausIK.equals(m_sPatientId))) {
				m_sFileName.append(m_sKrankenhausIK);
				m_sFileName.append("_");
				i = 1;
			}
			m_sFileName.append(m_sPatientIdEX);
			m_sFileName.append("_");
			// Dashes are removed from the header date, so yyyy-MM-dd becomes yyyyMMdd. The suffix
			// is .EVCO for follow-up and .EECO for first documentation, with _a in front when
			// m_bASatz is set.
			m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
			if (m_bFolgeDoku) {
				if (m_bASatz)
					m_sFileName.append("_a.EVCO");
				else
					m_sFileName.append(".EVCO");
			} 
			else {
				if (m_bASatz) {
					m_sFileName.append("_a.EECO");
				} 
				else {
					m_sFileName.append(".EECO");
				}
			}
			m_sValue = m_DatenPool.getString("XPM_FILE");
			String sDateiname = m_sFileName.toString();
			// Dateiname
			String sMuster;
			// The pattern shown in DMP-005 and DMP-065 is chosen by the same two flags as the
			// suffix.
			if (m_bFolgeDoku) {
				if (m_bASatz)
					sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVCO";
				else
					sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVCO";
			} 
			else {
				if (m_bASatz)
					sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EECO";
				else
					sMuster = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EECO";
			}
			// Das sind die ersten 10
			// Stellen von DateinamePraefix.
			String sPraefix = ((m_sValue != null) && (m_sValue.length() >= 10)) ? m_sValue.substring(0, 10) : null;
			// The given file name must start with ten characters whose last one is an underscore,
			// else DMP-059 is raised. With the IK prefix, the whole name must equal the built
			// name, ignoring case. Without it, everything after those ten characters must equal
			// it, so ten prefix characters followed by the built name pass.
			if ((sPraefix != null) && (sPraefix.length() >= 10) && (sPraefix.indexOf('_') == 9)) {
				if (i == 1) {
					if (m_sValue.compareToIgnoreCase(sDateiname) != 0)
						m_MeldungPool.addMeldung("DMP-005", m_sValue, sMuster, sDateiname);
				} 
				else if (m_sValue.substring(10).compareToIgnoreCase(sDateiname) != 0)
					m_MeldungPool.addMeldung("DMP-065", m_sValue, sMuster, m_sValue.substring(0, 10) + sDateiname);
			} 
			else
				m_MeldungPool.addMeldung("DMP-059");
			// Verzeichnis im Zip-Archiv prüfen, sofern angegeben
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			// The zip directory is only checked when XPM_ZIP_DIR is set.
			if ((m_sValue != null) && (!m_sValue.equals(cZIP_DIR)))
				m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);
			if ((m_dateUnterschrift != null) && (m_dateKopf != null) && m_dateKopf.after(m_dateUnterschrift))
				m_MeldungPool.addMeldung("DMP-037");
			m_MeldungPool.reportMeldungen();
			// Section checks run last, after the header, schema and file name groups have been
			// reported, and before line numbers are shown again.
			pruefeDokumentation();
			m_MeldungPool.showLineNumber(); //Einblenden der Zeilennummer nach Header Prüfungen
		 }
		catch (Exception Ex) {
			catchException(Ex, "LeveloneHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws de.pridatix.pruefmodul.XPMException {
		// Sets every field back to its declared initial value. Because all fields are static, a
		// field missed here would keep data from the previous record.
		m_nArztNr = -1; // Store zur Ermittlung der Arztnummer
		m_sServiceTmr = "";
		m_dateUnterschrift = null;
		m_dateKopf = null;
		m_nPatientenAlter = -1;
		// A new formatter also drops any leniency setting left over from the previous record.
		m_SciphoxFormat = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.GERMAN);
		m_sFileName = new StringBuffer();
		m_sDokdatum = new String();
		m_sParameter = "";
		m_bErgebnis = false;
		m_nAbschnitt = 0;
		m_sAbschnitt = new String();
		// Allgemeine Anamnese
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
		// Administrative Daten
		m_nModulTeilnahme = 0;
		m_nEinschreibungWegen = 0;
		// Anamnese- und Befunddaten
		m_dFEV1 = -1d;
		m_sFEV1 = null;
		m_bFEV1NichtDurchgefuehrt = false;
		// Relevante Ereignisse
		m_nHaeufigkeitExazerbationen = 0;
		m_bHaeufigkeitExazerbationen = false;
		m_bStationaereBehandlungen = false;
		m_nStationaereBehandlungen = 0;
		// Medikation
		m_nAnticholinergika = 0;
		m_nBetaLang = 0;
		m_nBetaKurz = 0;
		m_nSonstMedikation = 0;
		m_nTechnikUeberprueft = 0;
		// Schulung
		m_nSchulungWahrgenommen = 0;
		m_nSchulungEmpfohlen = 0;
		// Behandlungsplanung
		m_nBegleiterkrankungen = 0;
		m_nInformationsangebote = 0;
		m_nWeisungVeranlasst = 0;
		m_nIntervall = 0;
		m_sDokuGeplant = null;
		// Patientenbezogene Daten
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
