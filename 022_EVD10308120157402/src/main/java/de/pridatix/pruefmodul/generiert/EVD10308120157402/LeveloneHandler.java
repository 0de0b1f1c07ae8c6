/*
 * Checks one diabetes documentation document once its root element has been read, using values
 * that accumulate in class-wide static fields. elementStart first calls init to restore every
 * field to its "not seen" value, then compares the schema named in the document with the
 * configured check schema. Between start and end, the document's values are expected to arrive in
 * these static fields; only init writes them here. elementEnde reads them section by section. Each
 * problem is added to m_MeldungPool under the current FehlerListe group and reported before the
 * next group opens, followed by file-name and ZIP checks and fillErrorReport.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.generiert.EED10309220157401.XPMEventHandler;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Individuelle Prüfroutine für DMP Diabetes mellitus Typ 1, Dokumentation / Erstdokumentation.
 */
public class LeveloneHandler extends XPMEventHandler
{
  /**
   * Section numbers start at 1, so with m_aAbschnitte of length 7 each one can index that array
   * directly, leaving slot 0 unused.
   */
  protected static final int cABSCHNITT_ADMIN_DATEN    = 1;
  protected static final int cABSCHNITT_ANAMNESE       = 2;
  protected static final int cABSCHNITT_REL_EREIGNISSE = 3;
  protected static final int cABSCHNITT_MEDIKAMENTE    = 4;
  protected static final int cABSCHNITT_SCHULUNG       = 5;
  protected static final int cABSCHNITT_BEHANDLUNG     = 6;
  
  // Bezeichner XML-Gruppen
  protected static final String cADMIN_DATEN        = "Administrative Daten";
  protected static final String cANAMNESE           = "Anamnese- und Befunddaten";
  protected static final String cREL_EREIGNISSE     = "Relevante Ereignisse";
  protected static final String cMEDIKAMENTE        = "Medikamente";
  protected static final String cSCHULUNG           = "Schulung";
  protected static final String cBEHANDLUNG         = "Behandlungsplanung";
  /**
   * Compared with XPM_ZIP_DIR by exact string equality, so case and the trailing slash must match.
   */
  protected static final String cZIP_DIR            = "Diabetes_Mellitus_Typ_1/Dokumentation/";
  
  // Bezeichner XML-Elemente
  protected static final String cEINSCHREIBUNG      = "Einschreibung wegen";
  protected static final String cMODUL_TEILNAHME    = "Modul-Teilnahme Chronische Herzinsuffizienz";
  protected static final String cINSULIN_ANALOGA    = "Insulin oder Insulin-Analoga";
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
  protected static final String cBEGLEIT_ERKRANKUNGEN = "Begleiterkrankungen";
  protected static final String cAUSSCHEIDUNG       = "Pathologische Urin-Albumin-Ausscheidung";
  protected static final String cHYPOGLYKAEMIEN     = "Schwere Hypoglykämien seit der letzten Dokumentation";
  protected static final String cHBA1C_AUFENTHALTE  = "Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation";
  protected static final String cDIABETES_AUFENTHALTE  = "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation";
  protected static final String cBETA_BLOCKER       = "Betablocker";
  protected static final String cACE_HEMMER         = "ACE-Hemmer";
  protected static final String cHMG_HEMMER         = "HMG-CoA-Reduktase-Hemmer";
  protected static final String cAH_MEDIKATION      = "Sonstige antihypertensive Medikation";
  protected static final String cTA_HEMMER          = "Thrombozytenaggregationshemmer";
  protected static final String cSCHULUNG_WAHRGENOMMEN = "Empfohlene Schulung(en) wahrgenommen";
  protected static final String cSCHULUNG_EMPFOHLEN = "Schulung empfohlen (bei aktueller Dokumentation)";
  protected static final String cDIABETES_SCHULUNG  = "Diabetes-Schulung";
  protected static final String cHYPERTONIE_SCHULUNG = "Hypertonie-Schulung";
  protected static final String cGEWUENSCHTE_INFO   = "Vom Patienten gewünschte Informationsangebote";
  protected static final String cNICHT_MOEGLICH     = "War aktuell nicht möglich";
  protected static final String cVEREINBARUNG_HBA1C = "Zielvereinbarung HbA1c";
  protected static final String cVEREINBARUNG_BLUTDRUCK = "Zielvereinbarung Blutdruck";
  protected static final String cNETZHAUT_UNTERSUCHUNG = "Ophthalmologische Netzhautuntersuchung";
  protected static final String cDIABETES_UEBERWEISUNG = "Diabetesbezogene Über- bzw. Einweisung veranlasst";
  protected static final String cINTERVALL          = "Dokumentationsintervall";
  protected static final String cDATUM_NAECHSTE_DOKU = "Nächste Dokumentationserstellung geplant am";
  protected static final String cSERUM_KREATININ    = "Serum-Kreatinin";

