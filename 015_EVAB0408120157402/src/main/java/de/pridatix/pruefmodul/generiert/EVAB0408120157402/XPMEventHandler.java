package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.EEAB0409220157401.XPMStatistikListe;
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
  protected static XPMKTStamm KTStamm;
  protected static XPMDMPTabelle DMPTabelle;
  protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle;
  protected static XPMWOPTabelle WOPTabelle;
  protected static XPMFehlerListe FehlerListe;
  protected static XPMStatistikListe StatistikListe;

  protected static final String m_sDMPModul = "ASTHMA";
  /**
   * These static flags are shared by all instances and are reset by init.
   */
  protected static boolean m_bFolgeDoku = true;
  protected static boolean m_bASatz = false;

  /**
   * The array index is the return code: 0 Ok, 1 Warnung, 2 Fehlerhaft, 3 Abbruch.
   */
  protected static final String[] m_Ergebnistext =
  {
    "Ok",
    "Warnung",
    "Fehlerhaft",
    "Abbruch"
  };

  protected static boolean isDateTestDeactivated = false;
  protected static Profile m_Profile;
  
  /**
   * This constructor leaves the static tables and m_Profile untouched. They must already have been
   * set by the two-argument constructor before the report methods run.
   */
  protected XPMEventHandler(String name) throws XPMException
  {
    super(name);
  }

  /**
   * All these fields are static. Each construction with a profile replaces them for every handler
   * instance.
   */
  protected XPMEventHandler(String name, Profile profil) throws XPMException
  {
    super(name);
    m_Profile = profil;
    KTStamm = XPMKTStamm.getInstance();
    DMPTabelle = XPMDMPTabelle.getInstance();
    PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
    WOPTabelle = XPMWOPTabelle.getInstance();
    FehlerListe = XPMFehlerListe.getInstance();
    StatistikListe = XPMStatistikListe.getInstance();
  }

  /**
   * Testet ob ein Datum syntaktisch g&uuml;ltig ist.
   * @param datum Das zu pr&uuml;fende Datum.
   * @param element Das f&uuml;r die Fehlermeldung zu verwendende Symbol (2. Parameter).
   * @return Das Datum.<br>
   *         <b>null</b> wenn das Datum syntaktisch nicht g&uuml;ltig ist.
   * @throws Exception
   *         Wenn es sich um einen schwerwiegenden Programmfehler
   *         handelt.
   */
  public Date getDatum(String datum, String element) throws Exception
  {
    try
    {
      Date  dat = null;

      // Datum aus String erzeugen
      // *****************************
      SimpleDateFormat formatiererFromString =
        new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);
      Date myDate = new Date();

      // Lenient parsing turns an out-of-range field into a later date: "2008-02-30" becomes 1
      // March 2008 instead of failing. Only text that cannot be parsed at all reports DMP-036 and
      // returns null. Text after a valid date is ignored.
      formatiererFromString.setLenient(true);
      try
      {
        dat = formatiererFromString.parse(datum);
      }
      catch(ParseException e)
      {
        m_MeldungPool.addMeldung("DMP-036", element);
        dat = null;
      }
      formatiererFromString.setLenient(false);

      return dat;
    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
      return null;
    }
  }

  /**
   * F&uuml;llt die Strukturvariablen f&uuml;r die Ausgabe der Fehler-Statistik.
   * @throws XPMException Im Fehlerfall
   */
  public final void fillStatisticReport() throws XPMException
  {
    try
    {
      //Titel
      StringBuffer sb = new StringBuffer("Fehlerstatistik Verlaufsdokumentation Asthma bronchiale");

      StatistikListe.addParameter("TITEL", sb.toString());
      StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
      StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
      StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
      StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
      // These are run totals; elementEnde reports the per-file counts instead.
      StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
      StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
      StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
      StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
      // STATUS is the file counts in the order ok/warning/error/cancel, e.g. "5/2/1/0".
      StringBuffer status = new StringBuffer().append(m_MeldungPool.getOkFilesCounts())
        .append('/').append(m_MeldungPool.getWarningFilesCounts())
        .append('/').append(m_MeldungPool.getErrorFilesCounts())
        .append('/').append(m_MeldungPool.getCancelFilesCounts());
      StatistikListe.addParameter("STATUS", status.toString());

    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
    }
  }

  /**
   * Prüft, ob ein bestimmter Dokumenttyp vom Nutzer ausgewählt wurde.
   * @param dokumentname Name des Dokumenttyps.
   * @param selektion Selektion, in die nachgesehen werden soll.
   * @return true, wenn der bestimmte Dokumenttyp ausgewählt wurde.
   *         false, wenn ein anderer oder kein Dokumenttyp ausgewählt wurde.
   * @throws Exception Wenn es sich um einen schwerwiegenden Programmfehler
   *                   handelt.
   */
  public boolean pruefeDokumentTyp(String dokumentname, int selektion) throws Exception
  {
    try
    {
      // The three tests are independent. A name carrying several tags needs every matching bit,
      // and a name with none of them returns true.
      if(dokumentname.indexOf("_KHK_") != -1) // KHK-Dokument
      {
        if(!testBit(selektion, 1)) // Nutzer will keine KHK-Dokumente beachten.
          return false;
      }
      if(dokumentname.indexOf("_ASTHMA_") != -1) // Asthma-Dokument
      {
        if(!testBit(selektion, 8))// Nutzer will keine Asthma-Dokumente beachten.
          return false;
      }
      if(dokumentname.indexOf("_COPD_") != -1) // COPD-Dokument
      {
        if(!testBit(selektion, 16))// Nutzer will keine COPD-Dokumente beachten.
          return false;
      }
      return true;
    }
    catch(Exception e)
    {
      // A null dokumentname ends up here and returns false.
      catchException(e, "XPMEventHandler", "Prüfung (pruefeDokumentTyp)");
      return false;
    }
  }

  /**
   * Pr&uuml;ft ob der Name der XSD-Schemadatei dem Namen der Schemadatei
   * entspricht, die in der Konfigurationsdatei definiert ist.
   * @return true, wenn die Namen gleich sind (bzw. keine Konfigurationsdatei verwendet wurde).<br>
   */
  public boolean pruefeXMLSchemaname() throws Exception
  {
    try
    {
      boolean b = true;
      ConfigFile tmpfile = (ConfigFile)m_DatenPool.getObject("XPM_CONFIG_FILE");
      // Without a configuration file nothing is compared and the result stays true.
      if(tmpfile != null)
      {
        File f2 = new File( tmpfile.getPruefSchema() );

        m_sValue =  m_Element.getAttributeValue("noNamespaceSchemaLocation");
        if(m_sValue.length() > 0)
        {
          File f1 = new File(m_sValue);
          // Only file names are compared, by suffix. "x_schema.xsd" is accepted against
          // "schema.xsd", whatever directory either path names.
          if(!f1.getName().endsWith(f2.getName()))
          {
            m_MeldungPool.addMeldung("DMP-020", f1.getName() , f2.getName());
            b = false;
          }
        }
        // m_sValue is an inherited field and is overwritten here with the second attribute. Both
        // attributes can each add a DMP-020.
        m_sValue =  m_Element.getAttributeValue("schemaLocation");
        if(m_sValue.length() > 0)
        {
          File f1 = new File(m_sValue);
          if(!f1.getName().endsWith(f2.getName()))
          {
            m_MeldungPool.addMeldung("DMP-020", f1.getName() , f2.getName());
            b = false;
          }
        }
      }
      return b;
    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (pruefeXMLSchemaname)");
      return false;
    }
  }

  /**
   * Konvertiert einen als String gegebenen Dezimalwert in einen Integerwert.<br>
   * Im Fehlerfall wird eine Fehlermeldung erzeugt.
   * @param sWert String, der in einen Integerwert konvertiert werden soll.
   * @param Meldungssymbol Das f&uuml;r die Fehlermeldung zu verwendende Symbol (2. Parameter).
   * @return Wert als int.<br>
   *         <b>-1</b> wenn der String nicht nach int konvertiert werden konnte.
   * @throws Exception
   *         Wenn es sich um einen schwerwiegenden Programmfehler
   *         handelt.
   */
  public int getInt(String sWert, String Meldungssymbol) throws Exception
  {
    try
    {
      int  nWert = 0;

      try
      {
        // parseInt rejects decimals, commas and surrounding blanks. A genuine input of "-1"
        // returns the same value as a failed parse.
        nWert = Integer.parseInt(sWert);
      }
      catch(Exception e)
      {
        // Fehler: Wert kann nicht als Zahl interpretiert werden.
        m_MeldungPool.addMeldung("DMP-011", Meldungssymbol, sWert);
        nWert = -1;
      }

      return nWert;
    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (getInt)");
      // An unexpected exception yields 0, distinct from the -1 used for unparseable text.
      return 0;
    }
  }

  /**
   * Konvertiert einen als String gegebenen Dezimalwert in einen double-Wert.<br>
   * Im Fehlerfall wird eine Fehlermeldung erzeugt.
   *
   * @param sWert String, der in einen double-Wert konvertiert werden soll.
   * @param Meldungssymbol Das f&uuml;r die Fehlermeldung zu verwendende Symbol (2. Parameter).
   * @return Wert als double.<br>
   *         <b>-1</b> wenn der String nicht nach double konvertiert werden konnte.
   * @throws Exception
   *         Wenn es sich um einen schwerwiegenden Programmfehler
   *         handelt.
   */
  public double getDouble(String sWert, String Meldungssymbol) throws Exception
  {
    try
    {
      double  dWert = 0;

      try
      {
        // parseDouble accepts a dot as decimal separator only; "1,5" fails.
        dWert = Double.parseDouble(sWert);
      }
      catch(Exception e)
      {
        // Fehler: Wert kann nicht als Zahl interpretiert werden.
        m_MeldungPool.addMeldung("DMP-010", Meldungssymbol, sWert);
        dWert = -1;
      }

      return dWert;
    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (getDouble)");
      return 0;
    }
  }

  /**
   * Liefert den Typ des aktuellen Elements (als String).<br>
   * Dazu wird der Xpath des Elements auf den Teil nach dem letzten Slash gek&uuml;rzt.<br>
   * Wenn der Xpath z.B. "/DMPDokumentation/DiabetesDMPTyp1/Erstdokumentation/Parameter/Allgemeine-Anamnese",
   * dann wird "Allgemeine-Anamnese" zur&uuml;ckgegeben.
   * 
   * @return Typ des Elements als String<br>
   *         <b>null</b> wenn der Typ nicht ermittelt werden konnte.
   * @throws Exception
   *         Wenn es sich um einen schwerwiegenden Programmfehler
   *         handelt.
   */
  public String getParameterTyp() throws Exception
  {
    try
    {
      String szAsString = m_Element.getXPath();
      int    nIndex = szAsString.lastIndexOf('/');
      String szParamTyp;
      
      // Without any slash the type is the empty string, not null. null only comes back after an
      // unexpected exception.
      if(nIndex == -1)
      {
        szParamTyp = "";
      }
      else
      {
        // Teil nach dem letzten Slash verwenden.
        szParamTyp = szAsString.substring(nIndex+1);
      }

      return szParamTyp;
    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (getParameterTyp)");
      return null;
    }
  }

  /**
   * Bestimmt die Anzahl gesetzter Bits in den unteren 16 Bit eines int-Werts.
   * @param n Der int-Wert.
   * @return Anzahl gesetzter Bits.
   * @throws Exception Wenn es sich um einen schwerwiegenden Programmfehler
   *                   handelt.
   */
  public int countBits(int n) throws Exception
  {
    try
    {
      int cnt = 0;
      // Only the low 16 bits are counted: 0x10001 gives 1, not 2.
      for(int i = 0; i < 16; i++)
      {
        if((n & 1 /*0x00000001*/) != 0)
          cnt++;
        n >>= 1;
      }
      return cnt;
    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (countBits)");
      return 0;
    }
  }

  /**
   * Testet Bits eines int-Wertes.
   * @param n Der int-Wert.
   * @param mask Bitmuster.
   * @return true, wenn alle im <code>mask</code> gesetzten Bits auch in <code>n</code>
   *         gesetzt sind.<br>
   *         Beispiel: mask = 9 -> 00001001<br>
   *                   true, wenn das 0-te und das 3-te Bit in n gesetzt sind.
   * @throws Exception Wenn es sich um einen schwerwiegenden Programmfehler
   *                   handelt.
   */
  public boolean testBit(int n, int mask) throws Exception
  {
    // Every bit of mask must be set in n. A mask of 0 is always true, and mask 9 needs both bit 0
    // and bit 3.
    return ((n & mask) == mask);
  }

  /**
   * Prueft, ob ein als String gegebenes Datum in der Zukunft liegt.
   * @param sDatum String, welcher das zu prüfende Datum im Format
   *               "YYYY-MM-DD" enthält.
   * @return true, wenn das per String übergebene Datum <b>nach</b> "heute" liegt.<br>
   *         false, wenn das Datum "heute" liegt oder davor ('not existing').<br>
   *               Wenn das Datum syntaktisch nicht korrekt ist.
   * @throws Exception
   *         Wenn es sich um einen schwerwiegenden Programmfehler
   *         handelt.
   */
  public boolean DatumLiegtInZukunft(String sDatum) throws Exception
  {
    try
    {
      if(sDatum == null || sDatum.equals(""))
        return false;

      boolean  bInZukunft = false;

      // Datum aus String erzeugen
      // *****************************
      SimpleDateFormat formatiererFromString =
        new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

      // Aktuelles Datum ermitteln.
      // ***************************
      Date nowDate = Calendar.getInstance().getTime();

      // Prüfdatum erstellen.
      // *********************
      formatiererFromString.setLenient(true);
      try
      {
        Date myDate = formatiererFromString.parse(sDatum);
        // The parsed date is midnight at its start, while nowDate includes the current time.
        // Today's date therefore is never "after" and returns false; tomorrow returns true.
        if(myDate.after(nowDate))
          bInZukunft = true;
      }
      catch(ParseException e)
      {
      }
      formatiererFromString.setLenient(false);

      return bInZukunft;
    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (DatumLiegtInZukunft)");
      return false;
    }
  }

  /**
   * Pr&uuml;ft ob ein als String gegebenes Datum 'kleiner' einem anderen Datum ist.
   * @param sDatum1 String, welcher das zu pr&uuml;fende Datum im Format
   *               "YYYY-MM-DD" enth&auml;lt.
   * @param sDatum2 String, welcher das Vergleichsdatum im Format
   *               "YYYY-MM-DD" enth&auml;lt.
   * @return true, wenn das per String &uuml;bergebene Datum <b>vor</b> einem anderen Datum liegt.<br>
   *         false, wenn das Datum gleich dem anderen Datum ist oder danach liegt.<br>
   *               Wenn das Datum syntaktisch nicht korrekt ist.
   * @throws Exception
   *         Wenn es sich um einen schwerwiegenden Programmfehler
   *         handelt.
   */
  public boolean datumBevor(String sDatum1, String sDatum2) throws Exception
  {
    try
    {
      // Null or empty input on either side returns false without a message.
      if(sDatum1 == null || sDatum1.equals("") ||
         sDatum2 == null || sDatum2.equals(""))
        return false;

      boolean  dat_bevor = false;


      // Datum aus String erzeugen
      // *****************************
      SimpleDateFormat formatiererFromString =
        new SimpleDateFormat("yyyy-MM-dd", Locale.GERMAN);

      // Prufdatum erstellen.
      // *********************
      formatiererFromString.setLenient(true);
      try
      {
        // Both strings go through the same lenient formatter. Equal dates give false, and so does
        // a ParseException on either string.
        if(formatiererFromString.parse(sDatum1).before(formatiererFromString.parse(sDatum2)))
          dat_bevor = true;
      }
      catch(ParseException e)
      {
        dat_bevor = false;
      }
      formatiererFromString.setLenient(false);

      return dat_bevor;
    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (datumBevor)");
      return false;
    }
  }


  /**
  * Methode ermittelt das Alter einer Person zu einem bestimmten Datum.
  */
  public int berechneAlter(int geburt_tag,  int geburt_monat,  int geburt_jahr,
                           int akt_tag,     int akt_monat,     int akt_jahr) throws Exception
  {
    // Identical birth and reference dates are read as "no birth date" and return -1. An unexpected
    // exception returns 0 instead.
    try
    {
      // Kein Geburtsdatum eingetragen?
      if(geburt_tag == akt_tag && geburt_monat == akt_monat && geburt_jahr == akt_jahr)
        return (-1);

      // Alter ermitteln.
      // *********************
      int  ALTER = -1;

      // Years are subtracted, then one is taken off if the birthday has not yet come in the
      // reference year. Born 15.06.1990, reference 14.06.2008: 2008 - 1990 = 18, same month and
      // earlier day, so 17.
      ALTER = (int)(akt_jahr);
      ALTER -= geburt_jahr;
      if(akt_monat < geburt_monat)
        ALTER--;
      else if(akt_monat == geburt_monat)
      {
        if(akt_tag < geburt_tag)
          ALTER--;
      }

      return (ALTER);
    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (berechneAlter)");
      return 0;
    }
  }

  /**
   * Pr&uuml;ft die organisatorischen Parameter der 'Allgemeinen Anamnese'.
   *
   * @param szModul DMP-Modul.
   * @param nAlter Alter (wenn <code>-1</code> nicht feststellbar).
   * @param exHeight true, wenn die K&ouml;rpergr&ouml;&szlig;e gesetzt wurde.
   * @param exWeight true, wenn das K&ouml;rpergewicht gesetzt wurde.
   * @param dOberflaeche K&ouml;rperoberfl&auml;che (in qm).
   * @param nRaucherjahre Raucherjahre.
   * @param sDezimalOberflaeche K&ouml;rperoberfl&auml;che als String mit Dezimal-Punkt.
   * @param exSystolic true, wenn der Blutdruck systolisch gesetzt wurde.
   * @param exDiastolic true, wenn der Blutdruck diastolisch gesetzt wurde.
   * @param nSystolic Systolischer Blutdruck.
   * @param nDiastolic Diastolischer Blutdruck.
   * @param sSystolic Systolischer Blutdruck als String mit evtl. Dezimal-Punkt.
   * @param sDiastolic Diastolischer Blutdruck als String mit evtl. Dezimal-Punkt.
   * @param bRaucher Raucher (Bitmaske).
   * @param bZusatzbefunde Begleiterkrankungen (Bitmaske).<br>
   *                      0x00000200  (512)= keine weitere Erkrankung<br>
   * @param exCreatininInt true, wenn das Serum-Kreatinin als 'int'-Wert gesetzt wurde.
   * @param exCreatininDouble true, wenn das Serum-Kreatinin als 'double'-Wert gesetzt wurde.
   * @param sSerumKreatinin Serum-Kreatinin als String.
   * @param ex_SerumKreatinin true, wenn der Parameter ausgeschlossen wurde.
   * @throws Exception Wenn es sich um einen schwerwiegenden Programmfehler
   *                   handelt.
   */
  public void allgemeineAnamnese(String szModul, int nAlter, boolean exHeight,
    boolean exWeight, double dOberflaeche, int nRaucherjahre, String sDezimalOberflaeche, 
    boolean exSystolic, boolean exDiastolic, int nSystolic, int nDiastolic,
    String sSystolic, String sDiastolic, int bRaucher, int bZusatzbefunde,
    boolean exCreatininInt, boolean exCreatininDouble, String sSerumKreatinin,
    boolean ex_SerumKreatinin) throws Exception
  {
    try
    {
      // A missing or unknown module returns at once, skipping every later check including
      // Serum-Kreatinin.
      if(szModul == null || szModul.equals(""))
      {
        // Pflicht-DMP-Modul fehlt in Allgemeiner Anamnese.
        m_MeldungPool.addMeldung("DMP-026");
        return;
      }
      else if(!szModul.equals("ASTHMA") && !szModul.equals("COPD") &&
              !szModul.equals("KHK") && !szModul.equals("DIABETES1") &&
              !szModul.equals("DIABETES2"))
      {
        // DMP-Modul '%1' existiert nicht.
        m_MeldungPool.addMeldung("DMP-027", szModul);
        return;
      }

      // 024. Koerpergroesse ist nicht gesetzt.
      if(!exHeight)
        m_MeldungPool.addMeldung("DMP-002", "'Körpergröße'");

      // 025. Gewicht ist nicht gesetzt.
      if(!exWeight)
        m_MeldungPool.addMeldung("DMP-002", "'Körpergewicht'");

      // 021. Die Koerperoberflaeche muss zwischen 0 und 2.5 m2 liegen.
      if(dOberflaeche < 0. || dOberflaeche > 2.5)
        m_MeldungPool.addMeldung("DMP-021");
      else // 022. Oberflaeche muss im Format x.xx angegeben sein.
      {
        // The pattern needs exactly four characters: one character, a dot, then two characters.
        // "1.85" passes, while "1.8" and "10.85" give DMP-022. The format is only checked when the
        // value lies within 0 to 2.5 inclusive.
        if(!Pattern.matches(".\\...", sDezimalOberflaeche)) // RegEx
          m_MeldungPool.addMeldung("DMP-022");
      }

      // 023. Raucherjahre muessen zwischen 0 und 300 Jahre liegen.
      if(nRaucherjahre < 0 || nRaucherjahre > 300)
        m_MeldungPool.addMeldung("DMP-023");

      // 045. Der systolische oder diastolische Blutdruck ist nicht gesetzt.
      if(exSystolic != exDiastolic)
        m_MeldungPool.addMeldung("DMP-045");
      // Befuellt der Arzt nur systolisch oder diastolisch.
      // Nur dann wird Fehler 045 geworfen.

      // Beim DMP-Asthma ist der Blutdruck nur bei Erwachsenen Pflicht.
      boolean bMinorFull = true;

      // An unknown age is passed as -1, so it also counts as under 18. For ASTHMA, blood pressure
      // is then not required.
      if(szModul.equals("ASTHMA") && nAlter < 18)
        bMinorFull = false;

      // 002. Der Blutdruck (systolisch) ist nicht gesetzt.
      if(bMinorFull)
      {
        if(!exSystolic)
          m_MeldungPool.addMeldung("DMP-002", "'Blutdruck systolisch'");
      }

      // 002. Der Blutdruck (diastolisch) ist nicht gesetzt.
      if(bMinorFull)
      {
        if(!exDiastolic)
          m_MeldungPool.addMeldung("DMP-002", "'Blutdruck diastolisch'");
      }

      // 014. Systolischer Blutdruck liegt nicht zwischen 50 und 300 mmHg.
      // 015. Systolischer Blutdruck darf keine Dezimalstelle haben.
      if(exSystolic)
      {
        // Both bounds are inclusive: 50 and 300 pass.
        if(nSystolic < 50 || nSystolic > 300)
          m_MeldungPool.addMeldung("DMP-014");

        // The decimal check looks at the raw text, separately from the range test on the int
        // value.
        if(sSystolic.indexOf(',') != -1 || sSystolic.indexOf('.') != -1)
          m_MeldungPool.addMeldung("DMP-015", sSystolic);
      }

      // 017. Diastolischer Blutdruck liegt nicht zwischen 30 und 180 mmHg.
      // 015. Diastolischer Blutdruck darf keine Dezimalstelle haben.
      if(exDiastolic)
      {
        if(nDiastolic < 30 || nDiastolic > 180)
          m_MeldungPool.addMeldung("DMP-017");

        if(sDiastolic.indexOf(',') != -1 || sDiastolic.indexOf('.') != -1)
          m_MeldungPool.addMeldung("DMP-015", sDiastolic);
      }

      // 016. Der diastolische Blutdruck darf nicht >= dem systolischen sein.
      if(exSystolic && exDiastolic)
      {
        // Equal values are rejected as well: 120/120 gives DMP-016.
        if(nSystolic <= nDiastolic)
          m_MeldungPool.addMeldung("DMP-016");
      }

      // 002. Raucher nicht gesetzt.
      // 012. Raucher bitte nur einmal angeben.
      if(bRaucher == 0)
        m_MeldungPool.addMeldung("DMP-002", "'Raucher'");
      // More than one smoking bit means conflicting answers. A value of 0 was already reported
      // just above.
      if(countBits(bRaucher) > 1) // Cheated
        m_MeldungPool.addMeldung("DMP-012", "'Raucher'");

      // 002. Keine Begleiterkrankungen gesetzt.
      // 018. Begleiterkrankungen: keine weitere Erkrankung & andere Begleiterkrankung
      // 044: Krankheiten, die in diesem DMP-Modul als AS gelten, müssen
      //   als Zusatzbefunde auf false stehen.
      if(bZusatzbefunde == 0)
        m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");
      // The mask for the disease that counts as the other module depends on szModul: 128 under
      // ASTHMA, 256 under COPD, 8 under KHK. DIABETES1 and DIABETES2 get no DMP-044 here.
      if(szModul.equals("ASTHMA") && testBit(bZusatzbefunde, 128)) // COPD
        m_MeldungPool.addMeldung("DMP-044");
      if(szModul.equals("COPD") && testBit(bZusatzbefunde, 256)) // Asthma
        m_MeldungPool.addMeldung("DMP-044");
      if(szModul.equals("KHK") && testBit(bZusatzbefunde, 8))
        m_MeldungPool.addMeldung("DMP-044");

      // Bit 512 means "keine weitere Erkrankung". Any second bit raises the count above 1: 512|4 =
      // 516 counts 2 and gives DMP-018.
      if(testBit(bZusatzbefunde, 512)) // Keine weitere Erkrankung
      {
        if(countBits(bZusatzbefunde) > 1) // Cheated
          m_MeldungPool.addMeldung("DMP-018", "'Begleiterkrankungen'");
      }
      // countBits sees only the low 16 bits. This test therefore reports the case where every set
      // bit lies above bit 15, which the == 0 test above does not catch.
      if(bZusatzbefunde != 0 && countBits(bZusatzbefunde) == 0)
        m_MeldungPool.addMeldung("DMP-002", "'Begleiterkrankungen'");

      // Runs only after a valid module was confirmed, so szModul is non-null when it arrives
      // there.
      pruefeSerumKreatinin(szModul, exCreatininInt, exCreatininDouble, sSerumKreatinin, ex_SerumKreatinin);
    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (allgemeineAnamnese)");
    }
  }

  /**
   * Pr&uuml;ft den Wert Serum-Kreatinin.
   *
   * @param szModul Aktuelles DMP-Modul.
   * @param exCreatininInt true, wenn das Serum-Kreatinin als 'int'-Wert gesetzt wurde.
   * @param exCreatininDouble true, wenn das Serum-Kreatinin als 'double'-Wert gesetzt wurde.
   * @param sSerumKreatinin Serum-Kreatinin als String.
   * @param ex_SerumKreatinin true, wenn der Parameter ausgeschlossen wurde.
   * @throws Exception Wenn es sich um einen schwerwiegenden Programmfehler
   *                   handelt.
   */
  public void pruefeSerumKreatinin(String szModul, boolean exCreatininInt, boolean exCreatininDouble,
    String sSerumKreatinin, boolean ex_SerumKreatinin) throws Exception
  {
    try
    {
      // szModul must not be null here. equals on null throws, and the catch below only logs it.
      boolean bParamRequired = true;

      // Wenn der Parameter ausgeschlossen wurde, darf kein Wert angegeben werden.
      if(ex_SerumKreatinin && (exCreatininInt || exCreatininDouble))
      {
        // This test runs first and returns. An excluded parameter that still carries a value
        // reports only DMP-049, and no later check runs.
        m_MeldungPool.addMeldung("DMP-049", "'Serum-Kreatinin'");
        return;
      }

      // DMP Asthma, KHK und Copd: Serum-Kreatinin ist optional.
      if(szModul.equals("ASTHMA") || szModul.equals("COPD") || szModul.equals("KHK"))
        bParamRequired = false;

      // For the optional modules an empty value ends the check without a message. For DIABETES1
      // and DIABETES2 it falls through to DMP-002.
      if(!bParamRequired && (sSerumKreatinin == null || sSerumKreatinin.equals("")))
        return;

      // Serum-Kreatinin nicht gesetzt (null oder leer).
      if(sSerumKreatinin == null || sSerumKreatinin.equals(""))
      {
        m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");
        return;
      }
      else if(sSerumKreatinin.equals("nicht bestimmt"))
      {
        // The literal "nicht bestimmt" stands in place of a number. If a value flag is also set,
        // DMP-028 is reported. Either way no range or format check runs.
        if(exCreatininInt || exCreatininDouble) // Cheated.
        {
          // Kreatinin-Wert angegeben, obwohl 'nicht bestimmt' gesetzt ist.
          m_MeldungPool.addMeldung("DMP-028");
        }
        return;
      }

      // 002. Serumkreatinin ist nicht gesetzt.
      if(bParamRequired && !exCreatininInt && !exCreatininDouble)
        m_MeldungPool.addMeldung("DMP-002", "'Serum-Kreatinin'");

      // 029. Serumkreatinin darf nur als double oder int angegeben werden.
      if(exCreatininInt && exCreatininDouble)
        m_MeldungPool.addMeldung("DMP-029");

      if(exCreatininInt)
      {
        // getInt returns -1 for text that is not an integer, such as "1.2". The range test below
        // then adds DMP-030 on top of DMP-011.
        int nCreatininInt = getInt(sSerumKreatinin, "Serum-Kreatinin");
        // 030. Serumkreatinin(int) muss zwischen 0 und 7956 (mg/dl oder µmol/l) liegen.
        if(nCreatininInt < 0 || nCreatininInt > 7956)
          m_MeldungPool.addMeldung("DMP-030");
      }

      // The later pattern needs a dot followed by exactly two final characters: "1.20" and "10.25"
      // pass, "1.2" gives DMP-032.
      if(exCreatininDouble)
      {
        // getDouble returns -1 for unparseable text such as "1,2". The range test below then adds
        // DMP-031 on top of DMP-010.
        double dCreatininDouble = getDouble(sSerumKreatinin, "Serum-Kreatinin");

        // 031. Serumkreatinin(double) muss zwischen 0 und 90.0 (mg/dl oder µmol/l) liegen.
        if(dCreatininDouble < 0. || dCreatininDouble > 90.)
          m_MeldungPool.addMeldung("DMP-031");

        // 032. Serumkreatinin muss mit zwei Zeichen nach dem letzten Punkt enden.
        if(!Pattern.matches(".*\\...", sSerumKreatinin))
        {
          m_MeldungPool.addMeldung("DMP-032");
        }
      }
    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung (pruefeSerumKreatinin)");
    }
  }

  public void elementStart() throws XPMException
  {
    // init runs first, so the flag starts false. Only the exact string "true" from the data pool
    // switches the date test off.
    init();
  
    try
    {
      String s = m_DatenPool.getString("deactivateDateTest");
      if(s != null && s.equals("true"))
        isDateTestDeactivated = true;
      System.out.println("Start ...");
    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Initialisierung");
    }
  }
  
  public void  elementEnde() throws XPMException
  {
    try
    {
      // m_bASatz selects the title; init resets it to false at every element start.
      if(m_bASatz)
        FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation Asthma bronchiale (Anlage a)");
      else
        FehlerListe.addParameter("TITEL", "Prüfprotokoll Verlaufsdokumentation Asthma bronchiale");
  
      FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
      FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));    
      FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
      FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
      FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
      FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
  
      // KT_VERSION is only added when the KT master data is valid and has a header.
      if(KTStamm.isValid())
      { 
        EhdHeader header = KTStamm.getHeader();
        if (header != null) 
        {
          // replaceFirst removes only the first '/' of the quarter text, so the '/' separators
          // appended here stay the only ones from that part.
          StringBuffer sb = new StringBuffer()
            .append(header.getDokumentTyp())
            .append(header.getInterfaceVersion())
            .append('/')
            .append(header.getQuartal().toString().replaceFirst("/",""))
            .append('/')
            .append(header.getProvider())
            .append('/')
            .append(header.getDatum());
  
          FehlerListe.addParameter("KT_VERSION", sb.toString());
        }
      }
      
      // XPM_RETURN_CODE must be 0 to 3, since it indexes m_Ergebnistext. Any other value throws
      // into the catch below, and the remaining parameters are not added.
      int nReturn = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
  
      FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturn]);  
      FehlerListe.addParameter("RETURN_CODE", new Integer(nReturn));
      FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
      FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
      FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
      FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
    }
    catch(Exception e)
    {
      catchException(e, "XPMEventHandler", "Prüfung");
    }
  }
  
  public void  init() throws XPMException
  {
    m_bFolgeDoku = true;
    m_bASatz = false;
    isDateTestDeactivated = false;
  }
}
