/*
 * Collects statistics rows, each a group object plus three strings, and hands them to a Jasper
 * report one at a time through JRDataSource. The object is shared through a static field:
 * getInstance creates it on first use, and setInstance installs the current object and starts an
 * empty row list. The argument-less ReportData acts as the cursor and records the row count when
 * it is built. next moves the shared index and current row, getFieldValue reads from that row, and
 * close resets the list and the cursor.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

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
    protected static XPMStatistikListe instance = null;
    static final long serialVersionUID = 207L;
    private ReportData m_Datum;
    private ArrayList<JRDataSource> m_Data;
    private int m_nIndex = -1;
    private int m_nLen = 0;

    protected XPMStatistikListe() throws XPMException
    {
        super("StatistikListe", 3, 0, "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\Statistik.xml");
    }

    public static XPMStatistikListe getInstance() throws XPMException
    {
        if (instance == null) instance = new XPMStatistikListe();
        return instance;
    }

    public void setInstance() throws XPMException
    {
        instance = this;
        // The row list exists only after this call, so setInstance must run before any addData
        // call; otherwise addData fails with a NullPointerException.
        m_Data = new ArrayList<JRDataSource>();
    }

    protected void addData(JRDataSource jr) throws XPMException
    {
        m_Data.add(jr);
    }

    public void addData(Object _GRUPPE, String _FEHLER_NR, String _ANZAHL, String _FEHLER_TEXT)
    {
        // Rows are discarded without notice while the inherited m_bValid flag is false.
        if (m_bValid) m_Data.add(createReportData(_GRUPPE, _FEHLER_NR, _ANZAHL, _FEHLER_TEXT));
    }

    protected JRDataSource createReportData()
    {
        return new ReportData();
    }

    protected JRDataSource createReportData(Object _GRUPPE, String _FEHLER_NR, String _ANZAHL, String _FEHLER_TEXT)
    {
        return new ReportData(_GRUPPE, _FEHLER_NR, _ANZAHL, _FEHLER_TEXT);
    }

    public void close()
    {
        super.close();
        // The null check covers close being called before setInstance.
        if (m_Data != null) m_Data.clear();
        m_nLen = 0;
        m_nIndex = -1;
    }

    public int getDataSize()
    {
        return m_Data.size();
    }

    public void unload(Field field) throws IllegalAccessException
    {
        field.set(this, null);
    }

    protected final class ReportData implements JRDataSource, Serializable
    {
        static final long serialVersionUID = 207L;
        private Object m_GRUPPE;
        private String m_FEHLER_NR;
        private String m_ANZAHL;
        private String m_FEHLER_TEXT;

        protected ReportData()
        {
            // The index and length belong to the outer object, so every cursor shares them, and
            // rows added after this point stay unseen.
            m_nLen = m_Data.size();
            m_nIndex = -1;
        }

        protected ReportData(Object _GRUPPE, String _FEHLER_NR, String _ANZAHL, String _FEHLER_TEXT)
        {
            m_GRUPPE = _GRUPPE;
            m_FEHLER_NR = _FEHLER_NR;
            m_ANZAHL = _ANZAHL;
            m_FEHLER_TEXT = _FEHLER_TEXT;
        }

        public boolean next() throws JRException
        {
            // With two rows, the first two calls return true for indexes 0 and 1, and the third
            // returns false and clears the current row.
            if (++m_nIndex < m_nLen)
            {
                // The cast assumes every list entry is a ReportData.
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
            String sField = field.getName();
            // The field is chosen by the hash code of its name, and any name that does not match
            // returns null.
            switch (sField.hashCode())
            {
                case -339068388:
                    return m_Datum.m_FEHLER_TEXT;
                case -255101325:
                    return m_Datum.m_FEHLER_NR;
                case 1935675416:
                    return m_Datum.m_ANZAHL;
                case 2111010107:
                    return m_Datum.m_GRUPPE;
            }
            return null;
        }
    }
}
