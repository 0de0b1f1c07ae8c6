package de.pridatix.pruefmodul.generiert.EECO0309220157401;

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
 * Checks for the first documentation of the module named in m_sDMPModul. All state fields are
 * static, so every instance shares one profile, one set of tables and one set of flags.
 */
public class XPMEventHandler extends PruefEventHandler{
	protected static XPMKTStamm KTStamm = null;
	protected static XPMDMPTabelle DMPTabelle = null;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle = null;
	protected static XPMWOPTabelle WOPTabelle = null;
	protected static XPMFehlerListe FehlerListe = null;
	protected static XPMStatistikListe StatistikListe = null;
	protected static final String m_sDMPModul = "COPD";
	protected static boolean m_bFolgeDoku = false;
	protected static boolean m_bASatz = false;
	/**
	 * Indexed by the return code in elementEnde, so only codes 0 to 3 map to a text: 0 Ok, 1
	 * Warnung, 2 Fehlerhaft, 3 Abbruch.
	 */
	protected static final String m_Ergebnistext[] = { "Ok", "Warnung", "Fehlerhaft", "Abbruch"	};
	protected static boolean isDateTestDeactivated = false;
	protected static Profile m_Profile = null;

	/**
	 * Leaves the shared tables and the profile as they are. fillStatisticReport and elementEnde
	 * dereference them, so an instance from the Profile constructor must have been created first.
	 */
	protected XPMEventHandler(String EcoId) throws XPMException {
		super(EcoId);
	}

	/**
	 * Each call replaces the profile and the table references for all instances, not just this
	 * one.
	 */
	protected XPMEventHandler(String EcoId, Profile prof) throws XPMException {
		super(EcoId);
		m_Profile = prof;
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}

	/**
	 * 
	 * @param sDatum Datum als String
	 * @param sFeld Feldname für die Meldung
	 * @return Datum als Date oder null
	 * @throws Exception
	 */
	public Date getDatum (String sDatum, String sFeld) throws Exception {
		Date date;
		boolean isDatumOK;
		
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			date = new Date();
			
			// lenient = true: 2008-02-30 wird als gültiges Datum akzeptiert 
			sdf.setLenient(true);
			
			try {
				// parse reads the date from the start of the string and ignores trailing
				// characters, so "2008-02-03x" is also accepted.
				date = sdf.parse(sDatum);
				isDatumOK = true;
			}
			catch (ParseException e) {
				isDatumOK = false;
				m_MeldungPool.addMeldung("DMP-036", sFeld);
			}

			sdf.setLenient(false);
			
			// null is returned only after DMP-036 has been added, so callers need not report the
			// bad date again.
			return (isDatumOK) ? date : null;
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung " + "(getDatum)");
		}
		
