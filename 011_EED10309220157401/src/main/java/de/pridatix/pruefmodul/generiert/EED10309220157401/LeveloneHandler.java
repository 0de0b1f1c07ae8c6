package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Dieser Handler verarbeitet die 1. Ebene (Aufbau, Bedingungen) der zu pruefenden XML-Datei.
 */
public class LeveloneHandler extends XPMEventHandler
{

	// Konstanten fuer Abschnitte
	protected static final int cABSCHNITT_ADMIN_DATEN = 1;
	protected static final int cABSCHNITT_ANAMNESE = 2;
	protected static final int cABSCHNITT_REL_EREIGNISSE = 3;
	protected static final int cABSCHNITT_MEDIKAMENTE = 4;
	protected static final int cABSCHNITT_SCHULUNG = 5;
	protected static final int cABSCHNITT_BEHANDLUNG = 6;

	// Konstanten fuer Meldungen
	protected static final String cADMIN_DATEN = "Administrative Daten";
	protected static final String cANAMNESE = "Anamnese- und Befunddaten";
	protected static final String cREL_EREIGNISSE = "Relevante Ereignisse";
	protected static final String cMEDIKAMENTE = "Medikamente";
	protected static final String cSCHULUNG = "Schulung";
	protected static final String cBEHANDLUNG = "Behandlungsplanung";
	protected static final String cZIP_DIR = "Diabetes_Mellitus_Typ_1/Dokumentation/";

	// Parameternamen fuer Meldungen
	protected static final String cEINSCHREIBUNG = "Einschreibung wegen";
	protected static final String cMODUL_TEILNAHME = "Modul-Teilnahme Chronische Herzinsuffizienz";
	protected static final String cINSULIN_ANALOGA = "Insulin oder Insulin-Analoga";
	protected static final String cRAUCHER = "Raucher";
	protected static final String cKOERPER_GROESSE = "Körpergröße";
	protected static final String cKOERPER_GEWICHT = "Körpergewicht";
	protected static final String cPULSSTATUS = "Pulsstatus";
	protected static final String cSENSIBILITAET = "Sensibilitätsprüfung";
	protected static final String cFUSSSTATUS = "Fußstatus";
	protected static final String cSPAETFOLGEN = "Spätfolgen";
	protected static final String cBLUTDRUCK_SYS = "Blutdruck systolisch";
	protected static final String cBLUTDRUCK_DIAS = "Blutdruck diastolisch";
	protected static final String cHBA1C = "HbA1c";
	protected static final String cBEGLEIT_ERKRANKUNGEN = "Begleiterkrankungen";
	protected static final String cAUSSCHEIDUNG = "Pathologische Urin-Albumin-Ausscheidung";
	protected static final String cHYPOGLYKAEMIEN = "Schwere Hypoglykämien seit der letzten Dokumentation";
	protected static final String cHBA1C_AUFENTHALTE = "Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation";
	protected static final String cDIABETES_AUFENTHALTE = "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";
	protected static final String cBETA_BLOCKER = "Betablocker";
	protected static final String cACE_HEMMER = "ACE-Hemmer";
	protected static final String cHMG_HEMMER = "HMG-CoA-Reduktase-Hemmer";
	protected static final String cAH_MEDIKATION = "Sonstige antihypertensive Medikation";
	protected static final String cTA_HEMMER = "Thrombozytenaggregationshemmer";
	protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
	protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
	protected static final String cDIABETES_SCHULUNG = "Diabetes-Schulung";
	protected static final String cHYPERTONIE_SCHULUNG = "Hypertonie-Schulung";
	protected static final String cGEWUENSCHTE_INFO = "Vom Patienten gewünschte Informationsangebote";
	protected static final String cNICHT_MOEGLICH = "War aktuell nicht möglich";
	protected static final String cVEREINBARUNG_HBA1C = "Zielvereinbarung HbA1c";
	protected static final String cVEREINBARUNG_BLUTDRUCK = "Zielvereinbarung Blutdruck";
	protected static final String cNETZHAUT_UNTERSUCHUNG = "Ophthalmologische Netzhautuntersuchung";
	protected static final String cDIABETES_UEBERWEISUNG = "Diabetesbezogene Über- bzw. Einweisung veranlasst";
	protected static final String cINTERVALL = "Dokumentationsintervall";
	protected static final String cDATUM_NAECHSTE_DOKU = "Nächste Dokumentationserstellung geplant am";
	protected static final String cSERUM_KREATININ = "Serum-Kreatinin";

