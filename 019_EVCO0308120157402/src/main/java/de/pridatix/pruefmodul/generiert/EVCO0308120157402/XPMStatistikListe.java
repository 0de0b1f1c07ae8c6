/*
 * Collects statistic rows (group, error number, count, error text) into one list and hands them to
 * JasperReports as a JRDataSource. Each row is stored as a ReportData. A ReportData built without
 * arguments acts as the cursor: it walks the outer list using the outer index, length and
 * current-row fields. setInstance must run before rows are added, because only it creates the
 * list. close empties the list and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EVCO0308120157402;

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
    /**
     * Shared instance, created lazily by getInstance or replaced by setInstance.
     */
    protected static XPMStatistikListe instance = null;

    // Data
    static final long serialVersionUID = 207;
    /**
     * Row the cursor currently points at; getFieldValue reads from it, and it becomes null once
     * next runs past the end.
     */
    private ReportData          m_Datum;
    private ArrayList<JRDataSource> m_Data;
    /**
     * Cursor state lives on the outer object, so every ReportData shares it; -1 means before the
     * first row.
     */
    private int             m_nIndex  = -1;
    private int             m_nLen    = 0;
    
    protected XPMStatistikListe() throws XPMException 
    {
        super("StatistikListe", 
                      3, 
                      0, 
                      "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\ECOPD\\..\\Common\\Reports\\Statistik.xml");
    }
    
    /**
     * The constructor does not create the row list, so setInstance is still needed before addData
     * or getDataSize.
     */
    public static XPMStatistikListe getInstance() throws XPMException
    {
        if (instance == null)
        {
            instance = new XPMStatistikListe();
        }

        return instance;
    }
    
    /**
     * Makes this object the shared instance and starts a fresh empty row list, discarding any
     * earlier rows.
     */
    public void setInstance() throws XPMException
    {
        instance   = this;
        m_Data   = new ArrayList<JRDataSource>();
    }

    protected void addData(JRDataSource data) throws XPMException
    {
        m_Data.add(data);
    }
    
    public void addData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
    {
        // Rows are kept only while the inherited m_bValid flag is true; otherwise the call does
        // nothing.
        if (m_bValid)
        {
            m_Data.add(createReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT));
        }
    }

    protected JRDataSource createReportData()
    {
        return new ReportData();
    }

    protected JRDataSource createReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
    {
        return new ReportData(GRUPPE, FEHLER_NR, ANZAHL, FEHLER_TEXT);
    }
    
    @Override
    public void close()
    {
        super.close();
        
        // Guard needed because the list exists only after setInstance has run.
        if (m_Data != null)
        {
            m_Data.clear();
        }

        m_nLen   = 0;
        m_nIndex = -1;
    }

    public int getDataSize()
    {
        return m_Data.size();
    }
    
    /**
     * Sets the given field on this object to null by reflection; IllegalAccessException propagates
     * when the field is not accessible.
     */
    public void unload(Field field)
        throws IllegalAccessException
    {
        field.set(this, null);
    }
    
    protected final class ReportData implements JRDataSource, Serializable 
    {
        static final long serialVersionUID = 207;

        // Fields
        private Object m_GRUPPE;
        private String m_FEHLER_NR;
        private String m_ANZAHL;
        private String m_FEHLER_TEXT;
        
        // Konstruktor
        protected ReportData()
        {
            // Takes a snapshot of the row count, so rows added afterwards are not visited; with 3
            // rows, next returns true three times, then false.
            m_nLen   = m_Data.size();
            m_nIndex = -1;
        }
        
        // Init
        protected ReportData(Object GRUPPE, String FEHLER_NR, String ANZAHL, String FEHLER_TEXT)
        {
            m_GRUPPE = GRUPPE;
            m_FEHLER_NR = FEHLER_NR;
            m_ANZAHL = ANZAHL;
            m_FEHLER_TEXT = FEHLER_TEXT;
        }

        public boolean next() throws JRException
        {
            m_nIndex++;
            
            if (m_nIndex < m_nLen)
            {
                // Rows added by addData(Object, ...) are ReportData objects, built by
                // createReportData.
                m_Datum   = (ReportData)m_Data.get(m_nIndex);
                return true;
            }
            
            m_Datum = null;
            return false;
        }

        public Object getFieldValue(JRField field) throws JRException 
        {
            // Picks the value by the hash of the field name, matching the names in the case
            // comments; any other name falls through to null.
            switch(field.getName().hashCode())
            {
                case 2111010107:// GRUPPE
                    return m_Datum.m_GRUPPE;
                case -255101325:// FEHLER_NR
                    return m_Datum.m_FEHLER_NR;
                case 1935675416:// ANZAHL
                    return m_Datum.m_ANZAHL;
                case -339068388:// FEHLER_TEXT
                    return m_Datum.m_FEHLER_TEXT;
                default:
                    return null;
            }
        }
    }
}
