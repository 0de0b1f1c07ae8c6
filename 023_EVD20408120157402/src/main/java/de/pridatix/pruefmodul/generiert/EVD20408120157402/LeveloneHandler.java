/*
 * Checks one documentation record for completeness and plausibility once its root element closes,
 * and reports the findings grouped by section. elementStart first resets all collected state
 * through init, then compares the schema location attributes against the configured test schema.
 * elementEnde reads the protected static fields as they stand at that point and adds messages
 * section by section, ending with checks on the delivered file name, archive directory and archive
 * name. Most fields use 0 or -1 to mean "not given" and bit flags where several options can be
 * ticked, so a check usually tests for the sentinel first, then for conflicting flags or an
 * out-of-range value.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;


public class LeveloneHandler extends XPMEventHandler
{
	/**
	 * Section numbers, paired in order with the section labels that follow.
	 */
	protected static final int cABSCHNITT_ADMIN_DATEN   = 1;
	protected static final int cABSCHNITT_ANAMNESE      = 2;
	protected static final int cABSCHNITT_REL_EREIGNISSE= 3;
	protected static final int cABSCHNITT_MEDIKAMENTE   = 4;
	protected static final int cABSCHNITT_SCHULUNG      = 5;
	protected static final int cABSCHNITT_BEHANDLUNG    = 6;

	/**
	 * Section labels that elementEnde passes to FehlerListe.newGroup, in this order, as the group
	 * names for the messages of each section.
	 */
	protected static final String cADMIN_DATEN    = "Administrative Daten";
	protected static final String cANAMNESE       = "Anamnese- und Befunddaten";
	protected static final String cREL_EREIGNISSE = "Relevante Ereignisse";
	protected static final String cMEDIKAMENTE    = "Medikamente";
	protected static final String cSCHULUNG       = "Schulung";
	protected static final String cBEHANDLUNG     = "Behandlungsplanung";

	/**
	 * XPM_ZIP_DIR must equal this exactly, including the trailing slash; any other non-null value
	 * yields DM2-ZIP.
	 */
	protected static final String cZIP_DIR = "Diabetes_Mellitus_Typ_2/Dokumentation/";

	/**
	 * Field names passed as the argument of DM2-FEHL, DM2-WERT and DM2-WDSP messages, so each
	 * message names the affected field.
	 */
	protected static final String cEINSCHREIBUNG      = "Einschreibung wegen";
	protected static final String cMODUL_TEILNAHME    = "Modul-Teilnahme Chronische Herzinsuffizienz";
	protected static final String cINSULIN_ANALOGA    = "Insulin oder Insulin-Analoga";
	protected static final String cGLIBENCLAMID       = "Glibenclamid";
	protected static final String cMETFORMIN          = "Metformin";
	protected static final String cRAUCHER            = "Raucher";
	protected static final String cKOERPER_GROESSE    = "Körpergröße";
	protected static final String cKOERPER_GEWICHT    = "Körpergewicht";
	protected static final String cPULSSTATUS         = "Pulsstatus";
	protected static final String cSENSIBILITAET      = "Sensibilitätsprüfung";
	protected static final String cFUSSSTATUS         = "Fußstatus";
	protected static final String cSPAETFOLGEN        = "Spätfolgen";
	protected static final String cBLUTDRUCK_SYS      = "Blutdruck systolisch";
	protected static final String cBLUTDRUCK_DIAS     = "Blutdruck diastolisch";
	protected static final String cHBA1C              = "HbA1c";
	protected static final String cBEGLEIT_ERKRANKUNGEN= "Begleiterkrankungen";
	protected static final String cAUSSCHEIDUNG     = "Pathologische Urin-Albumin-Ausscheidung";
	protected static final String cHYPOGLYKAEMIEN   = "Schwere Hypoglykämien seit der letzten Dokumentation";
	protected static final String cOAD_MEDIKATION   = "Sonstige orale antidiabetische Medikation";
	protected static final String cDIABETES_AUFENTHALTE = "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";
	protected static final String cBETA_BLOCKER     = "Betablocker";
	protected static final String cACE_HEMMER       = "ACE-Hemmer";
	protected static final String cHMG_HEMMER       = "HMG-CoA-Reduktase-Hemmer";
	protected static final String cAH_MEDIKATION    = "Sonstige antihypertensive Medikation";
	protected static final String cTA_HEMMER        = "Thrombozytenaggregationshemmer";
	protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
	protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
	protected static final String cDIABETES_SCHULUNG  = "Diabetes-Schulung";
	protected static final String cHYPERTONIE_SCHULUNG  = "Hypertonie-Schulung";
	protected static final String cGEWUENSCHTE_INFO   = "Vom Patienten gewünschte Informationsangebote";
	protected static final String cNICHT_MOEGLICH     = "War aktuell nicht möglich";
	protected static final String cVEREINBARUNG_HBA1C = "Zielvereinbarung HbA1c";
	protected static final String cVEREINBARUNG_BLUTDRUCK = "Zielvereinbarung Blutdruck";
	protected static final String cNETZHAUT_UNTERSUCHUNG = "Ophthalmologische Netzhautuntersuchung";
	protected static final String cDIABETES_UEBERWEISUNG = "Diabetesbezogene Über- bzw. Einweisung veranlasst";
	protected static final String cINTERVALL               = "Dokumentationsintervall";
	protected static final String cDATUM_NAECHSTE_DOKU    = "Nächste Dokumentationserstellung geplant am";
	protected static final String cSERUM_KREATININ         = "Serum-Kreatinin";

	/**
	 * Collected record state. All fields are static, so every handler instance shares one copy;
	 * init restores the defaults given here and elementEnde reads them.
	 */
	protected static int     nAbschnitt_              = 0;
	protected static Date    dateDoku_ = null;
	protected static Date    dateGeburt_ = null;
	/**
	 * Sized 7 so that the section numbers 1 to 6 can index it directly.
	 */
	protected static boolean[] m_aAbschnitte = new boolean[7];

	/**
	 * Expected file name without its numeric prefix; elementStart empties it, init does not, and
	 * elementEnde compares it case-insensitively.
	 */
	protected static final XPMStringBuffer sFileName_ = new XPMStringBuffer();
	protected static String sLANr_ = "";
	protected static String sBSNr_ = "";
	protected static String sKrankenhausIK_ = "";
	protected static String sPatientenIdRT_ = "";

	/**
	 * A value of 0 is what elementEnde treats as "not given"; several of these fields are tested
	 * bit by bit, so a value such as 6 means two options were ticked.
	 */
	protected static int nBegleitErkrankungen_   = 0;
	protected static int nEinschreibung_         = 0;
	protected static int nModulTeilnahme_        = 0;
	protected static int nRaucher_               = 0;

	/**
	 * -1 marks a missing measurement: elementEnde reports DM2-FEHL for exactly -1, so its range
	 * checks only see other values.
	 */
	protected static float fKoerperGroesse_      = -1.0f;
	protected static int nKoerperGewicht_        = -1;
	/**
	 * Defaults to true, so foot, pulse and sensibility findings are required unless the value is
	 * set to false.
	 */
	protected static boolean bVollJaehrig_       = true;

	protected static int nPulsstatus_            = 0;
	protected static int nSensibilitaet_         = 0;
	protected static int nFussStatus_            = 0;
	protected static int nSpaetfolgen_           = 0;

	protected static int nBlutdruckSys_          = -1;
	protected static int nBlutdruckDias_         = -1;
	protected static float fHbA1C_               = -1;

	protected static int nAusscheidung_          = 0;

	protected static int nTAHemmer_   = 0;
	protected static int nBetaBlocker_= 0;
	protected static int nACEHemmer_  = 0;
	protected static int nHMGHemmer_  = 0;

	protected static int nAHMedikation_ = 0;

	/**
	 * These use -1 rather than 0 as "not given" because 0 is an accepted count in the range 0 to
	 * 99.
	 */
	protected static int nHypoglykaemien_  = -1;
	protected static int nDiabetesAufenthalte_ = -1;

	protected static int nRelEreignisse_  = 0;

	protected static int nInsulinAnaloga_ = 0;
	protected static int nGlibenclamid_   = 0;
	protected static int nMetformin_      = 0;
	protected static int nOADMedikation_  = 0;

	protected static int nSchulungEmpfohlen_     = 0;
	protected static int nDiabetesSchulung_      = 0;
	protected static int nHypertonieSchulung_    = 0;
	protected static int nInfos_                 = 0;
	protected static int nVereinbarungHbA_       = 0;
	protected static int nNetzhautUntersuchung_  = 0;
	protected static int nUeberweisung_          = 0;

	protected static int nIntervall_                      = 0;
	/**
	 * Serum creatinine can be given in µmol/l, in mg/dl, or marked as not determined; elementEnde
	 * expects exactly one of the three.
	 */
	protected static int nSerumKreatininMmolL_            = -1;
	protected static float fSerumKreatininMgDl_           = -1;
	protected static boolean bSerumKreatininNichtBestimmt_= false;

	protected static String sFirstParameter_ = "";


	protected LeveloneHandler(String sName) throws XPMException
	{
		super(sName);
		m_bStartEvent = true;
	}



	@Override
	public void elementStart() throws XPMException
	{
		// Resets the shared state first, so values from a previously checked record cannot carry
		// over into this one.
		init();
		try
		{
			sciphoxFormat_.setLenient(false);
			sFileName_.delete();
			
			// Without a configuration object, both schema checks are skipped.
			final ConfigFile configFile = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
			if (configFile != null)
			{
				File xsdFile = new File(configFile.getPruefSchema());
				// Only the last path component of the attribute is compared, case-insensitively,
				// as a suffix. For example, "dir/ABC.XSD" passes against a configured "abc.xsd",
				// while "abc_v2.xsd" yields DM2-XMLS; an empty attribute is not checked.
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				if (m_sValue.length() > 0)
				{
					File f = new File(m_sValue);
					if (!f.getName().toLowerCase().endsWith(xsdFile.getName().toLowerCase()))
					{
						m_MeldungPool.addMeldung("DM2-XMLS", f.getName(), xsdFile.getName());
					}
				}
				
				// The same check runs for the namespaced attribute, so one record can get DM2-XMLS
				// twice.
				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0)
				{
					File f = new File(m_sValue);
					if (!f.getName().toLowerCase().endsWith(xsdFile.getName().toLowerCase()))
					{
						m_MeldungPool.addMeldung("DM2-XMLS", f.getName(), xsdFile.getName());
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any exception raised during initialisation goes to catchException, tagged with this
			// handler and the step name.
			catchException(e, "LeveloneHandler", "Initialisierung");
		}
	}



	@Override
	public void elementEnde() throws XPMException
	{

		try {
			// Line numbers are hidden for the summary messages below and shown again after
			// fillErrorReport, at the end of the try block.
			m_MeldungPool.hideLineNumber();

			// Each section opens with newGroup and is closed by reportMeldungen, so a check added
			// between the two belongs to that section.
			FehlerListe.newGroup(cADMIN_DATEN);

			// Only the first matching branch reports. For example, 0 gives DM2-FEHL, 6 (bits 2 and
			// 4) gives DM2-A10, 24 (bits 8 and 16) gives DM2-A10a, 1 lacks bit 4 and gives
			// DM2-A10b, 4 alone passes, and 30 reports only DM2-A10.
			if (nEinschreibung_ == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", cEINSCHREIBUNG);
			else if ((nEinschreibung_ & 2) == 2 && (nEinschreibung_ & 4) == 4)
				m_MeldungPool.addMeldung("DM2-A10");
			else if ((nEinschreibung_ & 8) == 8 && (nEinschreibung_ & 16) == 16)
				m_MeldungPool.addMeldung("DM2-A10a");
			else if ((nEinschreibung_ & 4) != 4)
				m_MeldungPool.addMeldung("DM2-A10b");
			
			// Module participation is required when bit 1 of nEinschreibung_ is set, where the
			// value 3 gives DM2-WDSP, and must be absent otherwise.
			if ((nEinschreibung_ & 1) == 1)
			{
				if (nModulTeilnahme_ == 0)
					m_MeldungPool.addMeldung("DM2-A11b");
				else if (nModulTeilnahme_ == 3)
					m_MeldungPool.addMeldung("DM2-WDSP", cMODUL_TEILNAHME);
			}
			else if (nModulTeilnahme_ > 0)
				m_MeldungPool.addMeldung("DM2-A11");

			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup(cANAMNESE);

			// The sentinel is tested before the range, so -1 reports as missing. A height of 2.6
			// gives DM2-WERT with the range text "0 - 2,50".
			if (fKoerperGroesse_ == -1.0)
				m_MeldungPool.addMeldung("DM2-FEHL", cKOERPER_GROESSE);
			else if (fKoerperGroesse_ < 0 || fKoerperGroesse_ > 2.5)
				m_MeldungPool.addMeldung("DM2-WERT", cKOERPER_GROESSE, String.valueOf(fKoerperGroesse_), "0 - 2,50");

			if (nKoerperGewicht_ == -1)
				m_MeldungPool.addMeldung("DM2-FEHL", cKOERPER_GEWICHT);
			else if (nKoerperGewicht_ < 0 || nKoerperGewicht_ > 300)
				m_MeldungPool.addMeldung("DM2-WERT", cKOERPER_GEWICHT, String.valueOf(nKoerperGewicht_), "0 - 300");

			if (nBlutdruckSys_ == -1)
				m_MeldungPool.addMeldung("DM2-FEHL", cBLUTDRUCK_SYS);
			else if (nBlutdruckSys_ < 50 || nBlutdruckSys_ > 300)
				m_MeldungPool.addMeldung("DM2-WERT", cBLUTDRUCK_SYS, String.valueOf(nBlutdruckSys_), "50 - 300");

			if (nBlutdruckDias_ == -1)
				m_MeldungPool.addMeldung("DM2-FEHL", cBLUTDRUCK_DIAS);
			else if (nBlutdruckDias_ < 30 || nBlutdruckDias_ > 180)
				m_MeldungPool.addMeldung("DM2-WERT", cBLUTDRUCK_DIAS, String.valueOf(nBlutdruckDias_), "30 - 180");

			// Only runs when both pressures are given, so the -1 sentinel is never compared.
			if (nBlutdruckSys_ != -1 && nBlutdruckDias_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_)
				m_MeldungPool.addMeldung("DM2-A15", String.valueOf(nBlutdruckSys_), String.valueOf(nBlutdruckDias_));

			pruefeJaNein(nRaucher_, cRAUCHER);

			// Any value above 2 gives DM2-ERK; 1 and 2 pass.
			if (nBegleitErkrankungen_ == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", cBEGLEIT_ERKRANKUNGEN);
			else if (nBegleitErkrankungen_ > 2)
				m_MeldungPool.addMeldung("DM2-ERK");
			
			// DM2-FEHL is added only when neither unit nor the "not determined" flag is present.
			// Otherwise both units together give DM2-SK, and one unit plus the flag gives
			// DM2-WDSP. For example, 100 µmol/l with the flag set gives DM2-WDSP.
			if (nSerumKreatininMmolL_ == -1 && fSerumKreatininMgDl_ == -1 && !bSerumKreatininNichtBestimmt_)
				m_MeldungPool.addMeldung("DM2-FEHL", cSERUM_KREATININ);
			else 
			{
				if (nSerumKreatininMmolL_ != -1 && fSerumKreatininMgDl_ != -1)
				{
					m_MeldungPool.addMeldung("DM2-SK");					
				}
				else if ((nSerumKreatininMmolL_ != -1 || fSerumKreatininMgDl_ != -1) && bSerumKreatininNichtBestimmt_)
				{
					m_MeldungPool.addMeldung("DM2-WDSP", cSERUM_KREATININ);					
				}
				
				// Each unit is range-checked on its own, even after DM2-SK, so one record can
				// receive several creatinine messages.
				if (nSerumKreatininMmolL_ != -1 && (nSerumKreatininMmolL_ < 0 || nSerumKreatininMmolL_ > 7956))
					m_MeldungPool.addMeldung("DM2-WERT", cSERUM_KREATININ, String.valueOf(nSerumKreatininMmolL_), "0 - 7956 µmol/l");
				if (fSerumKreatininMgDl_ != -1 && (fSerumKreatininMgDl_ < 0 || fSerumKreatininMgDl_ > 90))
					m_MeldungPool.addMeldung("DM2-WERT", cSERUM_KREATININ, String.valueOf(fSerumKreatininMgDl_), "0,00 - 90,00 mg/dl");
			}
			
			// Only the value 1 passes: 0 gives DM2-FEHL and anything above 1 gives DM2-WDSP.
			if (nIntervall_ == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", cINTERVALL);
			else if (nIntervall_ > 1)
				m_MeldungPool.addMeldung("DM2-WDSP", cINTERVALL);

			if (fHbA1C_ == -1)
				m_MeldungPool.addMeldung("DM2-FEHL", cHBA1C);
			else if (fHbA1C_ < 0 || fHbA1C_ > 21)
				m_MeldungPool.addMeldung("DM2-WERT", cHBA1C, String.valueOf(fHbA1C_), "0,0 - 21,0");

			// DM2-WDSP fires when two or more of bits 1, 2 and 4 are set. For example, 5 (bits 1
			// and 4) gives DM2-WDSP, while 4 alone passes.
			if (nAusscheidung_ == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", cAUSSCHEIDUNG);

			else if (   ((nAusscheidung_ & 1) == 1 && ((nAusscheidung_ & 2) == 2 || (nAusscheidung_ & 4) == 4)) 
					 || ((nAusscheidung_ & 2) == 2 && (nAusscheidung_ & 4) == 4) )
			{
				m_MeldungPool.addMeldung("DM2-WDSP", cAUSSCHEIDUNG);
			}

			// The three examinations are required only while bVollJaehrig_ is true; the conflict
			// checks below run regardless.
			if (bVollJaehrig_)
			{
				if ((nFussStatus_ & 1) == 0 && (nFussStatus_ & 2) == 0 && (nFussStatus_ & 4) == 0)
					m_MeldungPool.addMeldung("DM2-FEHL", cFUSSSTATUS);

				if (nPulsstatus_ == 0)
					m_MeldungPool.addMeldung("DM2-FEHL", cPULSSTATUS);

				if (nSensibilitaet_ == 0)
					m_MeldungPool.addMeldung("DM2-FEHL", cSENSIBILITAET);
			}

			// Same two-or-more rule over bits 1, 2 and 4 as for the albumin excretion.
			if (   ((nFussStatus_ & 1) == 1 && ((nFussStatus_ & 2) == 2 || (nFussStatus_ & 4) == 4)) 
				 || ((nFussStatus_ & 2) == 2 && (nFussStatus_ & 4) == 4) )
			{
				m_MeldungPool.addMeldung("DM2-WDSP", cFUSSSTATUS);
			}

			// Bits 8 and 16 are tied to bit 4. With bit 4 set, an adult record needs both of them:
			// 4|8 gives DM2-003 because 16 is missing.
			if ((nFussStatus_ & 4) == 4) {
				if (bVollJaehrig_ && ((nFussStatus_ & 8) == 0 || (nFussStatus_ & 16) == 0))
					m_MeldungPool.addMeldung("DM2-003");
			} else {
				if (((nFussStatus_ & 1) == 1 || (nFussStatus_& 2) ==2) && ((nFussStatus_ & 8) != 0 || (nFussStatus_ & 16) != 0))
					m_MeldungPool.addMeldung("DM2-003a");
			}

			// This is independent of the branch above, so 1|8 yields both DM2-003a and DM2-003b.
			if ((nFussStatus_ & 4) == 0 && ((nFussStatus_ & 8) != 0 || (nFussStatus_ & 16) != 0))
				m_MeldungPool.addMeldung("DM2-003b");

			if (   ((nPulsstatus_ & 1) == 1 && ((nPulsstatus_ & 2) == 2 || (nPulsstatus_ & 4) == 4)) 
					 || ((nPulsstatus_ & 2) == 2 && (nPulsstatus_ & 4) == 4) )
			{
				m_MeldungPool.addMeldung("DM2-WDSP", cPULSSTATUS);
			}

			if (   ((nSensibilitaet_ & 1) == 1 && ((nSensibilitaet_ & 2) == 2 || (nSensibilitaet_ & 4) == 4)) 
					 || ((nSensibilitaet_ & 2) == 2 && (nSensibilitaet_ & 4) == 4) )
			{
				m_MeldungPool.addMeldung("DM2-WDSP", cSENSIBILITAET);
			}

			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup(cREL_EREIGNISSE);

			// A value above 2 gives DM2-005; 1 and 2 pass.
			if (nRelEreignisse_ == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", cREL_EREIGNISSE);
			else if (nRelEreignisse_ > 2)
				m_MeldungPool.addMeldung("DM2-005");

			// In a follow-up record (bVerlaufsDoku_) both counts are required and range-checked;
			// otherwise any given count gives DM2-VD.
			if (bVerlaufsDoku_)
			{
				if (nHypoglykaemien_ == -1)
					m_MeldungPool.addMeldung("DM2-FEHL", cHYPOGLYKAEMIEN);
				else if (nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99)
					m_MeldungPool.addMeldung("DM2-WERT", cHYPOGLYKAEMIEN, String.valueOf(nHypoglykaemien_), "0 - 99");

				if (nDiabetesAufenthalte_ == -1)
					m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_AUFENTHALTE);
				else if (nDiabetesAufenthalte_ < 0 || nDiabetesAufenthalte_ > 99)
					m_MeldungPool.addMeldung("DM2-WERT", cDIABETES_AUFENTHALTE, String.valueOf(nDiabetesAufenthalte_), "0 - 99");
			}
			else
			{
				if (nHypoglykaemien_ != -1)
					m_MeldungPool.addMeldung("DM2-VD", cHYPOGLYKAEMIEN);

				if (nDiabetesAufenthalte_ != -1)
					m_MeldungPool.addMeldung("DM2-VD", cDIABETES_AUFENTHALTE);
			}

			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup(cMEDIKAMENTE);

			pruefeJaNein(nInsulinAnaloga_, cINSULIN_ANALOGA);
			pruefeJaNeinKontra(nGlibenclamid_, cGLIBENCLAMID);
			pruefeJaNeinKontra(nMetformin_, cMETFORMIN);
			pruefeJaNein(nOADMedikation_, cOAD_MEDIKATION);

			pruefeJaNeinKontra(nTAHemmer_, cTA_HEMMER);
			pruefeJaNeinKontra(nBetaBlocker_, cBETA_BLOCKER);
			pruefeJaNeinKontra(nACEHemmer_, cACE_HEMMER);
			pruefeJaNeinKontra(nHMGHemmer_, cHMG_HEMMER);

			pruefeJaNein(nAHMedikation_, cAH_MEDIKATION);

			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup(cSCHULUNG);

			// Setting both bit 1 and bit 2 is contradictory and gives DM2-WDSP.
			if (nSchulungEmpfohlen_ == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", cSCHULUNG_EMPFOHLEN);
			else
				if ((nSchulungEmpfohlen_ & 1) == 1 && (nSchulungEmpfohlen_ & 2) == 2)
					m_MeldungPool.addMeldung("DM2-WDSP", cSCHULUNG_EMPFOHLEN);

			// The training-attendance fields are checked only for follow-up records.
			if (bVerlaufsDoku_)
			{
				pruefeSchulung(nDiabetesSchulung_, cDIABETES_SCHULUNG);
				pruefeSchulung(nHypertonieSchulung_, cHYPERTONIE_SCHULUNG);
			}

			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup(cBEHANDLUNG);

			// Only the value 1 passes here, while the retina examination rejects bits 1 and 2
			// together and the referral rejects the value 3.
			if (nVereinbarungHbA_ == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", cVEREINBARUNG_HBA1C);
			else if (nVereinbarungHbA_ > 1)
				m_MeldungPool.addMeldung("DM2-WDSP", cVEREINBARUNG_HBA1C);

			if (nNetzhautUntersuchung_ == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", cNETZHAUT_UNTERSUCHUNG);
			else if ((nNetzhautUntersuchung_ & 1) == 1 && (nNetzhautUntersuchung_ & 2) == 2)
				m_MeldungPool.addMeldung("DM2-WDSP", cNETZHAUT_UNTERSUCHUNG);

			if (nUeberweisung_ == 0)
				m_MeldungPool.addMeldung("DM2-FEHL", cDIABETES_UEBERWEISUNG);
			else if (nUeberweisung_ == 3)
				m_MeldungPool.addMeldung("DM2-WDSP", cDIABETES_UEBERWEISUNG);

			m_MeldungPool.reportMeldungen();

			FehlerListe.newGroup("Dateiname");

			// The delivered name, lowercased, must be exactly nine digits, an underscore and the
			// expected name. With the expected name "abc_x.xml", "123456789_abc_x.xml" passes but
			// "12345678_abc_x.xml" gives DM2-KONV with "V" or "E". The check is skipped when the
			// expected name has no underscore after its first character.
			sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();
			String sFileName = sFileName_.toString().toLowerCase();

			if (   ! Pattern.matches("\\d{9}_" + Pattern.quote(sFileName), sValue_)
				&& sFileName.lastIndexOf('_') > 0)
			{
				if (bVerlaufsDoku_)
					m_MeldungPool.addMeldung("DM2-KONV", sValue_, "V", sFileName);
				else
					m_MeldungPool.addMeldung("DM2-KONV", sValue_, "E",sFileName);
			}

			// With a hospital IK but no LANr and no BSNr, the file name must start with the IK.
			// Otherwise the prefix is required only when sPatientenIdRT_ equals the IK. The
			// comparison uses the lowercased file name against the IK as stored.
			if (sKrankenhausIK_.length() > 0)
			{
				if (   sLANr_.length() == 0
					&& sBSNr_.length() == 0
					&& ! sValue_.startsWith(sKrankenhausIK_))
				{
					m_MeldungPool.addMeldung("DM2-KONV2", sKrankenhausIK_, sValue_);
				}
				else
				{
					if (sPatientenIdRT_.equals(sKrankenhausIK_))
					{
						if(! sValue_.startsWith(sKrankenhausIK_))
							m_MeldungPool.addMeldung("DM2-KONV2", sKrankenhausIK_, sValue_);
					}
				}
			}

			// sValue_ is reused here for the archive directory. A null directory skips both this
			// check and the archive-name check below.
			sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
			if (sValue_ != null && !sValue_.equals(cZIP_DIR))
				m_MeldungPool.addMeldung("DM2-ZIP", cZIP_DIR);

			// The archive name must end in the fixed suffix in the pattern, with at least one
			// character before it; otherwise DMP-080 is added.
			if (sValue_ != null && ! m_DatenPool.getString("XPM_ZIP_FILE").matches(".+2014\\.zip"))
				m_MeldungPool.addMeldung("DMP-080");
				
			m_MeldungPool.reportMeldungen();
			// fillErrorReport runs after the last section has been reported.
			fillErrorReport();
			m_MeldungPool.showLineNumber();
		}
		catch (Exception e){
			catchException(e, "LeveloneHandler", "Prüfung");
		}
	}


	/**
	 * Restores every field declared here to its default, except sFileName_, which elementStart
	 * empties itself; elementStart calls this before anything else.
	 */
	@Override
	public void init() throws XPMException {

		nAbschnitt_ = 0;
		dateDoku_ = null;
		dateGeburt_ = null;
		m_aAbschnitte = new boolean[7];

		sLANr_ = "";
		sBSNr_ = "";
		sKrankenhausIK_ = "";
		sPatientenIdRT_ = "";

		nBegleitErkrankungen_   = 0;
		nEinschreibung_         = 0;
		nModulTeilnahme_        = 0;
		nRaucher_               = 0;
		fKoerperGroesse_        = -1.0f;
		nKoerperGewicht_        = -1;

		bVollJaehrig_           = true;
		nPulsstatus_            = 0;
		nSensibilitaet_         = 0;
		nFussStatus_            = 0;
		nSpaetfolgen_           = 0;
		nBlutdruckSys_          = -1;
		nBlutdruckDias_         = -1;
		fHbA1C_ 	  			= -1;
		nAusscheidung_ 			= 0;

		nTAHemmer_ 				= 0;
		nBetaBlocker_ 			= 0;
		nACEHemmer_ 			= 0;
		nHMGHemmer_ 			= 0;

		nAHMedikation_ 			= 0;

		nHypoglykaemien_ 		= -1;
		nDiabetesAufenthalte_ 	= -1;

		nRelEreignisse_ 		= 0;

		nInsulinAnaloga_ 		= 0;
		nGlibenclamid_ 			= 0;
		nMetformin_ 			= 0;
		nOADMedikation_ 		= 0;

		nSchulungEmpfohlen_ 	= 0;
		nDiabetesSchulung_ 		= 0;
		nHypertonieSchulung_ 	= 0;
		nInfos_						= 0;
		nVereinbarungHbA_ 		= 0;
		nNetzhautUntersuchung_ 	= 0;
		nUeberweisung_ 			= 0;
		nIntervall_				= 0;
		nSerumKreatininMmolL_	= -1;
		fSerumKreatininMgDl_	= -1.0f;
		bSerumKreatininNichtBestimmt_	= false;
		sFirstParameter_ 		= "";
	}
}
