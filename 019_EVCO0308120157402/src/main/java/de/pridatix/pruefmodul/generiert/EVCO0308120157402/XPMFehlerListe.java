package de.pridatix.pruefmodul.generiert.EVCO0308120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/** Generierte Klasse für den Berichtsausdruck Pruefprotokoll 
 * <br>Design: C:\Program Files\eclipse3.5-galileo\workspace\ITA.XPM\Projekte\ECOPD\..\Common\Reports\DMP_FehlerListe.xml
*/
public final class XPMFehlerListe extends AusgabeReport
{
	static final long serialVersionUID		= 207;
// Statische Variablen für den Bericht (macht einen Bericht nicht thread-sicher)
	protected static	XPMFehlerListe		instance = null;

// Lokale Typen/Variablen
	private 	ReportData		m_Datum;			// aktueller Index auf Datum
	private 	ArrayList<JRDataSource>
								m_Data;				// Die Report-Daten

	private int m_nIndex = -1;				// Hilfsvariable in der Iteration
	private int m_nLen = 0;					// Größe der ArrayList

/**
 * Konstruktor XPMFehlerListe.
 * @throws XPMException
 */
	protected XPMFehlerListe() throws XPMException
	{
		super("FehlerListe",
				1,
				0,
				"C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\ECOPD\\..\\Common\\Reports\\DMP_FehlerListe.xml");
	}

/**
 * Gibt die Instanz der Klasse zurück.
 * @return Instanz des Prüfprotokolls
 * @throws XPMException
 */
	public static XPMFehlerListe getInstance() throws XPMException
	{
		// The instance is created on the first call and reused afterwards. setInstance replaces
		// it.
		if (instance == null) {
			 instance = new XPMFehlerListe();
		}
		return instance;
	}

/**
 * Stellt die aktuelle Instanz der Klasse zur Verfügung
 * und legt einen leeren Datenbestand an.
 * @throws XPMException
 */
	public void setInstance() throws XPMException
	{
		instance = this;
		// m_Data exists only after this, so setInstance must run before addData or getDataSize.
		m_Data = new ArrayList<JRDataSource>();
	}

/**
 * Stellt die Daten der Klasse zur Verfügung.
 * @param data	Datenobjekt mit den Reportwerten
 */
	protected void addData(JRDataSource data) throws XPMException
	{
	 	m_Data.add(data);
	}

/**
 * Stellt die Reportdaten zur Verfügung.
 * Anlegen und Bestückung der TabellenDatenObjekte
 * @param idx1 Gruppe
 * @param idx2 Fehlernummer
 * @param idx3 Meldung
 */
	public void addData(Object idx1, String idx2, String idx3 )
	{
		// Rows are only collected while the report is valid; otherwise they are dropped.
		if (m_bValid ) {
				m_Data.add(createReportData(idx1, idx2, idx3));
		}
	}

	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

	protected JRDataSource createReportData(Object idx1, String idx2, String idx3 )
	{
		return new ReportData(idx1, idx2, idx3);
	}


	@Override
	public void close()
	{
		super.close();
		if (m_Data != null)
			m_Data.clear();
		// Resetting the counters lets the report be iterated again from the start.
		m_nLen = 0;
		m_nIndex = -1;
	}

/**
 * Berechnet die Größe der Daten, die für den Bericht benötigt werden.
 */
	public int getDataSize()
	{
		return m_Data.size();
	}

/**
 * Entlädt den Report dynamisch.
 * @param field	Feld, das entladen werden soll
 * @throws IllegalAccessException 
 */
	public void unload(Field field) throws IllegalAccessException
	{
		// The field must belong to this class and be writable, or set throws.
		field.set(this, null);		// Berichte löschen
	}


	/**
 * Bindet den Datenbestand an den Report.
 * <br>Tabelle C:\Program Files\eclipse3.5-galileo\workspace\ITA.XPM\Projekte\ECOPD\..\Common\Reports\DMP_FehlerListe.xml
 */
	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207;

		private Object		m_GRUPPE;

		private String		m_FEHLER_NR;

		private String		m_MELDUNG;


		protected ReportData()
		{
			// This constructor serves as the iterator. It takes the current row count into the
			// outer class, so rows added later are not seen and only one iteration can run at a
			// time.
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}


		protected ReportData(Object idx1, String idx2, String idx3)
		{
			m_GRUPPE 	= idx1;
			m_FEHLER_NR 	= idx2;
			m_MELDUNG 	= idx3;
		}


 		public boolean next() throws JRException
		{
			if (++m_nIndex < m_nLen)
			{
				// Every entry in m_Data must be a ReportData, or this cast fails.
				m_Datum = (ReportData)m_Data.get(m_nIndex);
				return true;
			}
			else
			{
				m_Datum = null;
				return false;
			}
		}

 
		/**
		 * m_Datum is set only by a successful next(), which must come first.
		 */
		public Object getFieldValue(JRField field) throws JRException
		{
			String name = field.getName();
			// Feldauswahl über den Hashwert des Feldnamens
			switch(name.hashCode())
			{
				// Fields are selected by the String.hashCode of their name, so renaming a field in
				// the report design needs a new constant here.
				case -255101325:
					// With formats 4 and 5, error numbers containing "F*" or "A*" are wrapped in
					// bold style markup. Other formats return them unchanged.
					switch(m_nFormat)
					{
						case 4			:
						case 5			: {
								if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1)	{
									StringBuffer sb = new StringBuffer("<style pdfFontName=\"Helvetica-Bold\">");
									sb.append(m_Datum.m_FEHLER_NR);
									sb.append("</style>");
									return sb.toString();
								}
								else
									return m_Datum.m_FEHLER_NR;
							}
						default							: return m_Datum.m_FEHLER_NR;
						}
				case 2111010107:
					switch(m_nFormat)
					{
						default							: return m_Datum.m_GRUPPE.toString();
						}
				case 1666015678:
					switch(m_nFormat)
					{
						default							: return m_Datum.m_MELDUNG;
						}
				default			: return null;
			}
		}


	}
}
