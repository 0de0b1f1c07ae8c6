/*
 * Event handler for one check module: it supplies parsing and checking helpers that log coded DMP
 * messages into the inherited message pool instead of throwing, and it fills the header parameters
 * of the error protocol and the statistic report. Shared state lives in static fields, so every
 * instance sees the same lookup tables, report objects and flags. A run calls elementStart, which
 * resets the flags through init, then the check methods, then elementEnde to write the protocol
 * header for the current file; fillStatisticReport writes the run totals. Most methods pass
 * unexpected exceptions to catchException and return a fallback value.
 */
package de.pridatix.pruefmodul.generiert.EEAB0408120157402;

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

public class XPMEventHandler extends PruefEventHandler
{
	/**
	 * Static, so all handler instances share these tables and reports; only the two-argument
	 * constructor assigns them, and the one-argument constructor leaves whatever an earlier
	 * construction set.
	 */
	protected static XPMKTStamm					KTStamm;	
	protected static XPMDMPTabelle				DMPTabelle;	
	protected static XPMPersonenGruppeTabelle	PersonenGruppeTabelle;	
	protected static XPMWOPTabelle				WOPTabelle;		
	protected static XPMFehlerListe				FehlerListe;
	protected static XPMStatistikListe			StatistikListe;

	protected static final String m_sDMPModul = "ASTHMA";
	
	/**
	 * Run flags; init resets all three, and m_bASatz picks which title elementEnde writes.
	 */
	protected static boolean	m_bFolgeDoku	= false;
	
	protected static boolean	m_bASatz		= false;	
	
	/**
	 * Indexed by the numeric XPM_RETURN_CODE in elementEnde, so only codes 0 to 3 have a text; any
	 * other code throws and ends in catchException.
	 */
	protected static final String [] m_Ergebnistext = 
	{ 
		"Ok", 
		"Warnung", 
		"Fehlerhaft", 
		"Abbruch" 
	};		
	
	protected static boolean	isDateTestDeactivated = false;	
	
	protected static Profile	m_Profile;		

	protected XPMEventHandler(String sActivatorName) throws XPMException
	{
		super(sActivatorName);
	}
	
	/**
	 * The profile is kept statically because both elementEnde and fillStatisticReport read its
	 * version for KBV_TAB_VERSION.
	 */
	protected XPMEventHandler(String sActivatorName, Profile profile) throws XPMException
	{
		super(sActivatorName);
		
		m_Profile = profile;
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}	


	/**
	 * Returns null when the text cannot be parsed, after logging DMP-036 with the field name, so
	 * callers must handle a null date.
	 */
	public Date getDatum (String sDatum, String sFeldname) throws Exception
	{
		Date datum = null;
		
		try
		{
			SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy-MM-dd", Locale.GERMAN );
			new Date();

			// Lenient parsing rolls out-of-range parts over instead of failing, so "2020-13-01"
			// yields 1 January 2021 and logs no message.
			formatter.setLenient(true);	
			try
			{
				datum = formatter.parse(sDatum);
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("DMP-036", sFeldname);
			}					
			formatter.setLenient(false);					
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (getDatum)");
		}		
		
		return datum;
	}	

	public final void fillStatisticReport () throws XPMException
	{
		try
		{
			StringBuffer sbTitel = new StringBuffer 
			(
				"Fehlerstatistik erstmalige Dokumentation Asthma bronchiale"
			);
			StatistikListe.addParameter ("TITEL", sbTitel.toString());
			
			StatistikListe.addParameter 
			(
				"DATEIEN",
				m_DatenPool.getString ("XPM_FILES")
			);

			StatistikListe.addParameter 
			(
				"DATUM",
				m_DatenPool.getString ("XPM_DATE")
			);
			StatistikListe.addParameter 
			(
				"ZEIT",
				m_DatenPool.getString ("XPM_TIME")
			);

			StatistikListe.addParameter
			(
				"XPM_VERSION",
				m_DatenPool.getString ("XPM_VERSION")
			);

			StatistikListe.addParameter
			(
				"KBV_TAB_VERSION",
				m_Profile.getVersion()
			);			

			StatistikListe.addParameter
			(
				"INFOS",
				String.valueOf (m_MeldungPool.getRunInfoCounts()) 
			);

			StatistikListe.addParameter 
			(
				"WARNUNGEN", 
				String.valueOf (m_MeldungPool.getRunWarningCounts())
			);
			
			StatistikListe.addParameter 
			(
				"FEHLER", 
				String.valueOf (m_MeldungPool.getRunErrorCounts()) 
			);
			
			StatistikListe.addParameter 
			(
				"ABBRUCH",
				String.valueOf (m_MeldungPool.getRunCancelErrorCounts()) 
			);
			
			// Status is the per-file result counts joined as ok/warning/error/cancel, e.g.
			// "3/1/0/0" for three clean files and one with warnings.
			String sStatus = 
				String.valueOf 
				(
					m_MeldungPool.getOkFilesCounts()
				) + 
				'/' +
				m_MeldungPool.getWarningFilesCounts() + 
				'/' + 
				m_MeldungPool.getErrorFilesCounts() + 
				'/' + 
				m_MeldungPool.getCancelFilesCounts();

			StatistikListe.addParameter 
			(
				"STATUS", 
				sStatus
			);
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (fillStatisticReport)");			
		}
	}	
	

