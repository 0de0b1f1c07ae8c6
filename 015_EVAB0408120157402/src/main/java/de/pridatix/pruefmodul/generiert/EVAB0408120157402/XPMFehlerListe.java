/*
 * Collects error-report rows for one checked file and serves them to JasperReports as a data
 * source. Each row added through addData is stored as a ReportData. A ReportData built by the
 * no-argument factory then acts as the cursor, walking the shared list through the outer fields
 * m_nIndex, m_nLen and m_Datum. The list exists only after setInstance, so that call must come
 * before adding or counting rows; close empties the list and rewinds the cursor.
 */
package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMFehlerListe extends AusgabeReport
{
  protected static XPMFehlerListe instance = null;
  
  static final long serialVersionUID = 207L;

  private ReportData m_Datum;
  private ArrayList<JRDataSource> m_Data;
  private int m_nIndex = -1;
  private int m_nLen = 0;
  

  protected XPMFehlerListe() throws XPMException 
  {
    super( "FehlerListe", 1, 0, 
      "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\DMP_FehlerListe.xml");
  }

  /**
   * Liest die Instance der Klasse
   * @return XPMFehlerListe
   * @throws XPMException
   */
  public static XPMFehlerListe getInstance() throws XPMException 
  {
    // Creates the instance on the first call; later calls return that same object unless
    // setInstance replaces it.
    if(instance == null)
    {
      instance = new XPMFehlerListe();
    }
    return instance;
  }
  
  
  public void setInstance() throws XPMException 
  {
    instance = this;
    // A fresh list replaces any earlier one, so rows added before this call no longer belong to
    // the instance.
    m_Data = new ArrayList<JRDataSource>();
    
  }

  protected void addData(JRDataSource data) throws XPMException 
  {
    m_Data.add(data);
  }

  /**
   * F&uuml;gt eine Zeile/Datensatz zur Liste hinzu.
   * @param gruppe
   * @param fehlernummer
   * @param meldung
   */
  public void addData(Object gruppe, String fehlernummer, String meldung)
  {
    // While the inherited m_bValid flag is false, rows are dropped without notice.
    if(m_bValid)
      m_Data.add(createReportData(gruppe, fehlernummer, meldung));
  }

  protected JRDataSource createReportData()
  {
    return new ReportData();
  }
  
  protected JRDataSource createReportData(Object gruppe, String fehlernummer, String meldung)
  {
    return new ReportData(gruppe, fehlernummer, meldung);
  }

  @Override
  public void close()
  {
    super.close();
    if(m_Data != null) m_Data.clear();
    m_nLen = 0;
    m_nIndex = -1;
  }
  
  public int getDataSize()
  {
    return m_Data.size();
  }

  public void unload(Field f) throws IllegalAccessException
  {
    f.set(this, null);
  }
  
  protected final class ReportData implements JRDataSource, Serializable
  {
    static final long serialVersionUID = 207L;

    private Object m_GRUPPE;
    private String m_FEHLER_NR;
    private String m_MELDUNG;

    protected ReportData()
    {
      // The row count is captured here, so rows added after this cursor is built are never visited
      // by next.
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }
    
    protected ReportData(Object gruppe, String fehlernummer, String meldung)
    {
      m_GRUPPE = gruppe;
      m_FEHLER_NR = fehlernummer;
      m_MELDUNG = meldung;
    }
    
    public boolean next() throws JRException
    {
      // The index starts at -1, so the first call lands on row 0; with 3 rows, the fourth call
      // returns false and clears m_Datum.
      m_nIndex++;
      if(m_nIndex < m_nLen)
      {
        m_Datum = (ReportData)m_Data.get(m_nIndex);
        return true;
      }
      else 
      {
        m_Datum = null;
        return false;
      }
    }

    public Object getFieldValue(JRField field) throws JRException
    {
      // Field names are matched by their String hash code; a name matching no case yields null.
      switch(field.getName().hashCode())
      {
        //GRUPPE
        case 2111010107:
        {
          return m_Datum.m_GRUPPE.toString();
        }
        //FEHLER_NR
        case -255101325:
        {
          switch(m_nFormat)
          {
            case 4:
            case 5:
            {
              // Only for m_nFormat 4 or 5 is a number containing "F*" or "A*" wrapped in a bold
              // style tag.
              if(m_Datum.m_FEHLER_NR.indexOf("F*") != -1 ||
                 m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
                return "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
            }
          }
          return m_Datum.m_FEHLER_NR;
        }
        //MELDUNG
        case 1666015678:
        {
          return m_Datum.m_MELDUNG;
        }
      }
      return null;
    }
  }
}
