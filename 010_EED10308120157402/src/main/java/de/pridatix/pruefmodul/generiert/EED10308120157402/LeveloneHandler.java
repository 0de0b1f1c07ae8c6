/*
 * Checks one diabetes type 1 documentation record once all of its values have been collected.
 * elementStart calls init to reset the protected static fields, so values from an earlier record
 * cannot leak into this one, and then compares the schema attributes of the root element with the
 * configured test schema. Other handlers then write into those shared fields. elementEnde reads
 * them section by section, adds messages to the message pool under a group name, and reports each
 * group before opening the next. It then checks the file name, the hospital IK and the zip
 * location. Missing values are marked by -1 for measured numbers and by 0 for bitmask choices.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.util.XPMStringBuffer;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * All state lives in protected static fields, so every instance of this class and of its
 * subclasses reads and writes the same values.
 */
public class LeveloneHandler extends XPMEventHandler {

	protected LeveloneHandler(String sName) throws XPMException {
		super(sName);
		m_bStartEvent = true;
	}

	/**
	 * Runs at the start of the record, before any values are collected, so that the reset in init
	 * applies only to this record.
	 */
	public void elementStart() throws XPMException {
		init();
		try {
			sciphoxFormat_.setLenient(false);
			// sFileName_ is static final, so every record uses the same buffer object; it is
			// handled here, before elementEnde compares it with XPM_FILE.
			sFileName_.delete();
            
	        // Teste den Namen des Pruefschemas auf Korrektheit
	        ConfigFile config = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");
	        // Without a config object in the data pool, the schema name check is skipped entirely.
	        if (config != null) {
	            File pruefSchemaFile = new File(config.getPruefSchema());
	            m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
	            if (m_sValue.length() > 0) {
	                File schemaFile = new File(m_sValue);
	                // Only the last path part of each name is compared, without regard to case,
	                // using endsWith. For example "C:/x/ABC.XSD" is accepted against "abc.xsd",
	                // and so is "xabc.xsd".
	                if (!schemaFile.getName().toLowerCase().endsWith(pruefSchemaFile.getName().toLowerCase()))
	                    m_MeldungPool.addMeldung("DM1-XMLS", schemaFile.getName(), pruefSchemaFile.getName());
	            }
	            
	            // The second attribute is checked on its own, so a record that names a wrong
	            // schema in both attributes gets the DM1-XMLS message twice.
	            m_sValue = m_Element.getAttributeValue("schemaLocation");
	            if (m_sValue.length() > 0) {
	                File schemaFile = new File(m_sValue);
                    if (!schemaFile.getName().toLowerCase().endsWith(pruefSchemaFile.getName().toLowerCase()))
	                    m_MeldungPool.addMeldung("DM1-XMLS", schemaFile.getName(), pruefSchemaFile.getName());
	            }	            
	        }
		} catch (Exception e) {
      // Any exception from the reset or the schema check is passed to catchException with this
      // handler's name and the phase label.
      catchException(e, "LeveloneHandler", "Initialisierung");
		}
	}

