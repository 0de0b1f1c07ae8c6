package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.EECO0309220157401.XPMFehlerListe;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.pruefmodul.stamm.EhdHeader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Basis aller Handler der Diabetes-Module und Wurzel-Handler ("/") ihres Profils: die Stammdaten,
 * die Listen, die gemeinsamen Felder und die Hilfsmethoden für Datum, Zahl und Antworten.
 * Alle Felder sind statisch, also allen Handlern eines Laufs gemeinsam.
 *
 * Die anderen Diabetes-Module (EVD1, EVD2) können diese Klasse mitnutzen. Was sich zwischen
 * ihnen unterscheidet, liefern getCodePraefix() (die Meldungscodes DM1-...) und getDMPModul() (der
 * Name in den Titeln der Listen); eine Familie mit anderen Werten überschreibt beide in einer
 * kleinen Unterklasse.
 */
public class XPMEventHandler extends PruefEventHandler
{
	protected static XPMKTStamm KTStamm = null;
	protected static XPMDMPTabelle DMPTabelle = null;
	protected static XPMPersonenGruppeTabelle PersonenGruppeTabelle = null;
	protected static XPMWOPTabelle WOPTabelle = null;
	protected static XPMFehlerListe FehlerListe = null;
	protected static XPMStatistikListe StatistikListe = null;
	protected static Profile m_Profile = null;
	/**
	 * Indexed by the return code in elementEnde: 0 Ok, 1 Warnung, 2 Fehlerhaft, 3 Abbruch.
	 */
	protected static final String m_Ergebnistext[] = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

	// Antworten in der Reihenfolge ihrer Bits (1, 2, 4, 8), siehe codiere()
	private static final String cANTWORTEN_JA_NEIN[] = { "Ja", "Nein" };
	private static final String cANTWORTEN_JA_NEIN_KONTRA[] = { "Ja", "Nein", "Kontraindikation" };
	private static final String cANTWORTEN_SCHULUNG[] = { "Ja", "Nein", "War aktuell nicht möglich", "Bei letzter Dokumentation keine Schulung empfohlen" };

	/**
	 * Wert des gerade gelesenen Attributs, von allen Handlern benutzt
	 */
	protected static String sValue_ = "";

	/**
	 * Verlaufsdokumentation (Document_type_cdHandler), sonst Erstdokumentation
	 */
	protected static boolean bVerlaufsDoku_ = false;

	/**
	 * Aufnahmesatz (Anlage a). No handler sets it, so it stays false and every document is checked
	 * as a regular one.
	 */
	protected static boolean bASatz_ = false;

	/**
	 * Datumsformat der Dokumente (JJJJ-MM-TT). LeveloneHandler switches it to strict parsing at the
	 * start of each document.
	 */
	protected static final SimpleDateFormat sciphoxFormat_ = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Konstruktor der Handler; lässt Stammdaten, Listen und Profil unverändert.
	 * @param sName Muster des Handlers
	 * @exception XPMException wird weitergereicht
	 */
	protected XPMEventHandler(String sName) throws XPMException
	{
		super(sName);
	}

	/**
	 * Konstruktor des Wurzel-Handlers: übernimmt das Profil, die Stammdaten und die Listen für
	 * alle Handler. Public, so that the profiles of the other diabetes modules can register it too.
	 * @param sName Muster des Handlers ("/")
	 * @param prof Profil des Moduls
	 * @exception XPMException wird weitergereicht
	 */
	public XPMEventHandler(String sName, Profile prof) throws XPMException
	{
		super(sName);
		m_Profile = prof;
		KTStamm = XPMKTStamm.getInstance();
		DMPTabelle = XPMDMPTabelle.getInstance();
		PersonenGruppeTabelle = XPMPersonenGruppeTabelle.getInstance();
		WOPTabelle = XPMWOPTabelle.getInstance();
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}

	/**
	 * Präfix der Meldungscodes, die die Hilfsmethoden melden (DM1-FEHL, DM1-WDSP, DM1-ZUL,
	 * DM1-WERT). Eine Familie mit eigenen Codes (DM2-...) überschreibt ihn.
	 * @return "DM1"
	 */
	protected String getCodePraefix()
	{
		return "DM1";
	}

	/**
	 * Name des DMP-Moduls in den Titeln von Prüfprotokoll und Fehlerstatistik.
	 * @return "Diabetes mellitus Typ 1"
	 */
	protected String getDMPModul()
	{
		return "Diabetes mellitus Typ 1";
	}

	/**
	 * Datum im Format JJJJ-MM-TT lesen
	 * @param sDatum Datum als String
	 * @param sFeld Feldname für die Meldung
	 * @return Datum oder null (ungültig: DMP-036 ist gemeldet)
	 * @throws Exception
	 */
	public Date getDatum(String sDatum, String sFeld) throws Exception
	{
		try
		{
			try
			{
				// parse reads from the start and ignores trailing characters, so "2019-10-15x"
				// passes; an empty value fails.
				return sciphoxFormat_.parse(sDatum);
			}
			catch (ParseException e)
			{
				m_MeldungPool.addMeldung("DMP-036", sFeld, sDatum);
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getDatum)");
		}
		return null;
	}

