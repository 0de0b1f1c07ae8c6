package de.pridatix.pruefmodul.generiert.EVCO0308120157402;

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

/**
 * Internet-Version. Eventhandler für XPM.
 */
public class XPMEventHandler extends PruefEventHandler
{
	/**
	 * These are static and shared by every handler. The full constructor overwrites them, and the
	 * short one leaves them as they are, so m_Profile stays null until a handler has been built
	 * with a profile.
	 */
	protected static 	XPMKTStamm					KTStamm;
	protected static	XPMDMPTabelle				DMPTabelle;
	protected static 	XPMPersonenGruppeTabelle	PersonenGruppeTabelle;
	protected static 	XPMWOPTabelle				WOPTabelle;
	protected static 	XPMFehlerListe              FehlerListe;
	protected static 	XPMStatistikListe           StatistikListe;
// Lokale Typen/Variablen/Konstante
	protected static final 	String  	m_sDMPModul = "COPD";
	protected static      	boolean 	m_bFolgeDoku = true;
	protected static		boolean		m_bASatz = false;			// Markiert die Verlaufsdokumentation des Anlagendatensatzes
	protected static final String[] m_Ergebnistext = {"Ok", "Warnung", "Fehlerhaft", "Abbruch"};
	protected static		boolean 	isDateTestDeactivated = false;
	protected static		Profile		m_Profile;			// Tabellen der Schnittstellenbeschreibung

/**
 * Konstruktor ohne Profilunterstützung
 * @param line		Name des Eventhandlers
 * @throws XPMException
 */
	protected XPMEventHandler(String line) throws XPMException
	{
		super(line);
	}

/**
 * Vollständiger Konstruktor
 * @param line      Name des Eventhandlers
 * @param profil	Profilunterstützung
 *
 */
	protected XPMEventHandler(String line, Profile profil) throws XPMException
	{
		super(line);

		m_Profile = profil;

		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}

/**
 * Prüft und wandelt einen String in ein Datum um
 *
 * @param line		Inhalt des Elements
 * @param sFeldname	Name der Fehlermeldung
 * @throws 			Exception
 */
	public Date getDatum(String line, String sFeldname) throws Exception
	{
		try	{
			Date dt = null;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			Date dtHeute = new Date();

			sdf.setLenient(false);
			try	{
				// A parse failure adds DMP-036 and returns null.
				dt = sdf.parse(line);
			}
			catch (ParseException pex)	{
				m_MeldungPool.addMeldung("DMP-036", sFeldname);
			}
			sdf.setLenient(false);

			return dt;
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getDatum)");
		}
		return null;
	}


/**
 * Berichtserstellung für die Fehlerstatistik.
 * @throws XPMException
 */
	public final void fillStatisticReport() throws XPMException
	{
		try	{
			StringBuffer sb = new StringBuffer("Fehlerstatistik Verlaufsdokumentation ");
			sb.append(m_sDMPModul);
			StatistikListe.addParameter("TITEL", sb.toString());
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			// m_Profile is set only by the full constructor, so a profiled handler must exist
			// before this runs.
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));

			sb = new StringBuffer(String.valueOf(m_MeldungPool.getOkFilesCounts()));
			sb.append('/').append(m_MeldungPool.getWarningFilesCounts());
			sb.append('/').append(m_MeldungPool.getErrorFilesCounts());
			sb.append('/').append(m_MeldungPool.getCancelFilesCounts());
			// Format ok/warning/error/cancel file counts, e.g. "5/2/1/0".
			StatistikListe.addParameter("STATUS", sb.toString());
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}