  /**
   * All checked values are static, so they are shared by every instance; init must run before each
   * document, or values from the previous document would be checked again.
   */
  protected static int              nAbschnitt_     = 0;
  protected static Date             dateDoku_       = null;
  protected static Date             dateGeburt_     = null;
  protected static boolean[]        m_aAbschnitte   = new boolean[7];

  /**
   * Cleared in elementStart and read in elementEnde as the expected file name; the reference is
   * final, but its contents change with each document.
   */
  protected final static XPMStringBuffer sFileName_ = new XPMStringBuffer();

  // Die wichtigsten Werte aus diversen Elementen, die für Folgeprüfungen benötigt werden.
  protected static String  sLANr_   = "";
  protected static String  sBSNr_   = "";
  protected static String  sKrankenhausIK_ = "";
  protected static String  sPatientenIdRT_ = "";
  /**
   * Integer selection fields hold bit sets, with one bit per ticked option; 0 means nothing was
   * given, and elementEnde reports that as missing (DM1-FEHL).
   */
  protected static int     nBegleitErkrankungen_       = 0;
  protected static int     nEinschreibung_             = 0;   // F-Schlüssel
  protected static int     nModulTeilnahme_            = 0;
  protected static int     nRaucher_                   = 0;
  /**
   * -1 and -1f mark a numeric value that was not supplied, which keeps "missing" (DM1-FEHL) apart
   * from "out of range" (DM1-WERT); a real 0 is still a valid value.
   */
  protected static float   fKoerperGroesse_            = -1f;
  protected static int     nKoerperGewicht_            = -1;
  /**
   * Defaults to true, so foot, pulse and sensibility status are required unless this flag is
   * cleared before elementEnde runs.
   */
  protected static boolean bVollJaehrig_               = true;
  protected static int     nPulsstatus_                = 0;
  protected static int     nSensibilitaet_             = 0;
  protected static int     nFussStatus_                = 0;   // F-Schlüssel
  protected static int     nSpaetfolgen_               = 0;
  protected static int     nBlutdruckSys_              =-1;
  protected static int     nBlutdruckDias_             =-1;
  protected static float   fHbA1C_                     =-1f;
  protected static int     nAusscheidung_              = 0;   // F-Schlüssel
  protected static int     nTAHemmer_                  = 0;
  protected static int     nBetaBlocker_               = 0;
  protected static int     nACEHemmer_                 = 0;
  protected static int     nHMGHemmer_                 = 0;
  protected static int     nAHMedikation_              = 0;
  protected static int     nHypoglykaemien_            =-1;
  protected static int     nHbA1CAufenthalte_          =-1;
  protected static int     nDiabetesAufenthalte_          =-1;
  protected static int     nRelEreignisse_             = 0;
  protected static int     nInsulinAnaloga_            = 0;
  protected static int     nSchulungEmpfohlen_         = 0;   // B-Schlüssel
  protected static int     nDiabetesSchulung_          = 0;
  protected static int     nHypertonieSchulung_        = 0;
  protected static int     nInfos_                     = 0;
  protected static int     nVereinbarungHbA_           = 0;
  protected static int     nNetzhautUntersuchung_      = 0;
  protected static int     nUeberweisung_              = 0;
  protected static int     nIntervall_                 = 0;
  /**
   * Serum creatinine can come in µmol/l, in mg/dl or as "not measured"; elementEnde requires
   * exactly one of these three.
   */
  protected static int     nSerumKreatininMmolL_        = -1;
  protected static float   fSerumKreatininMgDl_         = -1f;
  protected static boolean bSerumKreatininNichtBestimmt_ = false;
  protected static String  sFirstParameter_            =  "";