	/**
	 * Datum eines Pflicht- oder Kannfeldes prüfen und lesen
	 * @param sDatum Datum als String
	 * @param sFeld Feldname für die Meldung
	 * @param bLeerErlaubt true: ein leeres Feld ist zulässig, false: es wird als fehlend gemeldet
	 * @return Datum oder null (leer oder ungültig)
	 * @throws Exception
	 */
	public Date pruefeDatum(String sDatum, String sFeld, boolean bLeerErlaubt) throws Exception
	{
		if (sDatum.length() == 0)
		{
			if (!bLeerErlaubt)
				m_MeldungPool.addMeldung(getCodePraefix() + "-FEHL", sFeld);
			return null;
		}
		return getDatum(sDatum, sFeld);
	}

	/**
	 * Enddatum eines Zeitraums lesen; ein leeres Feld heißt unbefristet
	 * @param sDatum Datum als String
	 * @param sFeld Feldname für die Meldung
	 * @return Datum oder null (unbefristet oder ungültig)
	 * @throws Exception
	 */
	public Date getBisDatum(String sDatum, String sFeld) throws Exception
	{
		return pruefeDatum(sDatum, sFeld, true);
	}

	/**
	 * Datum für die Listen (TT.MM.JJJJ)
	 * @param datum Datum
	 * @return Datum als String
	 */
	public String formatDatum(Date datum)
	{
		return new SimpleDateFormat("dd.MM.yyyy").format(datum);
	}

	/**
	 * Ganze Zahl lesen
	 * @param sString Wert als String
	 * @param sParametertyp Feldname für die Meldung
	 * @return Wert, oder -1 wenn er keine ganze Zahl ist (DMP-011 ist gemeldet)
	 * @throws Exception
	 */
	public int getInt(String sString, String sParametertyp) throws Exception
	{
		try
		{
			try
			{
				// A malformed value and the valid input "-1" both yield -1, the "not given" mark of
				// the callers.
				return Integer.parseInt(sString);
			}
			catch (NumberFormatException e)
			{
				m_MeldungPool.addMeldung("DMP-011", sParametertyp, sString);
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getInt)");
		}
		return -1;
	}