  /**
   * Enrollment (nEinschreibung_) is checked first, and at most one message is added: 0 gives
   * DM1-FEHL; bits 2 and 4 together give A10; bits 8 and 16 together give A10a; otherwise, if bit
   * 2 is missing, A10b. For example, 6 gives only A10, and 9 gives A10b.
   */
  public void elementEnde() throws XPMException {
    try {
      // Allgemeine Fehlermeldungen nicht in Zeile ausgeben
      m_MeldungPool.hideLineNumber();
    	
      // Abschnitt Administrative Daten
      FehlerListe.newGroup(cADMIN_DATEN);

      // Einschreibung
      if (nEinschreibung_ == 0)
      	m_MeldungPool.addMeldung("DM1-FEHL", cEINSCHREIBUNG);
      else if (((nEinschreibung_ & 2) == 2) && ((nEinschreibung_ & 4) == 4))
      	m_MeldungPool.addMeldung("DM1-A10");      
      else if (((nEinschreibung_ & 8) == 8) && ((nEinschreibung_ & 16) == 16))
      	m_MeldungPool.addMeldung("DM1-A10a");      
      else if ((nEinschreibung_ & 2) != 2)
      	m_MeldungPool.addMeldung("DM1-A10b");
      
      // Modulteilnahme
      if ((nEinschreibung_ & 1) == 1) {
        // Module participation is checked only when enrollment bit 1 is set: 0 gives A11b, and 3
        // (both options) gives DM1-WDSP. Without bit 1, any nonzero module value gives A11.
        if (nModulTeilnahme_ == 0)
        	m_MeldungPool.addMeldung("DM1-A11b");
        else if (nModulTeilnahme_ == 3)
        	m_MeldungPool.addMeldung("DM1-WDSP", cMODUL_TEILNAHME);
         
      } else if (nModulTeilnahme_ > 0)
    	m_MeldungPool.addMeldung("DM1-A11");

      // Closes the administrative group, so its messages are reported before the next group is
      // opened.
      m_MeldungPool.reportMeldungen(); 
      
    	// Abschnitt Anamnese- und Befunddaten
      FehlerListe.newGroup(cANAMNESE);

      // Koerpergroesse
      if (fKoerperGroesse_ == -1)
    	  m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GROESSE);
      else if (fKoerperGroesse_ < 0.0 || fKoerperGroesse_ > 2.5)
    	  m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GROESSE, String.valueOf(fKoerperGroesse_), "0 - 2,50");
      
      // -1 is the "not documented" marker, so only other values reach the range check. For
      // example, 301 gives DM1-WERT with "301" and the allowed range "0 - 300".
      if (nKoerperGewicht_ == -1)
    	  m_MeldungPool.addMeldung("DM1-FEHL", cKOERPER_GEWICHT);
      else if (nKoerperGewicht_ < 0 || nKoerperGewicht_ > 300)
    	  m_MeldungPool.addMeldung("DM1-WERT", cKOERPER_GEWICHT, String.valueOf(nKoerperGewicht_), "0 - 300");
      
