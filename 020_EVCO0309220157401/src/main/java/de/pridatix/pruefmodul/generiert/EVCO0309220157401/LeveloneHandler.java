/*
 * Validates one COPD documentation record once its root element ends, using the values held in the
 * static fields declared here. At element start, init resets every field to its sentinel. At
 * element end, the code checks the header identifiers, the XML schema name, the expected file
 * name, the archive directory and the order of the header and signature dates, then runs
 * pruefeDokumentation for the section-by-section content rules. Each check group opens with
 * FehlerListe.newGroup, adds coded messages to m_MeldungPool and closes with reportMeldungen.
 * Multi-choice answers are kept as int bit sets and checked with testBit and countBits.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class LeveloneHandler extends XPMEventHandler {
    //<editor-fold defaultstate="collapsed" desc="Attribute">
    protected static final String cZIP_DIR = "COPD/Dokumentation/";

    /**
     * Every field here is static, so all instances and subclasses share one copy, and values carry
     * over into the next document unless init runs first.
     */
    protected static int m_nArztNr = -1;
    protected static final String cVERTRAGSARZTNUMMER = "Vertragsarztnummer";
    protected static String m_sServiceTmr = "";

    /**
     * Compared with m_dateKopf in elementEnde: a header date later than this date yields DMP-037,
     * and if either date is null the check is skipped.
     */
    protected static Date m_dateUnterschrift = null;

    protected static Date m_dateKopf = null;
    /**
     * -1 marks an age that was never set; because the check in pruefeDokumentation is a plain <
     * 18, an unset age also yields DMP-073.
     */
    protected static int m_nPatientenAlter = -1;

    /**
     * Shared yyyy-MM-dd parser; init replaces it with a new instance, and its lenient flag is
     * switched while the document date is parsed.
     */
    protected static SimpleDateFormat m_SciphoxFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

    // Name des Attributs, das den Wert eines Elements enthaelt
    protected static final String cV = "V";

    /**
     * Expected file name, built by appending in elementEnde; it needs a fresh buffer from init for
     * each document, otherwise the names of earlier documents would pile up in front.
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

    // Administrative Daten
    protected static boolean m_bDiagnoseBekanntSeit = false;
    protected static int m_nDiagnoseBekanntSeit = 0;

    // Anamnese- und Befunddaten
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
     * Bit set of enrolment reasons. Flag 1 drives the module rules, flags 2 and 4 and flags 8 and
     * 16 are mutually exclusive pairs, and 0 means nothing was ticked.
     */
    protected static int m_nEinschreibungWegen = 0;

    /**
     * -1 is the not-entered sentinel; when FEV1 is marked as not performed, any other value yields
     * COPD-002.
     */
    protected static double m_dFEV1 = -1;
    /**
     * Raw FEV1 text; null means nothing was entered and yields DMP-002 unless the measurement is
     * marked as not performed.
     */
    protected static String m_sFEV1 = null;
    protected static boolean m_bFEV1NichtDurchgefuehrt = false;

    // Relevante Ereignisse
    protected static int m_nHaeufigkeitExazerbationen = 0;
    /**
     * Presence flag for the count above: 0 lies inside the allowed range 0..99, so the count alone
     * cannot tell a missing answer from zero.
     */
    protected static boolean m_bHaeufigkeitExazerbationen = false;
    protected static boolean m_bStationaereBehandlungen = false;
    protected static int m_nStationaereBehandlungen = 0;

    /**
     * Medication answers are bit sets; 0 means nothing was ticked and is reported as a missing
     * entry.
     */
    protected static int m_nAnticholinergika = 0;
    protected static int m_nBetaLang = 0;
    protected static int m_nBetaKurz = 0;
    protected static int m_nSonstMedikation = 0;
    protected static int m_nTechnikUeberprueft = 0;

    // Schulung
    protected static int m_nSchulungWahrgenommen = 0;
    protected static int m_nSchulungEmpfohlen = 0;

    protected static int m_nBegleiterkrankungen = 0;
    protected static int m_nInformationsangebote = 0;
    protected static int m_nWeisungVeranlasst = 0;
    /**
     * The interval and referral answers need exactly one bit: 0 gives DMP-002, and two or more
     * bits give DMP-012.
     */
    protected static int m_nIntervall = 0;
    protected static String m_sDokuGeplant = null;

    // Kopfdaten
    protected static String m_sId = null;
    /**
     * Header identifiers; null means the element was absent, and that drives the DMP-002, DMP-060
     * and DMP-061 checks in elementEnde.
     */
    protected static String m_sSetId = null;
    protected static String m_sKrankenhausIK = null;
    protected static String m_sProviderIdLANR = null;
    protected static String m_sProviderIdBSNR = null;
    protected static String m_sPatientId = null;
    protected static String m_sPatientIdEX = null;
    protected static String m_sDokumentTyp = null;

    // Displays
    protected static String m_sLastXPath = "";
    protected static String m_sLastParameter = "";
    
    //</editor-fold>

    protected LeveloneHandler(String xpath) throws XPMException {
        super(xpath);
        // ==> Inhalt dieses Handlers bei jedem Pruefgang ausfuehren
        m_bStartEvent = true;
    }

