/*
 * Checks one COPD DMP documentation once its root element has been read. The values are kept in
 * static fields, so values that other handlers in this package set while reading child elements
 * (for example the origination date) are seen here. elementStart calls init to reset every field.
 * elementEnde checks the header identifiers, the XML schema name, the transmitted file name, the
 * zip directory and the date order, and then calls pruefeDokumentation for the clinical checks
 * section by section. Each check group starts with FehlerListe.newGroup, collects messages in
 * m_MeldungPool and sends them with reportMeldungen before the next group starts.
 */
package de.pridatix.pruefmodul.generiert.EVCO0308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class LeveloneHandler
  extends XPMEventHandler
{
  /**
   * Expected value of XPM_ZIP_DIR; elementEnde compares against the same literal, so both must be
   * changed together.
   */
  protected static final String cZIP_DIR = "COPD/Dokumentation/";
  protected static int m_nArztNr = -1;
  protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
  protected static String m_sServiceTmr = "";
  protected static Date m_dateUnterschrift = null;
  protected static Date m_dateKopf = null;
  protected static int m_nPatientenAlter = -1;
  /**
   * Shared date formatter; Origination_dttmHandler switches its leniency around each parse of the
   * header date.
   */
  protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
  protected static final String cV = "V";
  /**
   * Built by elementEnde as the expected file name; init replaces it so that names from earlier
   * documents do not pile up.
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
  protected static final String cADMINISTRATIVEDATEN = "Administrative Daten";
  protected static final String cANAMNESE = "Anamnese- und Befunddaten";
  protected static final String cEREIGNISSE = "Relevante Ereignisse";
  protected static final String cMEDIKATION = "Medikamente";
  protected static final String cSCHULUNGEN = "Schulung";
  protected static final String cBEHANDLUNGSPLAN = "Behandlungsplanung";
  protected static boolean m_bDiagnoseBekanntSeit = false;
  protected static int m_nDiagnoseBekanntSeit = 0;
  protected static double m_dKoerpergroesse = 0.0D;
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
  /**
   * -1 marks "no FEV1 value read"; pruefeDokumentation compares against exactly -1.0 to detect a
   * value given although FEV1 is marked as not performed.
   */
  protected static double m_dFEV1 = -1.0D;
  protected static String m_sFEV1 = null;
  protected static boolean m_bFEV1NichtDurchgefuehrt = false;
  protected static int m_nHaeufigkeitExazerbationen = 0;
  protected static boolean m_bHaeufigkeitExazerbationen = false;
  protected static boolean m_bStationaereBehandlungen = false;
  protected static int m_nStationaereBehandlungen = 0;
  protected static int m_nAnticholinergika = 0;
  protected static int m_nBetaLang = 0;
  protected static int m_nBetaKurz = 0;
  protected static int m_nSonstMedikation = 0;
  protected static int m_nTechnikUeberprueft = 0;
  protected static int m_nSchulungWahrgenommen = 0;
  protected static int m_nSchulungEmpfohlen = 0;
  protected static int m_nBegleiterkrankungen = 0;
  protected static int m_nInformationsangebote = 0;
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
   * Sets m_bStartEvent so this handler takes part in start events, which is where elementStart
   * resets the shared state through init.
   */
  protected LeveloneHandler(String sKonfiguration)
    throws XPMException
  {
    super(sKonfiguration);
    m_bStartEvent = true;
  }
  
  /**
   * Runs the clinical plausibility checks in five groups (administrative data, history and
   * findings, events, medication, training, planning). Multi-choice answers are bit masks tested
   * with testBit and countBits, and 0 always means "nothing selected" and yields DMP-002.
   */
  public void pruefeDokumentation()
    throws Exception
  {
    try
    {
      FehlerListe.newGroup("Administrative Daten");
      // The document type is only cross-checked against the enrolment flags when a type was read
      // at all.
      if ((m_sDokumentTyp != null) && (!pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen))) {
        m_MeldungPool.addMeldung("DMP-067");
      }
      if (m_nEinschreibungWegen == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
      }
      // Within each pair (bits 2 and 4, bits 8 and 16) at most one enrolment reason may be set,
      // otherwise DMP-063 names both.
      if ((testBit(m_nEinschreibungWegen, 2)) && (testBit(m_nEinschreibungWegen, 4))) {
        m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
      }
      if ((testBit(m_nEinschreibungWegen, 8)) && (testBit(m_nEinschreibungWegen, 16))) {
        m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
      }
      // With enrolment bit 1 exactly one module participation bit is required (for example 3 has
      // two bits and gives DMP-013); without bit 1 any participation gives DMP-064.
      if (testBit(m_nEinschreibungWegen, 1))
      {
        if (m_nModulTeilnahme == 0) {
          m_MeldungPool.addMeldung("DMP-066");
        } else if (countBits(m_nModulTeilnahme) > 1) {
          m_MeldungPool.addMeldung("DMP-013", "'Modul-Teilnahme Chronische Herzinsuffizienz'");
        }
      }
      else if (m_nModulTeilnahme != 0) {
        m_MeldungPool.addMeldung("DMP-064");
      }
      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup("Anamnese- und Befunddaten");
      allgemeineAnamnese("COPD", m_nPatientenAlter, m_bKoerpergroesse, m_bKoerpergewicht, m_dKoerpergroesse, m_nKoerpergewicht, m_sKoerpergroesse, m_bBlutdruckSystolisch, m_bBlutdruckDiastolisch, m_nBlutdruckSystolisch, m_nBlutdruckDiastolisch, m_sBlutdruckSystolisch, m_sBlutdruckDiastolisch, m_nRaucher, m_nBegleiterkrankungen, m_bSerumKreatininMol, m_bSerumKreatininMg, m_sSerumKreatinin, m_bSerumKreatininNichtBestimmt);
      // For enrolment bit 2 or 4, one of the three serum creatinine answers (mol, mg, not
      // determined) must be present.
      if (((testBit(m_nEinschreibungWegen, 2)) || (testBit(m_nEinschreibungWegen, 4))) && (!m_bSerumKreatininMol) && (!m_bSerumKreatininMg) && (!m_bSerumKreatininNichtBestimmt)) {
        m_MeldungPool.addMeldung("DMP-069");
      }
      // The age starts at -1 after init, so a document for which no age was set also produces
      // DMP-073.
      if (m_nPatientenAlter < 18) {
        m_MeldungPool.addMeldung("DMP-073");
      }
      // FEV1 needs a value unless it is marked as not performed. The value must end in a dot and
      // exactly two characters ("1.25" passes, "1.5" gives COPD-004) and lie in 0 to 9.99. If it
      // is marked as not performed, any value other than the -1 marker gives COPD-002.
      if (!m_bFEV1NichtDurchgefuehrt)
      {
        if (m_sFEV1 == null) {
          m_MeldungPool.addMeldung("DMP-002", "'Aktueller FEV1-Wert (alle 6 bis 12 Monate)'");
        } else if (!Pattern.matches(".*\\...", m_sFEV1)) {
          m_MeldungPool.addMeldung("COPD-004");
        } else if ((m_dFEV1 < 0.0D) || (m_dFEV1 > 9.99D)) {
          m_MeldungPool.addMeldung("COPD-001");
        }
      } else if (m_dFEV1 != -1.0D) {
        m_MeldungPool.addMeldung("COPD-002");
      }
      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup("Relevante Ereignisse");
      // Exacerbation and inpatient counts are only required on follow-up documents, and each must
      // be in 0..99.
      if (m_bFolgeDoku)
      {
        if (!m_bHaeufigkeitExazerbationen) {
          m_MeldungPool.addMeldung("DMP-002", "'Häufigkeit von Exazerbationen seit der letzten Dokumentation'");
        }
        if ((m_bHaeufigkeitExazerbationen) && ((m_nHaeufigkeitExazerbationen < 0) || (m_nHaeufigkeitExazerbationen > 99))) {
          m_MeldungPool.addMeldung("DMP-055", "'Häufigkeit von Exazerbationen seit der letzten Dokumentation'", "0", "99");
        }
        if (!m_bStationaereBehandlungen) {
          m_MeldungPool.addMeldung("DMP-002", "'Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation'");
        }
        if ((m_bStationaereBehandlungen) && ((m_nStationaereBehandlungen < 0) || (m_nStationaereBehandlungen > 99))) {
          m_MeldungPool.addMeldung("DMP-055", "'Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation'", "0", "99");
        }
      }
      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup("Medikamente");
      if (m_nBetaKurz == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
      }
      // Bits 4 and 8 may only combine with each other: 4|1 = 5, 5 & 0xF3 = 1 gives COPD-003, while
      // 4|8 = 12, 12 & 0xF3 = 0 passes. The same mask rule is used for all three medication
      // groups.
      if ((testBit(m_nBetaKurz, 4)) || (testBit(m_nBetaKurz, 8))) {
        if ((m_nBetaKurz & 0xF3) > 0) {
          m_MeldungPool.addMeldung("COPD-003", "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
        }
      }
      if (m_nBetaLang == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Lang wirksame Beta-2-Sympathomimetika'");
      }
      if ((testBit(m_nBetaLang, 4)) || (testBit(m_nBetaLang, 8))) {
        if ((m_nBetaLang & 0xF3) > 0) {
          m_MeldungPool.addMeldung("COPD-003", "'Lang wirksame Beta-2-Sympathomimetika'");
        }
      }
      if (m_nAnticholinergika == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Lang wirksame Anticholinergika'");
      }
      if ((testBit(m_nAnticholinergika, 4)) || (testBit(m_nAnticholinergika, 8))) {
        if ((m_nAnticholinergika & 0xF3) > 0) {
          m_MeldungPool.addMeldung("COPD-003", "'Lang wirksame Anticholinergika'");
        }
      }
      if (m_nSonstMedikation == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Sonstige diagnosespezifische Medikation'");
      }
      // Bit 1 of the other medication answer excludes every other bit, so 1|2 gives DMP-019.
      if ((testBit(m_nSonstMedikation, 1)) && (countBits(m_nSonstMedikation) > 1)) {
        m_MeldungPool.addMeldung("DMP-019", "'Sonstige diagnosespezifische Medikation'");
      }
      if (m_nTechnikUeberprueft == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Inhalationstechnik überprüft'");
      }
      if (countBits(m_nTechnikUeberprueft) > 1) {
        m_MeldungPool.addMeldung("DMP-013", "'Inhalationstechnik überprüft'");
      }
      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup("Schulung");
      if (m_nSchulungEmpfohlen == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
      }
      if (countBits(m_nSchulungEmpfohlen) > 1) {
        m_MeldungPool.addMeldung("DMP-012", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
      }
      // The question whether the recommended training was attended is required on follow-up
      // documents and must stay empty on first documents (DMP-074).
      if (m_bFolgeDoku)
      {
        if (m_nSchulungWahrgenommen == 0) {
          m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Schulung wahrgenommen'");
        }
        if (countBits(m_nSchulungWahrgenommen) > 1) {
          m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Schulung wahrgenommen'");
        }
      }
      else if (m_nSchulungWahrgenommen != 0)
      {
        m_MeldungPool.addMeldung("DMP-074");
      }
      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup("Behandlungsplanung");
      if (m_nIntervall == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'Dokumentationsintervall'");
      }
      if (countBits(m_nIntervall) > 1) {
        m_MeldungPool.addMeldung("DMP-012", "'Dokumentationsintervall'");
      }
      if (m_nWeisungVeranlasst == 0) {
        m_MeldungPool.addMeldung("DMP-002", "'COPD-bezogene Über- bzw. Einweisung veranlasst'");
      }
      if (countBits(m_nWeisungVeranlasst) > 1) {
        m_MeldungPool.addMeldung("DMP-012", "'COPD-bezogene Über- bzw. Einweisung veranlasst'");
      }
      // datumBevor compares the planned documentation date with m_sServiceTmr; when it returns
      // true, DMP-051 is added.
      if (datumBevor(m_sDokuGeplant, m_sServiceTmr)) {
        m_MeldungPool.addMeldung("DMP-051");
      }
      m_MeldungPool.reportMeldungen();
    }
    catch (Exception Exc)
    {
      // An exception skips all remaining groups, and the messages already reported stay reported.
      catchException(Exc, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
    }
  }
  
  public void elementStart()
    throws XPMException
  {
    init();
  }
  
  /**
   * Header and file checks run first, then the clinical checks. Line numbers are hidden from
   * messages while this runs and shown again only after pruefeDokumentation completes normally.
   */
  public void elementEnde()
    throws XPMException
  {
    try
    {
      m_MeldungPool.hideLineNumber();
      FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
      FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
      FehlerListe.newGroup("Header");
      // At least one sender identifier (LANR, BSNR or hospital IK) is required, and LANR and BSNR
      // must either both be present or both be absent.
      if ((m_sProviderIdLANR == null) && (m_sProviderIdBSNR == null) && (m_sKrankenhausIK == null)) {
        m_MeldungPool.addMeldung("DMP-061");
      }
      if ((m_sProviderIdLANR != null) && (m_sProviderIdBSNR == null) || (m_sProviderIdLANR == null) && (m_sProviderIdBSNR != null)) {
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
      // The patient id must equal the document id, and that id must in turn equal the BSNR or the
      // hospital IK; for example id "123456789" with BSNR "123456789" passes, otherwise DMP-068.
      if ((m_sPatientId != null) && (m_sId != null))
      {
        if (!m_sPatientId.equals(m_sId)) {
          m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
        } else {
          int i = 0;
          if ((m_sProviderIdBSNR != null) && (m_sId.equals(m_sProviderIdBSNR))) {
            i = 1;
          }
          if ((m_sKrankenhausIK != null) && (m_sId.equals(m_sKrankenhausIK))) {
            i = 1;
          }
          if (i == 0) {
            m_MeldungPool.addMeldung("DMP-068");
          }
        }
      }
      // LANR, hospital IK and BSNR must each be exactly 9 characters when present.
      if ((m_sProviderIdLANR != null) && (m_sProviderIdLANR.length() != 9)) {
        m_MeldungPool.addMeldung("DMP-006", "LANR");
      }
      if ((m_sKrankenhausIK != null) && (m_sKrankenhausIK.length() != 9)) {
        m_MeldungPool.addMeldung("DMP-006", "Krankenhaus-IK");
      }
      if ((m_sProviderIdBSNR != null) && (m_sProviderIdBSNR.length() != 9)) {
        m_MeldungPool.addMeldung("DMP-006", "BSNR");
      }
      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup("XML-Schemaname");
      pruefeXMLSchemaname();
      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup("Dateiname");
      // i = 1 means the hospital IK is the first part of the expected name. This is the case when
      // no LANR/BSNR is given or when the IK equals the patient id.
      int i = 0;
      if ((m_sKrankenhausIK != null) && (((m_sProviderIdLANR == null) && (m_sProviderIdBSNR == null)) || (m_sKrankenhausIK.equals(m_sPatientId))))
      {
        m_sFileName.append(m_sKrankenhausIK);
        m_sFileName.append("_");
        i = 1;
      }
      // Expected name is [IK_]patientIdEX_date with the dashes removed from the yyyy-MM-dd
      // document date. The suffix is .EVCO for follow-up and .EECO for first documents, with "_a"
      // added before it when m_bASatz is set.
      m_sFileName.append(m_sPatientIdEX);
      m_sFileName.append("_");
      m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
      if (m_bFolgeDoku)
      {
        if (m_bASatz) {
          m_sFileName.append("_a.EVCO");
        } else {
          m_sFileName.append(".EVCO");
        }
      }
      else if (m_bASatz) {
        m_sFileName.append("_a.EECO");
      } else {
        m_sFileName.append(".EECO");
      }
      m_sValue = m_DatenPool.getString("XPM_FILE");
      String sDateiname = m_sFileName.toString();
      String sErwartet;
      // sErwartet is only a display template passed into the message; the comparison uses
      // sDateiname.
      if (m_bFolgeDoku) {
        if (m_bASatz) {
          sErwartet = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVCO";
        } else {
          sErwartet = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVCO";
        }
      }
      else if (m_bASatz) {
        sErwartet = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EECO";
      } else {
        sErwartet = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EECO";
      }
      // shorter file names fall through to the length check below
      String sPraefix = m_sValue.length() >= 10 ? m_sValue.substring(0, 10) : m_sValue;
      // The actual name needs a 9-character prefix followed by '_' at index 9. With the IK prefix
      // the whole name is compared case-insensitively (DMP-005). Otherwise only the part from
      // index 10 on is compared, because the first 10 characters are the sender's own prefix
      // (DMP-065).
      if ((sPraefix == null) || (sPraefix.length() < 10) || (sPraefix.indexOf('_') != 9))
      {
        m_MeldungPool.addMeldung("DMP-059");
      }
      else if (i == 1)
      {
        if (m_sValue.compareToIgnoreCase(sDateiname) != 0) {
          m_MeldungPool.addMeldung("DMP-005", m_sValue, sErwartet, sDateiname);
        }
      }
      else if (m_sValue.substring(10).compareToIgnoreCase(sDateiname) != 0) {
        m_MeldungPool.addMeldung("DMP-065", m_sValue, sErwartet, m_sValue.substring(0, 10) + sDateiname);
      }
      // The zip directory and the zip file name pattern are checked only when XPM_ZIP_DIR is
      // present.
      m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
      if ((m_sValue != null) && (!m_sValue.equals("COPD/Dokumentation/"))) {
        m_MeldungPool.addMeldung("DMP-025", "COPD/Dokumentation/");
      }
      if ((m_sValue != null) && (!m_DatenPool.getString("XPM_ZIP_FILE").matches(".+2014\\.zip"))) {
        m_MeldungPool.addMeldung("DMP-080");
      }
      // The header date, set by Origination_dttmHandler, must not lie after the signature date;
      // the check is skipped if either date is missing.
      if ((m_dateUnterschrift != null) && (m_dateKopf != null) && (m_dateKopf.after(m_dateUnterschrift))) {
        m_MeldungPool.addMeldung("DMP-037");
      }
      m_MeldungPool.reportMeldungen();
      pruefeDokumentation();
      m_MeldungPool.showLineNumber();
    }
    catch (Exception Exc)
    {
      catchException(Exc, "LeveloneHandler", "Prüfung");
    }
  }
  
  /**
   * Restores every static field to its declared start value. This is needed because the fields are
   * static and would otherwise carry one document's values into the next. A new formatter also
   * drops any leniency setting left from before.
   */
  public void init()
    throws XPMException
  {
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
    m_dKoerpergroesse = 0.0D;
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
    m_dFEV1 = -1.0D;
    m_sFEV1 = null;
    m_bFEV1NichtDurchgefuehrt = false;
    m_nHaeufigkeitExazerbationen = 0;
    m_bHaeufigkeitExazerbationen = false;
    m_bStationaereBehandlungen = false;
    m_nStationaereBehandlungen = 0;
    m_nAnticholinergika = 0;
    m_nBetaLang = 0;
    m_nBetaKurz = 0;
    m_nSonstMedikation = 0;
    m_nTechnikUeberprueft = 0;
    m_nSchulungWahrgenommen = 0;
    m_nSchulungEmpfohlen = 0;
    m_nBegleiterkrankungen = 0;
    m_nInformationsangebote = 0;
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
