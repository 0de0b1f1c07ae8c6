/*
 * Provides the shared checking helpers for the asthma first-documentation check module. The
 * two-argument constructor fills static references to the singleton tables, the error report and
 * the statistics report, and every handler instance then shares them. Parsing helpers (getDatum,
 * getInt, getDouble) add a message to m_MeldungPool on bad input and return a marker value instead
 * of throwing, and the plausibility checks build on them and on countBits and testBit.
 * elementStart calls init to reset the per-document flags before it reads the date-test switch.
 * elementEnde fills the error report header from m_DatenPool and the message counts, and
 * fillStatisticReport does the same for the run statistics; exceptions in each method go to
 * catchException.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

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
  /**
   * Static, so every handler instance shares the same table and report references; only the
   * two-argument constructor sets them.
   */
  protected static XPMKTStamm KTStamm;
	protected static XPMDMPTabelle DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
	protected static XPMWOPTabelle WOPTabelle;
	protected static XPMFehlerListe FehlerListe;
  protected static XPMStatistikListe StatistikListe;

	protected static final String m_sDMPModul = "ASTHMA";
	protected static boolean m_bFolgeDoku = false;
	protected static boolean m_bASatz = false;

	/**
	 * Indexed by the numeric XPM_RETURN_CODE in elementEnde, so codes 0 to 3 map to Ok, Warnung,
	 * Fehlerhaft and Abbruch; any other code throws there.
	 */
	protected static final String[] m_Ergebnistext = {"Ok","Warnung","Fehlerhaft","Abbruch"};

  protected static boolean isDateTestDeactivated = false;
  protected static Profile m_Profile;

	/**
	 * Leaves the static tables and profile as they are, so KTStamm and m_Profile stay null unless
	 * a two-argument construction ran first, and elementEnde then ends in catchException.
	 */
	protected XPMEventHandler(String sXMLSchema) throws XPMException {
		super(sXMLSchema);
	}

	protected XPMEventHandler(String sXMLSchema, Profile profile) throws XPMException {
		super(sXMLSchema);

    m_Profile = profile;

		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		FehlerListe = XPMFehlerListe.getInstance();
    StatistikListe = XPMStatistikListe.getInstance();
	}

	/**
	 * Parses a yyyy-MM-dd value leniently, so an out-of-range day or month rolls over instead of
	 * failing; only text the pattern cannot read adds DMP-036 for the field and returns null.
	 */
	public Date getDatum(String sAusgangsDatum, String sFeldName) throws Exception {
		try {
			SimpleDateFormat ZielDateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);
			Date ZielDate = new Date();

			ZielDateFormat.setLenient(true);
			try {
				ZielDate = ZielDateFormat.parse(sAusgangsDatum);
			} catch (ParseException e) {
				m_MeldungPool.addMeldung("DMP-036",sFeldName);
				ZielDate = null;
			}
			ZielDateFormat.setLenient(false);

			return ZielDate;
		} catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung (getDatum)");}

		return null;
	}

	public final void fillStatisticReport() throws XPMException {
		try {
			StringBuffer sbDruckZeile1 = new StringBuffer();

			sbDruckZeile1.append("Fehlerstatistik erstmalige Dokumentation Asthma bronchiale");

			StatistikListe.addParameter("TITEL",sbDruckZeile1.toString());

			StatistikListe.addParameter("DATEIEN",m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM",m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT",m_DatenPool.getString("XPM_TIME"));
      StatistikListe.addParameter("XPM_VERSION",m_DatenPool.getString("XPM_VERSION"));
      // m_Profile comes from the two-argument constructor; if it is null this throws, and the
      // count and STATUS parameters below are not added.
      StatistikListe.addParameter("KBV_TAB_VERSION",m_Profile.getVersion());

			StatistikListe.addParameter("INFOS",String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN",String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER",String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH",String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
			// File counts by outcome joined as ok/warning/error/cancel, e.g. 3, 1, 0 and 2 give
			// "3/1/0/2".
			String sStatus =
				String.valueOf(m_MeldungPool.getOkFilesCounts())			+'/'
				+m_MeldungPool.getWarningFilesCounts()			+'/'
				+m_MeldungPool.getErrorFilesCounts()				+'/'
				+m_MeldungPool.getCancelFilesCounts();

			StatistikListe.addParameter("STATUS",sStatus);
		} catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");}
	}

	/**
	 * A document type naming a program must have that program's bit in the profile mask: _KHK_
	 * needs 0x01, _ASTHMA_ 0x08, _COPD_ 0x10. A type containing none of these markers passes;
	 * "X_ASTHMA_Y" passes with profile 0x09 and fails with 0x01.
	 */
	public boolean pruefeDokumentTyp(String sDokumentTyp, int iDokumentProfil) throws Exception {
		try {
			if (sDokumentTyp.indexOf("_KHK_") != -1)
				if (!testBit(iDokumentProfil,0x01)) return false;
			if (sDokumentTyp.indexOf("_ASTHMA_") != -1)
				if (!testBit(iDokumentProfil,0x08)) return false;
			if (sDokumentTyp.indexOf("_COPD_") != -1)
				if (!testBit(iDokumentProfil,0x10)) return false;

			return true;
		} catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");}

		return false;
	}

	/**
	 * Only file name parts are compared, with endsWith: a location "dir/v2_asthma.xsd" against a
	 * configured "asthma.xsd" passes, while other names add DMP-020 with both names. Both
	 * attributes are checked separately, so two mismatches give two messages; without a config
	 * file in the pool the result is true.
	 */
	public boolean pruefeXMLSchemaname() throws Exception {
		try {
			boolean bValid = true;

			ConfigFile cfConfig = (ConfigFile) m_DatenPool.getObject("XPM_CONFIG_FILE");

			if (cfConfig != null) {
				File	f = new File(cfConfig.getPruefSchema());

				// Prüfung attribute noNamespaceSchemaLocation
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
				if (m_sValue.length() > 0) {
					File f2 = new File(m_sValue);
					if (!f2.getName().endsWith(f.getName())) {
						m_MeldungPool.addMeldung("DMP-020",f2.getName(),f.getName());
						bValid = false;
					}
				}
				// Prüfung attribute schemaLocation
				m_sValue = m_Element.getAttributeValue("schemaLocation");
				if (m_sValue.length() > 0) {
					File f2 = new File(m_sValue);
					if (!f2.getName().endsWith(f.getName())) {
						m_MeldungPool.addMeldung("DMP-020",f2.getName(),f.getName());
						bValid = false;
					}
				}
			}

			return bValid;
		} catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");}

		return false;
	}

	/**
	 * On non-numeric text adds DMP-011 with field and text and returns -1, which callers cannot
	 * tell apart from a parsed "-1"; the final 0 is reached only after catchException.
	 */
	public int getInt(String sNumber, String sFeldName) throws Exception {
		try {
			try {
				return Integer.parseInt(sNumber);
			} catch (Exception e) {m_MeldungPool.addMeldung("DMP-011",sFeldName,sNumber);}

			return -1;
		} catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung (getInt)");}

		return 0;
	}

	/**
	 * Same pattern as getInt, with DMP-010 and -1.0 as the failure value.
	 */
	public double getDouble(String sNumber, String sFeldName) throws Exception {
		try {
			try {
				return Double.parseDouble(sNumber);
			} catch (Exception e) {m_MeldungPool.addMeldung("DMP-010",sFeldName,sNumber);}

			return -1.0;
		} catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung (getDouble)");}

		return 0.0;
	}

	/**
	 * Returns the last segment of the current element's XPath, e.g. "/a/b/Wert" gives "Wert"; a
	 * path without a slash gives an empty string.
	 */
	public String getParameterTyp() throws Exception {
		try {
			String sXPath = m_Element.getXPath();
			int idx = sXPath.lastIndexOf('/');
			if (idx == -1) return "";

			return sXPath.substring(idx+1);
		} catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung (getParameterTyp)");}

		return null;
	}

	/**
	 * Only the low 16 bits are examined, higher bits are ignored. Example: 0x0205 has bits 0, 2
	 * and 9 set and gives 3.
	 */
	public int countBits(int iMaske) throws Exception {
    try {
      int iSumme = 0;

      for (int i=0;i<16;i++) {
        if ((iMaske&0x01) != 0) iSumme++;
        iMaske =  iMaske >> 1;
      }

      return iSumme;
    } catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung (countBits)");}

    return 0;
	}

	/**
	 * True only when every bit of ibit is set in iMaske, so a multi-bit ibit needs all of them and
	 * ibit 0 is always true.
	 */
	public boolean testBit(int iMaske, int ibit) throws Exception {
		return (iMaske&ibit)==ibit;
	}

	/**
	 * Parsing yields midnight of the given day, so today's date is not in the future while any
	 * later day is; unparsable text counts as not in the future.
	 */
	public boolean DatumLiegtInZukunft(String sDatum) throws Exception {
    try {
      if (sDatum == null || sDatum.equals("")) return false;

      boolean bInZukunft = false;

      SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);
      DateFormat.setLenient(true);
      try {
        Date d = DateFormat.parse(sDatum);
        if (d.after(Calendar.getInstance().getTime())) bInZukunft = true;
      } catch (ParseException e) {}

      DateFormat.setLenient(false);

      return bInZukunft;
    } catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");}

    return false;
	}

	/**
	 * Strictly earlier: equal dates give false, as do an empty argument or either string failing
	 * to parse.
	 */
	public boolean datumBevor(String sAltesDatum, String sNeuesDatum) throws Exception {
    try {
      if (sAltesDatum == null || sAltesDatum.equals("")) return false;
      if (sNeuesDatum == null || sNeuesDatum.equals("")) return false;

      boolean bDatumIstVorher = false;

      SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.GERMAN);
      DateFormat.setLenient(true);
      try {
        Date dAltesDatum = DateFormat.parse(sAltesDatum);
        Date dNeuesDatum = DateFormat.parse(sNeuesDatum);
        if (dAltesDatum.before(dNeuesDatum)) bDatumIstVorher = true;
      } catch (ParseException e) {}

      DateFormat.setLenient(false);

      return bDatumIstVorher;
    } catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung (datumBevor)");}

    return false;
	}

	/**
	 * Whole years from the first date to the second, minus one if the second date's month and day
	 * come before the first's. Example: day 15 month 6 year 10 to day 14 month 6 year 20 gives 10
	 * - 1 = 9. Identical dates return -1.
	 */
	public int berechneAlter(int iTag,int iMonat,int iJahr,int iTag2,int iMonat2,int iJahr2) throws Exception {
    try {
      if (iTag == iTag2 && iMonat == iMonat2 && iJahr == iJahr2)
        return -1;

      int iAlter = -1;

      iAlter = iJahr2 - iJahr;
      if (iMonat2 < iMonat) --iAlter;
      else if (iMonat2 == iMonat && iTag2 < iTag) --iAlter;

      return iAlter;
    } catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung (berechneAlter)");}

    return 0;
	}

	/**
	 * Checks the general anamnesis fields of one document, adding a message per missing or
	 * implausible value and ending with the serum creatinine check; an empty or unknown module
	 * name stops all further checks.
	 */
	public void allgemeineAnamnese(String sDMPModul, int iAlter, boolean bKoerpergroesse, boolean bKoerpergewicht,double dBMI, int iRauchjahre,String sBMI,
		boolean bBlutdruck_Systolisch, boolean bBlutdruck_Diastolisch, int iBlutdruck_Systolisch, int iBlutdruck_Diastolisch,
                String sBlutdruck_Systolisch, String sBlutdruck_Diastolisch,
		int iRaucherstatus, int iBegleiterkrankungen,
		boolean bSerumKreatininInt, boolean bSerumKreatininDouble, String sSerumKreatinin, boolean bNichtBestimmt) throws Exception {
    try {
      if (sDMPModul == null || sDMPModul.equals("")) {
        m_MeldungPool.addMeldung("DMP-026");
        return;
      }
      if (!(sDMPModul.equals("ASTHMA") || sDMPModul.equals("COPD")
         || sDMPModul.equals("KHK") || sDMPModul.equals("DIABETES1") || sDMPModul.equals("DIABETES2"))) {
        m_MeldungPool.addMeldung("DMP-027",sDMPModul);
        return;
      }

      if (!bKoerpergroesse) m_MeldungPool.addMeldung("DMP-002","'Körpergröße'");

      if (!bKoerpergewicht) m_MeldungPool.addMeldung("DMP-002","'Körpergewicht'");

      // The BMI must lie in 0.0 to 2.5 and its text must be one character, a dot and two
      // characters, e.g. "1.25"; "1.2" gives DMP-022 although in range.
      if (dBMI < 0.0 || dBMI > 2.5) {
        m_MeldungPool.addMeldung("DMP-021");
      } else {
        if (!Pattern.matches(".\\...",sBMI)) m_MeldungPool.addMeldung("DMP-022");
      }

      if (iRauchjahre < 0 || iRauchjahre > 300) m_MeldungPool.addMeldung("DMP-023");

			// DMP-045 flags a blood pressure with only one of its two values; this runs regardless
			// of the age rule below.
			if (bBlutdruck_Systolisch != bBlutdruck_Diastolisch) m_MeldungPool.addMeldung("DMP-045");

			boolean bPruefeBlutdruck = true;
			// Asthma patients under 18 need no blood pressure, so only the missing-value messages
			// are skipped for them; values that are present are still range-checked.
			if (sDMPModul.equals("ASTHMA") && iAlter < 18)
				bPruefeBlutdruck = false;

			if (bPruefeBlutdruck == true) {
				if (!bBlutdruck_Systolisch) m_MeldungPool.addMeldung("DMP-002","'Blutdruck systolisch'");
				if (!bBlutdruck_Diastolisch) m_MeldungPool.addMeldung("DMP-002","'Blutdruck diastolisch'");
			}

			if (bBlutdruck_Systolisch) {
				if (iBlutdruck_Systolisch < 50 || iBlutdruck_Systolisch > 300)
					m_MeldungPool.addMeldung("DMP-014");

				// Any comma or dot in the raw text adds DMP-015, so the value must be written as a
				// whole number.
				if (sBlutdruck_Systolisch.indexOf(',') != -1 || sBlutdruck_Systolisch.indexOf('.') != -1) m_MeldungPool.addMeldung("DMP-015",sBlutdruck_Systolisch);
			}

			if (bBlutdruck_Diastolisch) {
				if (iBlutdruck_Diastolisch < 30 || iBlutdruck_Diastolisch > 180)
					m_MeldungPool.addMeldung("DMP-017");

				if (sBlutdruck_Diastolisch.indexOf(',') != -1 || sBlutdruck_Diastolisch.indexOf('.') != -1) m_MeldungPool.addMeldung("DMP-015",sBlutdruck_Diastolisch);
			}

			// Systolic must exceed diastolic; equal values such as 80 and 80 also give DMP-016.
			if (bBlutdruck_Systolisch && bBlutdruck_Diastolisch && iBlutdruck_Systolisch <= iBlutdruck_Diastolisch) m_MeldungPool.addMeldung("DMP-016");

			if (iRaucherstatus == 0) m_MeldungPool.addMeldung("DMP-002","'Raucher'");
			// The smoker status is a bit mask with exactly one bit allowed; e.g. 0x03 gives
			// DMP-012.
			if (countBits(iRaucherstatus) > 1) m_MeldungPool.addMeldung("DMP-012","'Raucher'");

			if (iBegleiterkrankungen == 0) m_MeldungPool.addMeldung("DMP-002","'Begleiterkrankungen'");
			// Each of these three modules rejects one specific comorbidity bit with DMP-044: 128
			// for ASTHMA, 256 for COPD, 8 for KHK.
			if (sDMPModul.equals("ASTHMA") && testBit(iBegleiterkrankungen,128)) m_MeldungPool.addMeldung("DMP-044");
			if (sDMPModul.equals("COPD") && testBit(iBegleiterkrankungen,256)) m_MeldungPool.addMeldung("DMP-044");
			if (sDMPModul.equals("KHK") && testBit(iBegleiterkrankungen,8)) m_MeldungPool.addMeldung("DMP-044");
			// Bit 512 must stand alone; combined with any other bit in the low 16, e.g. 512+8, it
			// gives DMP-018.
			if (testBit(iBegleiterkrankungen,512) && countBits(iBegleiterkrankungen) > 1) m_MeldungPool.addMeldung("DMP-018","'Begleiterkrankungen'");
			// A non-zero mask whose bits all lie above bit 15 counts as empty here, because
			// countBits sees only the low 16 bits.
			if (iBegleiterkrankungen != 0 && countBits(iBegleiterkrankungen) == 0) m_MeldungPool.addMeldung("DMP-002","'Begleiterkrankungen'");

			pruefeSerumKreatinin(sDMPModul,bSerumKreatininInt,bSerumKreatininDouble,sSerumKreatinin,bNichtBestimmt);
    } catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");}
  }

  /**
   * The two flags say whether the value came as an integer or as a decimal, and bNichtBestimmt
   * marks the not-determined option. The value is optional for ASTHMA, COPD and KHK and required
   * for every other module.
   */
  public void pruefeSerumKreatinin(String sDMPModul, boolean bSerumKreatininInt, boolean bSerumKreatininDouble, String sSerumKreatinin, boolean bNichtBestimmt) throws Exception {
    try {
			boolean bPflichtfeld = true;

			// Not-determined together with a numeric value is contradictory and ends the check
			// with DMP-049 alone.
			if (bNichtBestimmt && (bSerumKreatininInt || bSerumKreatininDouble)){
				m_MeldungPool.addMeldung("DMP-049","'Serum-Kreatinin'");
				return;
			}

			if (sDMPModul.equals("ASTHMA") || sDMPModul.equals("COPD") || sDMPModul.equals("KHK"))
				bPflichtfeld = false;

			if (bPflichtfeld == false && (sSerumKreatinin == null || sSerumKreatinin.equals(""))) return;

      if (sSerumKreatinin == null || sSerumKreatinin.equals("")) {
        m_MeldungPool.addMeldung("DMP-002","'Serum-Kreatinin'");
        return;
      }

			// The text "nicht bestimmt" allows no numeric flag; either one gives DMP-028.
			if (sSerumKreatinin.equals("nicht bestimmt")) {
				if (bSerumKreatininInt || bSerumKreatininDouble)
					m_MeldungPool.addMeldung("DMP-028");
			} else {
				if (bPflichtfeld == true && bSerumKreatininInt == false && bSerumKreatininDouble == false)
					m_MeldungPool.addMeldung("DMP-002","'Serum-Kreatinin'");

				// Both representations at once give DMP-029, and then both range checks below run.
				if (bSerumKreatininInt && bSerumKreatininDouble)
					m_MeldungPool.addMeldung("DMP-029");

				if (bSerumKreatininInt) {
					int iSerumKreatininInt = getInt(sSerumKreatinin,"Serum-Kreatinin");
					// Integer range 0 to 7956; an unparsable value comes back from getInt as -1
					// and so adds DMP-030 besides DMP-011.
					if (iSerumKreatininInt < 0 || iSerumKreatininInt > 7956) m_MeldungPool.addMeldung("DMP-030");
				}

				if (bSerumKreatininDouble) {
					double dSerumKreatininDouble = getDouble(sSerumKreatinin,"Serum-Kreatinin");
					// Decimal range 0.0 to 90.0; the pattern needs the third-last character to be
					// a dot, so "1.05" passes and "1.5" gives DMP-032.
					if (dSerumKreatininDouble < 0.0 || dSerumKreatininDouble > 90.0) m_MeldungPool.addMeldung("DMP-031");
					if (!Pattern.matches(".*\\...",sSerumKreatinin)) m_MeldungPool.addMeldung("DMP-032");
				}
			}
    } catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung (pruefeSerumKreatinin)");}
  }

	public void elementStart() throws XPMException {
		// init runs first so the previous document's flags are reset before the date-test switch
		// is read.
		init();

		try {
      // Only the exact string "true" turns the date test off; any other value leaves it as init
      // set it.
      String sValue = m_DatenPool.getString("deactivateDateTest");
      if (sValue != null && sValue.equals("true"))
        isDateTestDeactivated = true;

			System.out.println("Start ...");
		} catch (Exception e) {catchException(e, "XPMEventHandler", "Initialisierung");}
	}

	public void elementEnde() throws XPMException {
		try {
			// The title depends on the Anlage a flag, which init resets to false for each
			// document.
			if (m_bASatz)
				FehlerListe.addParameter("TITEL","Prüfprotokoll erstmalige Dokumentation Asthma bronchiale (Anlage a)");
			else
				FehlerListe.addParameter("TITEL","Prüfprotokoll erstmalige Dokumentation Asthma bronchiale");

			FehlerListe.addParameter("DATEI",m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM",m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT",m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM",m_DatenPool.getString("XPM_FILE_DATE"));
      FehlerListe.addParameter("XPM_VERSION",m_DatenPool.getString("XPM_VERSION"));
      FehlerListe.addParameter("KBV_TAB_VERSION",m_Profile.getVersion());

			if (KTStamm.isValid()) {
        EhdHeader header = KTStamm.getHeader();
        if (header != null) {
          // Joins document type and interface version, then the quarter with its first slash
          // removed, provider and date, separated by slashes.
          String sKTVersion = header.getDokumentTyp() +
                              header.getInterfaceVersion() +
                              '/' + header.getQuartal().toString().replaceFirst("/","") +
                              '/' + header.getProvider() +
                              '/' + header.getDatum();
          FehlerListe.addParameter("KT_VERSION",sKTVersion);
        }
			}

			// XPM_RETURN_CODE must be a number from 0 to 3 to index m_Ergebnistext; otherwise the
			// exception goes to catchException and the count parameters below are not added.
			int iReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT",m_Ergebnistext[iReturnCode]);
			FehlerListe.addParameter("RETURN_CODE",new Integer(iReturnCode));

			FehlerListe.addParameter("INFOS",String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN",String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER",String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH",String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		} catch (Exception e) {catchException(e, "XPMEventHandler", "Prüfung");}
	}

	/**
	 * Resets the per-document flags; since they are static, this affects every handler instance.
	 */
	public void init() throws XPMException {
		m_bFolgeDoku = false;
		m_bASatz = false;
    isDateTestDeactivated = false;
	}
}