	/**
	 * Each disease marker found in the XPath requires its bit in nDokuTyp; a path with no marker
	 * is always accepted. Example: "/x_ASTHMA_y" with nDokuTyp 17 has no bit 8 and returns false.
	 */
	public boolean pruefeDokumentTyp (String sXPath, int nDokuTyp) throws Exception
	{
		try
		{
			// Bitmasken: 1 = KHK, 8 = Asthma, 16 = COPD
			if	((sXPath.indexOf("_KHK_") != -1) &&
				 (!testBit (nDokuTyp, 1)))
				return false;
			if	((sXPath.indexOf("_ASTHMA_") != -1) &&
				 (!testBit (nDokuTyp, 8)))
				return false;
			if	((sXPath.indexOf("_COPD_") != -1) &&
				 (!testBit (nDokuTyp, 16)))
				return false;
			return true;
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (pruefeDokumentTyp)");	
			return false;		
		}		
	}	
	
	
	/**
	 * Without a config object nothing is compared and the result stays true; the element must
	 * already be set in m_Element.
	 */
	public boolean pruefeXMLSchemaname() throws Exception
	{
		boolean	bResult	= true;
		
		try
		{
			ConfigFile configFile = (ConfigFile)m_DatenPool.getObject ("XPM_CONFIG_FILE");
			if (configFile != null)
			{
				File	pruefSchemaFile	= new File (configFile.getPruefSchema());

				m_sValue = m_Element.getAttributeValue ("noNamespaceSchemaLocation");
				if (m_sValue.length() > 0)
				{
					File	angedatFile	= new File (m_sValue);
					// Only the file-name part is compared, by suffix, so any directory prefix in
					// the attribute is ignored.
					if (!angedatFile.getName().endsWith (pruefSchemaFile.getName()))
					{
						m_MeldungPool.addMeldung 
						(
							"DMP-020",
							angedatFile.getName(), 
							pruefSchemaFile.getName()
						);
						bResult = false;
					}
				}
				
				// Both schema attributes are checked separately, so one element can log DMP-020
				// twice.
				m_sValue = m_Element.getAttributeValue ("schemaLocation");
				if (m_sValue.length() > 0)
				{
					File	angedatFile	= new File (m_sValue);
					if (!angedatFile.getName().endsWith (pruefSchemaFile.getName()))
					{
						m_MeldungPool.addMeldung 
						(
							"DMP-020",
							angedatFile.getName(), 
							pruefSchemaFile.getName()
						);
						bResult = false;
					}
				}
			}
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (pruefeXMLSchemaname)");
			bResult = false;
		}		
		
		return bResult;
	}
	
	/**
	 * On bad input it logs DMP-011 and returns -1 rather than 0, so a caller's range check below
	 * zero fires as well.
	 */
	public int getInt (String sValue, String sFeldname) throws Exception
	{	
		int nValue = 0;
		
		try
		{
			try
			{
				nValue = Integer.parseInt(sValue);					
			}
			catch (Exception ex)
			{
				m_MeldungPool.addMeldung("DMP-011", sFeldname, sValue);
				nValue = -1;
	  		}		
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (getInt)");
		}		

		return nValue;
	}	

	public double getDouble (String sValue, String sFeldname) throws Exception
	{	
		double dValue = 0;
		
		try
		{
			try
			{
				dValue = Double.parseDouble (sValue);					
			}
			catch (Exception ex)
			{
				m_MeldungPool.addMeldung("DMP-010", sFeldname, sValue);
				dValue = -1;
	  		}		
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (getDouble)");
		}		
		
		return dValue;
	}