	// Hilfsvariablen
	protected static int nAbschnitt_ = 0; // aktueller Abschnitt
	/**
	 * These fields are static and shared by every handler instance. init() resets them for each
	 * document, so checking two documents at once would mix their values.
	 */
	protected static Date dateDoku_ = null; // Dokumentationsdatum
	protected static Date dateGeburt_ = null; // Geburtsdatum
	/**
	 * The length is 7 so that the section constants 1 to 6 can index the array directly. Index 0
	 * belongs to no section.
	 */
	protected static boolean[] m_aAbschnitte = new boolean[7]; // merkt sich, von welchen Abschnitten Meldungen gespeichert werden sollen

	/**
	 * Dateiname des gepruefte Schein
	 */
	protected static final XPMStringBuffer sFileName_ = new XPMStringBuffer();

	/**
	 * LANR des gepruefte Schein
	 */
	protected static String sLANr_ = "";

	/**
	 * BSNR des gepruefte Schein
	 */
	protected static String sBSNr_ = "";

	/**
	 * Krankenhaus-IK
	 */
	protected static String sKrankenhausIK_ = "";

	/**
	 * Patienten-ID der Version RT
	 */
	protected static String sPatientenIdRT_ = "";

	/**
	 * Anzahl der begleit Erkrankungen
	 */
	protected static int nBegleitErkrankungen_ = 0;

	/**
	 * Einschreibung wegen ...
	 */
	protected static int nEinschreibung_ = 0;

	/**
	 * Modul-Teilnahme ...
	 */
	protected static int nModulTeilnahme_ = 0;

	/**
	 * Raucher ?
	 */
	protected static int nRaucher_ = 0;

	/**
	 * Koerpergroesse [m]
	 */
	protected static float fKoerperGroesse_ = -1;

	/**
	 * Koerpergewicht [kg]
	 */
	protected static int nKoerperGewicht_ = -1;

	/**
	 * Patient volljaehrig ?
	 */
	protected static boolean bVollJaehrig_ = true;

	/**
	 * Puls- (bzw. Durchblutungs-) Status
	 */
	protected static int nPulsstatus_ = 0;

	/**
	 * Sensibilitaetspruefung
	 */
	protected static int nSensibilitaet_ = 0;

	/**
	 * Fuss-Status
	 */
	protected static int nFussStatus_ = 0;

	/**
	 * Spaetfolgen
	 */
	protected static int nSpaetfolgen_ = 0;

	/**
	 * Blutdruck systolisch
	 */
	protected static int nBlutdruckSys_ = -1;

	/**
	 * Blutdruck diastolisch
	 */
	protected static int nBlutdruckDias_ = -1;

	/**
	 * HbA1C [%]
	 */
	protected static float fHbA1C_ = -1;

	/**
	 * Albumin
	 */
	protected static int nAusscheidung_ = 0;

	/**
	 * Thrombozytenaggregationshemmer
	 */
	protected static int nTAHemmer_ = 0;

	/**
	 * Betablocker
	 */
	protected static int nBetaBlocker_ = 0;

	/**
	 * ACE-Hemmer
	 */
	protected static int nACEHemmer_ = 0;

	/**
	 * HMG-CoA-Reduktase-Hemmer
	 */
	protected static int nHMGHemmer_ = 0;

	/**
	 * Sonstige antihypertensive Medikation
	 */
	protected static int nAHMedikation_ = 0;

	/**
	 * Anzahl Hypoglykämien
	 */
	protected static int nHypoglykaemien_ = -1;

	/**
	 * Anzahl Stationäre Aufenthalte wegen Nichterreichens von HbA1C
	 */
	protected static int nHbA1CAufenthalte_ = -1;

	/**
	 * Anzahl Stationäre Aufenthalte wegen Diabetes mellitus
	 */
	protected static int nDiabetesAufenthalte_ = -1;

	/**
	 * Relevante Ereignisse
	 */
	protected static int nRelEreignisse_ = 0;

	/**
	 * Insulin oder Insulin-Analoga
	 */
	protected static int nInsulinAnaloga_ = 0;

	/**
	 * Schulung empfohlen bei aktueller Dokumentation
	 */
	protected static int nSchulungEmpfohlen_ = 0;

	/**
	 * Diabetes-Schulung
	 */
	protected static int nDiabetesSchulung_ = 0;

	/**
	 * Hypertonie-Schulung
	 */
	protected static int nHypertonieSchulung_ = 0;