/**
 * Prüft, ob der Dokumenttyp zu den gesetzten Bits passt.
 * @param line      Name des Elements bzw. Dokumenttyp
 * @param bits      Gesetzte QS-Bits der Dokumentation
 * @throws          Exception
 */
	public boolean pruefeDokumentTyp(String line, int bits) throws Exception
	{
		try	{
			// Dokumenttyp name fragments map to bit masks: _KHK_ needs 1, _ASTHMA_ needs 8, _COPD_
			// needs 16. A name without any of them passes.
			if (line.indexOf("_KHK_") != -1 && testBit(bits, 1)==false)
				return false;

			if (line.indexOf("_ASTHMA_") != -1 && testBit(bits, 8)==false)
				return false;

			if (line.indexOf("_COPD_") != -1 && testBit(bits, 16)==false)
				return false;

			return true;
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
		}
		return false;
	}

/**
 * Prüft den korrekten Namen XML-Schemas.
 * @throws          Exception
 */
	public boolean pruefeXMLSchemaname() throws Exception
	{
		try	{
			boolean bResult = true;
			File	schemaFile;

			ConfigFile cf = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
			// Without a config file there is nothing to compare, so the check passes.
			if (cf == null)
				return bResult;

			schemaFile = new File(cf.getPruefSchema());

			m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
			// An empty attribute is not checked.
			if (m_sValue.length() > 0)	{
				File testFile = new File(m_sValue);
				// endsWith on the file name accepts any name that merely ends with the configured
				// schema name. Each attribute is checked separately, so both may add DMP-020.
				if (!testFile.getName().endsWith(schemaFile.getName()))	{
					m_MeldungPool.addMeldung("DMP-020", testFile.getName(), schemaFile.getName());
					bResult = false;
				}
			}

			m_sValue = m_Element.getAttributeValue("schemaLocation");
			if (m_sValue.length() > 0)	{
				File testFile = new File(m_sValue);
				if (!testFile.getName().endsWith(schemaFile.getName()))	{
					m_MeldungPool.addMeldung("DMP-020", testFile.getName(), schemaFile.getName());
					bResult = false;
				}
			}

			return bResult;
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
		}
		return false;
	}

/**
 * Wandlung eines String in einen INT-Wert und fehlerhafte Wandlung melden.
 * @param line      Inhalt des Elements als String
 * @param sFeldname	Name der Feldbeschreibung im Fehlertext
 * @throws          Exception
 */
	public int getInt(String line, String sFeldname) throws Exception
	{
		try	{
			try {
				return Integer.parseInt(line);
			}
			catch(Exception ex) {
				m_MeldungPool.addMeldung("DMP-011", sFeldname, line);
				// -1 marks a failed parse after the message has been added; a real input of -1
				// looks the same.
				return -1;
			}
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getInt)");
		}
		return 0;
	}

/**
 * Wandlung eines String in einen DOUBLE-Wert und fehlerhafte Wandlung melden.
 * @param line      Inhalt des Elements als String
 * @param sFeldname	Name der Feldbeschreibung im Fehlertext
 * @throws          Exception
 */
	public double getDouble(String line, String sFeldname) throws Exception
	{
		try	{
			try {
				return Double.parseDouble(line);
			}
			catch(Exception ex) {
				m_MeldungPool.addMeldung("DMP-010", sFeldname, line);
				return -1.0;
			}
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getDouble)");
		}
		return 0d;
	}

/**
 * Ermittelt den letzten Bestandteil des XPath des aktuellen Elements.
 *
 * @throws          Exception
 */
	public String getParameterTyp() throws Exception
	{
		try {
			String line = m_Element.getXPath();
			// Example: "/a/b/c" gives "c". A path without a slash gives "".
			int iCount = line.lastIndexOf('/');
			if (iCount == -1)
				return "";

			return line.substring(iCount+1);
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (getParameterTyp)");
		}
		return null;
	}

/**
 * Zählt die gesetzten Bits in den unteren 16 Bit eines INT-Werts.
 * @param iValue	Wert zur Prüfung
 * @throws          Exception
 */
	public int countBits(int iValue) throws Exception
	{
		try	{
			int iTemp = 0;
			// Only the low 16 bits are counted; 0x10001 gives 1.
			for (int i=0; i < 16; i++)
				{
				if ((iValue & 0x0001) != 0)
					iTemp++;
				iValue >>= 1;
				}

			return iTemp;
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (countBits)");
		}
		return 0;
	}