	/**
	 * Returns the last XPath step, e.g. "/a/b/c" gives "c"; a path with no slash gives an empty
	 * string.
	 */
	public String getParameterTyp() throws Exception
	{	
		try
		{
			String sXPath = m_Element.getXPath();
			int nEndIndex = sXPath.lastIndexOf('/');
			if (nEndIndex == -1)
				return "";
			else
			{
				String sParameterTyp = sXPath.substring (nEndIndex+1);
				return sParameterTyp;
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (getParameterTyp)");
			return null;
		}	
	}	
	
	/**
	 * Counts set bits in the low 16 bits only; higher bits are shifted out unseen. Example: 0x0005
	 * gives 2, and 65536 gives 0.
	 */
	public int countBits (int nValue) throws Exception
	{
		try
		{
			int nCount = 0;	
			
			for (int i = 0; i < 16; i++)
			{
				if ((nValue & 0x0001) != 0)
					nCount++;
				nValue >>= 1;
			}
			
			return nCount;
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (countBits)");	
			return 0;
		}		
	}
	
	/**
	 * True only when every bit of nTestBit is set in nValue, so a mask of 0 always passes.
	 */
	public boolean testBit (int nValue, int nTestBit) throws Exception
	{
		return ((nValue & nTestBit) == nTestBit);
	}	
	
	/**
	 * Empty, null or unparsable dates all count as not in the future.
	 */
	public boolean DatumLiegtInZukunft (String sDatum) throws Exception
	{
		try
		{
			if ((sDatum == null) || (sDatum.equals("")))
				return false;
			
			boolean bZukunft = false;
			
			SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy-MM-dd", Locale.GERMAN );
			formatter.setLenient(true);	
			try
			{
				Date checkDate = formatter.parse(sDatum);
				Date today = Calendar.getInstance().getTime();
				// The parsed date is midnight of that day, so today's date is before the current
				// instant and does not count as future.
				if (checkDate.after(today))
					bZukunft = true;		
			}
			catch (ParseException e)
			{
			}
			formatter.setLenient(false);
			
			return bZukunft;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (DatumLiegtInZukunft)");
			return false;
		}
	}	
	
	/**
	 * Strictly earlier: equal dates, and dates that fail to parse, give false.
	 */
	public boolean datumBevor (String sDatum1, String sDatum2) throws Exception
	{
		try
		{
			if ((sDatum1 == null) || (sDatum1.equals("")))
				return false;
			if ((sDatum2 == null) || (sDatum2.equals("")))
				return false;					
			
			boolean bBevor = false;
			
			SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy-MM-dd", Locale.GERMAN );
			formatter.setLenient(true);	
			try
			{
				Date date1 = formatter.parse(sDatum1);
				Date date2 = formatter.parse(sDatum2);
				if (date1.before(date2))
					bBevor = true;		
			}
			catch (ParseException e)
			{
			}
			formatter.setLenient(false);
			
			return bBevor;
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (datumBevor)");
			return false;
		}
	}

	/**
	 * Birth date equal to today returns -1. Otherwise the year difference drops by one while the
	 * birthday is still ahead: born 15.06.2000, on 14.06.2020 gives 19 and on 15.06.2020 gives 20.
	 */
	public int berechneAlter(int nTagGeburtsdatum, int nMonatGeburtsdatum, int nJahrGeburtsdatum, int nTagHeute, int nMonatHeute, int nJahrHeute) throws Exception
	{
		try
		{
			if	((nTagGeburtsdatum  == nTagHeute) &&
				 (nMonatGeburtsdatum == nMonatHeute) &&
				 (nJahrGeburtsdatum  == nJahrHeute))
				return -1;
			
			int nAlter = -1;
				
			int nPseudoGeburtsdatum = -1;
				
			nAlter = nJahrHeute - nJahrGeburtsdatum;
				
			if (nMonatHeute < nMonatGeburtsdatum)
				nAlter--;
			else if (nMonatHeute == nMonatGeburtsdatum)
				if (nTagHeute < nTagGeburtsdatum)
					nAlter--;
				
			return nAlter;
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (berechneAlter)");
			return 0;
		}		
	}
	

	/**
	 * A missing or unknown module profile logs one message and skips every other check, including
	 * the serum creatinine check.
	 */
	public void allgemeineAnamnese (String	sModulprofil, 
								    int		nAlter, 
									boolean	bK\u00f6rpergr\u00f6\u00dfe, 
									boolean	bK\u00f6rpergewicht, 
									double dK\u00f6rpergewicht, 
									int		nK\u00f6rpergewicht, 
									String sK\u00f6rpergewicht,
									boolean	bBlutdruckSystolisch, 
									boolean bBlutdruckDiastolisch, 
									int		nBlutdruckSystolisch, 
									int		nBlutdruckDiastolisch,
									String sBlutdruckSystolisch,
									String sBlutdruckDiastolisch,
									int		nRaucher,
									int		nBegleiterkrankungen,
									boolean bSerumKreatininGanzzahl,
									boolean bSerumKreatininKommazahl,
									String sSerumKreatinin,
									boolean bSerumKreatininVerboten) throws Exception
	{
		try
		{
			if ((sModulprofil == null) || (sModulprofil.equals (""))) {
				m_MeldungPool.addMeldung("DMP-026");
				return;
			} else if (!sModulprofil.equals("ASTHMA") && 
				       !sModulprofil.equals("COPD") &&
				       !sModulprofil.equals("KHK") &&
				       !sModulprofil.equals("DIABETES1") &&
				       !sModulprofil.equals("DIABETES2")) {
				m_MeldungPool.addMeldung("DMP-027", sModulprofil);
				return;
			}
			
			if (!bK\u00f6rpergr\u00f6\u00dfe)
				m_MeldungPool.addMeldung("DMP-002", "'K\u00f6rpergr\u00f6\u00dfe'");
			if (!bK\u00f6rpergewicht)
				m_MeldungPool.addMeldung("DMP-002", "'K\u00f6rpergewicht'");
			
			// The double value must lie in 0 to 2.5 and its text must be exactly one character, a
			// dot and two characters, e.g. "1.78"; "1.8" logs DMP-022.
			if ((dK\u00f6rpergewicht < 0) ||
				(dK\u00f6rpergewicht > 2.5))
				m_MeldungPool.addMeldung ("DMP-021");	
			else if (!Pattern.matches(".\\...", sK\u00f6rpergewicht))
				m_MeldungPool.addMeldung ("DMP-022");
			
			if ((nK\u00f6rpergewicht < 0) ||
 			    (nK\u00f6rpergewicht > 300))
				m_MeldungPool.addMeldung("DMP-023");			
				
			// DMP-045 is logged when exactly one of the two blood pressure values is present.
			if (bBlutdruckSystolisch != bBlutdruckDiastolisch)
				m_MeldungPool.addMeldung ("DMP-045");
			
			// Blood pressure is mandatory unless the profile is ASTHMA and the age is below 18.
			boolean bPflicht = true;
			if (sModulprofil.equals("ASTHMA"))
				if (nAlter < 18)
					bPflicht = false;
			if (bPflicht)
			{
				if (!bBlutdruckSystolisch)
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");					
				if (!bBlutdruckDiastolisch)
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");											
			}
			
			if (bBlutdruckSystolisch)
			{
				// Valid ranges are 50 to 300 systolic and 30 to 180 diastolic; a comma or dot in
				// either text logs DMP-015 with that text.
				if ((nBlutdruckSystolisch < 50) ||
					(nBlutdruckSystolisch > 300))
					m_MeldungPool.addMeldung ("DMP-014");
					
				if ((sBlutdruckSystolisch.indexOf(',') != -1) || (sBlutdruckSystolisch.indexOf('.') != -1))
					m_MeldungPool.addMeldung ("DMP-015", sBlutdruckSystolisch);
			}
				
			if (bBlutdruckDiastolisch)
			{				
				if ((nBlutdruckDiastolisch < 30) ||
					(nBlutdruckDiastolisch > 180))
					m_MeldungPool.addMeldung ("DMP-017");
					
				if ((sBlutdruckDiastolisch.indexOf(',') != -1) || (sBlutdruckDiastolisch.indexOf('.') != -1))
					m_MeldungPool.addMeldung ("DMP-015", sBlutdruckDiastolisch);
			}
			
			if (bBlutdruckSystolisch && bBlutdruckDiastolisch)
			{						
				if (nBlutdruckSystolisch <= nBlutdruckDiastolisch)
					m_MeldungPool.addMeldung("DMP-016");
			}			
			
			// 0 means no answer was ticked; more than one set bit means several exclusive answers
			// were ticked.
			if (nRaucher == 0)
				m_MeldungPool.addMeldung ("DMP-002", "'Raucher'");
			if (countBits (nRaucher) > 1)
				m_MeldungPool.addMeldung ("DMP-012", "'Raucher'");			
			
			if (nBegleiterkrankungen == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
				
			// Bitmasken der Begleiterkrankungen: 128 = Asthma, 256 = COPD, 8 = KHK, 512 = keine
			if (sModulprofil.equals("ASTHMA"))				
				if (testBit (nBegleiterkrankungen, 128)) 
					m_MeldungPool.addMeldung ("DMP-044");			
			if (sModulprofil.equals("COPD"))				
				if (testBit (nBegleiterkrankungen, 256)) 
					m_MeldungPool.addMeldung ("DMP-044");		
			if (sModulprofil.equals("KHK"))				
				if (testBit (nBegleiterkrankungen, 8)) 
					m_MeldungPool.addMeldung ("DMP-044");											
	
			// Bit 512 combined with any other bit logs DMP-018.
			if (testBit (nBegleiterkrankungen, 512))				
				if (countBits (nBegleiterkrankungen) > 1)
					m_MeldungPool.addMeldung ("DMP-018", "'Begleiterkrankungen'");				
			// Catches values whose only set bits lie above bit 15, which countBits cannot see,
			// e.g. 65536.
			if ((nBegleiterkrankungen != 0) && (countBits (nBegleiterkrankungen) == 0))				
				m_MeldungPool.addMeldung ("DMP-002", "'Begleiterkrankungen'");
				
			pruefeSerumKreatinin (
				sModulprofil,
				bSerumKreatininGanzzahl,
				bSerumKreatininKommazahl,
				sSerumKreatinin,
				bSerumKreatininVerboten); 
	
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (allgemeineAnamnese)");
		}		
		
		return;
	}	
	
	/**
	 * The flags say whether the value arrived as a whole number, a decimal number, or in a place
	 * where it is not allowed.
	 */
	public void pruefeSerumKreatinin (String 	sModulprofil, 
								      boolean	bSerumKreatininGanzzahl,
									  boolean	bSerumKreatininKommazahl,
									  String 	sSerumKreatinin,
									  boolean	bSerumKreatininVerboten) throws Exception
	{
		try
		{
			boolean bPflicht = true;
			
			// A value in a forbidden place logs DMP-049 and ends the check, so no range checks
			// run.
			if (bSerumKreatininVerboten && (bSerumKreatininGanzzahl || bSerumKreatininKommazahl))
			{
				m_MeldungPool.addMeldung("DMP-049", "'Serum-Kreatinin'");
				return;
			}

			// Optional for ASTHMA, COPD and KHK, mandatory for the diabetes profiles; a null
			// profile throws here and ends in catchException.
			if ((sModulprofil.equals("ASTHMA")) ||
				(sModulprofil.equals("COPD")) ||
				(sModulprofil.equals("KHK")))
				bPflicht = false;

			if ((!bPflicht) && ((sSerumKreatinin == null) || (sSerumKreatinin.equals(""))))
				return;

			if ((sSerumKreatinin == null) || (sSerumKreatinin.equals("")))
				m_MeldungPool.addMeldung ("DMP-002", "'Serum-Kreatinin'");
			else if (sSerumKreatinin.equals("nicht bestimmt"))
			{
				// The text "nicht bestimmt" together with a number flag logs DMP-028.
				if (bSerumKreatininGanzzahl || bSerumKreatininKommazahl)
					m_MeldungPool.addMeldung ("DMP-028");
			}
			else
			{	
				if (bPflicht && !bSerumKreatininGanzzahl && !bSerumKreatininKommazahl) 
					m_MeldungPool.addMeldung ("DMP-002", "'Serum-Kreatinin'");	
				
				if (bSerumKreatininGanzzahl && bSerumKreatininKommazahl)
					m_MeldungPool.addMeldung ("DMP-029");
				
				if (bSerumKreatininGanzzahl) {
					// An unparsable text logs DMP-011 in getInt, and the -1 it returns then logs
					// DMP-030 too; getDouble below pairs DMP-010 with DMP-031 the same way.
					int nSerumKreatinin = getInt(sSerumKreatinin, "Serum-Kreatinin");
					if ((nSerumKreatinin < 0) || (nSerumKreatinin > 7956))
						m_MeldungPool.addMeldung ("DMP-030");							
				}
				
				if (bSerumKreatininKommazahl) {
					double dSerumKreatinin = getDouble(sSerumKreatinin, "Serum-Kreatinin");
					if ((dSerumKreatinin < 0) || (dSerumKreatinin > 90))
						m_MeldungPool.addMeldung ("DMP-031");	
					// The text must end in a dot followed by exactly two characters: "1.25" passes,
					// "1.2" logs DMP-032.
					if (!Pattern.matches(".*\\...", sSerumKreatinin))
						m_MeldungPool.addMeldung ("DMP-032");
				}
			}
		}		
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung (pruefeSerumKreatinin)");
		}			
		
		return;
	}
	
	public void elementStart() throws XPMException
	{
		// Runs before reading the config so a previous run's deactivated date test does not carry
		// over.
		init();
		
		try
		{
			// Only the exact string "true" deactivates the date test.
			String sDateTest = m_DatenPool.getString ("deactivateDateTest");
			if ((sDateTest != null) && (sDateTest.equals ("true"))) 
				isDateTestDeactivated = true;			
			
			System.out.println ("Start ...");			
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Initialisierung");
		}		
	}
	
	public void elementEnde() throws XPMException
	{
		try
		{
			if (m_bASatz)
				FehlerListe.addParameter 
				(
					"TITEL", 
					"Pr\u00fcfprotokoll erstmalige Dokumentation Asthma bronchiale (Anlage a)"
				);
			else
				FehlerListe.addParameter 
				(
					"TITEL", 
					"Pr\u00fcfprotokoll erstmalige Dokumentation Asthma bronchiale"
				);

			FehlerListe.addParameter 
			(
				"DATEI",
				m_DatenPool.getString ("XPM_FILE")
			);
			
			FehlerListe.addParameter 
			(
				"DATUM",
				m_DatenPool.getString ("XPM_DATE")
			);
			FehlerListe.addParameter 
			(
				"ZEIT",
				m_DatenPool.getString ("XPM_TIME")
			);
			FehlerListe.addParameter 
			(
				"DATEI_DATUM",
				m_DatenPool.getString ("XPM_FILE_DATE")
			);

			FehlerListe.addParameter
			(
				"XPM_VERSION",
				m_DatenPool.getString ("XPM_VERSION")
			);

			FehlerListe.addParameter
			(
				"KBV_TAB_VERSION",
				m_Profile.getVersion()
			);

			if (KTStamm.isValid())
			{
				EhdHeader ehdHeader = KTStamm.getHeader();
				if (ehdHeader != null)
				{
					// Built as document type and interface version, then quarter with its first
					// slash removed, provider and date, each separated by '/'; it is added only
					// when the master data is valid and has a header.
					String sKT_Version = 		ehdHeader.getDokumentTyp() +
											ehdHeader.getInterfaceVersion() +
											'/' +
											ehdHeader.getQuartal().toString().replaceFirst ("/", "") + 
											'/' +
											ehdHeader.getProvider() + 
											'/' +
											ehdHeader.getDatum();
					FehlerListe.addParameter
					(
						"KT_VERSION",
						sKT_Version
					);
				}
			}			
			
			// A missing or non-numeric return code throws here, and the remaining parameters are
			// then not written.
			int nReturnCode = Integer.parseInt (m_DatenPool.getString ("XPM_RETURN_CODE"));
			FehlerListe.addParameter 
			(
				"ERGEBNIS_TEXT", 
				m_Ergebnistext [nReturnCode]
			);
			FehlerListe.addParameter 
			(
				"RETURN_CODE", 
				new Integer (nReturnCode)
			);
			
			// Unlike fillStatisticReport, these use the plain counters instead of the getRun...
			// counters.
			FehlerListe.addParameter 
			(
				"INFOS",
				String.valueOf (m_MeldungPool.getInfoCounts())
			);
			FehlerListe.addParameter 
			(
				"WARNUNGEN", 
				String.valueOf (m_MeldungPool.getWarningCounts())
			);
			FehlerListe.addParameter 
			(
				"FEHLER", 
				String.valueOf (m_MeldungPool.getErrorCounts())
			);
			FehlerListe.addParameter 
			(
				"ABBRUCH", 
				String.valueOf (m_MeldungPool.getCancelErrorCounts())
			);
		}
		catch(Exception e)
		{
			catchException(e, "XPMEventHandler", "Pr\u00fcfung");			
		}		
	}	
	
	
	public void init() throws XPMException
	{
		m_bFolgeDoku 			= false;
		m_bASatz 				= false;	
		isDateTestDeactivated 	= false;
	}	

}