	/**
	 * gewünschte Informationsangebote
	 */
	protected static int nInfos_ = 0;

	/**
	 * Vereinbarung HbA1c
	 */
	protected static int nVereinbarungHbA_ = 0;

	/**
	 * Netzhautuntersuchung
	 */
	protected static int nNetzhautUntersuchung_ = 0;

	/**
	 * Überweisung
	 */
	protected static int nUeberweisung_ = 0;

	/**
	 * Dokumentationsintervall
	 */
	protected static int nIntervall_ = 0;

	/**
	 * Serum-Kreatinin in µmol/l
	 */
	protected static int nSerumKreatininMmolL_ = -1;

	/**
	 * Serum-Kreatinin in mg/dl
	 */
	protected static float fSerumKreatininMgDl_ = -1;

	/**
	 * Serum-Kreatinin wurde nicht festgestellt
	 */
	protected static boolean bSerumKreatininNichtBestimmt_ = false;

	/**
	 * 1. Parameter des aktuellen Abschnittes
	 */
	protected static String sFirstParameter_ = "";

	/**
	 * Konstruktor
	 * @param name Name des Handlers
	 * @exception XPMException wird weitergereicht
	 */
	protected LeveloneHandler(String name) throws XPMException
	{
		super(name);
		m_bStartEvent = true;
	}

