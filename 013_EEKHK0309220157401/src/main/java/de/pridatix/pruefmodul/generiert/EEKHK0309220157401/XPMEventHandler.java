/*
 * Provides the shared check helpers and report setup for the first-time coronary heart disease
 * documentation checks, on top of PruefEventHandler. The two-argument constructor stores the
 * profile and fetches the singleton master tables, error list and statistics list into static
 * fields, so every handler instance shares the same report objects and run flags. elementStart
 * resets the flags through init and reads the date-test switch from the data pool. The check
 * methods parse values, test bit fields and add DMP messages to m_MeldungPool, and helper failures
 * go to catchException before a fallback value is returned. elementEnde fills the per-file error
 * list header, and fillStatisticReport fills the run-wide statistics header.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.stamm.EhdHeader;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class XPMEventHandler extends PruefEventHandler {
	
	// -------------------------------------------------------------------------
	// class global
	// -------------------------------------------------------------------------
   	protected static XPMKTStamm KTStamm;
   	/**
   	 * Like KTStamm above, these tables are static and shared by all handler instances, and only
   	 * the two-argument constructor assigns them.
   	 */
   	protected static XPMDMPTabelle DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle WOPTabelle;
	
	
	/**
	 * Report singletons stay null until the two-argument constructor assigns them; elementEnde
	 * writes to FehlerListe and fillStatisticReport writes to StatistikListe.
	 */
	protected static       XPMFehlerListe    FehlerListe = null;
	protected static       XPMStatistikListe StatistikListe = null;

	protected static final String m_sDMPModul = "KHK";
  
	/**
	 * Per-file flags are reset by init at every elementStart; m_bASatz selects the '(Anlage a)'
	 * title in elementEnde.
	 */
	protected static       boolean  m_bFolgeDoku       = false;
	protected static       boolean  m_bASatz           = false;
	/**
	 * Indexed by the numeric XPM_RETURN_CODE in elementEnde: 0 gives Ok, 1 Warnung, 2 Fehlerhaft
	 * and 3 Abbruch.
	 */
	protected static final String[] m_Ergebnistext     = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };
	/**
	 * Set in elementStart from the data pool key deactivateDateTest; only the exact string true
	 * switches it on.
	 */
	protected static       boolean  isDateTestDeactivated = false;

	protected static Profile m_Profile;
	
	// -------------------------------------------------------------------------
	// Konstruktor
	// -------------------------------------------------------------------------
	protected XPMEventHandler(String pName) throws XPMException {
		// Leaves the static tables and lists untouched, so they keep whatever an earlier
		// two-argument construction assigned.
		super(pName);		
	}
	
	protected XPMEventHandler(String pName, Profile pProfile) throws XPMException {
		super(pName);		
		m_Profile = pProfile;
		// Each getInstance call returns a shared object, so every handler built this way works on
		// the same tables and report lists.
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}
	
	
	/**
	 * Fills the header parameters of the run-wide statistics report from the data pool and the run
	 * totals of m_MeldungPool. It needs StatistikListe and m_Profile assigned by the two-argument
	 * constructor.
	 */
	public final void fillStatisticReport() throws XPMException {
		try {	
			StringBuffer lStr = new StringBuffer("Fehlerstatistik erstmalige Dokumentation koronare Herzkrankheit");
			
			// Allgemeine Parameter setzen
			StatistikListe.addParameter("TITEL",          lStr.toString());
			StatistikListe.addParameter("DATEIEN",        m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM",          m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT",           m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION",    m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION",m_Profile.getVersion());
			
			// Parameter für den Ausführungslauf
		    StatistikListe.addParameter("INFOS",       String.valueOf(m_MeldungPool.getRunInfoCounts()) );
		    StatistikListe.addParameter("WARNUNGEN",   String.valueOf(m_MeldungPool.getRunWarningCounts()) );
		    StatistikListe.addParameter("FEHLER",      String.valueOf(m_MeldungPool.getRunErrorCounts()) );
		    StatistikListe.addParameter("ABBRUCH",     String.valueOf(m_MeldungPool.getRunCancelErrorCounts()) );
		    
			// Per-file outcome counts are joined as ok/warning/error/cancel, e.g. 5 ok, 1 warning,
			// 0 error and 2 cancelled files give "5/1/0/2".
			String lStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' +
			                               m_MeldungPool.getWarningFilesCounts() + '/' +
			                               m_MeldungPool.getErrorFilesCounts() +'/' + 
			                               m_MeldungPool.getCancelFilesCounts();
			StatistikListe.addParameter("STATUS",      lStatus );

		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}  	

	/**
	 * Parses a yyyy-MM-dd value leniently and returns the date; if the value can't be parsed, it
	 * adds DMP-036 with the tag and returns null. Leniency lets out-of-range parts roll over, e.g.
	 * 2020-02-30 yields 1 March 2020 instead of a message. A null value throws inside parse and
	 * ends in catchException with null.
	 */
	public Date getDatum(String pValue, String pTag) throws Exception {
		try {
			Date pResultDate = null;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);
			Date testPoint = new Date();
			sdf.setLenient(true);
			try {
				testPoint = sdf.parse(pValue);
				pResultDate = testPoint;
			} catch (ParseException e) {		
				m_MeldungPool.addMeldung("DMP-036",pTag);
			}
			sdf.setLenient(false);
			return pResultDate;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getDatum)");
			return null;
		}
	}

	
	
	/**
	 * Returns false when the parameter type names a programme whose bit is missing from the
	 * document type word: _KHK_ needs 0x01, _ASTHMA_ needs 0x08 and _COPD_ needs 0x10. A type
	 * naming none of them passes, and one naming several needs all their bits. For example,
	 * "X_KHK_Y" passes with word 0x09 and fails with 0x08.
	 */
	public boolean pruefeDokumentTyp(String pParameterTyp, int pWORDDokumentTyp) throws Exception {
		try {
			if (pParameterTyp.indexOf("_KHK_") != -1) {
				if (!testBit(pWORDDokumentTyp, 0x01)) {
					return false;
				}
			}
			
			if (pParameterTyp.indexOf("_ASTHMA_") != -1) {
				if (!testBit(pWORDDokumentTyp, 0x08)) {
					return false;
				}
			}
			
			if (pParameterTyp.indexOf("_COPD_") != -1) {
				if (!testBit(pWORDDokumentTyp, 0x10)) {
					return false;
				}
			}
			
			return true;
			
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
			return false;
		}
	}


	/**
	 * Compares the file names in the element's noNamespaceSchemaLocation and schemaLocation
	 * attributes with the file name of the configured check schema, adding DMP-020 for each
	 * mismatch. Only the last path part is compared, and it must end with the configured name,
	 * e.g. "dir/khk.xsd" passes against "x/khk.xsd". Without a config file in the data pool the
	 * check passes.
	 */
	public boolean pruefeXMLSchemaname() throws Exception {
		try {
			boolean ret   = true;
			ConfigFile cf = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
			if (cf != null) {
				File file = new File(cf.getPruefSchema());
				
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				// An empty attribute counts as not given and is not compared.
				if (m_sValue.length() > 0) {
					File file_1 = new File(m_sValue);
					if (!file_1.getName().endsWith(file.getName())) {
						m_MeldungPool.addMeldung("DMP-020", file_1.getName(), file.getName() );
						ret = false;
					}
				}
				
				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0) {
					File file_1 = new File(m_sValue);
					if (!file_1.getName().endsWith(file.getName())) {
						m_MeldungPool.addMeldung("DMP-020", file_1.getName(), file.getName() );
						ret = false;
					}				
				}
				
			}
			return ret;
			
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
			return false;
		}
	}		

	/**
	 * Parses a whole number. On failure it adds DMP-011 with the tag and text and returns -1, so a
	 * caller cannot tell a failed parse from a real -1.
	 */
	public int getInt(String pZahl, String pTag) throws Exception {
		try {
			int icount = 0;
			try {
				icount = Integer.parseInt(pZahl);
			} catch (Exception e) {
				m_MeldungPool.addMeldung("DMP-011", pTag, pZahl);
				return -1;
			}
			return icount;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
			return 0;
		}
	}
	
	/**
	 * Double.parseDouble accepts "1.5" but rejects "1,5"; a rejected value adds DMP-010 and
	 * returns -1.0.
	 */
	public double getDouble(String pZahl, String pTag) throws Exception {
		try {
			double dcount = 0.0;
			try {
				dcount = Double.parseDouble(pZahl);		
			} catch (Exception e) {
				m_MeldungPool.addMeldung("DMP-010", pTag, pZahl);
				return -1.0;
			}
			return dcount;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getDouble)");
			return 0.0;
		}
	}

	/**
	 * Returns the last step of the current element's XPath, e.g. "/a/b/c" gives "c"; a path
	 * without a slash gives an empty string.
	 */
	public String getParameterTyp() throws Exception {
		try {
			String xPath = m_Element.getXPath();
			int iZ = xPath.lastIndexOf('/');
			if (iZ == -1) {
				return "";
			}
			return xPath.substring(iZ+1);
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getParameterTyp)");
			return null;
		}
	}

	
	/**
	 * Counts set bits among the lowest 16 bits only, e.g. 0x0005 gives 2 and 0x10000 gives 0.
	 */
	public int countBits(int pWORDDokumentAktiv) throws Exception {
		try {
			int count = 0;
			for (int i=0; i<16;i++) {
				if ((pWORDDokumentAktiv & 0x0001) != 0) count++;
				pWORDDokumentAktiv = pWORDDokumentAktiv >> 1;
			}
			return count;	
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (countBits)");
			return 0;
		}
	}
	
	/**
	 * True only if every bit of the mask is set: bits 0x09 with mask 0x08 give true, and with mask
	 * 0x18 give false. A zero mask always gives true.
	 */
	public boolean testBit(int pBits, int pMask) throws Exception {
		return ((pBits & pMask) == pMask);
	}
	
	/**
	 * True only if the date parses leniently as yyyy-MM-dd and lies after the current moment;
	 * null, empty and unparseable input give false without a message. The parsed date is midnight,
	 * so today's date never counts as future.
	 */
	public boolean DatumLiegtInZukunft(String pDatum) throws Exception {
		try {
			if (pDatum == null ){
				return false;
			}
			if (pDatum.equals("")) {
				return false;
			}
			boolean pLiegtInZukunft = false;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);
			sdf.setLenient(true);
			try {
				Date testPoint = sdf.parse(pDatum);
				Calendar cal = Calendar.getInstance();
				Date currentDate = cal.getTime();
				if (testPoint.after(currentDate)) {
					pLiegtInZukunft = true;
				}
			} catch (ParseException e) {
			}
			sdf.setLenient(false);
			return pLiegtInZukunft;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
			return false;
		}
	}	
	/**
	 * True only if both dates parse and the first is strictly earlier; equal dates and null, empty
	 * or unparseable values give false without a message.
	 */
	public boolean datumBevor(String pDate1, String pDate2) throws Exception {
		try {
			if (pDate1 == null ){
				return false;
			}
			if (pDate1.equals("")) {
				return false;
			}
			if (pDate2 == null ){
				return false;
			}
			if (pDate2.equals("")) {
				return false;
			}
			boolean pIsValue1Before = false;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);
			sdf.setLenient(true);
			try {
				Date testPoint1 = sdf.parse(pDate1);
				Date testPoint2 = sdf.parse(pDate2);
				if (testPoint1.before(testPoint2)) {
					pIsValue1Before = true;
				}
			} catch (ParseException e) {
			}
			sdf.setLenient(false);
			return pIsValue1Before;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (datumBevor)");
			return false;
		}
	}	

	
	/**
	 * Age in completed years: the year difference is reduced by one when the current month and day
	 * lie before the birthday. E.g. born 15.06.1980 gives 39 on 14.06.2020 and 40 on 15.06.2020.
	 * Identical dates return -1.
	 */
	public int berechneAlter(int pDD, int pMM, int pYYYY, int pDDCurr, int pMMCurr, int pYYYYCurr) throws Exception {
		try {
			if (pDD == pDDCurr && pMM == pMMCurr && pYYYY == pYYYYCurr) {
				return -1;
			}		
			int pAlter = -1;
			pAlter = pYYYYCurr - pYYYY;
			if (pMMCurr < pMM) {
				pAlter--;
			} else if (pMMCurr == pMM && pDDCurr < pDD) {
				pAlter--;
			}
			return pAlter;
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (berechneAlter)");
			return 0;
		}
	}

	
    /**
     * Checks the general anamnesis values and adds a DMP message for each breach. Only an empty or
     * unknown DMP type stops early; all other checks run and report independently. The serum
     * creatinine rules are delegated to pruefeSerumKreatinin at the end.
     */
    public void allgemeineAnamnese (
    		String   pDmpTyp, 
    		int	     pAlterInJahren,
    		boolean  pHatKoerpergroesse, 
    		boolean  pHatKoerpergewicht, 
    		double   pBMI,
    		int      pKoerpergewicht,
    		String   pBMICompare,
    		boolean  pHatSystolischMessmethode,
    		boolean  pHatDiastolischMessmethode,
    		int      pBlutdruckSystolisch,
    		int      pBlutdruckDiastolisch,
    		String   pCompareBlutdruckSystolisch,
    		String   pCompareBlutdruckDiastolisch,
    		int      pRauchen,
    		int      pBegleiterkrankung,
    		boolean  pKreatininInteger,
    		boolean  pKreatininFloat,
    		String   pKreatininCompare,
    		boolean  pVersionFlagKreatinin
    		) throws Exception {
    	try {
    		if (pDmpTyp == null || pDmpTyp.equals("")) {
    			// Fehler DMP-026
    			m_MeldungPool.addMeldung("DMP-026");
    			return;
    		}
    		if (!(pDmpTyp.equals("ASTHMA") || pDmpTyp.equals("COPD") || pDmpTyp.equals("KHK") || pDmpTyp.equals("DIABETES1") || pDmpTyp.equals("DIABETES2"))) {
    			// Fehler DMP-027
    			m_MeldungPool.addMeldung("DMP-027", pDmpTyp);
    			return;
    		}
    		
    		if (!pHatKoerpergroesse) {
    			// Fehler DMP-002
    			m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
    		}
    		
    		if (!pHatKoerpergewicht) {
    			// Fehler DMP-002
    			m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");
    		}
    		
    		// BMI must lie in 0..2.5, and only then is its text checked: one character, a dot and
    		// two characters. E.g. "1.23" passes, while "12.3" or "1.2" give DMP-022.
    		if (pBMI < 0.0 || pBMI > 2.5) {
    			// Fehler DMP-021
    			m_MeldungPool.addMeldung("DMP-021");
    		} else {
    			// Fehler DMP-022
				if (!java.util.regex.Pattern.matches(".\\...", pBMICompare)) {
					m_MeldungPool.addMeldung("DMP-022");
				}
    		}
    		
    		if (pKoerpergewicht < 0 || pKoerpergewicht > 300) {
    			// Fehler DMP-023
    			m_MeldungPool.addMeldung("DMP-023");
    		}
    		
    		// Systolic and diastolic measurement must be given together or not at all.
    		if (pHatSystolischMessmethode != pHatDiastolischMessmethode) {
    			// Fehler DMP-045
    			m_MeldungPool.addMeldung("DMP-045");
    		}
    		
    		// Blood pressure is required for every type except ASTHMA patients under 18.
    		if (!pDmpTyp.equals("ASTHMA") || (pDmpTyp.equals("ASTHMA") && pAlterInJahren >= 18)) {
        		if (!pHatSystolischMessmethode) {
        			// Fehler DMP-002
        			m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
        		}
    		}
    		
    		if (!pDmpTyp.equals("ASTHMA") || (pDmpTyp.equals("ASTHMA") && pAlterInJahren >= 18)) {
        		if (!pHatDiastolischMessmethode) {
        			// Fehler DMP-002
        			m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
        		}
    		}
    		
    		// Systolic must lie in 50..300, and its source text must hold neither comma nor dot;
    		// the text is read only when a systolic measurement exists.
    		if (pHatSystolischMessmethode) {
    			if (pBlutdruckSystolisch < 50 || pBlutdruckSystolisch > 300) {
        			// Fehler DMP-014
        			m_MeldungPool.addMeldung("DMP-014");
        		}  
    			if (pCompareBlutdruckSystolisch.indexOf(',') != -1 || pCompareBlutdruckSystolisch.indexOf('.') != -1) {
        			// Fehler DMP-015
        			m_MeldungPool.addMeldung("DMP-015", pCompareBlutdruckSystolisch);
    			}
    		}

    		// Same rule as systolic, but with the range 30..180.
    		if (pHatDiastolischMessmethode) {
    			if (pBlutdruckDiastolisch < 30 || pBlutdruckDiastolisch > 180) {
        			// Fehler DMP-017
        			m_MeldungPool.addMeldung("DMP-017");
        		} 
    			if (pCompareBlutdruckDiastolisch.indexOf(',') != -1 || pCompareBlutdruckDiastolisch.indexOf('.') != -1) {
        			// Fehler DMP-015
        			m_MeldungPool.addMeldung("DMP-015", pCompareBlutdruckDiastolisch);
    			} 
    		}
    		
    		// With both values present, the systolic must exceed the diastolic: 120/80 passes, but
    		// 80/80 gives DMP-016.
    		if (pHatSystolischMessmethode && pHatDiastolischMessmethode) {
    			if (pBlutdruckSystolisch <= pBlutdruckDiastolisch) {
    				// Fehler DMP-016
    				m_MeldungPool.addMeldung("DMP-016");    				
    			}    			
    		}

    		
    		// Exactly one smoker bit must be set: 0 counts as missing, and e.g. 0x03 has two bits
    		// and gives DMP-012.
    		if (pRauchen == 0) {
	  			// Fehler DMP-002
				m_MeldungPool.addMeldung("DMP-002", "'Raucher'");    			
    		} else {
    			if (countBits(pRauchen) > 1) {
    	  			// Fehler DMP-012 (mehr als ein Bit gesetzt)
    				m_MeldungPool.addMeldung("DMP-012", "'Raucher'");    				
    			}
    		}
    		
    		if (pBegleiterkrankung == 0) {
	  			// Fehler DMP-002
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");    			
    		}

			// Each of ASTHMA, COPD and KHK has one comorbidity bit that must not be set for that
			// type: 0x0080, 0x0100 and 0x0008 respectively.
			if (pDmpTyp.equals("ASTHMA") && testBit(pBegleiterkrankung, 0x0080)) {
				// Fehler DMP-044
				m_MeldungPool.addMeldung("DMP-044");
  			}
			if (pDmpTyp.equals("COPD") && testBit(pBegleiterkrankung, 0x0100)) {
				// Fehler DMP-044
				m_MeldungPool.addMeldung("DMP-044");
  			}
			if (pDmpTyp.equals("KHK") && testBit(pBegleiterkrankung, 0x0008)) {
				// Fehler DMP-044
				m_MeldungPool.addMeldung("DMP-044");
  			}
			
			// Bit 0x0200 excludes every other comorbidity bit, e.g. 0x0201 gives DMP-018.
			if (testBit(pBegleiterkrankung, 0x0200)) {
				if (countBits(pBegleiterkrankung) > 1) {
    	  			// Fehler DMP-018
    				m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
				}
  			}
			
  			// Catches a non-zero value whose set bits all lie above the 16 bits countBits
  			// inspects, e.g. 0x10000.
  			if (pBegleiterkrankung != 0 && countBits(pBegleiterkrankung) == 0) {
  				// Fehler DMP-002
  				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
  			} 					
    		
    		pruefeSerumKreatinin(pDmpTyp, pKreatininInteger,pKreatininFloat,pKreatininCompare,pVersionFlagKreatinin);
    		
    		
    	} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
		}
    }
    

    /**
     * Serum creatinine is optional for ASTHMA, COPD and KHK and required for all other types. If
     * the version flag is set, any unit flag is rejected at once with DMP-049. Otherwise a missing
     * value gives DMP-002 only when required, and "nicht bestimmt" must come without a unit. A
     * value must carry exactly one unit and is range-checked as integer 0..7956 or decimal
     * 0.0..90.0.
     */
    public void pruefeSerumKreatinin (
    		String   pDmpTyp, 
    		boolean  pKreatininInteger,
    		boolean  pKreatininFloat,
    		String   pKreatininCompare,
    		boolean  pVersionFlagKreatinin
    		) throws Exception {    
    	try {
    		
    		boolean pErwartet = true;
    		if (pVersionFlagKreatinin && (pKreatininInteger || pKreatininFloat)) {
    			// Fehler DMP-049
    			m_MeldungPool.addMeldung("DMP-049", "'Serum-Kreatinin'");
    			return;
    		}
    		
    		if (pDmpTyp.equals("ASTHMA") || pDmpTyp.equals("COPD") || pDmpTyp.equals("KHK")) {
    			pErwartet = false;
    		}
    		
    		
    		if (!pErwartet && (pKreatininCompare == null || pKreatininCompare.equals("") )) {
        		// nicht erwartet und nicht angegeben: keine Prüfung
        	} else {
    			if (pKreatininCompare == null || pKreatininCompare.equals("") ) {
	        		// Fehler DMP-002
	        		m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");
	        		return;
	    		} else {
	    			if (pKreatininCompare.equals("nicht bestimmt")) {
	    				if (pKreatininInteger || pKreatininFloat) {
		    				// Fehler DMP-028
		    				m_MeldungPool.addMeldung("DMP-028");
		    			}
	    			} else {
	    				if (pErwartet && (!pKreatininInteger && !pKreatininFloat)) {
	    					// Fehler DMP-002
	    		    		m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");		    				 		
	    				}
	    				if (pKreatininInteger && pKreatininFloat) {
	    					// Fehler DMP-029
	    					m_MeldungPool.addMeldung("DMP-029");		    				
	    				}
	    				
	    				// A text that does not parse gets DMP-011 from getInt and then, through
	    				// its -1 result, DMP-030 as well.
	    				if (pKreatininInteger) {
	    					int pKreatitinin = getInt(pKreatininCompare, "Serum-Kreatinin");
	    					if (pKreatitinin < 0 || pKreatitinin > 7956) {
	    						// Fehler DMP-030
		    					m_MeldungPool.addMeldung("DMP-030");			    		
	    					}
	    				}
	    				
	    				if (pKreatininFloat) {
	    					double pKreatitinin = getDouble(pKreatininCompare, "Serum-Kreatinin");
	    					if (pKreatitinin < 0.0 || pKreatitinin > 90.0) {
	    						// Fehler DMP-031
		    					m_MeldungPool.addMeldung("DMP-031");			    		
	    					}
	    					// The decimal text must end in a dot and exactly two characters, e.g.
	    					// "1.25" passes and "1.2" gives DMP-032.
	    					if (!java.util.regex.Pattern.matches(".*\\...", pKreatininCompare)) {
	    						// Fehler DMP-032
		    					m_MeldungPool.addMeldung("DMP-032");			    		
	    					}
	    				}	
	    			}
	    		}
    		}
    		
    		
    	} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeSerumKreatinin)");
		}
    }   
    
    @Override
	public void elementStart() throws XPMException {
	
		// Resets the per-file flags before reading the switch, so a switch set for one file does
		// not carry over to the next.
		init();
		
		try { 

			System.out.println("Start ...");
			
			String pDeactivate = m_DatenPool.getString("deactivateDateTest");
			if (pDeactivate != null && pDeactivate.equals("true")) {
				isDateTestDeactivated = true;
			}			
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Initialisierung");
		}
	}

   /**
    * Fills the per-file error list header and relies on FehlerListe, KTStamm and m_Profile
    * assigned by the two-argument constructor.
    */
   @Override
	public void elementEnde() throws XPMException {
		try {
			if (m_bASatz) {
				FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation koronare Herzkrankheit (Anlage a)");		    
			} else {
				FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation koronare Herzkrankheit");		    
			}
		    
		    FehlerListe.addParameter("DATEI",      m_DatenPool.getString("XPM_FILE"));
		    FehlerListe.addParameter("DATUM",      m_DatenPool.getString("XPM_DATE"));
		    FehlerListe.addParameter("ZEIT",       m_DatenPool.getString("XPM_TIME"));		    
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			
		    if (KTStamm.isValid()) {
		    	EhdHeader h = KTStamm.getHeader();
				 if (h != null) {
					 // The master-table version joins document type and interface version, then
					 // the quarter text with its first slash removed, the provider and the date,
					 // each separated by '/'.
					 String pKTStamm = h.getDokumentTyp() +
					 		   h.getInterfaceVersion() +
					 		 '/' + h.getQuartal().toString().replaceFirst("/", "") + '/' +
					 		   h.getProvider() + '/' +
					           h.getDatum();
					 FehlerListe.addParameter("KT_VERSION", pKTStamm);
				 }
		    }
		    		    
		    // A non-numeric code, or one outside 0..3, throws here, and the remaining parameters
		    // are not set.
		    int rc = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
		    FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[rc]);
		  	FehlerListe.addParameter("RETURN_CODE",   new Integer(rc));
		    
		    FehlerListe.addParameter("INFOS",     String.valueOf(m_MeldungPool.getInfoCounts()));
		    FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
		    FehlerListe.addParameter("FEHLER",    String.valueOf(m_MeldungPool.getErrorCounts()));
		    FehlerListe.addParameter("ABBRUCH",   String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		    		    
		} catch (Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung");
		}
	}
	
	/**
	 * Resets the static per-file flags; elementStart calls this at the start of every element.
	 */
	public void init() throws XPMException {
		m_bFolgeDoku   = false;
		m_bASatz       = false;
		isDateTestDeactivated = false;
	}

}
