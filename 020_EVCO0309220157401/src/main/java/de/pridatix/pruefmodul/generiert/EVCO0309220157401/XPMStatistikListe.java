/*
 * Gathers error-statistics rows (group, error number, count, error text) in one shared instance
 * and serves them to JasperReports as a data source. setInstance must run first because it creates
 * the row list, and the public addData appends only while the inherited m_bValid flag is set. A
 * cursor from the no-argument createReportData records the current row count, then next and
 * getFieldValue walk the rows using index and current-row fields held by the outer object. close
 * empties the list and resets that cursor.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

public final class XPMStatistikListe extends AusgabeReport
{
  static final long serialVersionUID = 207;
 
  private ReportData m_Datum;
  private ArrayList<JRDataSource> m_Data;
 
  /**
   * Cursor position shared by every ReportData; -1 means before the first row, so the first next()
   * lands on index 0.
   */
  private int m_nIndex = -1;
  /**
   * Row count taken when a cursor is created; rows added afterwards are not visited by that
   * cursor.
   */
  private int m_nLen = 0;
  protected static XPMStatistikListe instance = null;

  protected XPMStatistikListe() throws XPMException
  {
    super("StatistikListe",
               3,
               0,
               "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\ECOPD\\..\\Common\\Reports\\Statistik.xml");
  }

  public static XPMStatistikListe getInstance() throws XPMException
  {
    if (instance == null)
    {
      instance = new XPMStatistikListe();
    }
    return instance;
  }
  /**
   * Each call starts a new empty list, so rows added before the call are no longer reported.
   */
  public void setInstance() throws XPMException
  {
    instance = this;
    m_Data = new ArrayList<JRDataSource>();
  }
  
  protected void addData(JRDataSource aData) throws XPMException
  {
    m_Data.add(aData);
  }
  
  public void addData(Object gruppe,String fehlerNr,String anzahl,String fehlerText)
  {
    if (m_bValid)
    {
      m_Data.add(createReportData(gruppe,fehlerNr,anzahl,fehlerText));
    }
  }
  protected JRDataSource createReportData()
  {
    return new ReportData();
  }
  protected JRDataSource createReportData(Object gruppe,String fehlerNr,String anzahl,String fehlerText)
  {
    return new ReportData(gruppe,fehlerNr,anzahl,fehlerText);
  }
  public void close()
  {
    super.close();
    if (m_Data != null)
    {
      m_Data.clear();
    }
    m_nLen = 0;
    m_nIndex = -1;
  }

  public int getDataSize()
  {
    return m_Data.size();
  }
  
  public void unload(Field feld) throws IllegalAccessException
  {
    feld.set(this,null);
  }
  
  protected final class ReportData implements JRDataSource,Serializable
  {
    static final long serialVersionUID = 207;
    private Object m_GRUPPE;
    private String m_FEHLER_NR;
    private String m_ANZAHL;
    private String m_FEHLER_TEXT;

    protected ReportData()
    {
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }

    protected ReportData(Object gruppe,String fehlerNr,String anzahl,String fehlerText)
    {
      m_GRUPPE = gruppe;
      m_FEHLER_NR = fehlerNr;
      m_ANZAHL = anzahl;
      m_FEHLER_TEXT = fehlerText;
    }

    /**
     * With three rows, successive calls move the index to 0, 1 and 2 and return true, then to 3
     * and return false, leaving m_Datum null.
     */
    public boolean next() throws JRException
    {
      if (++m_nIndex < m_nLen)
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
    /**
     * Reads from the row chosen by the last successful next(); any field name other than the four
     * handled here yields null.
     */
    public Object getFieldValue(JRField field) throws JRException
    {
      Object wert = null;
      switch (field.getName())
      {
        case "GRUPPE":
          wert = m_Datum.m_GRUPPE;
          break;
        case "FEHLER_NR":
          wert = m_Datum.m_FEHLER_NR;
          break;
        case "ANZAHL":
          wert = m_Datum.m_ANZAHL;
          break;
        case "FEHLER_TEXT":
          wert = m_Datum.m_FEHLER_TEXT;
          break;
      }
      return wert;
    }
  }
}