	/**
	 * The constructor is protected, so instances come only from subclasses or from this package.
	 */
	protected LeveloneHandler(String rootElement) throws XPMException
	{
		super(rootElement);
		m_bStartEvent = true;
	}

  /**
   * Runs at the root element's start; every field is reset before anything else, so a failed
   * schema check cannot leave stale values behind.
   */
  public void elementStart() throws XPMException
  {// Flags auf Anfangs-Wert zurücksetzen!
    init();
    try
    {
      sciphoxFormat_.setLenient(false); // Überlauf/Unterlauf führt zu Exception

      sFileName_.delete();
      // Im Dokument angegebenes Schema mit dem konfigurierten Prüfschema vergleichen.
      ConfigFile config = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
      if (config != null)
      {
        File schema = new File(config.getPruefSchema());
        m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
        if (m_sValue.length() > 0)
        { File file = new File(m_sValue);
          // The comparison ignores case and checks only the end of the file name, so a document
          // naming "dir/myfoo.xsd" passes against a configured "foo.xsd".
          if (!file.getName().toLowerCase().endsWith(schema.getName().toLowerCase()))
          {
          	m_MeldungPool.addMeldung("DM1-XMLS", file.getName(), schema.getName());
          }
        }
        // The second attribute is checked the same way and independently, so a document that
        // declares both with the wrong schema gets DM1-XMLS twice.
        m_sValue = m_Element.getAttributeValue("schemaLocation");
        if (m_sValue.length() > 0)
        { File file = new File(m_sValue);
          if (!file.getName().toLowerCase().endsWith(schema.getName().toLowerCase()))
          {
            m_MeldungPool.addMeldung("DM1-XMLS", file.getName(), schema.getName());
          }
        }
      }
    }
    catch (Exception e)
    {
      // Any exception in this method, including a failed schema lookup, goes to catchException
      // with this handler and phase name instead of stopping the check.
      catchException(e, "LeveloneHandler", "Initialisierung");
    }
  } // elementStart

