/*
 * Checks the COPD follow-up documentation and fills the report parameters for each checked file
 * and for the whole run. Parse helpers and plausibility checks record findings as message codes in
 * m_MeldungPool, and allgemeineAnamnese hands its creatinine inputs on to pruefeSerumKreatinin.
 * The static tables, report lists and profile are shared by all instances and are set only by the
 * two-argument constructor, so it must run before elementEnde or fillStatisticReport. elementStart
 * calls init to reset the per-document flags. elementEnde then writes the per-file counts, while
 * fillStatisticReport writes the run totals.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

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
	 * Shared by every instance and assigned only in the two-argument constructor; until then they
	 * are null.
	 */
	protected static XPMKTStamm KTStamm;
	protected static XPMDMPTabelle DMPTabelle;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle; 
	protected static XPMWOPTabelle WOPTabelle;
	protected static XPMFehlerListe FehlerListe;
	protected static XPMStatistikListe StatistikListe;
	
	
	protected static final String m_sDMPModul = "COPD";
	/**
	 * init resets these flags at every elementStart; m_bASatz chooses the protocol title in
	 * elementEnde.
	 */
	protected static boolean m_bFolgeDoku = true;
	protected static boolean m_bASatz = false;
	/**
	 * Indexed by XPM_RETURN_CODE in elementEnde, so that code must be 0 to 3; for example 2 yields
	 * "Fehlerhaft".
	 */
	protected static final String[] m_Ergebnistext = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };
	protected static boolean isDateTestDeactivated = false;
	protected static Profile m_Profile;
	/**
	 * Leaves the static tables and m_Profile as a previous instance set them.
	 */
	protected XPMEventHandler (String pModuleName) throws XPMException {
		super (pModuleName);
	}
	protected XPMEventHandler (String pModuleName, Profile pProfile) throws XPMException {
		super (pModuleName);
		m_Profile = pProfile;
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}
	/**
	 * Parses yyyy-MM-dd leniently, so out-of-range fields roll over (month 13 becomes January of
	 * the next year) instead of failing. Text that cannot be parsed adds DMP-036 naming
	 * pTestElement and returns null.
	 */
	public Date getDatum (String strDate, String pTestElement) throws Exception {
		try {
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd", Locale.GERMAN);
			Date myDate = new Date ();
			sdf.setLenient (true);
			try {
				myDate = sdf.parse (strDate); 	   
			} catch (ParseException pe) {
				m_MeldungPool.addMeldung ("DMP-036", pTestElement); 
			    myDate = null;
			}
			sdf.setLenient (false);
			return myDate;
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung (getDatum)");
		}
		return null;
	}
	/**
	 * Uses the run-wide getRun* counters rather than the per-file counters in elementEnde. STATUS
	 * joins the ok, warning, error and cancel file counts with slashes, for example 5, 1, 0 and 0
	 * give "5/1/0/0".
	 */
	public final void fillStatisticReport () throws XPMException {
		try {
			StringBuffer strBuff = new StringBuffer("Fehlerstatistik Verlaufsdokumentation COPD");
			StatistikListe.addParameter("TITEL", strBuff.toString());
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString ("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString ("XPM_DATE"));	
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString ("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			StatistikListe.addParameter("INFOS", String.valueOf (m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf (m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf (m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf (m_MeldungPool.getRunCancelErrorCounts()));
			strBuff = new StringBuffer (String.valueOf (m_MeldungPool.getOkFilesCounts()));
			strBuff.append ('/');
			strBuff.append (String .valueOf (m_MeldungPool.getWarningFilesCounts()));
			strBuff.append ('/');
			strBuff.append (String .valueOf (m_MeldungPool.getErrorFilesCounts()));
			strBuff.append ('/');
			strBuff.append (String .valueOf (m_MeldungPool.getCancelFilesCounts()));
			StatistikListe.addParameter("STATUS", strBuff.toString());			
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}
	/**
	 * Each program marker found in strTyp needs its own bit in typ: _KHK_ needs 1, _ASTHMA_ needs
	 * 8 and _COPD_ needs 16. A string with none of the markers passes. For example "X_COPD_" with
	 * typ 9 gives 9 & 16 = 0, so the result is false.
	 */
	public boolean pruefeDokumentTyp (final String strTyp, final int typ) throws Exception {
		try {
			if (strTyp.indexOf("_KHK_") != -1) {
				if (!testBit (typ, 1)) {
					return false;
				}
			}
			if (strTyp.indexOf("_ASTHMA_") != -1) {
				if (!testBit (typ, 8)) {
					return false;
				}
			}
			if (strTyp.indexOf("_COPD_") != -1) {
				if (!testBit (typ, 16)) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
		}
		return false;
	}
	/**
	 * Without a configured config file the check passes. Otherwise the file name of each non-empty
	 * schema location attribute must end with the configured schema file name, and each mismatch
	 * adds its own DMP-020 with both names.
	 */
	public boolean pruefeXMLSchemaname () throws Exception {
		try {
			boolean b = true;
			ConfigFile cf = (ConfigFile) m_DatenPool.getObject ("XPM_CONFIG_FILE");
			if (cf == null) {
				return b;
			}
			File xmlSchema = new File (cf.getPruefSchema());
			m_sValue = m_Element.getAttributeValue ("noNamespaceSchemaLocation");
			if (m_sValue.length() > 0) {
				File location = new File (m_sValue);
				if (location.getName().endsWith (xmlSchema.getName()) == false) {
					m_MeldungPool.addMeldung ("DMP-020", location.getName(), xmlSchema.getName());
					b = false;
				}
			}
			m_sValue = m_Element.getAttributeValue ("schemaLocation");
			if (m_sValue.length() > 0) {
				File location = new File (m_sValue);
				if (location.getName().endsWith (xmlSchema.getName()) == false) {
					m_MeldungPool.addMeldung ("DMP-020", location.getName(), xmlSchema.getName());
					b = false;
				}
			}
			return b;
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
		}
		return false;
	}
	/**
	 * Text that is not an integer adds DMP-011 and returns -1, which callers' range checks then
	 * also reject. In pruefeSerumKreatinin this leads to DMP-030 as well.
	 */
	public int getInt (final String str, final String sType) throws Exception {
		try {
			try {
				return Integer.parseInt (str);
			} catch (Exception e) {
				m_MeldungPool.addMeldung ("DMP-011", sType, str);
				return -1;
			}
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung (getInt)");
		}
		return 0;
	}
	/**
	 * Same pattern with DMP-010. Only a dot is accepted as decimal separator, so "1,5" fails and
	 * returns -1.
	 */
	public double getDouble (String csz, String sType) throws Exception {
		try {
			try {
				return Double.parseDouble (csz);
			} catch (Exception e) {
				m_MeldungPool.addMeldung ("DMP-010", sType, csz);
				return -1;
			}
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung (getDouble)");
			return 0.0;
		}
	}
	/**
	 * Returns the last XPath step, for example "/a/b/c" gives "c"; a path without a slash gives
	 * "".
	 */
	public String getParameterTyp () throws Exception {
		try {
			String strElement = m_Element.getXPath();
			int n = strElement.lastIndexOf ('/');
			if (n == -1) {
				return "";
			}
			return strElement.substring (n + 1);
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung (getParameterTyp)");
		}
		return null;
	}
	/**
	 * Counts set bits in the low 16 bits only; higher bits are ignored. For example 0x0105 gives
	 * 3. Callers use it to detect more than one ticked option.
	 */
	public int countBits (int bit) throws Exception {
		try {
			int n = 0;
			for (int i = 0; i < 16; i++) {
				if ((bit & 0x01) != 0) {
					n++;
				}
				bit >>= 1;
			}
			return n;
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung (countBits)");
		}
		return 0;
	}
	/**
	 * True only when every bit of mask is set in value; a mask of 0 is always true.
	 */
	public boolean testBit (int value, int mask) throws Exception {
		return (value & mask) == mask;
	}
	/**
	 * Null, empty or unparseable input counts as not in the future. A parsed date is midnight, so
	 * today's date is before the current time and returns false.
	 */
	public boolean DatumLiegtInZukunft (String strDate) throws Exception {
		try {
			if (strDate == null || strDate.equals("")) {
				return false;
			}
			boolean b = false;
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd", Locale.GERMAN);
			sdf.setLenient (true);
			try {
				if (sdf.parse (strDate).after (Calendar.getInstance().getTime())) {
					b = true;
				}
			} catch (ParseException pe) {
				// unparseable dates count as not in the future
			}
			sdf.setLenient (false);
			return b;
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
		}
		return false;
	}
	/**
	 * Strictly earlier only: equal dates, or any empty or unparseable input, return false.
	 */
	public boolean datumBevor (String strDate1, String strDate2) throws Exception {
		try {
			if (strDate1 == null || strDate1.equals("") || strDate2 == null || strDate2.equals("")) {
				return false;
			}
			boolean b = false;
			SimpleDateFormat sdf = new SimpleDateFormat ("yyyy-MM-dd", Locale.GERMAN);
			sdf.setLenient (true);
			try {
				if (sdf.parse (strDate1).before (sdf.parse (strDate2))) {
					b = true;
				}
			} catch (ParseException pe) {
				// unparseable dates count as not before
			}
			sdf.setLenient (false);
			return b;
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung (datumBevor)");
		}
		return false;
	}
	/**
	 * Completed years from date 1 to date 2: the year difference, minus one when date 2's month
	 * and day come before date 1's. For example day 15 month 6 to day 14 month 6 seventy years
	 * later gives 70 - 1 = 69. Identical dates return -1, not 0.
	 */
	public int berechneAlter (int nTag1, int nMonat1, int nJahr1, int nTag2, int nMonat2, int nJahr2) throws Exception {
		try {
			if (nTag1 == nTag2 && nMonat1 == nMonat2 && nJahr1 == nJahr2) {
				return -1;
			}
			int nAlter = nJahr2 - nJahr1; 
			if (nMonat2 < nMonat1) {
				nAlter--; 
			} else if (nMonat2 == nMonat1) {
				if (nTag2 < nTag1) {
					nAlter--;
				}
			}
			return nAlter;
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung (berechneAlter)");
		}
		return 0;
	}
	/**
	 * An empty disease adds DMP-026 and an unknown one adds DMP-027. For the five known diseases,
	 * each false *Null flag (height, weight, blood pressure) adds a DMP-002 naming that field.
	 */
	public void allgemeineAnamnese (final String strDisease,
			                        final int patientenAlter, 
			                        final boolean heightNull, 
			                        final boolean weightNull,
									final double bmi, 
									final int weight,
									final String bmiTxt,
									final boolean systolischNull, 
									final boolean diastolischNull,
									final int systolisch, 
									final int diastolisch,
									final String systTxt,
									final String diastTxt,
									final int smoking, 
									final int comorbidity,
									final boolean isCompleteNull,
									final boolean isIncompleteNull,
									final String cretivaTxt,
									final boolean isCreaNullBed) throws Exception {
		try {
			if (strDisease == null || strDisease.equals("")) {
				m_MeldungPool.addMeldung ("DMP-026"); 
			} else {
				if (strDisease.equals("ASTHMA") || strDisease.equals("COPD") 
				 || strDisease.equals("KHK") || strDisease.equals("DIABETES1") 
				 || strDisease.equals("DIABETES2")) {
					if (heightNull == false) {
						m_MeldungPool.addMeldung ("DMP-002", "'Körpergröße'"); 
					}
					if (weightNull == false) {
						m_MeldungPool.addMeldung ("DMP-002", "'Körpergewicht'");
					}
					// bmiTxt is checked only when bmi is within 0 to 2.5. It must be exactly one
					// character, a dot and two characters: "1.85" passes, "1.8" fails.
					if (bmi < 0 || bmi > 2.5) {
						m_MeldungPool.addMeldung ("DMP-021"); 
					} else {
						if (Pattern.matches (".\\...", bmiTxt) == false) {
							m_MeldungPool.addMeldung ("DMP-022");
						}
					}
					if (weight < 0 || weight > 300) {
						m_MeldungPool.addMeldung ("DMP-023"); 
					}
					// DMP-045 when exactly one of the two blood pressure values is flagged.
					if (systolischNull != diastolischNull) {
						m_MeldungPool.addMeldung ("DMP-045");
					} 
					boolean test = true;;
					// For ASTHMA patients under 18 the missing blood pressure messages are
					// skipped, but range checks on supplied values still run.
					if (strDisease.equals("ASTHMA") && patientenAlter < 18) {
						test = false;
					}
					if (test) {
						if (systolischNull == false) {
							m_MeldungPool.addMeldung ("DMP-002", "'Blutdruck systolisch'"); 
						}
						if (diastolischNull == false) {
							m_MeldungPool.addMeldung ("DMP-002", "'Blutdruck diastolisch'"); 
						}
					}
					// Systolic must be 50 to 300 and written without comma or dot.
					if (systolischNull) {
						if (systolisch < 50 || systolisch > 300) {
							m_MeldungPool.addMeldung ("DMP-014"); 
						}
						if (systTxt.indexOf (',') != -1 || systTxt.indexOf('.') != -1) {
							m_MeldungPool.addMeldung ("DMP-015", systTxt); 
						}
					}
					if (diastolischNull) {
						if (diastolisch < 30 || diastolisch > 180) {
							m_MeldungPool.addMeldung ("DMP-017"); 
						}
						if (diastTxt.indexOf (',') != -1 || diastTxt.indexOf ('.') != -1) {
							m_MeldungPool.addMeldung ("DMP-015", diastTxt);
						}
					}
					// Systolic must exceed diastolic; equal values also add DMP-016.
					if (systolischNull && diastolischNull) {
						if (systolisch <= diastolisch) {
							m_MeldungPool.addMeldung ("DMP-016"); 
						}
					}
					// smoking is a bit set: zero means nothing ticked (DMP-002), and more than one
					// bit in the low 16 means a multiple answer (DMP-012).
					if (smoking == 0) {
						m_MeldungPool.addMeldung ("DMP-002", "'Raucher'"); 
					} else {
						if (countBits (smoking) > 1) {
							m_MeldungPool.addMeldung ("DMP-012", "'Raucher'"); 
						} 
					}
					if (comorbidity == 0) {
						m_MeldungPool.addMeldung ("DMP-002", "'Begleiterkrankungen'"); 
					}
					// For each of ASTHMA, COPD and KHK one comorbidity bit (128, 256, 8) adds
					// DMP-044.
					if (strDisease.equals("ASTHMA") && testBit (comorbidity, 128)) {
						m_MeldungPool.addMeldung ("DMP-044");
					}
					if (strDisease.equals("COPD") && testBit (comorbidity, 256)) {
						m_MeldungPool.addMeldung ("DMP-044");
					}
					if (strDisease.equals("KHK") && testBit (comorbidity, 8)) {
						m_MeldungPool.addMeldung ("DMP-044");
					}
					// Bit 512 together with any other low bit gives DMP-018.
					if (testBit (comorbidity, 512) && countBits (comorbidity) > 1) {
						m_MeldungPool.addMeldung ("DMP-018", "'Begleiterkrankungen'");
					}
					// Catches values whose set bits all lie above bit 15, such as 0x10000: they
					// are non-zero, but countBits sees 0.
					if (comorbidity != 0 && countBits (comorbidity) == 0) {
						m_MeldungPool.addMeldung ("DMP-002", "'Begleiterkrankungen'"); 
					}
					// Runs for every known disease, after all other checks.
					pruefeSerumKreatinin (strDisease, isCompleteNull, isIncompleteNull, cretivaTxt, isCreaNullBed);
				} else {
					m_MeldungPool.addMeldung ("DMP-027", strDisease); 
				}
			}
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
		}
	}
	/**
	 * When isCreaNullBad is set, either flag adds DMP-049 and ends the check. For ASTHMA, COPD and
	 * KHK an empty value is accepted silently; for the others it adds DMP-002.
	 */
	public void pruefeSerumKreatinin (final String strDisease, 
								      final boolean isCompleteNull,
								      final boolean isIncompleteNull,
									  final String trimKrea,
									  final boolean isCreaNullBad) throws Exception {
		try {
			boolean test = true;
			if (isCreaNullBad) {
				if (isCompleteNull || isIncompleteNull) {
					m_MeldungPool.addMeldung ("DMP-049", "'Serum-Kreatinin'");
					return;
				}
			}
			if (strDisease.equals("ASTHMA") || strDisease.equals("COPD") 
		     || strDisease.equals("KHK")) {
				test = false;
			}
			if (test == false) {
				if (trimKrea == null || trimKrea.equals("")) {
					return;
				}
			}
			if (trimKrea == null || trimKrea.equals("")) {
				m_MeldungPool.addMeldung ("DMP-002", "'Serum-Kreatinin'");
			} else {
				// "nicht bestimmt" together with either unit flag gives DMP-028.
				if (trimKrea.equals("nicht bestimmt")) {
					if (isCompleteNull || isIncompleteNull) {
						m_MeldungPool.addMeldung ("DMP-028"); 
					}
				} else {
					// Only diseases outside ASTHMA, COPD and KHK require a unit flag for a given
					// value.
					if (test && isCompleteNull == false && isIncompleteNull == false) {
						m_MeldungPool.addMeldung ("DMP-002", "'Serum-Kreatinin'");
					}
					// With both flags set, DMP-029 is added and both range checks below still run.
					if (isCompleteNull && isIncompleteNull) {
						m_MeldungPool.addMeldung ("DMP-029"); 
					}
					if (isCompleteNull) {
						// Integer range 0 to 7956; non-numeric text yields -1, so DMP-011 and
						// DMP-030 both appear.
						int nKrea = getInt (trimKrea, "Serum-Kreatinin");
						if (nKrea < 0 || nKrea > 7956) {
							m_MeldungPool.addMeldung ("DMP-030"); 
						} 
					}
					if (isIncompleteNull) {
						// Decimal range 0 to 90. The text must end in a dot plus two characters:
						// "1.23" passes, "1.2" fails.
						double dKrea = getDouble (trimKrea, "Serum-Kreatinin"); 
						if (dKrea < 0.00 ||  dKrea > 90.00) {
							m_MeldungPool.addMeldung ("DMP-031"); 
						}
						if (Pattern.matches (".*\\...", trimKrea) == false) {
							m_MeldungPool.addMeldung ("DMP-032");
						}
					}
				}
			}
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung (pruefeSerumKreatinin)");
		}
	}
	/**
	 * init runs first so that flags from the previous document never carry over.
	 */
	public void elementStart () throws XPMException {
		init();
		try {
			System.out.println ("Start ...");
			String cs = m_DatenPool.getString ("deactivateDateTest");
			if (cs != null && cs.equals("true")) {
				isDateTestDeactivated = true; 
			}
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Initialisierung");
		}
	}
	/**
	 * Writes per-file parameters to FehlerListe. KT_VERSION is built as document type plus
	 * interface version, then quarter, provider and date, separated by slashes. Only the first
	 * slash inside the quarter text is removed.
	 */
	public void elementEnde () throws XPMException {
		try {
			if (m_bASatz) {
				FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation COPD (Anlage a)");
			} else {
				FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation COPD");
			}
			FehlerListe.addParameter ("DATEI", m_DatenPool.getString ("XPM_FILE"));
			FehlerListe.addParameter ("DATUM", m_DatenPool.getString ("XPM_DATE"));	
			FehlerListe.addParameter ("ZEIT", m_DatenPool.getString ("XPM_TIME"));
			FehlerListe.addParameter ("DATEI_DATUM", m_DatenPool.getString ("XPM_FILE_DATE"));
			FehlerListe.addParameter ("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter ("KBV_TAB_VERSION", m_Profile.getVersion());
			if (KTStamm.isValid()) {
				EhdHeader header = KTStamm.getHeader();
				if (header != null) {
					StringBuffer strBuff = new StringBuffer (header.getDokumentTyp());
					strBuff.append (header.getInterfaceVersion());
					strBuff.append ('/');
					String quartal = header.getQuartal().toString();
					if (quartal.indexOf("/") != -1) {
						quartal = quartal.replaceFirst ("/", "");
					}
					strBuff.append (quartal);
					strBuff.append ('/');
					strBuff.append (header.getProvider());
					strBuff.append ('/');
					strBuff.append (header.getDatum());
					FehlerListe.addParameter ("KT_VERSION", strBuff.toString());
				}
			}
			// A non-numeric code, or one outside 0 to 3, throws here; catchException handles it,
			// and the counts below are then not written.
			int nResult = Integer.parseInt (m_DatenPool.getString ("XPM_RETURN_CODE"));
			FehlerListe.addParameter ("ERGEBNIS_TEXT", m_Ergebnistext[nResult]);
			FehlerListe.addParameter ("RETURN_CODE", new Integer (nResult));
			FehlerListe.addParameter ("INFOS", String.valueOf (m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter ("WARNUNGEN", String.valueOf (m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter ("FEHLER", String.valueOf (m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter ("ABBRUCH", String.valueOf (m_MeldungPool.getCancelErrorCounts()));
		} catch (Exception e) {
			catchException (e, "XPMEventHandler", "Prüfung");
		}
	}
	/**
	 * Resets only the per-document flags; the shared tables are left untouched.
	 */
	public void init () throws XPMException {
		m_bFolgeDoku = true;
		m_bASatz = false;
		isDateTestDeactivated = false;
	}
}