//<editor-fold defaultstate="collapsed" desc="pruefeDokumentation()">
    public void pruefeDokumentation() throws Exception {
        // An exception anywhere skips all remaining groups and goes to catchException under this
        // method's label.
        try {
            // Administrative Daten
            FehlerListe.newGroup(cADMINISTRATIVEDATEN);
            // Dokumenttyp nur pruefen, wenn vorhanden
            if (m_sDokumentTyp != null &&
                    !pruefeDokumentTyp(m_sDokumentTyp, m_nEinschreibungWegen)) {
                m_MeldungPool.addMeldung("DMP-067");
            }
            // An empty bit set means no enrolment reason was ticked at all.
            if (m_nEinschreibungWegen == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Einschreibung wegen'");
            }
            // Flags 2 and 4 may not both be set; for example, a value of 6 sets both and yields
            // DMP-063 naming the two diabetes types.
            if (testBit(m_nEinschreibungWegen, 2) &&
                    testBit(m_nEinschreibungWegen, 4)) {
                m_MeldungPool.addMeldung("DMP-063", "Diabetes mellitus Typ 1", "Diabetes mellitus Typ 2");
            }
            if (testBit(m_nEinschreibungWegen, 8) &&
                    testBit(m_nEinschreibungWegen, 16)) {
                m_MeldungPool.addMeldung("DMP-063", "Asthma bronchiale", "COPD");
            }
            // Flag 1 ties the module answer to the enrolment. With flag 1 set, the module answer
            // needs exactly one bit (none gives DMP-066, several give DMP-013); without it, the
            // module answer must stay 0 (DMP-064).
            if (testBit(m_nEinschreibungWegen, 1)) {
                if (m_nModulTeilnahme == 0) {
                    m_MeldungPool.addMeldung("DMP-066");
                } else {
                    if (countBits(m_nModulTeilnahme) > 1) {
                        m_MeldungPool.addMeldung("DMP-013",
                                "'Modul-Teilnahme Chronische Herzinsuffizienz'");
                    }
                }
            } else {
                if (m_nModulTeilnahme != 0) {
                    m_MeldungPool.addMeldung("DMP-064");
                }
            }
            // Each section keeps the order newGroup, add messages, reportMeldungen; moving a check
            // across a reportMeldungen call moves its message into another group's batch.
            m_MeldungPool.reportMeldungen();


            // Anamnese und Befunddaten
            FehlerListe.newGroup(cANAMNESE);
            // All collected body-data values go to allgemeineAnamnese in one positional call, so
            // the argument order must match that method's parameters.
            allgemeineAnamnese("COPD", m_nPatientenAlter,
                    m_bKoerpergroesse, m_bKoerpergewicht,
                    m_dKoerpergroesse, m_nKoerpergewicht,
                    m_sKoerpergroesse, m_bBlutdruckSystolisch,
                    m_bBlutdruckDiastolisch, m_nBlutdruckSystolisch,
                    m_nBlutdruckDiastolisch, m_sBlutdruckSystolisch,
                    m_sBlutdruckDiastolisch, m_nRaucher,
                    m_nBegleiterkrankungen, m_bSerumKreatininMol,
                    m_bSerumKreatininMg, m_sSerumKreatinin,
                    m_bSerumKreatininNichtBestimmt);
            // Muss ignoriert werden, wenn "nicht bestimmt"
            if ((testBit(m_nEinschreibungWegen, 2) ||
                    testBit(m_nEinschreibungWegen, 4)) &&
                    !m_bSerumKreatininMol &&
                    !m_bSerumKreatininMg &&
                    !m_bSerumKreatininNichtBestimmt) {
                // With flag 2 or 4 set, one of the three creatinine answers (mol, mg, not
                // determined) is required; any one of them suppresses DMP-069.
                m_MeldungPool.addMeldung("DMP-069");
            }

            // Patient juenger als 18 Jahre
            if (m_nPatientenAlter < 18) {
                m_MeldungPool.addMeldung("DMP-073");
            }
            // Unless FEV1 is marked as not performed, the text must exist, match the decimal
            // pattern and lie within 0..9.99.
            if (!m_bFEV1NichtDurchgefuehrt) {
                if (m_sFEV1 == null) {
                    m_MeldungPool.addMeldung("DMP-002",
                            "'Aktueller FEV1-Wert (alle 6 bis 12 Monate)'");
                } else {
                    // The whole text must end in a dot followed by exactly two characters: "1.25"
                    // passes, while "1.5" and "12.345" yield COPD-004 before any range check.
                    if (!Pattern.matches(".*\\...", m_sFEV1)) {
                        m_MeldungPool.addMeldung("COPD-004");
                    } else {
                        // The range is checked on the parsed m_dFEV1, not the text; for example,
                        // "10.00" passes the pattern but yields COPD-001 here.
                        if (m_dFEV1 < 0 || m_dFEV1 > 9.99) {
                            m_MeldungPool.addMeldung("COPD-001");
                        }
                    }
                }
            } else {
                if (m_dFEV1 != -1) {
                    m_MeldungPool.addMeldung("COPD-002");
                }
            }
            m_MeldungPool.reportMeldungen();

            // Relevante Ereignisse
            FehlerListe.newGroup(cEREIGNISSE);
            // Event counts are required only for follow-up documentation: the presence flag
            // decides whether the answer is missing (DMP-002), and a present count must lie within
            // 0..99 (DMP-055).
            if (m_bFolgeDoku) {
                if (!m_bHaeufigkeitExazerbationen) {
                    m_MeldungPool.addMeldung("DMP-002",
                            "'Häufigkeit von Exazerbationen seit der letzten Dokumentation'");
                }
                if (m_bHaeufigkeitExazerbationen &&
                        (m_nHaeufigkeitExazerbationen < 0 || m_nHaeufigkeitExazerbationen > 99)) {
                    m_MeldungPool.addMeldung("DMP-055",
                            "'Häufigkeit von Exazerbationen seit der letzten Dokumentation'",
                            "0", "99");
                }
                if (!m_bStationaereBehandlungen) {
                    m_MeldungPool.addMeldung("DMP-002",
                            "'Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation'");
                }
                if (m_bStationaereBehandlungen &&
                        (m_nStationaereBehandlungen < 0 || m_nStationaereBehandlungen > 99)) {
                    m_MeldungPool.addMeldung("DMP-055",
                            "'Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation'",
                            "0", "99");
                }
            }

            m_MeldungPool.reportMeldungen();

            // Medikation
            FehlerListe.newGroup(cMEDIKATION);
            if (m_nBetaKurz == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
            }
            // Flags 4 and 8 may not be combined with any other flag. Masking with 0xf3 clears
            // exactly those two bits, so 5 (flags 4 and 1) leaves 1 and yields COPD-003, while 12
            // (flags 4 and 8 only) leaves 0 and passes.
            if ((testBit(m_nBetaKurz, 4) || testBit(m_nBetaKurz, 8)) &&
                    ((m_nBetaKurz & 0xf3) > 0)) {
                m_MeldungPool.addMeldung("COPD-003",
                        "'Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika'");
            }
            if (m_nBetaLang == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Lang wirksame Beta-2-Sympathomimetika'");
            }
            if ((testBit(m_nBetaLang, 4) || testBit(m_nBetaLang, 8)) &&
                    ((m_nBetaLang & 0xf3) > 0)) {
                m_MeldungPool.addMeldung("COPD-003",
                        "'Lang wirksame Beta-2-Sympathomimetika'");
            }
            if (m_nAnticholinergika == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Lang wirksame Anticholinergika'");
            }
            if ((testBit(m_nAnticholinergika, 4) || testBit(m_nAnticholinergika, 8)) &&
                    ((m_nAnticholinergika & 0xf3) > 0)) {
                m_MeldungPool.addMeldung("COPD-003", "'Lang wirksame Anticholinergika'");
            }

            if (m_nSonstMedikation == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Sonstige diagnosespezifische Medikation'");
            }
            // Flag 1 must stand alone: 3 has two bits and yields DMP-019, while 1 or 6 passes.
            if (testBit(m_nSonstMedikation, 1) && (countBits(m_nSonstMedikation) > 1)) {
                m_MeldungPool.addMeldung("DMP-019", "'Sonstige diagnosespezifische Medikation'");
            }
            if (m_nTechnikUeberprueft == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'Inhalationstechnik überprüft'");
            }
            // Only one answer is allowed; zero is caught just above, and more than one bit gives
            // DMP-013.
            if (countBits(m_nTechnikUeberprueft) > 1) {
                m_MeldungPool.addMeldung("DMP-013", "'Inhalationstechnik überprüft'");
            }

            m_MeldungPool.reportMeldungen();

            // Schulung
            FehlerListe.newGroup(cSCHULUNGEN);
            if (m_nSchulungEmpfohlen == 0) {
                m_MeldungPool.addMeldung("DMP-002", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
            }
            if (countBits(m_nSchulungEmpfohlen) > 1) {
                m_MeldungPool.addMeldung("DMP-012", "'COPD-Schulung empfohlen (bei aktueller Dokumentation)'");
            }
            // Attendance is required and single-choice only for follow-up documentation.
            if (m_bFolgeDoku) {
                if (m_nSchulungWahrgenommen == 0) {
                    m_MeldungPool.addMeldung("DMP-002", "'Empfohlene Schulung wahrgenommen'");
                }
                if (countBits(m_nSchulungWahrgenommen) > 1) {
                    m_MeldungPool.addMeldung("DMP-012", "'Empfohlene Schulung wahrgenommen'");
                }
            } else {
                // Bei Erstdokumentation darf keine wahrgenommene Schulung angegeben sein
                if (m_nSchulungWahrgenommen != 0) {
                    m_MeldungPool.addMeldung("DMP-074");
                }
            }
            m_MeldungPool.reportMeldungen();

            // Behandlungsplanung
            FehlerListe.newGroup(cBEHANDLUNGSPLAN);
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
                m_MeldungPool.addMeldung("DMP-012",
                        "'COPD-bezogene Über- bzw. Einweisung veranlasst'");
            }
            // Geplante Dokumentation darf nicht vor dem Behandlungsdatum liegen
            if (datumBevor(m_sDokuGeplant, m_sServiceTmr)) {
                m_MeldungPool.addMeldung("DMP-051");
            }
            m_MeldungPool.reportMeldungen();
        } catch (Exception e) {
            catchException(e, "LeveloneHandler", "Prüfung (pruefeDokumentation)");
        }
    }