	/**
	 * Kommazahl lesen (Dezimaltrennzeichen Punkt)
	 * @param sString Wert als String
	 * @param sParametertyp Feldname für die Meldung
	 * @return Wert, oder -1 wenn er keine Zahl ist (DMP-010 ist gemeldet)
	 * @throws Exception
	 */
	public float getFloat(String sString, String sParametertyp) throws Exception
	{
		try
		{
			try
			{
				return Float.parseFloat(sString);
			}
			catch (NumberFormatException e)
			{
				m_MeldungPool.addMeldung("DMP-010", sParametertyp, sString);
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (getFloat)");
		}
		return -1;
	}

	/**
	 * Prüft, dass ein Wert höchstens nStellen Nachkommastellen hat (sonst DM1-WERT)
	 * @param sWert Wert als String
	 * @param sParameter Parametername für die Meldung
	 * @param nStellen erlaubte Nachkommastellen
	 */
	public void pruefeNachkommastellen(String sWert, String sParameter, int nStellen)
	{
		// Only a '.' starts the decimals; a value with a comma fails in getFloat already.
		int nPunkt = sWert.indexOf('.');
		if (nPunkt != -1 && sWert.length() - nPunkt - 1 > nStellen)
		{
			m_MeldungPool.addMeldung(getCodePraefix() + "-WERT", sParameter, sWert,
					"höchstens " + nStellen + (nStellen == 1 ? " Nachkommastelle" : " Nachkommastellen"));
		}
	}

	/**
	 * Antwort "Ja" (Bit 1) oder "Nein" (Bit 2) codieren
	 * @return Bit der Antwort, 0 bei einer anderen Antwort (DM1-ZUL ist gemeldet)
	 */
	public int codiereJaNein(String sWert, String sParameter)
	{
		return codiere(sWert, sParameter, cANTWORTEN_JA_NEIN);
	}

	/**
	 * Antwort "Ja" (1), "Nein" (2) oder "Kontraindikation" (4) codieren
	 * @return Bit der Antwort, 0 bei einer anderen Antwort (DM1-ZUL ist gemeldet)
	 */
	public int codiereJaNeinKontra(String sWert, String sParameter)
	{
		return codiere(sWert, sParameter, cANTWORTEN_JA_NEIN_KONTRA);
	}

	/**
	 * Antwort auf eine wahrgenommene Schulung codieren: "Ja" (1), "Nein" (2), "War aktuell nicht
	 * möglich" (4), "Bei letzter Dokumentation keine Schulung empfohlen" (8)
	 * @return Bit der Antwort, 0 bei einer anderen Antwort (DM1-ZUL ist gemeldet)
	 */
	public int codiereSchulung(String sWert, String sParameter)
	{
		return codiere(sWert, sParameter, cANTWORTEN_SCHULUNG);
	}

	/**
	 * Die Antwort an der Stelle i der Liste ergibt das Bit 1 << i.
	 */
	private int codiere(String sWert, String sParameter, String asAntworten[])
	{
		for (int i = 0; i < asAntworten.length; i++)
		{
			if (asAntworten[i].equals(sWert))
				return 1 << i;
		}
		m_MeldungPool.addMeldung(getCodePraefix() + "-ZUL", sWert, sParameter);
		return 0;
	}

	/**
	 * Ja/Nein-Angabe prüfen: genau eine Antwort (keine: DM1-FEHL, mehrere: DM1-WDSP)
	 * @param nWert mit codiereJaNein gesammelte Bits
	 * @param sParameter Parametername für die Meldung
	 */
	public void pruefeJaNein(int nWert, String sParameter)
	{
		if (nWert == 0)
			m_MeldungPool.addMeldung(getCodePraefix() + "-FEHL", sParameter);
		else if (Integer.bitCount(nWert) > 1)
			m_MeldungPool.addMeldung(getCodePraefix() + "-WDSP", sParameter);
	}

	/**
	 * Ja/Nein/Kontraindikation-Angabe prüfen: genau eine Antwort, wie pruefeJaNein
	 */
	public void pruefeJaNeinKontra(int nWert, String sParameter)
	{
		pruefeJaNein(nWert, sParameter);
	}

	/**
	 * Angabe zu einer wahrgenommenen Schulung prüfen: genau eine Antwort, wie pruefeJaNein
	 */
	public void pruefeSchulung(int nWert, String sParameter)
	{
		pruefeJaNein(nWert, sParameter);
	}

	/**
	 * Kopf des Prüfprotokolls der Datei; das Ergebnis trägt elementEnde nach, wenn es feststeht.
	 * @throws XPMException
	 */
	public void fillErrorReport() throws XPMException
	{
		try
		{
			String sTitel = "Prüfprotokoll " + (bVerlaufsDoku_ ? "Verlaufsdokumentation " : "erstmalige Dokumentation ") + getDMPModul();
			if (bASatz_)
				sTitel += " (Anlage a)";
			FehlerListe.addParameter("TITEL", sTitel);
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("DATEI_DATUM", m_DatenPool.getString("XPM_FILE_DATE"));
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());

			// KT-Version ermitteln
			if (KTStamm.isValid())
			{
				EhdHeader header = KTStamm.getHeader();
				if (header != null)
				{
					String sKTVersion = header.getDokumentTyp() + header.getInterfaceVersion() + '/' +
							header.getQuartal().toString().replaceFirst("/", "") + '/' +
							header.getProvider() + '/' +
							header.getDatum();
					FehlerListe.addParameter("KT_VERSION", sKTVersion);
				}
			}
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (fillErrorReport)");
		}
	}

	/**
	 * Parameter der Fehlerstatistik des Laufs setzen
	 * @throws XPMException
	 */
	public final void fillStatisticReport() throws XPMException
	{
		try
		{
			StatistikListe.addParameter("TITEL", "Fehlerstatistik DMP " + getDMPModul());
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			// Gesamtanzahl Hinweise, Warnungen, Fehler und Abbrüche
			StatistikListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getRunInfoCounts()));
			StatistikListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getRunWarningCounts()));
			StatistikListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getRunErrorCounts()));
			StatistikListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getRunCancelErrorCounts()));
			// Anzahl ok/warning/error/cancel (x/x/x/x)
			StatistikListe.addParameter("STATUS", String.valueOf(m_MeldungPool.getOkFilesCounts()) + '/' +
					m_MeldungPool.getWarningFilesCounts() + '/' +
					m_MeldungPool.getErrorFilesCounts() + '/' +
					m_MeldungPool.getCancelFilesCounts());
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}

	/**
	 * Prüfung starten: die Dokumentart zurücksetzen
	 * @throws XPMException
	 */
	@Override
	public void elementStart() throws XPMException
	{
		init();
	}

	/**
	 * Prüfung ENDE: Ergebnis der Datei ins Prüfprotokoll
	 * @throws XPMException
	 */
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			// The host sets the return code before this call; it must be 0 to 3.
			int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturnCode]);
			FehlerListe.addParameter("RETURN_CODE", Integer.valueOf(nReturnCode));
			// Hinweise, Warnungen, Fehler und Abbrüche
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch (Exception e)
		{
			catchException(e, "XPMEventHandler", "Prüfung");
		}
	}

	/**
	 * Initialisierung je Dokument
	 * @throws XPMException
	 */
	@Override
	public void init() throws XPMException
	{
		bVerlaufsDoku_ = false;
		bASatz_ = false;
	}
}
