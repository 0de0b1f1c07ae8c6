/*
 * Collects rows of error statistics (group, error number, count, text) as ReportData records and
 * serves them to JasperReports as a data source. getInstance lazily creates one shared instance,
 * and setInstance registers the current object and gives it a fresh row list, which the addData
 * methods need first. A ReportData built without arguments acts as the cursor: it snapshots the
 * row count, and its next walks the list, setting the outer m_Datum that getFieldValue reads.
 * close clears the rows and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

//Report-Klasse

public final  class XPMStatistikListe extends AusgabeReport
{
	/**
	 * Created on the first getInstance call, or replaced by setInstance.
	 */
	protected static	XPMStatistikListe	instance = null;
	static final long serialVersionUID = 207L;

	private ArrayList<JRDataSource> m_Data;			//ReportData
	/**
	 * Cursor state shared by every ReportData; -1 means before the first row.
	 */
	private int m_nIndex = -1, m_nLen = 0;
	/**
	 * Row the cursor stands on; null before the first next and after the last row.
	 */
	private ReportData m_Datum;
				
	protected  XPMStatistikListe () throws XPMException		
	{
		super ("StatistikListe",3,0,"C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\ECOPD\\..\\Common\\Reports\\Statistik.xml");
	}
	
	public static XPMStatistikListe getInstance ()	throws XPMException
	{
		if (instance == null)
			instance = new XPMStatistikListe  ();
			
		return instance;
		}
	
	/**
	 * Must run before any addData, since only here is the list created; calling it again discards
	 * the rows collected so far.
	 */
	public void setInstance () throws XPMException
	{
		instance = this;
		m_Data = new ArrayList<JRDataSource>	();
		}

	protected  void addData (JRDataSource m_Data_1) throws XPMException
	{
		m_Data.add				(m_Data_1);
		}
		 
	//ein neuer Datensatz
	public void addData (Object  m_GRUPPE, String  m_FEHLER_NR, String  m_ANZAHL, String  m_FEHLER_TEXT)
	{
		// Rows are dropped silently while the inherited m_bValid is false.
		if (m_bValid)
			m_Data.add (createReportData (m_GRUPPE, m_FEHLER_NR, m_ANZAHL, m_FEHLER_TEXT));
		}

	/**
	 * The record returned here holds no row data; it only serves as the cursor.
	 */
	protected JRDataSource createReportData ()
	{
		return	new ReportData ();
		}
	
	protected JRDataSource createReportData (Object m_GRUPPE, String m_FEHLER_NR, String m_ANZAHL, String m_FEHLER_TEXT)
	{
		return	new ReportData (m_GRUPPE, m_FEHLER_NR, m_ANZAHL, m_FEHLER_TEXT);
		}
		
	protected final class ReportData implements JRDataSource, Serializable			//Daten, die handler fuer ausgabe schreibt
	{
		static final long serialVersionUID = 207L;
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_ANZAHL;
		private String m_FEHLER_TEXT;

		protected ReportData ()
			{
			// Rows added after this cursor is made are not visited: with 3 rows, next returns true
			// for indexes 0 to 2 and false on the fourth call.
			m_nLen = m_Data.size();
			m_nIndex = -1;
			}
		
		protected ReportData (Object  m_GRUPPE_1, String  m_FEHLER_NR_1, String  m_ANZAHL_1, String  m_FEHLER_TEXT_1)
		{
			m_GRUPPE = m_GRUPPE_1;
			m_FEHLER_NR = m_FEHLER_NR_1;
			m_ANZAHL = m_ANZAHL_1;
			m_FEHLER_TEXT = m_FEHLER_TEXT_1;
		}
				
		public boolean next () throws JRException
		{
			if (++m_nIndex < m_nLen)
			{
				// Every list entry must be a ReportData, or this cast throws ClassCastException.
				m_Datum = (ReportData) m_Data.get (m_nIndex);
				return true;
			}
			
			m_Datum = null;
			return false;
		}

		public Object  getFieldValue (JRField jrField) throws JRException
		{
			Object oValue = null;
							
      // Matches on String.hashCode of the field name, so an unknown name yields null; m_Datum must
      // have been set by a successful next.
      switch (jrField.getName().hashCode())
        {
        case 2111010107:  oValue = m_Datum.m_GRUPPE;   break;		//GRUPPE
        case -255101325:  oValue = m_Datum.m_FEHLER_NR;   break;		//FEHLER_NR
        case 1935675416:  oValue = m_Datum.m_ANZAHL;   break;		//ANZAHL
        case -339068388:  oValue = m_Datum.m_FEHLER_TEXT;   break;		//FEHLER_TEXT
        }
      return oValue;
		}
		}
	
	public void close ()
	{
		super.close ();
		// m_Data is still null if setInstance never ran.
		if (m_Data != null)
			m_Data.clear ();
			
		m_nLen	= 0;
		m_nIndex	= -1;
		}

	public int getDataSize ()
	{
		return m_Data.size ();
		}

 	public void unload (Field field) throws IllegalAccessException
	{
		field.set (this, null);
		}				
	}
