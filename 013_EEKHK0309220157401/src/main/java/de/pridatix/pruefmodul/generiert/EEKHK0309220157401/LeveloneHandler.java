/*
 * Checks one coronary heart disease documentation record, held in static fields, once its root
 * element has been read. elementStart calls init, which resets every field to its declared
 * starting value; the checks read those fields when elementEnde runs. elementEnde first checks the
 * header identifiers, the XML schema name, the expected file name, the ZIP directory and the
 * header date against the signature date, and then calls pruefeDokumentation for the content
 * sections. Each block opens a group with FehlerListe.newGroup, collects message codes in
 * m_MeldungPool and ends with reportMeldungen, so each message is reported under the group that is
 * open when it is added. Because the state is static, all instances share it.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LeveloneHandler extends XPMEventHandler{
	/**
	 * Compared exactly, including the trailing slash, with the XPM_ZIP_DIR parameter in
	 * elementEnde; a mismatch adds DMP-025 with this expected value.
	 */
	protected static final String cZIP_DIR = "Koronare_Herzkrankheit/Dokumentation/";
	protected static int m_nArztNr = -1;
	protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
	/**
	 * Lower bound for the planned follow-up date: DMP-051 is added when datumBevor reports that
	 * m_sDokuGeplant lies before this value.
	 */
	protected static String m_sServiceTmr = "";
	/**
	 * Compared with m_dateKopf only when both are non-null; a header date after this date adds
	 * DMP-037.
	 */
	protected static Date m_dateUnterschrift = null;
	protected static Date m_dateKopf = null;
	protected static int m_nPatientenAlter = -1;  // Alter bezogen auf das Datum des Kopfsatzes
	protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
	protected static final String cV = "V";  // Versionsangabe Dokumentationsdatensatz (Nachfolgenummer)
	/**
	 * Grows by appending in elementEnde, so init has to replace it with a new buffer before each
	 * record; otherwise the name of the previous record would stay at its front.
	 */
	protected static StringBuffer m_sFileName = new StringBuffer();
	/**
	 * Only its dashes are removed for the file name, so a value in yyyy-MM-dd form becomes
	 * yyyyMMdd.
	 */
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
	 * Group titles passed to FehlerListe.newGroup; messages added after a call are reported under
	 * that title.
	 */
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
	/**
	 * Holds several checked options as a bit set: 0 means nothing was entered (DMP-002). Bits 2
	 * and 4 are reported together as the Diabetes pair, and bits 8 and 16 as the Asthma/COPD pair
	 * (both DMP-063). Bit 1 decides whether a module selection is required or forbidden.
	 */
	protected static int m_nEinschreibungWegen = 0;
	protected static int m_nAnginaPectoris = 0;
	protected static int m_nSerumElektrolyte = 0;
	protected static int m_nAkutesKoronarsyndrom = 0;
	protected static int m_nIntervention = 0;
	protected static boolean m_bStationaereBehandlungen = false;
	protected static int m_nStationaereBehandlungen = 0;
	protected static int m_nThromboHemmer = 0;
	protected static int m_nBetablocker = 0;
	protected static int m_nACEHemmer = 0;
	protected static int m_nReduktaseHemmer = 0;
	protected static int m_nSonstMedikation = 0;
	protected static int m_nDiabetesSchulungWahrgenommen = 0;
	protected static int m_nHypertonieSchulungWahrgenommen = 0;
	protected static int m_nSchulungEmpfohlen = 0;
	protected static int m_nBegleiterkrankungen = 0;
	protected static int m_nInformationsangebote = 0;
	protected static int m_nGewichtskontrolle = 0;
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

	/**
		Konstuktor des LeveloneHandlers
		@param sName erfragter Elementname (Wurzelelement)
		@throws XPMException
	*/
	protected LeveloneHandler(String sName) throws XPMException
	{
		super(sName);
		m_bStartEvent = true;
	}

	/**
		Pr&uuml;ft die Dokumentation auf Plausibilit&auml;t
	*/
	public void pruefeDokumentation () throws Exception
	{
		// Any exception from a check goes to catchException with this method named as the
		// location, and every check after the failing one is skipped.
		try
		{
			/**
				<!-- Administrative Daten -->
			*/
			FehlerListe.newGroup(cADMINISTRATIVEDATEN);
			// The document type is only checked against the enrolment bits when it was set; if it
			// is null, this check is skipped without a message.
			if (m_sDokumentTyp != null)
			{
				if (!pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen))
					m_MeldungPool.addMeldung("DMP-067");
			}
			// Einschreibung wegen
			if (m_nEinschreibungWegen == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
			}
			if (testBit(m_nEinschreibungWegen, 2) && testBit(m_nEinschreibungWegen, 4))
			{
				m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
			}
			if (testBit(m_nEinschreibungWegen, 8) && testBit(m_nEinschreibungWegen, 16))
			{
				m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
			}
			// Asthma bronchiale, aber keine COPD, bei Patienten unter 5 Jahren
			if (!testBit(m_nEinschreibungWegen, 16) && testBit(m_nEinschreibungWegen, 8) & m_nPatientenAlter < 5)
			{
				m_MeldungPool.addMeldung("DMP-071");
			}
			// Modul-Teilnahme
			if (testBit(m_nEinschreibungWegen, 1))
			{
				if (m_nModulTeilnahme == 0)
				{
					m_MeldungPool.addMeldung("DMP-066");
				}
				else if (countBits(m_nModulTeilnahme) > 1)
				{
					m_MeldungPool.addMeldung("DMP-013", "'Modul-Teilnahme Chronische Herzinsuffizienz'");
				}
			}
			else  // Modul-Teilnahme ohne passende Einschreibung
			{
				if (m_nModulTeilnahme != 0)
				{
					m_MeldungPool.addMeldung("DMP-064");
				}
			}
			// Reports the administrative messages before the next group is opened, so they stay
			// under that group's title.
			m_MeldungPool.reportMeldungen();

			/**
				<!-- Anamnese- und Befunddaten -->
			*/
			FehlerListe.newGroup(cANAMNESE);
			// The shared anamnesis checks receive the disease tag and every body measure, blood
			// pressure, smoking and creatinine value, each as a presence flag, a number and, where
			// kept, the raw text.
			allgemeineAnamnese("KHK", m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht,
			m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse, m_bBlutdruckSystolisch,
			m_bBlutdruckDiastolisch, m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch, m_sBlutdruckSystolisch,
			m_sBlutdruckDiastolisch, m_nRaucher, m_nBegleiterkrankungen, m_bSerumKreatininMol, m_bSerumKreatininMg,
			m_sSerumKreatinin,  m_bSerumKreatininNichtBestimmt);
			// Serum-Kreatinin allgemein
			if ((testBit(m_nEinschreibungWegen, 2) || testBit(m_nEinschreibungWegen, 4)) && !m_bSerumKreatininMol && !m_bSerumKreatininMg && !m_bSerumKreatininNichtBestimmt)
			{
				m_MeldungPool.addMeldung("DMP-069");
			}
			// Minderj&auml;hrige mit COPD
			if (testBit(m_nEinschreibungWegen, 16) && m_nPatientenAlter < 18)
			{
				m_MeldungPool.addMeldung("DMP-073");
			}
			// Angina pectoris 
			if (m_nAnginaPectoris == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Angina pectoris'");
			}
			if (countBits(m_nAnginaPectoris) > 1)
			{
				m_MeldungPool.addMeldung("DMP-012", "'Angina pectoris'");
			}
			// Serum-Elektrolyte
			if (m_nModulTeilnahme == 1 && m_nSerumElektrolyte == 0)
			{
				// Required only when m_nModulTeilnahme is exactly 1; a value with more than one
				// option (DMP-013 above) or 0 does not make this field mandatory.
				m_MeldungPool.addMeldung("DMP-002", "'Serum-Elektrolyte'");
			}
			if (countBits(m_nSerumElektrolyte) > 1)
			{
				m_MeldungPool.addMeldung("DMP-012", "'Serum-Elektrolyte'");
			}
			m_MeldungPool.reportMeldungen();

			/**
				<!-- Relevante Ereignisse -->
			*/
			FehlerListe.newGroup(cEREIGNISSE);
			// Akutes Koronarsyndrom
			if (m_nAkutesKoronarsyndrom == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Akutes Koronarsyndrom'");
			}
			if (countBits(m_nAkutesKoronarsyndrom) > 1)
			{
				m_MeldungPool.addMeldung("DMP-012", "'Akutes Koronarsyndrom'");
			}
			// Intervention
			if (m_nIntervention == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Diagnostische und/oder koronartherapeutische Intervention'");
			}
			// The option passed as 4 may not be combined with any other option (DMP-042), while
			// the option passed as 1 in the medication checks may not be combined either
			// (DMP-041).
			if (testBit(m_nIntervention, 4) && countBits(m_nIntervention) > 1)
			{
				m_MeldungPool.addMeldung("DMP-042", "'Diagnostische und/oder koronartherapeutische Intervention'");
			}
			// station&auml;re notfallm&auml;&szlig;ige Behandlungen
			if (m_bFolgeDoku)
			{
				if (!m_bStationaereBehandlungen)
				{
					m_MeldungPool.addMeldung("DMP-002", "'Station\u00E4re notfallm\u00E4\u00DFige Behandlung wegen KHK seit der letzten Dokumentation'");
				}
				if (m_bStationaereBehandlungen && (m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99))
				{
					m_MeldungPool.addMeldung("DMP-055", "'Station\u00E4re notfallm\u00E4\u00DFige Behandlung wegen KHK seit der letzten Dokumentation'", "0", "99");
				}
			}
			m_MeldungPool.reportMeldungen();

			/**
				<!--Medikamente -->
			*/
			FehlerListe.newGroup(cMEDIKATION);
			// Thrombozytenaggregationshemmer
			if (m_nThromboHemmer == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Thrombozytenaggregationshemmer'");
			}
			if (testBit(m_nThromboHemmer, 1) && countBits(m_nThromboHemmer) > 1)
			{
				m_MeldungPool.addMeldung("DMP-041", "'Thrombozytenaggregationshemmer'");
			}
			// Betablocker
			if (m_nBetablocker == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Betablocker'");
			}
			if (testBit(m_nBetablocker, 1) && countBits(m_nBetablocker) > 1)
			{
				m_MeldungPool.addMeldung("DMP-041", "'Betablocker'");
			}
			// ACE-Hemmer
			if (m_nACEHemmer == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'ACE-Hemmer'");
			}
			if (testBit(m_nACEHemmer, 1) && countBits(m_nACEHemmer) > 1)
			{
				m_MeldungPool.addMeldung("DMP-041", "'ACE-Hemmer'");
			}
			// HMG-CoA-Reduktase-Hemmer
			if (m_nReduktaseHemmer == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'HMG-CoA-Reduktase-Hemmer'");
			}
			if (testBit(m_nReduktaseHemmer, 1) && countBits(m_nReduktaseHemmer) > 1)
			{
				m_MeldungPool.addMeldung("DMP-041", "'HMG-CoA-Reduktase-Hemmer'");
			}
			// Sonstige Medikation
			if (m_nSonstMedikation == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Sonstige Medikation'");
			}
			else if (countBits(m_nSonstMedikation) > 1)
			{
				m_MeldungPool.addMeldung("DMP-013", "'Sonstige Medikation'");
			}
			m_MeldungPool.reportMeldungen();

			/**
				<!-- Schulungen -->
			*/
			FehlerListe.newGroup(cSCHULUNGEN);
			// Schulung empfohlen
			if (m_nSchulungEmpfohlen == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Schulung empfohlen (bei aktueller Dokumentation)'");
			}
			if (testBit(m_nSchulungEmpfohlen, 4) && countBits(m_nSchulungEmpfohlen) > 1)
			{
				m_MeldungPool.addMeldung("DMP-042", "'Schulung empfohlen (bei aktueller Dokumentation)'");
			}
			// In a follow-up record each training field is required and single-choice. In an
			// initial record any entry is forbidden, and each field is checked on its own, so
			// entries in both add DMP-074 twice.
			if (m_bFolgeDoku)
			{
				if (m_nDiabetesSchulungWahrgenommen == 0)
				{
					m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'");
				}
				if (countBits(m_nDiabetesSchulungWahrgenommen) > 1)
				{
					m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Diabetes-Schulung(en) wahrgenommen'");
				}
				if (m_nHypertonieSchulungWahrgenommen == 0)
				{
					m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'");
				}
				if (countBits(m_nHypertonieSchulungWahrgenommen) > 1)
				{
					m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Hypertonie-Schulung(en) wahrgenommen'");
				}
			}
			else
			{
				if (m_nDiabetesSchulungWahrgenommen != 0)
				{
					m_MeldungPool.addMeldung("DMP-074");
				}
				if (m_nHypertonieSchulungWahrgenommen != 0)
				{
					m_MeldungPool.addMeldung("DMP-074");
				}
			}
			m_MeldungPool.reportMeldungen();

			/**
				<!-- Behandlungsplanung -->
			*/
			FehlerListe.newGroup(cBEHANDLUNGSPLAN);
			// Required only when m_nModulTeilnahme is exactly 1, the same condition as for the
			// serum electrolytes.
			if (m_nGewichtskontrolle == 0 && m_nModulTeilnahme == 1)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Regelm\u00E4\u00DFige Gewichtskontrolle empfohlen?'");
			}
			if (testBit(m_nGewichtskontrolle, 1) && countBits(m_nGewichtskontrolle) > 1)
			{
				m_MeldungPool.addMeldung("DMP-041", "'Regelm\u00E4\u00DFige Gewichtskontrolle empfohlen?'");
			}
			if (m_nIntervall == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
			}
			if (countBits(m_nIntervall) > 1)
			{
				m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");
			}
			if (m_nWeisungVeranlasst == 0)
			{
				m_MeldungPool.addMeldung("DMP-002", "'KHK-bezogene \u00DCber- bzw. Einweisung veranlasst'");
			}
			if (countBits(m_nWeisungVeranlasst) > 1)
			{
				m_MeldungPool.addMeldung("DMP-012", "'KHK-bezogene \u00DCber- bzw. Einweisung veranlasst'");
			}
			// geplante Folgedokumentation darf nicht in der Vergangenheit liegen
			if (datumBevor(m_sDokuGeplant, m_sServiceTmr))
			{
				// The planned date is compared with m_sServiceTmr, so it may not lie before that
				// date.
				m_MeldungPool.addMeldung("DMP-051");
			}
			m_MeldungPool.reportMeldungen();
		}
		catch (Exception e)
		{
			// Reports the failure under this class and method name instead of passing it on to the
			// caller of elementEnde.
			catchException(e,"LeveloneHandler", "Pr\u00FCfung (pruefeDokumentation)");
		}
	}

	//--------------------overwritten methods-----------------------------------------------------------//
	/**
		Handler wird aufgerufen, bei Eintreten in ein Wurzelelement
	*/
	@Override
	public void elementStart() throws XPMException
	{
		// Resets the shared static state at the start of each root element, so the values of the
		// previous record do not leak into the next one.
		init();
	}

	/**
		Handler wird aufgerufen, bei Verlassen eines Wurzelmemlements
	*/
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			// Line numbers are hidden while the record-level messages below are reported; the call
			// to showLineNumber at the end turns them back on.
			m_MeldungPool.hideLineNumber();
			// Parameter an Fehlerliste uebergeben
			FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
			FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);

			/**
				<!-- pr&uuml;fe Header -->
			*/
			FehlerListe.newGroup("Header");
			// pr&uuml;fe auf eine ID 
			if (m_sProviderIdLANR == null && m_sProviderIdBSNR == null && m_sKrankenhausIK == null)
			{
				m_MeldungPool.addMeldung("DMP-061");
			}
			// pr&uuml;fe auf LANR und/oder BSNR
			if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) || (m_sProviderIdLANR == null && m_sProviderIdBSNR != null))
			{
				m_MeldungPool.addMeldung("DMP-060");
			}
			// ArztNr nur wenn LANR vorhanden ist
			if (m_sProviderIdLANR != null)
			{
				FehlerListe.addParameter("ARZT_NR", m_sProviderIdLANR);
			}
			// pr&uuml;fe ob id und patient id gleich ist
			if (m_sPatientId == null)
			{				
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/patient/person/id");
			}
			if (m_sId == null)
			{
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/id");
			}
			if (m_sSetId == null)
			{
				m_MeldungPool.addMeldung("DMP-002", "clinical_document_header/set_id");
			}
			// When both IDs are present they must be equal (DMP-004). If they are equal, they also
			// have to match the BSNR or the hospital IK; for example, with BSNR null and an IK
			// that differs from the ID, nIdTreffer stays 0 and DMP-068 is added.
			if (m_sPatientId != null && m_sId != null)
			{
				if (!m_sPatientId.equals(m_sId))
				{
					m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
				}
				else
				{
					// Vergleich fuehrt nur dann zu einem Treffer, wenn innerhalb des 
					// CDA-Headers Dokumentationspraxis erkannt wurde
					int nIdTreffer = 0;
					if (m_sProviderIdBSNR != null)
					{
						if (m_sId.equals(m_sProviderIdBSNR))
							nIdTreffer= 1;
					}
					if (m_sKrankenhausIK != null)
					{
						if (m_sId.equals(m_sKrankenhausIK))
							nIdTreffer= 1;
					}
					if (nIdTreffer == 0)
					{
						m_MeldungPool.addMeldung("DMP-068");
					}
				}
			}
			// l&auml;nge LANR
			if (m_sProviderIdLANR != null)
			{
				if (m_sProviderIdLANR.length() != 9)
				{
					m_MeldungPool.addMeldung("DMP-006", "LANR");
				}
			}
			// l&auml;nge Krankenhaus-IK
			if (m_sKrankenhausIK != null)
			{
				if (m_sKrankenhausIK.length() != 9)
				{
					m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
				}
			}
			// l&auml;nge BSNR
			if (m_sProviderIdBSNR != null)
			{
				if (m_sProviderIdBSNR.length() != 9)
				{
					m_MeldungPool.addMeldung("DMP-006", "BSNR");
				}
			}
			m_MeldungPool.reportMeldungen();
			
			/**
				<!-- pr&uuml;fe XML-Schemaname -->
			*/
			FehlerListe.newGroup("XML-Schemaname");
			pruefeXMLSchemaname();
			m_MeldungPool.reportMeldungen();

			/**
				<!-- pr&uuml;fe Dateinamen -->
			*/
			FehlerListe.newGroup("Dateiname");
			// ik laenge in dateinamen immer 9 Stellen
			int nIkImDateinamen = 0;
			if (m_sKrankenhausIK != null)
			{
				// 1. 	Ist in LeveloneHandler m_sProviderIdLANR bzw. m_sProviderIdBSNR
				//		nicht null, wird in den Dateinamen verlangt, dass in 
				//		Krankenhaus-IK und Patienten_ID derselbe Wert steht.
				// 2. 	Falls keine Praxisdaten uebergeben wurden (m_sProviderIdLANR 
				//		und m_sProviderIdBSNR sind null) ist der Wert in Krankenhaus-IK 
				//		und Patienten_ID nicht notwendigerweise dasselbe.
				if ((m_sProviderIdLANR == null && m_sProviderIdBSNR == null) || m_sKrankenhausIK.equals(m_sPatientId))
				{
					m_sFileName.append(m_sKrankenhausIK);
					m_sFileName.append("_");
					nIkImDateinamen = 1;
				}
			}
			// The built name has the form [IK_]patient ID_date followed by a suffix. If
			// m_sPatientIdEX is null, StringBuffer.append writes the text "null" into the name.
			m_sFileName.append( m_sPatientIdEX);
			m_sFileName.append("_");
			m_sFileName.append(m_sDokdatum.replaceAll("-",""));
			// The suffix depends on two flags: EVKHK for a follow-up record and EEKHK for an
			// initial one, each with _a inserted before the dot when m_bASatz is set.
			if (m_bFolgeDoku)
			{
				if (m_bASatz)
					m_sFileName.append("_a.EVKHK");
				else
					m_sFileName.append(".EVKHK");
			}
			else
			{
				if (m_bASatz)
					m_sFileName.append("_a.EEKHK");
				else
					m_sFileName.append(".EEKHK");
			}

			// The actual file name of the record, read from the data pool under XPM_FILE and
			// compared with the built name below.
			m_sValue = m_DatenPool.getString("XPM_FILE");
			// Uebergabeparameter
			String sDateiname = m_sFileName.toString();
			// Soll fuer Fehlermeldung
			String sSollname;
			// This template is only used as the expected pattern in the messages; the comparison
			// uses sDateiname.
			if (m_bFolgeDoku)
			{
				if (m_bASatz)
					sSollname = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVKHK";
				else
					sSollname = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVKHK";
			}
			else
			{
				if (m_bASatz)
					sSollname = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EEKHK";
				else
					sSollname = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EEKHK";
			}
			// The first 10 characters of the actual name are taken when it has at least that many;
			// null if the name is shorter or absent.
			String sPraefix = (m_sValue != null && m_sValue.length() >= 10) ? m_sValue.substring(0,10) : null;
			// A valid prefix is 9 characters followed by an underscore at index 9. A null or
			// shorter name, or a name without that underscore, goes to DMP-059 instead.
			if (sPraefix != null && sPraefix.length() >= 10 && sPraefix.indexOf('_') == 9)
			{
				// erzwinge exakte Uebereinstimmung des Dateinamen
				if (nIkImDateinamen == 1)
				{
					// With the IK in the built name the whole actual name must match, ignoring
					// case.
					if (m_sValue.compareToIgnoreCase(sDateiname) != 0)
						m_MeldungPool.addMeldung("DMP-005", m_sValue, sSollname, sDateiname);
				}
				else
				{
					// pruefe als Kompromiss nur den Teil nach dem Praefix
					if (m_sValue.substring(10).compareToIgnoreCase(sDateiname) != 0)
						m_MeldungPool.addMeldung("DMP-065", m_sValue, sSollname, m_sValue.substring(0,10)+sDateiname);
				}
			}
			else
				m_MeldungPool.addMeldung("DMP-059");

			// Parameter XPM_ZIP_DIR
			m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
			// The ZIP directory is only checked when the parameter is present; a missing parameter
			// raises no message.
			if (m_sValue != null)
				if (!m_sValue.equals(cZIP_DIR))
					m_MeldungPool.addMeldung("DMP-025",cZIP_DIR);
		
			/**
				<!-- pr&uuml;fe Kopfdatums gegen Datum der Unterschrift -->
			*/
			if (m_dateUnterschrift != null)
			{
				// pr&uuml;fe Unterschrift gegen Kopfdatum
				if (m_dateKopf != null)
				{
					if (m_dateKopf.after(m_dateUnterschrift))
						m_MeldungPool.addMeldung("DMP-037");
				}
			}
			m_MeldungPool.reportMeldungen();

			// pr&uuml;fe Dokumentation
			pruefeDokumentation();

			m_MeldungPool.showLineNumber();
		}
		catch (Exception e)
		{
			catchException(e,"LeveloneHandler", "Pr\u00FCfung");
		}
	}

	/**
		Initialisiert einen LeveloneHandler
	*/
	@Override
	public void init() throws XPMException
	{
		// Sets every field back to the value it was declared with. Because the fields are static
		// and shared, this has to run before each record is filled.
		m_nArztNr = -1;
		m_sServiceTmr = "";
		m_dateUnterschrift = null;
		m_dateKopf = null;
		m_nPatientenAlter = -1;  // Alter bezogen auf das Datum des Kopfsatzes
		m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
		// A new buffer is needed here because elementEnde appends to it and never clears it.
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
		m_nAnginaPectoris = 0;
		m_nSerumElektrolyte = 0;
		m_nAkutesKoronarsyndrom = 0;
		m_nIntervention = 0;
		m_bStationaereBehandlungen = false;
		m_nStationaereBehandlungen = 0;
		m_nThromboHemmer = 0;
		m_nBetablocker = 0;
		m_nACEHemmer = 0;
		m_nReduktaseHemmer = 0;
		m_nSonstMedikation = 0;
		m_nDiabetesSchulungWahrgenommen = 0;
		m_nHypertonieSchulungWahrgenommen = 0;
		m_nSchulungEmpfohlen = 0;
		m_nBegleiterkrankungen = 0;
		m_nInformationsangebote = 0;
		m_nGewichtskontrolle = 0;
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
