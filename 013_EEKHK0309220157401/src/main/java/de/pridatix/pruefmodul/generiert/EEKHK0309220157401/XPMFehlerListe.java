/*
 * Collects error messages as rows for a JasperReports error list and hands them back to the report
 * engine through the JRDataSource interface. getInstance supplies the shared instance, setInstance
 * registers it and creates the row list, and addData appends ReportData rows while the report is
 * valid. A ReportData made with createReportData() rewinds a cursor over the current rows. The
 * cursor (m_nIndex, m_nLen) and the current row (m_Datum) live in the outer list, so all
 * ReportData objects share one iteration; close clears the rows and resets that cursor.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

//-----------------------------------------------------------------------------


public final class XPMFehlerListe extends AusgabeReport {

  // ---------------------------------------------------------------------------
  // Klassenvariablen
  // ---------------------------------------------------------------------------
  protected static   XPMFehlerListe  instance    = null;


  // ---------------------------------------------------------------------------
  // Konstanten
  // ---------------------------------------------------------------------------
  static final long serialVersionUID = 207;


  // ---------------------------------------------------------------------------
  // Einzeldaten
  // ---------------------------------------------------------------------------
  private ReportData         m_Datum;


  // ---------------------------------------------------------------------------
  // Datenliste
  // ---------------------------------------------------------------------------
  private ArrayList<JRDataSource>     m_Data;


  // ---------------------------------------------------------------------------
  // Datenliste Indizes
  // ---------------------------------------------------------------------------
  private int                m_nIndex      = -1;
  private int                m_nLen        =  0;


  // ===========================================================================
  // Konstruktor
  // ===========================================================================
  protected XPMFehlerListe() throws XPMException {
    super( "FehlerListe", 1, 0, 
           "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EKHK\\..\\Common\\Reports\\DMP_FehlerListe.xml");
  }


  /**
   * Creates the instance on the first call, and later calls return it unchanged; the row list is
   * created by setInstance, not here.
   */
  public static XPMFehlerListe getInstance() throws XPMException {
    if (instance == null) {
      instance  = new XPMFehlerListe();
    }
    return instance;
  }


  /**
   * Makes this object the shared instance and starts an empty row list, which discards any rows
   * gathered before.
   */
  public void setInstance() throws XPMException {
    this.instance  = this;
    m_Data         = new ArrayList<JRDataSource>();
  }


	// ---------------------------------------------------------------------------
	// Datensatz zur Liste hinzufügen
	// ---------------------------------------------------------------------------
	protected void addData(JRDataSource pData) throws XPMException {
		m_Data.add(pData);
	}

	/**
	 * While m_bValid, inherited from AusgabeReport, is false, the message is dropped without
	 * notice.
	 */
	public void addData(Object pGrp, String pNr, String pMsg) {
		if (m_bValid) {
			m_Data.add(createReportData(pGrp,pNr,pMsg));
		}
	}

	/**
	 * Begins a pass: the no-argument ReportData snapshots the current row count and rewinds the
	 * shared cursor.
	 */
	protected JRDataSource createReportData() {
		return new ReportData();
	}

	protected JRDataSource createReportData(Object pGrp, String pNr, String pMsg) {
		return new ReportData(pGrp,pNr,pMsg);
	}


  // ---------------------------------------------------------------------------
  // Ressourcen freigeben
  // ---------------------------------------------------------------------------
	@Override
	public void close() {
		// After clearing, m_nLen is 0, so next returns false until a new pass starts over newly
		// added rows.
		super.close();
    if (m_Data != null) m_Data.clear();
    m_nLen    = 0;
    m_nIndex  = -1;
  }


  // ---------------------------------------------------------------------------
  // Daten-Anzahl ermitteln
  // ---------------------------------------------------------------------------
  public int getDataSize() {
    return m_Data.size();
  }

  // ---------------------------------------------------------------------------
  // Lokale Klassenvariablen entladen, falls Speicher benötigt wird
  // ---------------------------------------------------------------------------
  public void unload(Field ps_Field) throws IllegalAccessException {
    // Sets the given field on this object to null through reflection; an IllegalAccessException
    // from a field that can't be written is passed on.
    ps_Field.set(this, null);
  }


  // ===========================================================================
  // ReportData
  // ===========================================================================
  protected final class ReportData implements JRDataSource, java.io.Serializable {

    // ---------------------------------------------------------------------------
    // Konstanten
    // ---------------------------------------------------------------------------
    static final long serialVersionUID = 207;


    // ---------------------------------------------------------------------------
    // Datenfelder
    // ---------------------------------------------------------------------------
    private Object m_GRUPPE;
    private String m_FEHLER_NR;
    private String m_MELDUNG;

    /**
     * Rows added after this point are not visited by next, because m_nLen is fixed here.
     */
    protected ReportData() {
      m_nLen    = m_Data.size();
      m_nIndex  = -1; // Für den nächsten Index
    }


    /**
     * Leaves the shared cursor alone, so adding rows does not disturb a running pass.
     */
    protected ReportData(Object pGRUPPE, String pFEHLER_NR, String pMELDUNG) {
      super();
      m_GRUPPE    = pGRUPPE;
      m_FEHLER_NR = pFEHLER_NR;
      m_MELDUNG   = pMELDUNG;
    }


    // ---------------------------------------------------------------------------
    // Nächsten Datensatz holen
    // ---------------------------------------------------------------------------
    public boolean next() throws JRException {
      // Pre-increments the shared index: with 3 rows, the calls yield rows 0, 1 and 2 and then
      // return false with m_Datum cleared. The cast requires every entry of m_Data to be a
      // ReportData.
      if (++m_nIndex < m_nLen ) {
        m_Datum  = (ReportData)m_Data.get(m_nIndex);
        return true;
      }
      m_Datum    = null;
      return false;
    }


    // ---------------------------------------------------------------------------
    // Feldinhalt auswerten
    // ---------------------------------------------------------------------------
    public Object getFieldValue(JRField pField) throws JRException {
      Object lRet = null; // unbekanntes Feld
      
      // Fehlernummern mit "F*" oder "A*" werden in den Formaten 4 und 5 fett ausgegeben
      switch (pField.getName().hashCode()) {
        case  2111010107: lRet  = m_Datum.m_GRUPPE.toString(); break;
        case -255101325:
          switch (m_nFormat) {
          case 4:
          case 5:
        	  if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 ||
        	      m_Datum.m_FEHLER_NR.indexOf("A*") != -1 ) {
              lRet = "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";  
        	  } else {
              lRet = m_Datum.m_FEHLER_NR;  
        	  }
            break;
          default: lRet = m_Datum.m_FEHLER_NR;  
          } break;
      
        case  1666015678: lRet  = m_Datum.m_MELDUNG; break;
      }

      return lRet;
    }

  }

}