	/**
	 * Element-Start
	 * @exception XPMException wird weitergereicht
	 */
	@Override
	public void elementStart() throws XPMException
	{
		// The reset happens first, before anything of the new document is read. Values left over
		// from a previous file would otherwise flow into the checks in elementEnde.
		init();
		try
		{
			// Strikte Pruefung fuer Datumsfelder!!!
			sciphoxFormat_.setLenient(false);
			// Dateiname Initialisieren
			sFileName_.delete();
			// Pruefe Schema-Datei
			ConfigFile cfg = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");			
			// Without a config file the schema check is skipped entirely.
			if (cfg != null)
			{
				File schemaFile = new File(cfg.getPruefSchema());
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				// An empty attribute value skips the check. endsWith compares only the end of the
				// name and ignores case, so a prefixed name like "x_schema.xsd" still passes for
				// "schema.xsd". Both attributes are checked on their own, so two mismatches give
				// two messages.
				if (m_sValue.length() > 0)
				{
					File file = new File(m_sValue);
					if (file.getName().toLowerCase().endsWith(schemaFile.getName().toLowerCase()) == false)
						m_MeldungPool.addMeldung("DM1-XMLS", file.getName(), schemaFile.getName());
				}
				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0)
				{
					File file = new File(m_sValue);
					if (file.getName().toLowerCase().endsWith(schemaFile.getName().toLowerCase()) == false)
						m_MeldungPool.addMeldung("DM1-XMLS", file.getName(), schemaFile.getName());				}
			}
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Initialisierung");
		}
	}

	/**
	 * Element-Ende
	 * @exception XPMException wird weitergereicht
	 */
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			// Zeilennummern von nun an ausblenden
			m_MeldungPool.hideLineNumber();
			
			// Pruefe Abschnitt "Admin-Daten"
			FehlerListe.newGroup(cADMIN_DATEN);
			// The else-if chain reports at most one of these four messages per document, in this
			// order of precedence.
			if (nEinschreibung_ == 0)
			{
				// Fehler: keines angekreuzt
				m_MeldungPool.addMeldung("DM1-FEHL", cEINSCHREIBUNG);
			}
			else if ((nEinschreibung_ & 2) == 2 && (nEinschreibung_ & 4) == 4)
			{
				m_MeldungPool.addMeldung("DM1-A10");
			}
			else if ((nEinschreibung_ & 8) == 8 && (nEinschreibung_ & 0x10) == 16)
			{
				m_MeldungPool.addMeldung("DM1-A10a");
			}
			else if ((nEinschreibung_ & 2) != 2)
			{
				m_MeldungPool.addMeldung("DM1-A10b");
			}
			
			// Pruefe Angabe in Modul-Teilnahme
			if ((nEinschreibung_ & 1) == 1)
			{
				// Modul-Teilnahme is required only when Einschreibung bit 1 is set, and it is
				// forbidden otherwise. The value 3 means both options (bits 1 and 2) are ticked.
				if (nModulTeilnahme_ == 0)
				{
					// Fehler: muss angegeben werden
					m_MeldungPool.addMeldung("DM1-A11b");
				}
				else if (nModulTeilnahme_ == 3)
				{
					// Fehler: darf nur einmal angegeben werden
					m_MeldungPool.addMeldung("DM1-WDSP", cMODUL_TEILNAHME);
				}
			}
			else
			{
				if (nModulTeilnahme_ > 0)
				{
					// Fehler: darf nicht angegeben werden
					m_MeldungPool.addMeldung("DM1-A11");
				}
			}
			// Each section collects its messages with addMeldung and flushes them here, so they
			// land under the group opened by the preceding newGroup. Keep newGroup, the checks and
			// reportMeldungen together in this order.
			m_MeldungPool.reportMeldungen();
			
			// Pruefe Abschnitt "Anamnese- und Befunddaten"
			FehlerListe.newGroup(cANAMNESE);
			// -1 marks "not given", as set in init(). Only other values get the range check of 0
			// to 2.5 m, so a real input of -1 cannot be told apart from a missing one.
			if (fKoerperGroesse_ == -1)
			{
				m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GROESSE);
			}
			else if (fKoerperGroesse_ < 0 || fKoerperGroesse_ > 2.5)
			{
				m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GROESSE, String.valueOf(fKoerperGroesse_), "0 - 2,50");
			}
			if (nKoerperGewicht_ == -1)
			{
				m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GEWICHT);
			}
			else if (nKoerperGewicht_ < 0 || nKoerperGewicht_ > 300)
			{
				m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GEWICHT, String.valueOf(nKoerperGewicht_), "0 - 300");;
			}
			// Pruefe systolischen Blutdruckwert
			if (nBlutdruckSys_ == -1)
			{
				m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_SYS);
			}
			else if (nBlutdruckSys_ < 50 || nBlutdruckSys_ > 300)
			{
				m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_SYS, String.valueOf(nBlutdruckSys_), "50 - 300");;
			}
			// Pruefe diastolischen Blutdruckwert
			if (nBlutdruckDias_ == -1)
			{
				m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_DIAS);
			}
			else if (nBlutdruckDias_ < 30 || nBlutdruckDias_ > 180)
			{
				m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_DIAS, String.valueOf(nBlutdruckDias_), "30 - 180");;
			}
			// DM1-A15 Pruefe, ob systolischer Blutdruckwert groesser als der diastolische ist
			if (nBlutdruckSys_ != -1 && nBlutdruckDias_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_)
			{
				// Fehler: unplausibler Blutdruck
				m_MeldungPool.addMeldung("DM1-A15", String.valueOf(nBlutdruckSys_), String.valueOf(nBlutdruckDias_));
			}
			// Pruefe Raucher
			pruefeJaNein(nRaucher_, cRAUCHER);
			// Pruefe begleit. Erkrankungen
			if (nBegleitErkrankungen_ == 0)
			{
				m_MeldungPool.addMeldung("DM1-FEHL", cBEGLEIT_ERKRANKUNGEN);
			}
			else if (nBegleitErkrankungen_ > 2)
			{
				// Fehler: Angabe in Begleiterkrankungen
				m_MeldungPool.addMeldung("DM1-ERK");
			}
			// Pruefe Serum-Kreatinin
			if (nSerumKreatininMmolL_ == -1 && fSerumKreatininMgDl_ == -1 && bSerumKreatininNichtBestimmt_ == false)
			{
				m_MeldungPool.addMeldung("DM1-FEHL", cSERUM_KREATININ);
			}
			else
			{
				// Giving both units is reported as DM1-SK. One unit plus "nicht bestimmt" is
				// reported as DM1-WDSP instead. The range checks below still run, so a double
				// entry can also add range messages. The two upper limits agree: 90 mg/dl × 88.4 =
				// 7956 µmol/l.
				if (nSerumKreatininMmolL_ != -1 && fSerumKreatininMgDl_ != -1)
				{
					// Fehler: Serum-Kreatinin doppelt angegeben
					m_MeldungPool.addMeldung("DM1-SK");
				}
				else if ((nSerumKreatininMmolL_ != -1 || fSerumKreatininMgDl_ != -1) && bSerumKreatininNichtBestimmt_)
				{
					// Fehler: Serum-Kreatinin doppelt angegeben
					m_MeldungPool.addMeldung("DM1-WDSP", cSERUM_KREATININ);
				}
				// Pruefe das Kreatinin in µmol/l
				if (nSerumKreatininMmolL_ != -1 && (nSerumKreatininMmolL_ < 0 || nSerumKreatininMmolL_ > 7956))
				{
					// Fehler: Kreatinin in µmol/l nicht im korrekten Wertebereich
					m_MeldungPool.addMeldung("DM1-WERT", cSERUM_KREATININ, String.valueOf(nSerumKreatininMmolL_), "0 - 7956 µmol/l");
				}
				// Pruefe das Kreatinin in mg/dl
				if (fSerumKreatininMgDl_ != -1 && (fSerumKreatininMgDl_ < 0 || fSerumKreatininMgDl_ > 90))
				{
					// Fehler: Kreatinin in mg/dl nicht im korrekten Wertebereich
					m_MeldungPool.addMeldung("DM1-WERT", cSERUM_KREATININ, String.valueOf(fSerumKreatininMgDl_), "0,00 - 90,00 mg/dl");
				}
			}
			// Pruefe Dokumentationsintervall
			if (nIntervall_ == 0)
			{
				m_MeldungPool.addMeldung("DM1-FEHL", cINTERVALL);
			}
			else if (nIntervall_ > 1)
			{
				m_MeldungPool.addMeldung("DM1-WDSP", cINTERVALL);
			}
			
			// Pruefe HbA1C-Wert
			if (fHbA1C_ == -1)
			{
				m_MeldungPool.addMeldung("DM1-FEHL", cHBA1C);
			}
			else if (fHbA1C_ < 0 || fHbA1C_ > 21)
			{
				m_MeldungPool.addMeldung("DM1-WERT", cHBA1C, String.valueOf(fHbA1C_), "0,0 - 21,0");;
			}
			// Pruefe Ausscheidung (Albumin)
			if (nAusscheidung_ == 0)
			{
				// Bits 1, 2 and 4 are mutually exclusive answers. The condition below fires when
				// any two of them are set, e.g. 5 (1 + 4) or 6 (2 + 4). Higher bits are not looked
				// at. Fuss-, Puls- and Sensibilitätsstatus use the same test further down.
				m_MeldungPool.addMeldung("DM1-FEHL", cAUSSCHEIDUNG);
			}
			else if (((nAusscheidung_ & 1) == 1 && 
					((nAusscheidung_ & 2) == 2 || (nAusscheidung_ & 4) == 4)) ||
				((nAusscheidung_ & 2) == 2 && (nAusscheidung_ & 4) == 4))
			{
				// Fehler: Es darf nur eine Angabe angekreuzt sein
				m_MeldungPool.addMeldung("DM1-WDSP", cAUSSCHEIDUNG);
			}
			// Missing foot, pulse and sensitivity findings are only reported for adults.
			// bVollJaehrig_ starts as true, so they are required unless it is set to false while
			// parsing. The consistency checks after this block apply to all ages.
			if (bVollJaehrig_)
			{
				// Pruefe Fuss-Status nur bei erwachsenen Patienten
				if ((nFussStatus_ & 1) == 0 && (nFussStatus_ & 2) == 0 && (nFussStatus_ & 4) == 0)
					m_MeldungPool.addMeldung("DM1-FEHL", cFUSSSTATUS);
				
				// Pruefe Pulsstatus nur bei erwachsenen Patienten
				if (nPulsstatus_ == 0)
				{
					m_MeldungPool.addMeldung("DM1-FEHL", cPULSSTATUS);
				}				

				// Pruefe Sensibilitaetspruefung nur bei erwachsenen Patienten
				if (nSensibilitaet_ == 0)
				{
					m_MeldungPool.addMeldung("DM1-FEHL", cSENSIBILITAET);
				}
			}

			// Pruefe Angaben zu Fuss-Status
			if (((nFussStatus_ & 1) == 1 && 
					((nFussStatus_ & 2) == 2 || (nFussStatus_ & 4) == 4)) ||
				((nFussStatus_ & 2) == 2 && (nFussStatus_ & 4) == 4))
			{
				// Fehler: Es darf nur eine Angabe angekreuzt sein
				m_MeldungPool.addMeldung("DM1-WDSP", cFUSSSTATUS);
			}
			// Bits 8 and 0x10 only belong with bit 4. With bit 4 set, adults need both 8 and 0x10,
			// otherwise DM1-003. Without bit 4, either of 8 or 0x10 gives DM1-003b below, and also
			// DM1-003a when bit 1 or 2 is set. So the value 9 (1 + 8) yields both messages.
			if ((nFussStatus_ & 4) == 4)
			{
				if (bVollJaehrig_ && ((nFussStatus_ & 8) == 0 || (nFussStatus_ & 0x10) == 0))
					m_MeldungPool.addMeldung("DM1-003");
			}
			else if (((nFussStatus_ & 1) == 1 || (nFussStatus_ & 2) == 2) &&
					((nFussStatus_ & 8) != 0 || (nFussStatus_ & 0x10) != 0))
			{
				m_MeldungPool.addMeldung("DM1-003a");
			}
			// Angaben zur Ueberweisung (Bits 8 und 0x10) ohne gesetztes Bit 4
			if ((nFussStatus_ & 4) == 0 && ((nFussStatus_ & 8) != 0 || (nFussStatus_ & 0x10) != 0))
			{
				m_MeldungPool.addMeldung("DM1-003b");
			}
			// Pruefe Angaben zu Pulsstatus
			if (((nPulsstatus_ & 1) == 1 && 
					((nPulsstatus_ & 2) == 2 || (nPulsstatus_ & 4) == 4)) ||
				((nPulsstatus_ & 2) == 2 && (nPulsstatus_ & 4) == 4))
			{
				// Fehler: Es darf nur eine Angabe angekreuzt sein
				m_MeldungPool.addMeldung("DM1-WDSP", cPULSSTATUS);
			}
			// Pruefe Angabe in Pruefung Sensibilitaet-Status
			if (((nSensibilitaet_ & 1) == 1 && 
					((nSensibilitaet_ & 2) == 2 || (nSensibilitaet_ & 4) == 4)) ||
				((nSensibilitaet_ & 2) == 2 && (nSensibilitaet_ & 4) == 4))
			{
				// Fehler: Es darf nur eine Angabe angekreuzt sein
				m_MeldungPool.addMeldung("DM1-WDSP", cSENSIBILITAET);
			}
			m_MeldungPool.reportMeldungen();
			// --------------------------------------------------------------------------------------
			// Pruefe Abschnitt "Relevante Ereignisse"
			FehlerListe.newGroup(cREL_EREIGNISSE);
			// Pruefe ob wenigstens eine relevante Ereignisse angekreuzt sein muss
			if (nRelEreignisse_ == 0)
			{
				// Fehler: wenigstens eine Angabe muss ankreuzt sein
				m_MeldungPool.addMeldung("DM1-FEHL", cREL_EREIGNISSE);
			}
			else if (nRelEreignisse_ > 2)
			{
				// Fehler: Angabe in relevanten Ereignissen
				m_MeldungPool.addMeldung("DM1-005");
			}
			// Pruefe Angaben zur Anzahl an Hypoglykämien seit letzter Doku (nur bei Verlaufsdoku)
			if (bVerlaufsDoku_)
			{
				// The three counters are required only in a Verlaufsdokumentation. In any other
				// document, any value other than -1, including 0, is reported as DM1-VD.
				if (nHypoglykaemien_ == -1)
				{
					m_MeldungPool.addMeldung("DM1-FEHL", cHYPOGLYKAEMIEN);
				}
				else if (nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99)
				{
					m_MeldungPool.addMeldung("DM1-WERT", cHYPOGLYKAEMIEN, String.valueOf(nHypoglykaemien_), "0 - 99");;
				}
				if (nHbA1CAufenthalte_ == -1)
				{
					m_MeldungPool.addMeldung("DM1-FEHL", cHBA1C_AUFENTHALTE);
				}
				else if (nHbA1CAufenthalte_ < 0 || nHbA1CAufenthalte_ > 99)
				{
					m_MeldungPool.addMeldung("DM1-WERT", cHBA1C_AUFENTHALTE, String.valueOf(nHbA1CAufenthalte_), "0 - 99");;
				}
				if (nDiabetesAufenthalte_ == -1)
				{
					m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_AUFENTHALTE);
				}
				else if (nDiabetesAufenthalte_ < 0 || nDiabetesAufenthalte_ > 99)
				{
					m_MeldungPool.addMeldung("DM1-WERT", cDIABETES_AUFENTHALTE, String.valueOf(nDiabetesAufenthalte_), "0 - 99");;
				}
			}
			else
			{
				// Fehler: nur bei Verlaufsdoku erlaubt
				if (nHypoglykaemien_ != -1)
					m_MeldungPool.addMeldung("DM1-VD", cHYPOGLYKAEMIEN);
				if (nHbA1CAufenthalte_ != -1)
					m_MeldungPool.addMeldung("DM1-VD", cHBA1C_AUFENTHALTE);
				if (nDiabetesAufenthalte_ != -1)
					m_MeldungPool.addMeldung("DM1-VD", cDIABETES_AUFENTHALTE);
			}
			m_MeldungPool.reportMeldungen();
		
			// --------------------------------------------------------------------------------------
			// Pruefe Abschnitt "Medikamente"
			FehlerListe.newGroup(cMEDIKAMENTE);
			// Pruefe Insulin oder Analoga
			pruefeJaNein(nInsulinAnaloga_, cINSULIN_ANALOGA);
			// Pruefe Thrombozytenaggregationshemmer
			pruefeJaNeinKontra(nTAHemmer_, cTA_HEMMER);
			// Pruefe Betablocker
			pruefeJaNeinKontra(nBetaBlocker_, cBETA_BLOCKER);
			// Pruefe ACE-Hemmer
			pruefeJaNeinKontra(nACEHemmer_, cACE_HEMMER);
			// Pruefe HMG-Hemmer
			pruefeJaNeinKontra(nHMGHemmer_, cHMG_HEMMER);
			// Pruefe Antihypertensiva
			pruefeJaNein(nAHMedikation_, cAH_MEDIKATION);
			m_MeldungPool.reportMeldungen();
			// --------------------------------------------------------------------------------------
			// Pruefe Abschnitt "Schulung"
			FehlerListe.newGroup(cSCHULUNG);
			// Bits 1 and 2 are the two exclusive answers, and ticking both is a double entry.
			// Other bits are not checked here.
			if (nSchulungEmpfohlen_ == 0)
			{
				// Fehler: wenigstens eine Angabe muss ankreuzt sein
				m_MeldungPool.addMeldung("DM1-FEHL", cSCHULUNG_EMPFOHLEN);
			}
			else if ((nSchulungEmpfohlen_ & 1) == 1 && (nSchulungEmpfohlen_ & 2) == 2)
			{
				// Fehler: darf nur einmal angegeben werden
				m_MeldungPool.addMeldung("DM1-WDSP", cSCHULUNG_EMPFOHLEN);				
			}
			// Pruefe Schulungsangaben nur bei Verlaufsdokumentation
			if (bVerlaufsDoku_)
			{
				pruefeSchulung(nDiabetesSchulung_, cDIABETES_SCHULUNG);
				pruefeSchulung(nHypertonieSchulung_, cHYPERTONIE_SCHULUNG);
			}
			m_MeldungPool.reportMeldungen();
			// --------------------------------------------------------------------------------------
			// Pruefe Abschnitt "Behandlungsplan"
			FehlerListe.newGroup(cBEHANDLUNG);
			// nVereinbarungHbA_, and nIntervall_ above, are treated as counts (more than 1 is a
			// double entry), not as bit sets like most fields here.
			if (nVereinbarungHbA_ == 0)
			{
				// Fehler: muss angegeben werden
				m_MeldungPool.addMeldung("DM1-FEHL", cVEREINBARUNG_HBA1C);
			}
			else if (nVereinbarungHbA_ > 1)
			{
				// Fehler: darf nur einmal angegeben werden
				m_MeldungPool.addMeldung("DM1-WDSP", cVEREINBARUNG_HBA1C);
			}
			// Pruefe Netzhautuntersuchung
			if (nNetzhautUntersuchung_ == 0)
			{
				// Fehler: muss angegeben werden
				m_MeldungPool.addMeldung("DM1-FEHL", cNETZHAUT_UNTERSUCHUNG);
			}			
			else if ((nNetzhautUntersuchung_ & 1) == 1 && (nNetzhautUntersuchung_ & 2) == 2)
			{
				// Fehler: darf nur einmal angegeben werden
				m_MeldungPool.addMeldung("DM1-WDSP", cNETZHAUT_UNTERSUCHUNG);				
			}
			// Pruefe Ueberweisung
			if (nUeberweisung_ == 0)
			{
				// Fehler: muss angegeben werden
				m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_UEBERWEISUNG);
			}
			else if (nUeberweisung_ == 3)
			{
				// Fehler: darf nur einmal angegeben werden
				m_MeldungPool.addMeldung("DM1-WDSP", cDIABETES_UEBERWEISUNG);
			}
			m_MeldungPool.reportMeldungen();
			// --------------------------------------------------------------------------------------
			// Pruefe Dateiname
			FehlerListe.newGroup("Dateiname");
			// Both names are lowercased, so the match ignores case. strFilename is quoted in the
			// regex, so characters such as '.' in it match as literal text.
			sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();
			String strFilename = sFileName_.toString().toLowerCase();		
			// Dateiname muss aus 9 Ziffern, '_' und dem erwarteten Namen bestehen
			if (Pattern.matches("\\d{9}_" + Pattern.quote(strFilename), sValue_) == false)
			{			
				// A mismatch is only reported when the expected name has an '_' after its first
				// character. Otherwise a wrong file name passes silently.
				if (strFilename.lastIndexOf('_') > 0)
				{
					if (bVerlaufsDoku_)
					{
						m_MeldungPool.addMeldung("DM1-KONV", sValue_, "V", strFilename);
					}
					else
					{
						m_MeldungPool.addMeldung("DM1-KONV", sValue_, "E", strFilename);
					}
				}
			}
			// Prüfung der konvertierten Krankenhaus-IK
			if (sKrankenhausIK_.length() > 0)
			{
				// The file name must begin with the hospital IK in two cases: when neither LANR
				// nor BSNR is present, or when the RT patient ID equals the IK. In every other
				// case a leading IK is not required.
				if (sLANr_.length() == 0 && sBSNr_.length() == 0 && sValue_.startsWith(sKrankenhausIK_) == false)
				{
					// Fehler: Krankenhaus-IK weder mit LANR noch BSNR Konvertiert
					m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_, sValue_);
				}
				else if (sPatientenIdRT_.equals(sKrankenhausIK_))
				{
					if (sValue_.startsWith(sKrankenhausIK_) == false)
					{
						// Fehler: Krankenhaus-IK weder mit LANR noch BSNR konvertiert
						m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_, sValue_);
					}
				}
			}
			// Pruefe Zip-Dir
			sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
			// There is no check when the pool holds no zip directory. Otherwise the match is exact
			// and case-sensitive, including the trailing slash of cZIP_DIR.
			if (sValue_ != null && sValue_.equals(cZIP_DIR) == false)
			{
				m_MeldungPool.addMeldung("DM1-ZIP", cZIP_DIR);
			}
			// This flush must come before fillErrorReport, so that the last group is part of the
			// report.
			m_MeldungPool.reportMeldungen();
			
			// Ausgabe des Fehlerreports
			// ---------------------------
			fillErrorReport();
			// Zeilennummern wieder anzeigen
			m_MeldungPool.showLineNumber();			
		}
		catch (Exception ex)
		{
			catchException(ex, "LeveloneHandler", "Prüfung");
		}
	}
	
	/**
	 * Initialisiert alle Daten
	 * @throws XPMException wird weitergereicht
	 */
	@Override
	public void init() throws XPMException
	{
		nAbschnitt_ = 0;
		dateDoku_ = null;
		dateGeburt_ = null;
		// A fresh array replaces the old one. It keeps length 7 so the section constants 1 to 6
		// still fit.
		m_aAbschnitte = new boolean[7]; // merkt sich, von welchen Abschnitten Meldungen gespeichert werden sollen
		sLANr_ = "";
		sBSNr_ = "";
		sKrankenhausIK_ = "";
		sPatientenIdRT_ = "";
		nBegleitErkrankungen_ = 0;
		nEinschreibung_ = 0;
		nModulTeilnahme_ = 0;
		nRaucher_ = 0;
		fKoerperGroesse_ = -1;
		nKoerperGewicht_ = -1;
		bVollJaehrig_ = true;
		nPulsstatus_ = 0;
		nSensibilitaet_ = 0;
		nFussStatus_ = 0;
		nSpaetfolgen_ = 0;
		nBlutdruckSys_ = -1;
		nBlutdruckDias_ = -1;
		fHbA1C_ = -1;
		nAusscheidung_ = 0;
		nTAHemmer_ = 0;
		nBetaBlocker_ = 0;
		nACEHemmer_ = 0;
		nHMGHemmer_ = 0;
		nAHMedikation_ = 0;
		nHypoglykaemien_ = -1;
		nHbA1CAufenthalte_ = -1;
		nDiabetesAufenthalte_ = -1;
		nRelEreignisse_ = 0;
		nInsulinAnaloga_ = 0;
		nSchulungEmpfohlen_ = 0;
		nDiabetesSchulung_ = 0;
		nHypertonieSchulung_ = 0;
		nInfos_ = 0;
		nVereinbarungHbA_ = 0;
		nNetzhautUntersuchung_ = 0;
		nUeberweisung_ = 0;
		nIntervall_ = 0;
		nSerumKreatininMmolL_ = -1;
		fSerumKreatininMgDl_ = -1;
		bSerumKreatininNichtBestimmt_ = false;
		sFirstParameter_ = "";
	}	
}