/**
 * Prüft im Feld bits, ob alle Bits der Maske bitnumber gesetzt sind.
 * @param bits		Bitmap
 * @param bitnumber	Testbit
 * @throws          Exception
 */
	public boolean testBit(int bits, int bitnumber) throws Exception
	{
		// All bits of the mask must be set, so a mask of 0 is always true. Callers pass single-bit
		// masks such as 1, 8 or 16.
		return ((bits & bitnumber) == bitnumber);
	}

/**
 * Prüft, ob das Dokumentationsdatum in der Zukunft liegt.
 * @param dateString	Datum als String
 * @throws              Exception
 */
	public boolean DatumLiegtInZukunft(String dateString) throws Exception
	{
		try {
			// Wenn Datum leer ist, so soll es nicht auf Zukunft geprüft werden
			if (dateString == null || (dateString.equals("")))
				return false;
			else {
				boolean bInZukunft = false;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
				sdf.setLenient(true);
				try {
					// Prüfe, ob das Datum nach dem aktuellen Zeitpunkt liegt
					if ((sdf.parse(dateString)).after(Calendar.getInstance().getTime())) {
						bInZukunft = true;
					}
				}
				catch (ParseException pex)	{
					// Tritt schon bei korrekt übergebenem Datum nicht auf,
					// daher genügt hier ein leerer Catch-Block
				}

				sdf.setLenient(false);
				return bInZukunft;
       		}
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
		}
		return false;
	}

/**
 * Prüft, ob die Dokumentationsdaten in der richtigen Reihenfolge vorliegen.
 * @param date1		Datum im String-Format
 * @param date2		weiteres Datum im String-Format
 * @throws          Exception
 */
	public boolean datumBevor(String date1, String date2) throws Exception
	{
		try	{
			// Wenn ein Datum leer ist, so soll es nicht auf die Reihenfolge geprüft werden
			if (date1 == null || date1.equals("") || date2 == null || date2.equals(""))
				return false;
			else {
				boolean bBefore = false;		// Temporäres Flag, ob das erste Datum früher ist wie das zweite
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

				// Prüfung des Datums
				sdf.setLenient(true);
				try {
					// Prüfe, ob das erste Datum früher ist als das zweite
					if (sdf.parse(date1).before(sdf.parse(date2))) {
						bBefore = true;
					}
				}
				catch (ParseException pex)	{
					// Tritt schon bei korrekt übergebenem Datum nicht auf,
					// daher genügt hier ein leerer Catch-Block
				}

				sdf.setLenient(false);
				return bBefore;
			}
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (datumBevor)");
		}
		return false;
	}

/**
 * Berechnet das Patientenalter (in Jahren).
 * @param jahr_gb	Geburtsjahr
 * @param monat_gb	Geburtsmonat
 * @param tag_gb	Geburtstag
 * @param jahr_doku	Dokumentationsjahr
 * @param monat_doku Dokumentationsmonat
 * @param tag_doku	Dokumentationstag
 * @throws          Exception
 */
	public int berechneAlter(int jahr_gb, int monat_gb, int tag_gb, int jahr_doku, int monat_doku, int tag_doku) throws Exception
	{
		try {
			int iAlter = -1;
			// A birth date equal to the documentation date gives -1, not 0. Otherwise a year is
			// subtracted until the birthday is reached, e.g. born 15 June, documented 14 June
			// sixty years later gives 59.
			if (jahr_gb==jahr_doku && monat_gb==monat_doku && tag_gb==tag_doku)	{
				return iAlter;
			}
			iAlter = jahr_doku - jahr_gb;
			if (monat_doku < monat_gb)
				iAlter--;
			else if (monat_doku == monat_gb && tag_doku < tag_gb)
				iAlter--;
			return iAlter;
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (berechneAlter)");
		}
		return 0;
	}