  /**
   * Runs at the root element's end; by then the static fields must hold everything parsed, because
   * each check reads only them.
   */
  public void elementEnde() throws XPMException
  {
    try
    {// Zeilennummern in den Meldungen ausblenden.
      m_MeldungPool.hideLineNumber();
      // Each section follows the same pattern: open its group, add messages, then call
      // reportMeldungen before the next newGroup, so new checks must sit between those two calls.
      FehlerListe.newGroup(cADMIN_DATEN);
      // Only the first matching rule of this chain is reported; for example, 0x0C has neither 0x02
      // nor 0x10, so the first two tests fail and DM1-A10b is added.
      if (nEinschreibung_ == 0)
      {
        m_MeldungPool.addMeldung("DM1-FEHL", cEINSCHREIBUNG);
      }
      // Plausibilität der Einschreibungsgründe.
        else
        if ((nEinschreibung_ & 0x02) == 0x02 && (nEinschreibung_ & 0x04) == 0x04)
        {
          m_MeldungPool.addMeldung("DM1-A10");
        }
        else
        if ((nEinschreibung_ & 0x08) == 0x08 && (nEinschreibung_ & 0x10) == 0x10)
        {
          m_MeldungPool.addMeldung("DM1-A10a");
        }
        else
        if ((nEinschreibung_ & 0x02) != 0x02)
        {
          m_MeldungPool.addMeldung("DM1-A10b");
        }
      // Abhängigkeit zwischen Einschreibungsgrund und Modul-Teilnahme.
		  if ((nEinschreibung_ & 0x1) == 0x01)
		  {
        if (nModulTeilnahme_ == 0)
        {
          m_MeldungPool.addMeldung("DM1-A11b");
        }
        else
        if (nModulTeilnahme_ == 3)
        {
          m_MeldungPool.addMeldung("DM1-WDSP", cMODUL_TEILNAHME);
        }
      }
      else if (nModulTeilnahme_ > 0)
      {
        m_MeldungPool.addMeldung("DM1-A11");
      }

      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup(cANAMNESE);
      // Comparing with -1.0 is exact, because -1f is representable as a float; any other negative
      // value falls into the range check.
      if (fKoerperGroesse_ == -1.0)
      {
        m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GROESSE);
      }
      else if (fKoerperGroesse_ < 0  || fKoerperGroesse_ > 2.5)
      {
        m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GROESSE, String.valueOf(fKoerperGroesse_),
                                 "0 - 2,50");
      }
      if (nKoerperGewicht_ == -1)
      {
        m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GEWICHT);
      }
      else if (nKoerperGewicht_ < 0  || nKoerperGewicht_ > 300)
      {
        m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GEWICHT, String.valueOf(nKoerperGewicht_),
                                 "0 - 300");
      }
      // Blutdruckangaben sind unabhängig von der Art der Dokumentation gefordert.
      // Der systolische Wert muss größer als der diastolische sein.
      if (nBlutdruckSys_ == -1)
      {
        m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_SYS);
      }
      else if (nBlutdruckSys_ < 50  || nBlutdruckSys_ > 300)
      {
        m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_SYS, String.valueOf(nBlutdruckSys_),
                                 "50 - 300");
      }
      if (nBlutdruckDias_ == -1)
      {
        m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_DIAS);
      }
      else if (nBlutdruckDias_ < 30  || nBlutdruckDias_ > 180)
      {
        m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_DIAS, String.valueOf(nBlutdruckDias_),
                                 "30 - 180");
      }
      // The order check runs only when both values are present, even if one is out of range; for
      // example, 80 over 90 adds DM1-A15 alongside the two range results.
      if (nBlutdruckSys_ != -1 && nBlutdruckDias_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_)
      {
        m_MeldungPool.addMeldung("DM1-A15", String.valueOf(nBlutdruckSys_),
                                 String.valueOf(nBlutdruckDias_));
      }
      pruefeJaNein(nRaucher_, cRAUCHER);
      // Values 1 and 2 are accepted; any larger bit set, such as 3, gives DM1-ERK.
      if (nBegleitErkrankungen_ == 0)
      {
        m_MeldungPool.addMeldung("DM1-FEHL", cBEGLEIT_ERKRANKUNGEN);
      }
      else if (nBegleitErkrankungen_ > 2)
      {// Unzulässige Angabe der Begleiterkrankungen.
        m_MeldungPool.addMeldung("DM1-ERK");
      }
      // Hier werden nun die Werte für das Serum-Kreatinin geprüft.
      if (nSerumKreatininMmolL_ != -1 || fSerumKreatininMgDl_ != -1f || bSerumKreatininNichtBestimmt_)
      { // mindestens eins der drei Flags ist gesetzt
        // Because of the else-if, giving both numbers plus "not measured" yields only DM1-SK, not
        // also DM1-WDSP.
        if (nSerumKreatininMmolL_ != -1 && fSerumKreatininMgDl_ != -1)
        { // Dokumentation nicht eindeutig, da beide Werte gefüllt;
          m_MeldungPool.addMeldung("DM1-SK");
        }
        else if ((nSerumKreatininMmolL_ != -1 || fSerumKreatininMgDl_ != -1) && bSerumKreatininNichtBestimmt_)
        {
          m_MeldungPool.addMeldung("DM1-WDSP", cSERUM_KREATININ);
        }
        // Beide Parameter werden individuell geprüft.
        if (nSerumKreatininMmolL_ != -1 && (nSerumKreatininMmolL_ < 0  || nSerumKreatininMmolL_ > 7956))
        {
          m_MeldungPool.addMeldung("DM1-WERT", cSERUM_KREATININ, String.valueOf(nSerumKreatininMmolL_),
                                   "0 - 7956 µmol/l");
        }
        // The range checks run even after DM1-SK or DM1-WDSP, so one document can collect several
        // creatinine messages; 8000 µmol/l, for example, gives DM1-WERT.
        if (fSerumKreatininMgDl_ != -1f && (fSerumKreatininMgDl_ < 0 || fSerumKreatininMgDl_ > 90))
        {
          m_MeldungPool.addMeldung("DM1-WERT", cSERUM_KREATININ, String.valueOf(fSerumKreatininMgDl_),
                                   "0,00 - 90,00 mg/dl");
        }
      }
      else
      {
        // Reached only when neither number was supplied and "not measured" is false.
        m_MeldungPool.addMeldung("DM1-FEHL", cSERUM_KREATININ);
      }
      // Only the value 1 is accepted; 0 is missing, and anything larger counts as multiple
      // answers.
      if (nIntervall_ == 0)
      {
        m_MeldungPool.addMeldung("DM1-FEHL", cINTERVALL);
      }
      else if (nIntervall_ > 1)
      {
        m_MeldungPool.addMeldung("DM1-WDSP", cINTERVALL);
      }
      if (fHbA1C_ == -1.0)
      {
        m_MeldungPool.addMeldung("DM1-FEHL", cHBA1C);
      }
      else if (fHbA1C_ < 0  || fHbA1C_ > 21)
      {
        m_MeldungPool.addMeldung("DM1-WERT", cHBA1C, String.valueOf(fHbA1C_), "0,0 - 21,0");
      }

      // Any two of the bits 0x01, 0x02 and 0x04 count as a multiple answer; 0x05 meets the first
      // clause and 0x06 the second, and both give DM1-WDSP.
      if (nAusscheidung_ == 0)
      {
        m_MeldungPool.addMeldung("DM1-FEHL", cAUSSCHEIDUNG);
      }
      // Mehrfachnennungen sind nicht zulässig.
      else if ( ((nAusscheidung_ & 0x01) == 0x01 &&
                ((nAusscheidung_ & 0x02) == 0x02 || (nAusscheidung_ & 0x04) == 0x04)
                )
              ||
                (nAusscheidung_ & 0x2) == 0x2 && (nAusscheidung_ & 0x4) == 0x4)
      {// Mehrfach-Nennung ist nicht zulässig 
        m_MeldungPool.addMeldung("DM1-WDSP", cAUSSCHEIDUNG);
      }
	  // Dieser Teil der Spätfolgenanamnese  wird nur bei Volljährigen gefordert.
      if (bVollJaehrig_)
      {
        // For adults, at least one of the three main foot-status bits must be set; bits 0x08 and
        // 0x10 alone do not count.
        if ((nFussStatus_ & 0x01) == 0x00
        && (nFussStatus_ & 0x02) == 0x00
        && (nFussStatus_ & 0x04) == 0x00)
        {
          m_MeldungPool.addMeldung("DM1-FEHL", cFUSSSTATUS);
        }
        if (nPulsstatus_ == 0)
        {
          m_MeldungPool.addMeldung("DM1-FEHL", cPULSSTATUS);
        }
        if (nSensibilitaet_ == 0)
        {
          m_MeldungPool.addMeldung("DM1-FEHL", cSENSIBILITAET);
        }
      }
      // Mehrfachnennungen sind nicht zulässig.
      if ( ((nFussStatus_ & 0x01) == 0x01 &&
                ((nFussStatus_ & 0x02) == 0x02 || (nFussStatus_ & 0x04) == 0x04)
                )
              ||
                (nFussStatus_ & 0x2) == 0x2 && (nFussStatus_ & 0x4) == 0x4)
      {
        // The multiple-answer check for foot status runs for every age, unlike the required-field
        // checks above.
        m_MeldungPool.addMeldung("DM1-WDSP", cFUSSSTATUS);
      }
      // With 0x04 set, an adult must have both 0x08 and 0x10 as well; if either is missing,
      // DM1-003 is added.
      if ((nFussStatus_ & 0x04) == 0x04)
      {
        if (bVollJaehrig_ && ((nFussStatus_ & 0x08) == 0x00 || (nFussStatus_ & 0x10) == 0x00))
        {
          m_MeldungPool.addMeldung("DM1-003");
        }
      }
      else if (((nFussStatus_ & 0x01) == 0x01 || (nFussStatus_ & 0x02) == 0x02) && (nFussStatus_ & 0x18) != 0x00)
      {// Zusatzangaben (0x08/0x10) ohne den dafür vorgesehenen Fußstatus
        m_MeldungPool.addMeldung("DM1-003a");
      }
      // This test is separate from the chain above, so 0x09 (0x01 plus 0x08) gets DM1-003a there
      // and DM1-003b here as well.
      if ((nFussStatus_ & 0x04) == 0x00 && (nFussStatus_ & 0x18) != 0)
      { // Zusatzangaben (0x08/0x10) nur zusammen mit 0x04 zulässig
        m_MeldungPool.addMeldung("DM1-003b");
      }
      // Mehrfachnennungen sind nicht zulässig.
      if ( ((nPulsstatus_ & 0x01) == 0x01 &&
                ((nPulsstatus_ & 0x02) == 0x02 || (nPulsstatus_ & 0x04) == 0x04)
                )
              ||
                (nPulsstatus_ & 0x2) == 0x2 && (nPulsstatus_ & 0x4) == 0x4)
      {
        m_MeldungPool.addMeldung("DM1-WDSP", cPULSSTATUS);
      }
      // Mehrfachnennungen sind nicht zulässig.
      if ( ((nSensibilitaet_ & 0x01) == 0x01 &&
                ((nSensibilitaet_ & 0x02) == 0x02 || (nSensibilitaet_ & 0x04) == 0x04)
                )
              ||
                (nSensibilitaet_ & 0x2) == 0x2 && (nSensibilitaet_ & 0x4) == 0x4)
      {
        m_MeldungPool.addMeldung("DM1-WDSP", cSENSIBILITAET);
      }

      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup(cREL_EREIGNISSE);
      // Values 1 and 2 are accepted; any larger bit set gives DM1-005.
      if (nRelEreignisse_ == 0)
      {
        m_MeldungPool.addMeldung("DM1-FEHL", cREL_EREIGNISSE);
      }
      else if (nRelEreignisse_ > 2)
      {
        m_MeldungPool.addMeldung("DM1-005");
      }
      // bVerlaufsDoku_ is inherited and decides between the follow-up rules (counts required, 0 to
      // 99) and the first-documentation rules (counts must be absent).
      if (bVerlaufsDoku_)
      {// Verlaufsdokumentation:
        if (nHypoglykaemien_ == -1)
        {
          m_MeldungPool.addMeldung("DM1-FEHL", cHYPOGLYKAEMIEN);
        }
        else if (nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99)
        {
          m_MeldungPool.addMeldung("DM1-WERT", cHYPOGLYKAEMIEN, String.valueOf(nHypoglykaemien_),
                                   "0 - 99");
        }
        if (nHbA1CAufenthalte_ == -1)
        {
          m_MeldungPool.addMeldung("DM1-FEHL", cHBA1C_AUFENTHALTE);
        }
        else if (nHbA1CAufenthalte_ < 0 || nHbA1CAufenthalte_ > 99)
        {
        	m_MeldungPool.addMeldung("DM1-WERT", cHBA1C_AUFENTHALTE, 
            String.valueOf(nHbA1CAufenthalte_), "0 - 99");
        }
        if (nDiabetesAufenthalte_ == -1)
        {
          m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_AUFENTHALTE);
        }
        else if (nDiabetesAufenthalte_ < 0 || nDiabetesAufenthalte_ > 99)
        {
        	m_MeldungPool.addMeldung("DM1-WERT", cDIABETES_AUFENTHALTE, 
            String.valueOf(nDiabetesAufenthalte_), "0 - 99");
        }
      }
      else
      { // Erstdokumentation: Angaben seit der letzten Dokumentation müssen fehlen 
        // Any value other than -1, including 0, counts as given, and DM1-VD is added.
        if (nHypoglykaemien_ != -1)
        {
          m_MeldungPool.addMeldung("DM1-VD", cHYPOGLYKAEMIEN);
        }
        if (nHbA1CAufenthalte_ != -1)
        {
          m_MeldungPool.addMeldung("DM1-VD", cHBA1C_AUFENTHALTE);
        }
        if (nDiabetesAufenthalte_ != -1)
        {
          m_MeldungPool.addMeldung("DM1-VD", cDIABETES_AUFENTHALTE);
        }
      }
      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup(cMEDIKAMENTE);
      // Each value is passed with its label to the inherited helpers; the Kontra variant is used
      // for the four drug classes listed here.
      pruefeJaNein(nInsulinAnaloga_, cINSULIN_ANALOGA);
      pruefeJaNeinKontra(nTAHemmer_, cTA_HEMMER);
      pruefeJaNeinKontra(nBetaBlocker_, cBETA_BLOCKER);
      pruefeJaNeinKontra(nACEHemmer_, cACE_HEMMER);
      pruefeJaNeinKontra(nHMGHemmer_, cHMG_HEMMER);
      pruefeJaNein(nAHMedikation_, cAH_MEDIKATION);

      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup(cSCHULUNG);
      // Only bits 0x01 and 0x02 together are rejected; other bit combinations pass this check.
      if (nSchulungEmpfohlen_ == 0)
      {
        m_MeldungPool.addMeldung("DM1-FEHL", cSCHULUNG_EMPFOHLEN);
      }
      else if ((nSchulungEmpfohlen_ & 0x01) == 0x01 && (nSchulungEmpfohlen_ & 0x02) == 0x02)
      {// Schulung empfohlen, Mehrfachangaben nicht zulässig.
        m_MeldungPool.addMeldung("DM1-WDSP", cSCHULUNG_EMPFOHLEN);
      }

      // Whether recommended training was attended is checked only in follow-up documentation.
      if (bVerlaufsDoku_)
      {
        pruefeSchulung(nDiabetesSchulung_, cDIABETES_SCHULUNG);
        pruefeSchulung(nHypertonieSchulung_, cHYPERTONIE_SCHULUNG);
      }

      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup(cBEHANDLUNG);
      // Here a multiple answer is any value above 1, whereas retina and referral below test
      // specific bits or the value 3.
      if (nVereinbarungHbA_ == 0)
      {
        m_MeldungPool.addMeldung("DM1-FEHL", cVEREINBARUNG_HBA1C);
      }
      else if (nVereinbarungHbA_ > 1)
      {// Zielvereinbarung, Mehrfachangaben nicht zulässig.
        m_MeldungPool.addMeldung("DM1-WDSP", cVEREINBARUNG_HBA1C);
      }
      
      if (nNetzhautUntersuchung_ == 0)
      {
        m_MeldungPool.addMeldung("DM1-FEHL", cNETZHAUT_UNTERSUCHUNG);
      }
      else if ((nNetzhautUntersuchung_ & 0x01) == 0x01 && (nNetzhautUntersuchung_ & 0x02) == 0x02)
      { // Netzhaut-Kontrolle, Mehrfachangaben nicht zulässig.
        m_MeldungPool.addMeldung("DM1-WDSP", cNETZHAUT_UNTERSUCHUNG);
      }
      // A referral value of 3 is rejected as a multiple answer; other non-zero values pass.
      if (nUeberweisung_ == 0)
      { // Diabetesbezogene Über- bzw. Einweisung veranlasst.
        m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_UEBERWEISUNG);
      }
      else if (nUeberweisung_ == 3)
      { // Mehrfachnennung nicht zulässig.
        m_MeldungPool.addMeldung("DM1-WDSP", cDIABETES_UEBERWEISUNG);
      }
      m_MeldungPool.reportMeldungen();
      FehlerListe.newGroup("Dateiname");
      // Der Dateiname muss dem erwarteten Namensschema entsprechen.
      sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();
      // Both names are lowercased, so the file-name comparison ignores case.
      String sName = sFileName_.toString().toLowerCase();
      // The actual name must be exactly nine digits, an underscore, then the expected name taken
      // literally, as in "123456789_" + name; no message is given when the expected name has no
      // underscore after its first character.
      if (!Pattern.matches("\\d{9}_" + Pattern.quote(sName), sValue_) && sName.lastIndexOf('_') > 0)
      {
        if (bVerlaufsDoku_)
          m_MeldungPool.addMeldung("DM1-KONV", sValue_ , "V", sName);
        else
          m_MeldungPool.addMeldung("DM1-KONV", sValue_ , "E", sName);
      }
      // Bei angegebenem Krankenhaus-IK muss der Dateiname mit diesem beginnen.
      if (sKrankenhausIK_.length() > 0)
      {
        // With no LANR and no BSNR, the file name must start with the hospital IK; otherwise it
        // must do so only when the RT patient ID equals that IK.
        if (sLANr_.length() == 0 && sBSNr_.length() == 0 && !sValue_.startsWith(sKrankenhausIK_)) {
        // Dateiname beginnt nicht mit dem Krankenhaus-IK
          m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_ , sValue_);
        } else if (sPatientenIdRT_.equals(sKrankenhausIK_) && !sValue_.startsWith(sKrankenhausIK_)) {
        // Dateiname beginnt nicht mit dem Krankenhaus-IK
            m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_ , sValue_);
        }
      }
      // Verzeichnis innerhalb der ZIP-Datei prüfen
      sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
      // A null ZIP directory skips both ZIP checks; any other value must equal cZIP_DIR exactly.
      if (sValue_ != null &&  !sValue_.equals(cZIP_DIR))
      {
        m_MeldungPool.addMeldung("DM1-ZIP", cZIP_DIR);
      }
      // String.matches tests the whole ZIP file name, which must be at least one character
      // followed by the fixed suffix in the regex.
      if (sValue_ != null && !m_DatenPool.getString("XPM_ZIP_FILE").matches(".+2014\\.zip"))
      {// Name der ZIP-Datei entspricht nicht dem erwarteten Muster.
        m_MeldungPool.addMeldung("DMP-080");
      }

      // The last group is reported before fillErrorReport, so its messages are included in the
      // error report.
      m_MeldungPool.reportMeldungen();
      // Im Fehlerfalle Fehlerreport an Pool anhängen.
      fillErrorReport();
      // Line numbers are shown again only when every check finished without an exception.
      m_MeldungPool.showLineNumber();
    }
    catch (Exception e)
    {
      catchException(e, "LeveloneHandler", "Prüfung");
    }
  } // elementEnde


  /**
   * Restores every field to its "not seen" value, matching the initializers above; a new field
   * added there must also be reset here.
   */
  public void init() throws XPMException
  {// Initialisierung der Member-Variablen.
    nAbschnitt_     = 0;
    dateDoku_       = null;
    dateGeburt_     = null;

    // A new array replaces the old one instead of clearing it, so any reference still held to the
    // previous document's array is not changed.
    m_aAbschnitte   = new boolean[7];
    
    sLANr_   = "";
    sBSNr_   = "";
    sKrankenhausIK_ = "";
    sPatientenIdRT_ = "";
    nBegleitErkrankungen_       = 0;
    nEinschreibung_             = 0;
    nModulTeilnahme_            = 0;
    nRaucher_                   = 0;
    fKoerperGroesse_            = -1f;
    nKoerperGewicht_ = -1;
    bVollJaehrig_               = true;
  	nPulsstatus_     = 0;
  	nSensibilitaet_  = 0;
    nFussStatus_                = 0;
  	nSpaetfolgen_    = 0;
    nBlutdruckSys_              =-1;
    nBlutdruckDias_             =-1;
    fHbA1C_                     =-1f;
  	nAusscheidung_   = 0;
    nTAHemmer_                  = 0;
  	nBetaBlocker_    = 0;
  	nACEHemmer_      = 0;
  	nHMGHemmer_      = 0;
    nAHMedikation_              = 0;
    nHypoglykaemien_            =-1;
    nHbA1CAufenthalte_          =-1;
    nDiabetesAufenthalte_       =-1;
  	nRelEreignisse_              = 0;
  	nInsulinAnaloga_             = 0;
	  nSchulungEmpfohlen_         = 0;
	  nDiabetesSchulung_          = 0; 
    nHypertonieSchulung_        = 0; 
  	nInfos_          = 0;
  	nVereinbarungHbA_ = 0;
    nNetzhautUntersuchung_ = 0;
    nUeberweisung_               = 0;
    nIntervall_                 = 0;
    nSerumKreatininMmolL_       =-1;
    fSerumKreatininMgDl_        =-1f;
    bSerumKreatininNichtBestimmt_ = false;
    sFirstParameter_            =  "";
  } // init
}