      // The systolic value must lie within 50 to 300; 40 gives DM1-WERT.
      if (nBlutdruckSys_ == -1)
    	  m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_SYS);
      else if (nBlutdruckSys_ < 50 || nBlutdruckSys_ > 300)
    	  m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_SYS, String.valueOf(nBlutdruckSys_), "50 - 300");
      
      // Diastolic is checked for 30 to 180. The cross-check below runs whenever both values are
      // present, even if they are out of range; for example, 120/120 gives A15.
      if (nBlutdruckDias_ == -1)
    	  m_MeldungPool.addMeldung("DM1-FEHL", cBLUTDRUCK_DIAS);
      else if (nBlutdruckDias_ < 30 || nBlutdruckDias_ > 180)
    	  m_MeldungPool.addMeldung("DM1-WERT", cBLUTDRUCK_DIAS, String.valueOf(nBlutdruckDias_), "30 - 180");
      
      // Systolischer Wert muss groesser als diastolischer sein
      if (nBlutdruckSys_ != -1 && nBlutdruckDias_ != -1 && nBlutdruckSys_ <= nBlutdruckDias_)
          m_MeldungPool.addMeldung("DM1-A15", String.valueOf(nBlutdruckSys_), String.valueOf(nBlutdruckDias_));
      
      // Raucher
      pruefeJaNein(nRaucher_, cRAUCHER);
      
      // Begleiterkrankungen
      if (nBegleitErkrankungen_ == 0)
    	  m_MeldungPool.addMeldung("DM1-FEHL", cBEGLEIT_ERKRANKUNGEN);
      else if (nBegleitErkrankungen_ > 2)
    	  m_MeldungPool.addMeldung("DM1-ERK");
      
      // Serum Kreatinin
      
      if ((nSerumKreatininMmolL_ == -1) && (fSerumKreatininMgDl_ == -1) && (!bSerumKreatininNichtBestimmt_))
    	  m_MeldungPool.addMeldung("DM1-FEHL", cSERUM_KREATININ);
      else if ((nSerumKreatininMmolL_ != -1) && (fSerumKreatininMgDl_ != -1))
    	  m_MeldungPool.addMeldung("DM1-SK");      
      else if (((nSerumKreatininMmolL_ != -1) || (fSerumKreatininMgDl_ != -1)) && (bSerumKreatininNichtBestimmt_))
    	  m_MeldungPool.addMeldung("DM1-WDSP", cSERUM_KREATININ);
      
      // This range check stands apart from the presence chain above, so a record can get both
      // DM1-SK and DM1-WERT. For example, 8000 µmol/l exceeds 7956.
      if ((nSerumKreatininMmolL_ != -1) && ((nSerumKreatininMmolL_ < 0) || (nSerumKreatininMmolL_ > 7956)))
    	  m_MeldungPool.addMeldung("DM1-WERT", cSERUM_KREATININ, String.valueOf(nSerumKreatininMmolL_), "0 - 7956 \u00b5mol/l");
      
      // The mg/dl value is a float compared exactly with the -1 marker; 95.5 gives DM1-WERT
      // against the range 0 to 90.
      if ((fSerumKreatininMgDl_ != -1) && ((fSerumKreatininMgDl_ < 0) || (fSerumKreatininMgDl_ > 90)))
    	  m_MeldungPool.addMeldung("DM1-WERT", cSERUM_KREATININ, String.valueOf(fSerumKreatininMgDl_), "0,00 - 90,00 mg/dl");

      // Dokumentationsintervall
      if (nIntervall_ == 0)
    	  m_MeldungPool.addMeldung("DM1-FEHL", cINTERVALL);
      else if (nIntervall_ > 1)
    	  m_MeldungPool.addMeldung("DM1-WDSP", cINTERVALL);

      // HbA1c
      if (fHbA1C_ == -1)
    	  m_MeldungPool.addMeldung("DM1-FEHL", cHBA1C);
      else if (fHbA1C_ < 0.0 || fHbA1C_ > 21.0)
    	  m_MeldungPool.addMeldung("DM1-WERT", cHBA1C, String.valueOf(fHbA1C_), "0,0 - 21,0");
      
      // Pathologische Urinausscheidung
      if (nAusscheidung_ == 0)
    	  m_MeldungPool.addMeldung("DM1-FEHL", cAUSSCHEIDUNG);
      else if ((((nAusscheidung_ & 1) == 1) && (((nAusscheidung_ & 2) == 2) || ((nAusscheidung_ & 4) == 4))) || (((nAusscheidung_ & 2) == 2) && ((nAusscheidung_ & 4) == 4)))
    	  m_MeldungPool.addMeldung("DM1-WDSP", cAUSSCHEIDUNG);
      
      // Missing foot, pulse and sensitivity findings are reported only for adults. init sets
      // bVollJaehrig_ to true, so a record counts as an adult unless another handler clears the
      // flag.
      if (bVollJaehrig_) {
      
          // Fussstatus
          if (((nFussStatus_ & 1) == 0) && ((nFussStatus_ & 2) == 0) && ((nFussStatus_ & 4) == 0))
        	  m_MeldungPool.addMeldung("DM1-FEHL", cFUSSSTATUS);
          
          // Pulsstatus
          if (nPulsstatus_ == 0)
        	  m_MeldungPool.addMeldung("DM1-FEHL", cPULSSTATUS);

          // Sensibilitaetspruefung
          if (nSensibilitaet_ == 0)
        	  m_MeldungPool.addMeldung("DM1-FEHL", cSENSIBILITAET);
      }
      
      // The condition is true when at least two of bits 1, 2 and 4 are set. For example, 5 or 6
      // gives DM1-WDSP, while 4 alone does not. The pulse, sensitivity and urine checks use the
      // same pattern.
      if ((((nFussStatus_ & 1) == 1) && (((nFussStatus_ & 2) == 2) || ((nFussStatus_ & 4) == 4))) || (((nFussStatus_ & 2) == 2) && ((nFussStatus_ & 4) == 4)))
    	  m_MeldungPool.addMeldung("DM1-WDSP", cFUSSSTATUS);

      // With bit 4 set, adults must also have both bits 8 and 16; 12 (4+8) gives DM1-003. Without
      // bit 4, having bit 1 or 2 together with bit 8 or 16 gives 003a.
      if ((nFussStatus_ & 4) == 4) {
          if (bVollJaehrig_ && (((nFussStatus_ & 8) == 0) || ((nFussStatus_ & 16) == 0)))
        	  m_MeldungPool.addMeldung("DM1-003");
      } else if ((((nFussStatus_ & 1) == 1) || ((nFussStatus_ & 2) == 2)) && (((nFussStatus_ & 8) != 0) || ((nFussStatus_ & 16) != 0)))
    	  m_MeldungPool.addMeldung("DM1-003a");
      
      // This check is separate from the chain above. For example, 9 (1+8) gives both 003a and
      // 003b, and 16 alone gives only 003b plus, for adults, the missing foot status.
      if (((nFussStatus_ & 4) == 0) && (((nFussStatus_ & 8) != 0) || ((nFussStatus_ & 16) != 0)))
          m_MeldungPool.addMeldung("DM1-003b");

      // For pulse status, two or more of bits 1, 2 and 4 give DM1-WDSP; for example, 3.
      if ((((nPulsstatus_ & 1) == 1) && (((nPulsstatus_ & 2) == 2) || ((nPulsstatus_ & 4) == 4))) || (((nPulsstatus_ & 2) == 2) && ((nPulsstatus_ & 4) == 4)))
    	  m_MeldungPool.addMeldung("DM1-WDSP", cPULSSTATUS);

      // The sensitivity test uses the same rule of at least two of bits 1, 2 and 4.
      if ((((nSensibilitaet_ & 1) == 1) && (((nSensibilitaet_ & 2) == 2) || ((nSensibilitaet_ & 4) == 4))) || (((nSensibilitaet_ & 2) == 2) && ((nSensibilitaet_ & 4) == 4)))
    	  m_MeldungPool.addMeldung("DM1-WDSP", cSENSIBILITAET);

      // Reports the anamnesis group, which includes the foot, pulse and sensitivity messages
      // above.
      m_MeldungPool.reportMeldungen(); 
      
      // Abschnitt Relevante Ereignisse
      FehlerListe.newGroup(cREL_EREIGNISSE);

      // 0 means nothing was documented. Any value above 2 gives DM1-005, without a check of which
      // bits are set.
      if (nRelEreignisse_ == 0)
       	  m_MeldungPool.addMeldung("DM1-FEHL", cREL_EREIGNISSE);
      else if (nRelEreignisse_ > 2)
       	  m_MeldungPool.addMeldung("DM1-005");
      
      // In follow-up records the three counters must be present and lie within 0 to 99. In initial
      // records they must stay at -1, and each one that was filled gives its own DM1-VD.
      if (bVerlaufsDoku_) {
          // For example, -1 gives DM1-FEHL, and 100 gives DM1-WERT with "100".
          if (nHypoglykaemien_ == -1)
         	  m_MeldungPool.addMeldung("DM1-FEHL", cHYPOGLYKAEMIEN);
          else if (nHypoglykaemien_ < 0 || nHypoglykaemien_ > 99)
         	  m_MeldungPool.addMeldung("DM1-WERT", cHYPOGLYKAEMIEN, String.valueOf(nHypoglykaemien_), "0 - 99");
          
          // The same presence and 0 to 99 rule applies to stays caused by missing the HbA1c
          // target.
          if (nHbA1CAufenthalte_ == -1)
         	  m_MeldungPool.addMeldung("DM1-FEHL", cHBA1C_AUFENTHALTE);
          else if (nHbA1CAufenthalte_ < 0 || nHbA1CAufenthalte_ > 99)
         	  m_MeldungPool.addMeldung("DM1-WERT", cHBA1C_AUFENTHALTE, String.valueOf(nHbA1CAufenthalte_), "0 - 99");
          
          // The same rule applies to emergency diabetes treatment.
          if (nDiabetesAufenthalte_ == -1)
         	  m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_AUFENTHALTE);
          else if (nDiabetesAufenthalte_ < 0 || nDiabetesAufenthalte_ > 99)
         	  m_MeldungPool.addMeldung("DM1-WERT", cDIABETES_AUFENTHALTE, String.valueOf(nDiabetesAufenthalte_), "0 - 99");
          
      } else {
          // Nur bei Verlaufsdokumentation initialisieren sonst Fehlermeldung
           if (nHypoglykaemien_ != -1)
          	  m_MeldungPool.addMeldung("DM1-VD", cHYPOGLYKAEMIEN);   

           // A filled value in an initial record is reported by name, so each counter can add a
           // message.
           if (nHbA1CAufenthalte_ != -1)
          	  m_MeldungPool.addMeldung("DM1-VD", cHBA1C_AUFENTHALTE);   

           // This is the last of the three counters; each one is reported on its own.
           if (nDiabetesAufenthalte_ != -1)
          	  m_MeldungPool.addMeldung("DM1-VD", cDIABETES_AUFENTHALTE);   
      }
      
      // Reports the relevant-events group before the medication group is opened.
      m_MeldungPool.reportMeldungen(); 
      
      // Abschnitt Medikamente
      FehlerListe.newGroup(cMEDIKAMENTE);

      // The two helper methods check the medication answers. Insulin and other antihypertensives
      // use pruefeJaNein, and the four agent classes below use pruefeJaNeinKontra.
      pruefeJaNein(nInsulinAnaloga_, cINSULIN_ANALOGA);
      pruefeJaNeinKontra(nTAHemmer_, cTA_HEMMER);
      pruefeJaNeinKontra(nBetaBlocker_, cBETA_BLOCKER);
      pruefeJaNeinKontra(nACEHemmer_, cACE_HEMMER);
      pruefeJaNeinKontra(nHMGHemmer_, cHMG_HEMMER);
      pruefeJaNein(nAHMedikation_, cAH_MEDIKATION);
      
      // Reports the medication group.
      m_MeldungPool.reportMeldungen(); 
      
      // Abschnitt Schulung
      FehlerListe.newGroup(cSCHULUNG);
      
      // Empfohlene Schulung
      if (nSchulungEmpfohlen_ == 0)
         	  m_MeldungPool.addMeldung("DM1-FEHL", cSCHULUNG_EMPFOHLEN);
      else if ((nSchulungEmpfohlen_ & 1) == 1  && (nSchulungEmpfohlen_ & 2) == 2)
    	     m_MeldungPool.addMeldung("DM1-WDSP", cSCHULUNG_EMPFOHLEN);

      // Attended training is checked only for follow-up records. In initial records these two
      // fields are not read here.
      if (bVerlaufsDoku_) {
          pruefeSchulung(nDiabetesSchulung_, cDIABETES_SCHULUNG);
          pruefeSchulung(nHypertonieSchulung_, cHYPERTONIE_SCHULUNG);
      }
      
      // Reports the training group.
      m_MeldungPool.reportMeldungen(); 
      
      // Abschnitt Behandlungsplanung
      FehlerListe.newGroup(cBEHANDLUNG);

      // Zielvereinbarung HbA1c
      if (nVereinbarungHbA_ == 0)
         	  m_MeldungPool.addMeldung("DM1-FEHL", cVEREINBARUNG_HBA1C);
      else if (nVereinbarungHbA_ > 1)
    	     m_MeldungPool.addMeldung("DM1-WDSP", cVEREINBARUNG_HBA1C);
      
      // Netzhautuntersuchung
      if (nNetzhautUntersuchung_ == 0)
          	  m_MeldungPool.addMeldung("DM1-FEHL", cNETZHAUT_UNTERSUCHUNG);
      else if ((nNetzhautUntersuchung_ & 1) == 1  && (nNetzhautUntersuchung_ & 2) == 2)
    	     m_MeldungPool.addMeldung("DM1-WDSP", cNETZHAUT_UNTERSUCHUNG);
      
      // Ueber-bzw. Einweisung
      if (nUeberweisung_ == 0)
          	  m_MeldungPool.addMeldung("DM1-FEHL", cDIABETES_UEBERWEISUNG);
      else if (nUeberweisung_ == 3)
    	     m_MeldungPool.addMeldung("DM1-WDSP", cDIABETES_UEBERWEISUNG);

      // Reports the treatment planning group before the file name checks start their own group.
      m_MeldungPool.reportMeldungen(); 
      
      // Zip-Datei
      FehlerListe.newGroup("Dateiname");
      // The name of the checked file is lowercased, so the later comparisons with the assembled
      // name and the hospital IK work on lowercase text.
      sValue_ = m_DatenPool.getString("XPM_FILE").toLowerCase();
      // Lowercased as well, so the pattern below compares both names without regard to case.
      String sDateiName = sFileName_.toString().toLowerCase();
      // XPM_FILE must equal nine digits, an underscore and the assembled file name, compared in
      // lower case. For example "x_y.xml" accepts "123456789_x_y.xml". The name is inserted into
      // the regex quoted. The check is skipped when the name has no underscore after its first
      // character, which includes an empty name.
      if (!Pattern.matches("\\d{9}_" + Pattern.quote(sDateiName), sValue_) &&
    	    sDateiName.lastIndexOf('_') > 0) {
          // The message tells which kind of record was expected: "V" for follow-up and "E"
          // otherwise.
          if (bVerlaufsDoku_)
      	     m_MeldungPool.addMeldung("DM1-KONV", sValue_, "V", sDateiName);
          else
      	     m_MeldungPool.addMeldung("DM1-KONV", sValue_, "E", sDateiName);
      }
      // With a hospital IK present, the file name must start with it in two cases: when neither
      // LANR nor BSNR is given, or when the patient ID RT equals the IK. Both cases add the same
      // DM1-KONV2.
      if (sKrankenhausIK_.length() > 0) {
        // startsWith is case-sensitive and compares the IK as given against the lowercased file
        // name.
        if ((sLANr_.length() == 0) && (sBSNr_.length() == 0) &&
            (!sValue_.startsWith(sKrankenhausIK_)))
          m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_, sValue_);
        else if (sPatientenIdRT_.equals(sKrankenhausIK_) &&
                (!sValue_.startsWith(sKrankenhausIK_)))
              m_MeldungPool.addMeldung("DM1-KONV2", sKrankenhausIK_, sValue_);
      }
      // sValue_ is reused here for the zip folder. If the pool returns null, both zip checks are
      // skipped. Otherwise the folder must equal cZIP_DIR exactly, including case and the trailing
      // slash. The zip name must have at least one character before "2014.zip"; "a2014.zip"
      // passes, while "2014.zip" and "a2014.ZIP" do not.
      sValue_ = m_DatenPool.getString("XPM_ZIP_DIR");
      if ((sValue_ != null) && (!sValue_.equals(cZIP_DIR))) 
          m_MeldungPool.addMeldung("DM1-ZIP", cZIP_DIR);

      // Name der Zip-Datei muss auf 2014.zip enden
      if ((sValue_ != null) && (!m_DatenPool.getString("XPM_ZIP_FILE").matches(".+2014\\.zip")))
          m_MeldungPool.addMeldung("DMP-080");
      
      // Reports the file name group before the overall error report is filled.
      m_MeldungPool.reportMeldungen(); 
      fillErrorReport();
      // Restores line numbers for messages, which were hidden at the start of this method.
      m_MeldungPool.showLineNumber();
      
    } catch (Exception e) {
      // Any exception during the checks goes to catchException with the phase label "Prüfung".
      catchException(e, "LeveloneHandler", "Prüfung");
    }
  }

  /**
   * Sets every shared field back to its "not documented" value: -1 for measured numbers, 0 for
   * bitmasks and counts, an empty string for texts, false for the creatinine flag and true for
   * adult age.
   */
  public void init() throws XPMException {
	  nAbschnitt_ = 0;
	  dateDoku_ = null;
	  dateGeburt_ = null;
	  // A new array of 7 replaces the old one, so the section numbers 1 to 6 can index it
	  // directly.
	  m_aAbschnitte = new boolean[7];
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
	  // The default is adult, so the adult-only checks in elementEnde apply unless a handler
	  // clears this flag.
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
  

  // Variablen common fuer alle Instanzen der abgeleiteten Klassen
  
  // Abschnittszaehler 
  protected static int                    nAbschnitt_ = 0;
  
  // Datum der Dokumentationserstellung
  protected static Date                   dateDoku_ = null;
  
  // Geburtsdatum
  protected static Date                   dateGeburt_ = null;
  
  // Array fuer vorhandene Abschnitte
  protected static boolean[]              m_aAbschnitte = new boolean[7];
  
  // Datei-Name
  protected static final XPMStringBuffer  sFileName_ = new XPMStringBuffer();

  // LANR
  protected static String                 sLANr_ = "";

  // BSNR
  protected static String                 sBSNr_ = "";
    
  // IK des Krankenhauses
  protected static String                 sKrankenhausIK_ = "";

  // Patienten-ID RT
  protected static String                 sPatientenIdRT_ = "";
  
  // Anzahl der Begleiterkrankungen
  protected static int nBegleitErkrankungen_ = 0;
  
  // Letzter Wert von Parametern
  protected static int nEinschreibung_ = 0;
  protected static int nModulTeilnahme_ = 0;
  protected static int nRaucher_ = 0;
  /**
   * -1 marks a missing height; a documented value is checked against 0 to 2.5.
   */
  protected static float fKoerperGroesse_ = -1;
  protected static int nKoerperGewicht_ = -1;
  /**
   * Decides whether missing foot, pulse and sensitivity findings are reported; the foot follow-up
   * rule DM1-003 also depends on it.
   */
  protected static boolean bVollJaehrig_ = true;

  /**
   * Pulse status is a bitmask. More than one of bits 1, 2 and 4 counts as a contradiction.
   */
  protected static int nPulsstatus_ = 0;
  protected static int nSensibilitaet_ = 0;
  /**
   * Foot status uses bits 1, 2 and 4 as findings; bits 8 and 16 are detail options that are
   * allowed only together with bit 4.
   */
  protected static int nFussStatus_ = 0;
  protected static int nSpaetfolgen_ = 0;
  /**
   * Blood pressure uses -1 as missing. Systolic must be above diastolic when both are given.
   */
  protected static int nBlutdruckSys_ = -1;
  protected static int nBlutdruckDias_ = -1;
  protected static float fHbA1C_ = -1;
  protected static int nAusscheidung_ = 0;
  protected static int nTAHemmer_ = 0;
  protected static int nBetaBlocker_ = 0;
  protected static int nACEHemmer_ = 0;
  protected static int nHMGHemmer_ = 0;
  protected static int nAHMedikation_ = 0;
  /**
   * The three counters stay -1 in initial records and must be filled in follow-up records.
   */
  protected static int nHypoglykaemien_ = -1;
  protected static int nHbA1CAufenthalte_ = -1;
  protected static int nDiabetesAufenthalte_ = -1;
  protected static int nRelEreignisse_ = 0;
  protected static int nInsulinAnaloga_ = 0;
  protected static int nSchulungEmpfohlen_ = 0;
  protected static int nDiabetesSchulung_ = 0;
  protected static int nHypertonieSchulung_ = 0;
  protected static int nInfos_ = 0;
  protected static int nVereinbarungHbA_ = 0;
  protected static int nNetzhautUntersuchung_ = 0;
  protected static int nUeberweisung_ = 0;
  protected static int nIntervall_ = 0;
  /**
   * Creatinine can be given in µmol/l or in mg/dl but not both. The flag below marks "not
   * determined" and rules out either value.
   */
  protected static int nSerumKreatininMmolL_ = -1;
  protected static float fSerumKreatininMgDl_ = -1;
  protected static boolean bSerumKreatininNichtBestimmt_ = false;
  protected static String sFirstParameter_ = "";
  
  // Abschnittsnummern  
  protected static final int cABSCHNITT_ADMIN_DATEN = 1;
  /**
   * These section numbers match the indices of m_aAbschnitte, which init sizes to 7.
   */
  protected static final int cABSCHNITT_ANAMNESE = 2;
  protected static final int cABSCHNITT_REL_EREIGNISSE = 3;
  protected static final int cABSCHNITT_MEDIKAMENTE = 4;
  protected static final int cABSCHNITT_SCHULUNG = 5;
  protected static final int cABSCHNITT_BEHANDLUNG = 6;

  // Abschnittsnamen
  protected static final String cADMIN_DATEN = "Administrative Daten";
  /**
   * The section names are passed to FehlerListe.newGroup, which groups the messages reported in
   * elementEnde.
   */
  protected static final String cANAMNESE = "Anamnese- und Befunddaten";
  protected static final String cREL_EREIGNISSE = "Relevante Ereignisse";
  protected static final String cMEDIKAMENTE = "Medikamente";
  protected static final String cSCHULUNG = "Schulung";
  protected static final String cBEHANDLUNG = "Behandlungsplanung";
  
  // Fehlerbezeichner
  protected static final String cZIP_DIR = "Diabetes_Mellitus_Typ_1/Dokumentation/";
  /**
   * These labels are passed to the message pool as parameters that name the field a message is
   * about.
   */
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
}