/**
 * Prüft die QS-Bits der Allgemeinen Anamnese.
 *
 * @param sModul		Bezeichnung des DMP-Moduls
 * @param iAlter		Alter in Jahren
 * @param bKGroesse		Vorhandensein des Bits Körpergröße
 * @param bKGewicht		Vorhandensein des Bits Körpergewicht
 * @param dwoKoerper	Messwert der Körpergröße
 * @param iwKoerper		Messwert des Körpergewichtes
 * @param swKoerper		Originalstring der Körpergröße
 * @param bSystolisch	Vorhandensein des Bits 'systolisch'
 * @param bDiastolisch	Vorhandensein des Bits 'diastolisch'
 * @param iwSystolisch	systolischer Blutdruck
 * @param iwDiastolisch	diastolischer Blutdruck
 * @param swSystolisch	Originalstring 'Systolisch'
 * @param swDiastolisch	Originalstring 'Diastolisch'
 * @param iRaucher		Raucherbits
 * @param iBegleiterStatus	Begleiterbits
 *
 * @throws Exception
 */
	public void allgemeineAnamnese(String  sModul,
								   int     iAlter,
								   boolean bKGroesse,
								   boolean bKGewicht,
								   double  dwoKoerper,
								   int     iwKoerper,
								   String  swKoerper,
								   boolean bSystolisch,
								   boolean bDiastolisch,
								   int     iwSystolisch,
								   int     iwDiastolisch,
								   String  swSystolisch,
								   String  swDiastolisch,
								   int     iRaucher,
								   int     iBegleiterStatus,
								   boolean bSKreatininGanzzahl,
								   boolean bSKreatininDezimal,
								   String  sSKreatinin,
								   boolean bSKreatininAusgeschlossen) throws Exception
	{
		try {
			// Prüfe, ob alle Dokumentationspflichten gegeben sind
			if (sModul == null || sModul.equals("")) {
				// A missing or unknown module stops all further checks, including serum
				// creatinine.
				m_MeldungPool.addMeldung("DMP-026");
				return;
			}
			else if (!(sModul.equals("ASTHMA") || sModul.equals("COPD") || sModul.equals("KHK")
					  || sModul.equals("DIABETES1") || sModul.equals("DIABETES2"))) {
				m_MeldungPool.addMeldung("DMP-027", sModul);
				return;
			}
			if (!bKGroesse)
				m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
			if (!bKGewicht)
				m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");
			if ((dwoKoerper < 0.0) || (dwoKoerper > 2.500) )
				m_MeldungPool.addMeldung("DMP-021");
			else if (!Pattern.matches(".\\...", swKoerper) ) {
				m_MeldungPool.addMeldung("DMP-022");
			}

			if (iwKoerper < 0 || iwKoerper > 300)
				m_MeldungPool.addMeldung("DMP-023");

			if (bSystolisch != bDiastolisch)
				m_MeldungPool.addMeldung("DMP-045");

			// Bei Asthma unter 18 Jahren ist der Blutdruck optional, sonst verpflichtend
			boolean bagValue = true;
			// iAlter is -1 when the birth date equals the documentation date, which also counts as
			// under 18 here.
			if (sModul.equals("ASTHMA") && (iAlter < 18))
				bagValue = false;

			if (bagValue) {
				if (!bSystolisch)
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");

				if (!bDiastolisch)
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
			}

			// Wenn Bit gesetzt, Wert in gültigem Bereich
			if (bSystolisch)	{
				if ((iwSystolisch < 50) || (iwSystolisch > 300))
					m_MeldungPool.addMeldung("DMP-014");
				if ((swSystolisch.indexOf(',') != -1) || (swSystolisch.indexOf('.') != -1))
					m_MeldungPool.addMeldung("DMP-015", swSystolisch);
			}

			if (bDiastolisch)	{
				if ((iwDiastolisch < 30) || (iwDiastolisch > 180))
					m_MeldungPool.addMeldung("DMP-017");
				if ((swDiastolisch.indexOf(',') != -1) || (swDiastolisch.indexOf('.') != -1))
					m_MeldungPool.addMeldung("DMP-015", swDiastolisch);
			}

			if (bSystolisch && bDiastolisch)	{
				// Systolic must be strictly greater than diastolic; equal values are reported too.
				if (iwSystolisch <= iwDiastolisch)
					m_MeldungPool.addMeldung("DMP-016");
			}

			// Genau ein Bit muss gesetzt sein
			if (iRaucher == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Raucher'");

			// The smoker field is a bitmap in which exactly one bit is allowed: 0 raises DMP-002
			// and more than one bit raises DMP-012.
			if (countBits(iRaucher) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'Raucher'");

			// Mindestens 1 Bit muss gesetzt sein
			if (iBegleiterStatus == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");

			// Each module forbids one comorbidity bit: 128 for ASTHMA, 256 for COPD, 8 for KHK.
			if (sModul.equals("ASTHMA") && testBit(iBegleiterStatus, 128))
				m_MeldungPool.addMeldung("DMP-044");
			if (sModul.equals("COPD") && testBit(iBegleiterStatus, 256))
				m_MeldungPool.addMeldung("DMP-044");
			if (sModul.equals("KHK") && testBit(iBegleiterStatus, 8))
				m_MeldungPool.addMeldung("DMP-044");

			// Bit 512 must stand alone; together with any other bit it raises DMP-018.
			if (testBit(iBegleiterStatus, 512) && (countBits(iBegleiterStatus) > 1))
				m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");

			// Keines der unteren 16 Bits gesetzt
			if (iBegleiterStatus != 0 && countBits(iBegleiterStatus) == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");

			// Serumkreatinin prüfen
			pruefeSerumKreatinin(sModul, bSKreatininGanzzahl, bSKreatininDezimal, sSKreatinin, bSKreatininAusgeschlossen);
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
		}
	}


/**
 * Prüft die Dokumentation des Serum-Kreatinins.
 *
 * @param sModul		Bezeichnung des DMP-Moduls, in dem das Kreatinin geprüft werden soll
 * @param bGanzzahl		Vorhandensein des Bits 'Serumkreatinin (Ganzzahl)'
 * @param bDezimal		Vorhandensein des Bits 'Serumkreatinin (Dezimalzahl)'
 * @param sKreatinin	Originalstring zum Kreatinin
 * @param bAusgeschlossen Vorhandensein des Bits 'Nicht bestimmt'
 *
 * @throws Exception
 */
	public void pruefeSerumKreatinin(String sModul, boolean bGanzzahl, boolean bDezimal,
									 String sKreatinin, boolean bAusgeschlossen) throws Exception {
		try {
			// Erstmal prüfen, ob man bei 'nicht bestimmt' Kreatinin-Werte eingetragen hat
			if (bAusgeschlossen && (bGanzzahl || bDezimal)) {
				m_MeldungPool.addMeldung("DMP-049", "'Serum-Kreatinin'");
				return;
			}

			// Bei einigen Modulen ist Serum Kreatinin optional und wird daher nur geprüft, wenn ein Wert existiert
			boolean bPruefeMuss = true;
			// For these modules an empty value is accepted; DIABETES1 and DIABETES2 require one.
			if (sModul.equals("ASTHMA") || sModul.equals("COPD") || sModul.equals("KHK")) {
				bPruefeMuss = false;
			}
			if (bPruefeMuss == false && (sKreatinin==null || sKreatinin.equals(""))) {
				return;
			}

			// Wert muss angegeben sein
			if (sKreatinin==null || sKreatinin.equals("")) {
				m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");
			}
			else {
				// Korrektes Kreatinin als Text ("nicht bestimmt")?
				if (sKreatinin.equals("nicht bestimmt")) {
					// Dann darf kein Zahlenwert eingetragen werden
					if (bGanzzahl || bDezimal) {
						m_MeldungPool.addMeldung("DMP-028");
					}
				}
				else {
					if (bPruefeMuss == true && !bGanzzahl && !bDezimal) {
						m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");
					}

					if (bGanzzahl && bDezimal) {
						// A failed parse in getInt yields -1, which is below 0, so a non-numeric
						// value raises DMP-011 and DMP-030 together.
						m_MeldungPool.addMeldung("DMP-029");
					}

					if (bGanzzahl) {
						int pnWert = getInt(sKreatinin, "Serum-Kreatinin");
						if (pnWert < 0 || pnWert > 7956) {
							m_MeldungPool.addMeldung("DMP-030");
						}
					}
					// Wenn Bit gesetzt, Wert in gültigen Bereich
					if (bDezimal)	{
						// A failed parse in getDouble yields -1.0, so a non-numeric value raises
						// DMP-010 and DMP-031 together.
						double dWert = getDouble(sKreatinin, "Serum-Kreatinin");
						if (dWert < 0.0 || dWert > 90.0)
							m_MeldungPool.addMeldung("DMP-031");
						// The whole string must end in a dot and exactly two characters, e.g.
						// "1.05" or "12.50"; "1.5" fails.
						if ( ! Pattern.matches(".*\\...", sKreatinin) ) {
							m_MeldungPool.addMeldung("DMP-032");
						}
					}
				}
			}
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung (pruefeSerumKreatinin)");
		}
	}

/**
 * Start eines Elements.
 * @throws XPMException
 */
	public void elementStart() throws XPMException
	{
		// init runs before the try, so the flags are reset even if reading the data pool fails.
		init();
		try	{
			System.out.println("Start ...");

			String sDeactivate = m_DatenPool.getString("deactivateDateTest");
			// Only the exact string "true" switches the date test off.
			if (sDeactivate != null && sDeactivate.equals("true"))
				isDateTestDeactivated = true;
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Initialisierung");
		}
	}

/**
 * Ende eines Elements.
 * @throws XPMException
 */
	public void elementEnde() throws XPMException
	{
		try	{
			// m_bASatz picks the title variant for the attachment record. init resets it to false.
			if (m_bASatz)
				FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation COPD (Anlage a)");
			else
				FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation COPD");
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

			if (KTStamm.isValid()) {
				EhdHeader ekt = KTStamm.getHeader();
				if (ekt != null) {
					StringBuffer sb = new StringBuffer().append(ekt.getDokumentTyp());
					sb.append(ekt.getInterfaceVersion());				// Formatversion
					// Only the first '/' of the quarter is removed, so that '/' separates the
					// parts of KT_VERSION.
					sb.append('/').append(ekt.getQuartal().toString().replaceFirst("/", ""));    	// Quartal
					sb.append('/').append(ekt.getProvider());			// Name des KT-Systems
					sb.append('/').append(ekt.getDatum());          	// Datum der Generierung
					FehlerListe.addParameter("KT_VERSION", sb.toString());
				}
			}

			int iResultCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			// XPM_RETURN_CODE must be 0 to 3 because it indexes m_Ergebnistext. Any other value
			// throws and ends in catchException.
			FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[iResultCode]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(iResultCode));
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch(Exception ex) {
			catchException(ex, "XPMEventHandler", "Prüfung");
		}
	}

/**
 * Initialisiert alle prüfungsrelevanten Daten bei jedem Neustart der Prüfung
 * @throws XPMException
 */
	public void init() throws XPMException
	{
		m_bFolgeDoku		= true;
		m_bASatz			= false;
		isDateTestDeactivated = false;
	}
} // XPMEventHandler - DMP-Prüfprogramm