		return null;
	}

	/**
	 * 
	 * Parameter der Fehlerstatistik setzen
	 * 
	 * @throws XPMException
	 */
	public final void fillStatisticReport() throws XPMException	{
		String sStatus;
		StringBuffer sTitel;
		
		try {
			// Uses run totals (getRun...), while elementEnde writes the counts of the current
			// file.
			sTitel = new StringBuffer("Fehlerstatistik erstmalige Dokumentation " + m_sDMPModul);
			StatistikListe.addParameter("TITEL", sTitel.toString());
			StatistikListe.addParameter("DATEIEN", (String)m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", (String)m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", (String)m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", (String)m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			// Gesamtanzahl Hinweise, Warnungen, Fehler und Abbrüche
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
			
			// Anzahl ok/warning/error/cancel (x/x/x/x)
			sStatus = String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' + 
			          m_MeldungPool.getWarningFilesCounts() + '/' +
			          m_MeldungPool.getErrorFilesCounts() + '/' +
			          m_MeldungPool.getCancelFilesCounts();
			StatistikListe.addParameter("STATUS", sStatus);
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung " + "(fillStatisticReport)");
		}
	}

	/**
	 * 
	 * Ist ein bestimmter Dokumentationstyp (hier 'DMP'-Modul) enthalten
	 * 
	 * @param sDokumentTyp
	 * @param nMustModule
	 * @return true|false
	 */
	public boolean pruefeDokumentTyp(String sDokumentTyp, int nMustModule) throws Exception {
		try {
			// nMustModule is a bit mask: KHK needs 1, ASTHMA 8, COPD 16. A type containing none of
			// these markers is always accepted.
			if (sDokumentTyp.indexOf("_KHK_") != -1)	{
				if (!testBit(nMustModule, 1)) return false;
			}

			if (sDokumentTyp.indexOf("_ASTHMA_") != -1) {
				if (!testBit(nMustModule, 8)) return false;
			}

			if (sDokumentTyp.indexOf("_COPD_") != -1)	{
				if (!testBit(nMustModule, 16)) return false;
			}
			return true;
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung " + "(pruefeDokumentTyp)");
		}

		return false;
	}

	/**
	 *
	 * Prüft ob der im Dokument angegebene Schemaname zum Prüfungsmodul korrekt ist
	 *
	 * @return boolean
	 */
	public boolean pruefeXMLSchemaname() throws Exception 
	{
		boolean	bValid = true;
		File	fileNameSoll,fileNameIst;

		try {
			ConfigFile configFile = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
	
			if (configFile != null) {
				fileNameSoll = new File(configFile.getPruefSchema());
		
				// das Attribut kann vorhanden sein -- muss aber nicht
				m_sValue = m_Element.getAttributeValue("noNamespaceSchemaLocation");
	
				// Only the file name part is compared, and only as a suffix. With "schema.xsd" as
				// the expected name, "dir/my_schema.xsd" passes, while "schema.xsd.bak" does not.
				if (m_sValue.length() > 0) {
					fileNameIst = new File(m_sValue);
		
					if (!fileNameIst.getName().endsWith(fileNameSoll.getName())) {
						// PRÜFE 'EECO: Nicht erlaubter Schemaname ( ... )'
						m_MeldungPool.addMeldung("DMP-020", fileNameIst.getName(), fileNameSoll.getName());
						bValid = false;
					}
				}
		
				// Both attributes are checked independently, so one document can get DMP-020
				// twice.
				m_sValue = m_Element.getAttributeValue("schemaLocation");
		
				if (m_sValue.length() > 0) {
					fileNameIst = new File(m_sValue);
		
					if (!fileNameIst.getName().endsWith(fileNameSoll.getName())) {
						// PRÜFE 'EECO: Nicht erlaubter Schemaname ( ... )'
						m_MeldungPool.addMeldung("DMP-020", fileNameIst.getName(), fileNameSoll.getName());
						bValid = false;
					}
				}
			}
			
			// Also true when no config file is in the data pool, because then nothing is compared.
			return bValid;
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung " + "(pruefeXMLSchemaname)");
		}
	
		return false; 
	}

	/**
	 * 
	 * Parameter sString (Typ Integer) aus XML-Dokument
	 * 
	 * Prüft, ob Int-Werte wohlgeformt sind
	 * 
	 * sind Daten wohlgeformt wird deren Wert zurückgegeben 
	 * sind Daten <b>NICHT</b> wohlgeformt wird -1 zurückgegeben
	 * 
	 * @param sParametertyp (z.B. <Diagnosedatum> ... </Diagnosedatum>
	 * @return Int-Werte oder -1
	 * @throws Exception
	 */
	public int getInt(String sString, String sParametertyp) throws Exception {
		try {
			try {
				// A malformed value and the valid input "-1" both yield -1. A caller with a range
				// starting at 0 therefore reports the bad text a second time as out of range.
				return Integer.parseInt(sString);
			}
			catch(Exception e) {
				m_MeldungPool.addMeldung("DMP-011", sParametertyp, sString);
			}
			
			return -1; // Prüfung weiter zulassen
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung " + "(getInt)");
		}
				
		return 0; // zurück zum Hauptprogramm
	}

	/**
	 * 
	 * Parameter sString (Typ Double) aus XML-Dokument
	 * 
	 * Prüft, ob Double-Werte wohlgeformt sind
	 * 
	 * sind Daten wohlgeformt wird deren Wert zurückgegeben 
	 * sind Daten <b>NICHT</b> wohlgeformt wird -1.0 zurückgegeben
	 * 
	 * @param sParametertyp (z.B. <Diagnosedatum> ... </Diagnosedatum>
	 * @return Double-Werte oder -1.0
	 * @throws Exception
	 */
	public double getDouble(String sString, String sParametertyp) throws Exception {
		try {
			try {
				// As in getInt, a malformed value and the valid input "-1.0" both give -1.0.
				return Double.parseDouble(sString);
			}
			catch(Exception e) {
				m_MeldungPool.addMeldung("DMP-010", sParametertyp, sString);
			}
			
			return -1.0; // Prüfung weiter zulassen
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung " + "(getDouble)");
		}
				
		return 0; // zurück zum Hauptprogramm
	}

	/**
	 * 
	 * Parameter aus XML-Dokument
	 * 
	 * aktueller Parameter im XML-Dokument (letzter Teil des XPath)
	 * 
	 * @return Parametertyp (z.B. <Bestaetigung> ... </Bestaetigung>
	 * @throws Exception
	 */
	public String getParameterTyp() throws Exception {
		try {
			String xPath = m_Element.getXPath();
			
			// Parameter im XML-Dokument steht am Ende
			int lPosn = xPath.lastIndexOf('/');
			
			if (lPosn == -1) {
				return "";
			}
			
			return xPath.substring(lPosn+1);
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung " + "(getParameterTyp)");
		}
		
		return null;
	}
	
	/**
	 * 
	 * Anzahl gesetzter Bits berechnen
	 * 
	 * Sind Checkboxen angekreuzt können implizit andere Prüfungen (nicht) durchgeführt werden
	 * 
	 * Anzahl der angekreuzten Boxen berechnen (die unteren 16 Bits)
	 *   
	 * 0110 -> 2 gesetzte Bits sind gesetzt -> 2 Checkboxen sind angekreutzt
	 * 1100 -> 2 gesetzte Bits sind gesetzt -> 2 Checkboxen sind angekreutzt
	 * 
	 * Parameter: Integer-Wert
	 * 
	 * Rückgabe: Anzahl der(angekreuzten) gesetzten Bits (der angekreutzten Boxen)
	 * 
	 */
	public int countBits(int nValue) throws Exception {
		try {
			int nCount = 0;
			
			// Only the low 16 bits are counted, so 0x10001 gives 1. Bit masks above 32768 are
			// never counted.
			for (int nLoop = 0; nLoop < 16; nLoop++) {
				if ((nValue & 1) != 0)
					nCount++;
				
				nValue >>= 1;
			}
			
			return nCount;
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung " + "(countBits)");
		}
		
		return 0;
	}

	/**
	 * 
	 * True|false wenn Bit (Feldposition) gesetzt ist
	 * 
	 * Parameter: User Integer-Wert, wenn gesetzt ==> dann true
	 * 
	 * Rückgabe: true = pos(Bit)
	 * 
	 */
	public boolean testBit(int nUserValue, int nUserPos) throws Exception {
		// nUserPos is a mask, not a bit position. The result is true only if every bit of the mask
		// is set. testBit(24, 8) is true, testBit(8, 24) is false, and a mask of 0 always gives
		// true.
		return ((nUserValue & nUserPos) == nUserPos) ? true : false;
	}
	
	/**
	 *
	 * Prüft ob ein übergebenes Datum in der Zukunft liegt
	 *
	 * ACHTUNG! gesamt Datum (Datum und Uhrzeit) wird verglichen
	 * 
	 * @return true = Datum liegt in der Zukunft, false sonst
	 */
	public boolean DatumLiegtInZukunft(String _Datum) throws Exception {
		try {
			// A missing date never counts as being in the future.
			if (_Datum == null || _Datum.equals(""))
				return false;
			
			SimpleDateFormat sdf;
			Date dateA, dateB;
			boolean bEquals = false;
			
			sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			sdf.setLenient(true);
			
			try {
				dateA = sdf.parse(_Datum);
				// The parsed date is midnight of that day, while dateB includes the current time.
				// So today is never in the future; only tomorrow or later is. An unparsable date
				// gives false.
				dateB = Calendar.getInstance().getTime();
				
				if (dateA.after(dateB))
					bEquals = true;
			}
			catch(ParseException e) {
			}
			
			sdf.setLenient(false);
			
			return bEquals;
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung " + "(DatumLiegtInZukunft)");
		}
		
		return false;
	}

	/**
	 * 
	 * Prüft ob ein übergebenes 'Anfangsdatum' vor dem zweiten 'Enddatum' liegt
	 * 
	 * @param DatumBevor
	 * @param DatumDanach
	 * @return true = Anfangsdatum liegt vor dem Enddatum, false sonst
	 */
	public boolean datumBevor(String DatumBevor, String DatumDanach) throws Exception {
		try {
			// erstes oder zweites Datum ist nicht gesetzt
			if (DatumBevor == null || DatumBevor.equals("") ||
				DatumDanach == null || DatumDanach.equals(""))
				return false;
			
			SimpleDateFormat sdf;
			Date dateA, dateB;
			boolean bEquals = false;
			
			sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
			sdf.setLenient(true);
			
			try {
				dateA = sdf.parse(DatumBevor);
				dateB = sdf.parse(DatumDanach);
				
				// Strict comparison: the same day on both sides gives false, as does an unparsable
				// date.
				if (dateA.before(dateB))
					bEquals = true;
			}
			catch(ParseException e) {
			}
			
			sdf.setLenient(false);
			
			return bEquals;
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung " + "(datumBevor)");
		}
		
		return false;
	}

	/**
	 * 
	 * Alter in Jahren berechnen
	 * 
	 * @param GeburtsTag
	 * @param GeburtsMonat
	 * @param GeburtsJahr
	 * @param RefTag
	 * @param RefMonat
	 * @param RefJahr
	 * @return Alter in Jahren, -1 wenn Geburtsdatum gleich Referenzdatum
	 * @throws Exception
	 */
	public int berechneAlter( int GeburtsTag, 
								 int GeburtsMonat,
								 int GeburtsJahr,
								 int RefTag,
								 int RefMonat,
								 int RefJahr) throws Exception {
		try {
			// Geburtsdatum gleich Referenzdatum
			if (GeburtsTag   == RefTag   &&
				GeburtsMonat == RefMonat &&
				GeburtsJahr  == RefJahr)
				return -1;
			
			// DEFAULT
			int nAlter = -1;
			
			// Alter der Person
			nAlter = RefJahr - GeburtsJahr;
			
			if (RefMonat < GeburtsMonat) {
				nAlter--;
			}
			else if (RefMonat == GeburtsMonat) {
				if (RefTag < GeburtsTag) {
					nAlter--;
				}
			}
			
			return nAlter;
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung " + "(berechneAlter)");
		}
		
		return 0;
	}

	/**
	 * 
	 * Prüfung bei allgemeiner Anamnese
	 * 
	 * @param DMPModul                aktuelles DMP-Modul (ASTHMA, COPD, KHK, DIABETES1, DIABETES2)
	 * @param PatientAlter            Alter des 'Betreuten' (berechnet nach Geburtsdatum und 
	 *                                aktuellem Datum
	 * ####     K ö r p e r d a t e n     ####
	 * @param HatGroesseInt           feld 'Körpergröße' Wert vorhanden
	 * @param HatGewichInt            feld 'Körpergewicht' Wert vorhanden
	 * @param GroesseDouble           Körpergröße (0.00 bis 2.50 Meter)
	 * @param GewichtInt              Körpergewicht (0 bis 300 kg)
	 * @param GroesseAsString         Anlage, um genaue Ziffernanzahl in String zu prüfen
	 * ####     B l u t d r u c k     ####
	 * @param HatSystolischWert       Blutdruck systolisch vorhanden
	 * @param HatDiastolischWert      Blutdruck diastolisch vorhanden
	 * @param BDSystolischWert        Blutdruck systolisch (50 bis 300)
	 * @param BDDiastolischWert       Blutdruck diastolisch (30 bis 180)
	 * @param BDSystolischAsString    String für Vergleich mit VZ
	 * @param BDDiastolischAsString   String für Vergleich mit VZ
	 * ####     R a u c h e r     ####
	 * @param RaucherStatus           Raucherstatus als Bitfolge
	 * ####    B e g l e i t e r k r a n k u n g e n     ####
	 * @param BegleiterkrankungenInt  Begleiterkrankungen als Bitfolge
	 * ####   S e r u m   K r e a t i n i n     ####
	 * @param HatKreatininInt         Integer Wert gesetzt 
	 * @param HatKreatininDouble      Double Wert gesetzt 
	 * @param sKreatininText          Kreatinin als String
	 * @param KreatininAusgeschlossen wert ist ausgeschlossen
	 * 
	 * @throws Exception
	 */
	public void allgemeineAnamnese(String 	DMPModul, 
									      int 		PatientAlter,
									   	  // ********************
									      boolean   HatGroesseInt,
									      boolean   HatGewichInt,
									      
									      double 	GroesseDouble,    // vgl. String
									      int 		GewichtInt,       // vgl. String
									      
									      String	GroesseAsString,
									      // ********************
									      boolean   HatSystolischWert,
									      boolean   HatDiastolischWert,
									      
									      int 		BDSystolischWert,
									      int 		BDDiastolischWert,
									      
									      String	BDSystolischAsString,
									      String	BDDiastolischAsString,
									      // ********************
									      int 		RaucherStatus,
	                                      int 		BegleiterkrankungenInt,
									      // ********************
									      // SERUM KREATININ
									      boolean   HatKreatininInt,
									      boolean   HatKreatininDouble,
									      
									      String    sKreatininText,
									      boolean   KreatininAusgeschlossen
									      
									  ) throws Exception {
		try {

			// Module errors return before any field check, so no other messages are added for an
			// unknown module.
			if (DMPModul == null ||
				DMPModul.equals(""))
			{
				// PRÜFE 'DMP: DMP-Modul muss übergeben werden'
				m_MeldungPool.addMeldung("DMP-026");
				return;
			}

			if (!DMPModul.equals("ASTHMA") &&
			    !DMPModul.equals("COPD") &&
				!DMPModul.equals("KHK")  &&
				!DMPModul.equals("DIABETES1") &&
				!DMPModul.equals("DIABETES2"))
			{
				// PRÜFE 'DMP: Unsupported DMP-Modul (...)'
				m_MeldungPool.addMeldung("DMP-027", DMPModul);
				return;
			}

			// PRÜFE 'DMP: Muss gesetzt sein'
			if (!HatGroesseInt)
				m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");
			if (!HatGewichInt)
				m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");
			
			// **************************
			// K ö r p e r d a t e n
			// **************************
			
			// PRÜFE 'DMP: Double:Wert außerhalb des gültigen Bereichs'
			if (   GroesseDouble <   0.00 || 
				   GroesseDouble >   2.50)
				m_MeldungPool.addMeldung("DMP-021");
			else 
				if (!java.util.regex.Pattern.matches(".\\...", GroesseAsString))
					// PRÜFE 'DMP: Mit 2 Nachkommastellen angeben (*.**)'
					m_MeldungPool.addMeldung("DMP-022");

			// PRÜFE 'DMP: Wert außerhalb des gültigen Bereichs'
			if (GewichtInt < 0 || GewichtInt > 300)
				m_MeldungPool.addMeldung("DMP-023");
			
			// **************************
			// B l u t d r u c k
			// **************************
			
			// PRÜFE 'DMP: Blutdruck ist unvollständig'
			if (HatSystolischWert != HatDiastolischWert)
				m_MeldungPool.addMeldung("DMP-045");
			
			// Feldsichtbarkeit steuern
			boolean bBP = true;
			
			// Blood pressure is required for every module except ASTHMA with patients under 18.
			// Values that are present are still range-checked below.
			if (DMPModul.equals("ASTHMA") && PatientAlter < 18)
				bBP = false;
			
			if (bBP) {
				// **************************
				// BLUTDRUCK systolisch
				// **************************
				
				if (!HatSystolischWert)
					// PRÜFE 'DMP: Muss gesetzt sein'
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
		
				// **************************
				// BLUTDRUCK diastolisch
				// **************************
				if (!HatDiastolischWert)
					// PRÜFE 'DMP: Muss gesetzt sein'
					m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
			}

			/** *****************
			 * Anlage: BDSystolischWert
			 * ******************
			 */
			if (HatSystolischWert)
			{
				// PRÜFE 'DMP: Wert außerhalb des gültigen Bereichs'
				if (BDSystolischWert < 50 || BDSystolischWert > 300)
					m_MeldungPool.addMeldung("DMP-014");
	
				// Anlage: es dürfen keine Nachkommastellen angegeben sein
				if (BDSystolischAsString.indexOf(',') != -1 ||
					BDSystolischAsString.indexOf('.') != -1)
				{
					// PRÜFE 'DMP: Text enthält nicht erlaubte Zeichen (, oder .)'
					m_MeldungPool.addMeldung("DMP-015", BDSystolischAsString);
				}
			}
			
			/** *****************
			 * Anlage: BDDiastolischWert 
			 * ******************
			 */
			if (HatDiastolischWert)
			{
				// PRÜFE 'DMP: Wert außerhalb des gültigen Bereichs'
				if (BDDiastolischWert < 30 || BDDiastolischWert > 180)
					m_MeldungPool.addMeldung("DMP-017");
	
				// Anlage: es dürfen keine Nachkommastellen angegeben sein
				if (BDDiastolischAsString.indexOf(',') != -1 ||
					BDDiastolischAsString.indexOf('.') != -1)
				{
					// PRÜFE 'DMP: Text enthält nicht erlaubte Zeichen (, oder .)'
					m_MeldungPool.addMeldung("DMP-015", BDDiastolischAsString);
				}
			}
			
			/** ******************
			 * Anlage: BDSystolischWert > BDDiastolischWert
			 * ******************
			 */
			if (HatSystolischWert && HatDiastolischWert) {
				// Equal values also fail: 120/120 raises DMP-016.
				if (BDSystolischWert <= BDDiastolischWert)
					// PRÜFE 'DMP: Systol-RR muss größer sein als Diastol-RR'
					m_MeldungPool.addMeldung("DMP-016");
			}
			
			// **********************************
			// R a u c h e r
			// **********************************

			// PRÜFE 'DMP: Mindestens eine Angabe erforderlich'
			if (RaucherStatus == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Raucher'");

			// PRÜFE 'DMP: Nur eine Angabe erlaubt'
			if (countBits(RaucherStatus) > 1)
				m_MeldungPool.addMeldung("DMP-012", "'Raucher'");
			
			// **********************************
			// B e g l e i t e r k r a n k u n g e n 
			// **********************************

			// PRÜFE 'DMP: Mindestens eine Angabe erforderlich'
			if (BegleiterkrankungenInt == 0)
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");

			// PRÜFE 'DMP: Nicht erlaubt für das angegebene DMP-Modul DMPModul'
			if (DMPModul.equals("ASTHMA") && testBit(BegleiterkrankungenInt, 128))
				m_MeldungPool.addMeldung("DMP-044");

			// Each module forbids one box: ASTHMA the bit 128, COPD 256, KHK 8. All of them raise
			// DMP-044.
			if (DMPModul.equals("COPD") && testBit(BegleiterkrankungenInt, 256))
				m_MeldungPool.addMeldung("DMP-044");

			if (DMPModul.equals("KHK") && testBit(BegleiterkrankungenInt, 8))
				m_MeldungPool.addMeldung("DMP-044");
			
			// Bit 512 marks no companion disease, so it must be the only bit set among the low 16.
			if (testBit(BegleiterkrankungenInt, 512))
			{
				// PRÜFE 'DMP: Keine Begleiterkrankung darf nicht mit weiteren Angaben kombiniert werden'
				if (countBits(BegleiterkrankungenInt) > 1)
					m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
			}
			
			if (BegleiterkrankungenInt != 0 && countBits(BegleiterkrankungenInt) == 0)
				// PRÜFE 'DMP: Mindestens eine Angabe erforderlich'
				m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
			
			// **********************************
			// S e r u m   K r e a t i n i n
			// **********************************

			pruefeSerumKreatinin(DMPModul, 
										HatKreatininInt, 
										HatKreatininDouble, 
										sKreatininText, 
										KreatininAusgeschlossen);
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung " + "(allgemeineAnamnese)");
		}
	}

	/**
	 * 
	 * @param sDMPModul
	 * @param HatIntWert
	 * @param HatDoubleWert
	 * @param sKreatininText
	 * @param KreatininAusgeschlossen
	 * @throws Exception
	 */
	public void pruefeSerumKreatinin(	String  sDMPModul,
												boolean HatIntWert, 
												boolean HatDoubleWert, 
												String  sKreatininText,
										      boolean KreatininAusgeschlossen)
	throws Exception {
		try {
			boolean bKreatininWertErforderlich = false;
			
			// **********************************
			// S e r u m   K r e a t i n i n
			// **********************************
	
			// Kreatinin ausgeschlossen, aber ein Wert wurde übergeben
			if (KreatininAusgeschlossen && 
			   (HatIntWert || HatDoubleWert))
			{
				// PRÜFE 'DMP: Darf nicht gesetzt sein'
				m_MeldungPool.addMeldung("DMP-049", "'Serum-Kreatinin'");
				// An excluded value that was still given stops all further creatinine checks.
				return;
			}

			// bei ASTHMA, COPD und KHK ist der Kreatininwert nicht erforderlich
			if (sDMPModul.equals("ASTHMA") ||
				 sDMPModul.equals("COPD")   ||
		       sDMPModul.equals("KHK")) 
				bKreatininWertErforderlich = false;
			else
				bKreatininWertErforderlich = true;
			
			// Kreatinin nicht erforderlich und kein Wert bekannt
		   if (bKreatininWertErforderlich == false && 
		   	 (sKreatininText == null || sKreatininText.equals("")))
				return;

			// Mindestens Text oder Zahlenwert muss erscheinen
			if (sKreatininText == null || sKreatininText.equals(""))
			{
				// PRÜFE 'DMP: (Pflicht)feld muss gesetzt sein'
				m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");
				return;
			}

		   // nicht bestimmt
			if (sKreatininText.equals("nicht bestimmt"))
			{
				// "nicht bestimmt" must come without a number. The number checks below run only
				// for other texts.
				if (HatIntWert || HatDoubleWert)
					m_MeldungPool.addMeldung("DMP-028");
			}
			// Selektion mindestens ein Wert erforderlich
			else
			{
				// PRÜFE 'DMP: (Pflicht)feld muss gesetzt sein'
				if (bKreatininWertErforderlich && 
					!HatIntWert && 
					!HatDoubleWert)
					m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");
				
				// PRÜFE 'DMP: Nur einen Wert angeben (ganze Zahl ODER Kommazahl)'
				if (HatIntWert && HatDoubleWert)
					m_MeldungPool.addMeldung("DMP-029");
				
				// Malformed text gives -1 from getInt, so DMP-011 and DMP-030 are both added.
				// Range is 0 to 7956 inclusive.
				if (HatIntWert)
				{
					// PRÜFE ob Int-Wert wohlgeformt?
					int nKreatinin = getInt(sKreatininText, "Serum-Kreatinin");
					
					// PRÜFE 'DMP: Wert außerhalb des gültigen Bereichs (0 bis 7956)'
					if (nKreatinin < 0 || nKreatinin > 7956)
						m_MeldungPool.addMeldung("DMP-030");
				}
				
				// If both flags are set, DMP-029 is added and the same text also goes through both
				// parsers.
				if (HatDoubleWert)
				{
					// PRÜFE ob Double-Wert wohlgeformt?
					double dKreatinin = getDouble(sKreatininText, "Serum-Kreatinin");
					
					// PRÜFE 'DMP: Wert außerhalb des gültigen Bereichs (0 bis 90,00)'
					if (dKreatinin < 0 || dKreatinin > 90.00)
						m_MeldungPool.addMeldung("DMP-031");

					// The whole text must end in a dot followed by exactly two characters: "1.25"
					// and "12.34" pass, "1.2" and "1,25" fail.
					if (!java.util.regex.Pattern.matches(".*\\...", sKreatininText))
						// PRÜFE 'DMP: Mit 2 Nachkommastellen angeben (*.NN)'
						m_MeldungPool.addMeldung("DMP-032");
				}
			}
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung " + "(pruefeSerumKreatinin)");
		}
	}


	/**
	 * 
	 * Prüfung starten ...
	 * 
	 * Das Start-Element wird <b>gelesen</b> und bearbeitet. Ist im DatenPool
	 * 'deactivateDateTest' auf "true" gesetzt, wird der Datumstest deaktiviert.
	 * 
	 * @throws XPMException
	 */
	public void elementStart() throws XPMException {
		// Resets the shared flags before reading the option, so a setting from a previous document
		// does not carry over.
		init();
		
		try {
			System.out.println("Start ...");
			String sDateDeaktivieren = m_DatenPool.getString("deactivateDateTest");
			// Only the exact string "true" deactivates the date test. Any other value, or none,
			// leaves it active.
			if(sDateDeaktivieren != null && sDateDeaktivieren.equals("true")){
				isDateTestDeactivated = true;
			}
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Initialisierung");
		}
	}

	/**
	 * 
	 * Prüfung <b>ENDE</b> ...
	 * 
	 * Prüfungsprotokoll (Pflichtfelder wie Prüfungsdatum, -uhrzeit, etc.)
	 * 
	 * @throws XPMException
	 */
	public void elementEnde() throws XPMException {
		try {
			// Prüfungsprotokoll
			if (m_bASatz)
				FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation " + m_sDMPModul + " (Anlage a)");
			else
				FehlerListe.addParameter("TITEL", "Prüfprotokoll erstmalige Dokumentation " + m_sDMPModul);
			
			FehlerListe.addParameter("DATEI", (String)m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", (String)m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", (String)m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", (String)m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("XPM_VERSION", (String)m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

			/**
			 *  KT-Version ermitteln
			 */
			if (KTStamm.isValid()) {
				EhdHeader header = KTStamm.getHeader();
				
				if (header != null) {
					// Document type and interface version joined, then the quarter with its first
					// '/' removed, then provider and date, all separated by '/'.
					String kt_version = header.getDokumentTyp() + header.getInterfaceVersion() + '/' +
						 											header.getQuartal().toString().replaceFirst("/","") + '/' +
						 											header.getProvider() + '/' +
						 											header.getDatum();
					FehlerListe.addParameter("KT_VERSION", kt_version);
				}
			}
			
			// return_code wird in 'ergebnis_text' umgewandelt
			int nReturnCode = Integer.parseInt((String)m_DatenPool.getString("XPM_RETURN_CODE"));
			// The return code must parse to 0 to 3. Anything else throws into catchException, and
			// the message counts below are then not added.
			FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturnCode]);
			FehlerListe.addParameter("RETURN_CODE", new Integer(nReturnCode));
			
			// Hinweise, Warnungen, Fehler und Abbrüche
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung");
		}
	}

	/**
	 * Initialisierung von Objekten/Variabeln etc.
	 * 
	 * @throws XPMException
	 */
	public void init() throws XPMException {
		// Also called from elementStart, so these flags hold per document, not per run.
		m_bFolgeDoku = false;
		m_bASatz = false;
		XPMEventHandler.isDateTestDeactivated = false;
	}
}