//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="elementStart()">
    @Override
    public void elementStart() throws XPMException {
        // Resetting at element start gives every document the same starting sentinels, such as -1
        // for age and FEV1 and null for the header ids.
        init();
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="elementEnde()">
    @Override
    public void elementEnde() throws XPMException {
        try {
            m_MeldungPool.hideLineNumber();
            // Header
            FehlerListe.addParameter("PAKET_VERSION", m_Profile.getPaketVersion());
            FehlerListe.addParameter("BSNR", m_sProviderIdBSNR);
            FehlerListe.newGroup("Header");

            // At least one provider identifier is required: if all three are null, DMP-061 is
            // added.
            if (m_sProviderIdLANR == null &&
                    m_sProviderIdBSNR == null &&
                    m_sKrankenhausIK == null) {
                m_MeldungPool.addMeldung("DMP-061");
            }
            // LANR and BSNR must appear together; exactly one of them present gives DMP-060.
            if ((m_sProviderIdLANR != null && m_sProviderIdBSNR == null) ||
                    (m_sProviderIdLANR == null && m_sProviderIdBSNR != null)) {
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
            // The patient id must equal the document id (DMP-004 otherwise), and that shared id
            // must then match the BSNR or the hospital IK; i only records a match, and DMP-068
            // follows when neither matches.
            if (m_sPatientId != null && m_sId != null) {
                if (!m_sPatientId.equals(m_sId)) {
                    m_MeldungPool.addMeldung("DMP-004", m_sPatientId, m_sId);
                } else {
                    // Id muss der BSNR oder dem Krankenhaus-IK entsprechen
                    int i = 0;
                    if (m_sProviderIdBSNR != null &&
                            m_sId.equals(m_sProviderIdBSNR)) {
                        i = 1;
                    }
                    if (m_sKrankenhausIK != null &&
                            m_sId.equals(m_sKrankenhausIK)) {
                        i = 1;
                    }
                    if (i == 0) {
                        m_MeldungPool.addMeldung("DMP-068");
                    }
                }
            }
            // Each supplied identifier must be exactly 9 characters long; only the length is
            // checked, not the content.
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
            pruefeXMLSchemaname();
            m_MeldungPool.reportMeldungen();
            // Dateiname
            FehlerListe.newGroup("Dateiname");

            // i records whether the hospital IK forms the file name prefix; this later decides
            // whether the whole submitted name or only its part after the first 10 characters is
            // compared.
            int i = 0;
            // The IK prefix is used when there is neither LANR nor BSNR, or when the IK equals the
            // patient id.
            if (m_sKrankenhausIK != null && (
                    (m_sProviderIdLANR == null && m_sProviderIdBSNR == null) ||
                    m_sKrankenhausIK.equals(m_sPatientId))) {
                m_sFileName.append(m_sKrankenhausIK);
                m_sFileName.append("_");
                i = 1;
            }
            // The expected name is an optional IK and underscore, then the external patient id, an
            // underscore, and the document date with dashes removed (yyyy-MM-dd becomes yyyyMMdd).
            // A suffix follows, chosen by follow-up versus first documentation and by the A-record
            // flag.
            m_sFileName.append(m_sPatientIdEX);
            m_sFileName.append("_");
            m_sFileName.append(m_sDokdatum.replaceAll("-", ""));
            if (m_bFolgeDoku) {
                if (m_bASatz) {
                    m_sFileName.append("_a.EVCO");
                } else {
                    m_sFileName.append(".EVCO");
                }
            } else {
                if (m_bASatz) {
                    m_sFileName.append("_a.EECO");
                } else {
                    m_sFileName.append(".EECO");
                }
            }

            // m_sValue is reused: first for the submitted file name, later for the archive
            // directory.
            m_sValue = m_DatenPool.getString("XPM_FILE");
            String sDateiName = m_sFileName.toString();

            String sBeispielName;

            if (m_bFolgeDoku) {
                if (m_bASatz) {
                    sBeispielName = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EVCO";
                } else {
                    sBeispielName = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVCO";
                }
            } else {
                if (m_bASatz) {
                    sBeispielName = "AAAAAAAAA_BBBBBBB_JJJJMMTT_a.EECO";
                } else {
                    sBeispielName = "AAAAAAAAA_BBBBBBB_JJJJMMTT.EECO";
                }
            }

            // Takes the first 10 characters of the submitted name, or the whole value when it is
            // shorter or null.
            String sPraefix = (m_sValue != null && m_sValue.length() >= 10)
                    ? m_sValue.substring(0, 10) : m_sValue;
            // A prefix counts only when it has nine characters followed by '_' at index 9;
            // anything else gives DMP-059 and skips the name comparison.
            if (sPraefix != null && sPraefix.length() >= 10 &&
                    sPraefix.indexOf('_') == 9) {
                // Erkanntes Muster "AAAAAAAAA_BBBBBBB_JJJJMMTT.EVCO"
                if (i == 1) {
                    if (m_sValue.compareToIgnoreCase(sDateiName) != 0) {
                        m_MeldungPool.addMeldung("DMP-005", m_sValue, sBeispielName, sDateiName);
                    }
                } else {
                    // Without the IK prefix, the submitted name keeps its own 10-character prefix,
                    // so only the rest is compared, ignoring case. The suggestion in DMP-065 puts
                    // that prefix back in front of the expected name.
                    if (m_sValue.substring(10).compareToIgnoreCase(sDateiName) != 0) {
                        m_MeldungPool.addMeldung("DMP-065", m_sValue, sBeispielName, m_sValue.substring(0, 10) + sDateiName);
                    }
                }
            } else {
                // Dateiname ohne erwartetes Praefix
                m_MeldungPool.addMeldung("DMP-059");
            }

            m_sValue = m_DatenPool.getString("XPM_ZIP_DIR");
            // A missing directory value is accepted; only a value that differs from cZIP_DIR
            // yields DMP-025.
            if (m_sValue != null && !m_sValue.equals(cZIP_DIR)) {
                m_MeldungPool.addMeldung("DMP-025", cZIP_DIR);
            }
            if (m_dateUnterschrift != null &&
                    m_dateKopf != null &&
                    m_dateKopf.after(m_dateUnterschrift)) {
                m_MeldungPool.addMeldung("DMP-037");
            }
            m_MeldungPool.reportMeldungen();

            // Content checks run only after all header and file checks in the same try block, so
            // an exception in the header part skips them.
            pruefeDokumentation();

            m_MeldungPool.showLineNumber();

        } catch (Exception e) {
            catchException(e, "LeveloneHandler", "Prüfung");
        }
    }

//</editor-fold>
    //<editor-fold defaultstate="collapsed" desc="init()">
    @Override
    public void init() throws XPMException {
        // These values must match the field initialisers; a field added above without a reset here
        // would carry its value into the next document.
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

        // Administrative Daten
        m_bDiagnoseBekanntSeit = false;
        m_nDiagnoseBekanntSeit = 0;

        // Anamnese- und Befunddaten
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

        m_dFEV1 = -1;
        m_sFEV1 = null;
        m_bFEV1NichtDurchgefuehrt = false;

        // Relevante Ereignisse
        m_nHaeufigkeitExazerbationen = 0;
        m_bHaeufigkeitExazerbationen = false;
        m_bStationaereBehandlungen = false;
        m_nStationaereBehandlungen = 0;

        m_nAnticholinergika = 0;
        m_nBetaLang = 0;
        m_nBetaKurz = 0;
        m_nSonstMedikation = 0;
        m_nTechnikUeberprueft = 0;

        // Schulung
        m_nSchulungWahrgenommen = 0;
        m_nSchulungEmpfohlen = 0;

        m_nBegleiterkrankungen = 0;
        m_nInformationsangebote = 0;
        m_nWeisungVeranlasst = 0;
        m_nIntervall = 0;
        m_sDokuGeplant = null;

        // Kopfdaten
        m_sId = null;
        m_sSetId = null;
        m_sKrankenhausIK = null;
        m_sProviderIdLANR = null;
        m_sProviderIdBSNR = null;
        m_sPatientId = null;
        m_sPatientIdEX = null;
        m_sDokumentTyp = null;

        // Displays
        m_sLastXPath = "";
        m_sLastParameter = "";

    }
    //</editor-fold>

}
