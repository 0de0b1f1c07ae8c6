/*
 * Collects statistics rows (group, error number, count, text) in a list and serves them to
 * JasperReports through the inner ReportData class. setInstance must run before addData or
 * getDataSize, because it creates the row list. A ReportData built with no arguments acts as the
 * data source and walks the list through next and getFieldValue. The cursor fields belong to the
 * outer object, so all ReportData objects share them, and close empties the list and resets the
 * cursor.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

/**
 * Automatisch generierte Klasse aus dem XPM-Framework für das Profil <strong>EED10309220157401</strong> und für die Statistikliste <strong>StatistikListe</strong>.
 *
 */
public final class XPMStatistikListe extends AusgabeReport
{
    protected static XPMStatistikListe instance = null;
    static final long serialVersionUID = 207L;

	/**
	 * Holds the row the cursor points at; it is null before the first next call and after
	 * iteration ends.
	 */
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * The value -1 means the cursor is before the first row, so the first next call moves it to
	 * index 0.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;


	protected XPMStatistikListe() throws XPMException 
	{
		// Es gibt nur eine Instanz pro Klasse
		super( "StatistikListe", 3, 0, "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\eDM1\\..\\Common\\Reports\\Statistik.xml");
	}
	
	
	public static XPMStatistikListe getInstance() throws XPMException
    {
        if( instance == null )   // element exists?
           instance = new XPMStatistikListe();  // create then

        return instance;
    }
    

	/**
	 * This also makes this object the one getInstance returns, replacing any earlier instance, and
	 * starts with an empty row list.
	 */
	public void setInstance() throws XPMException 
    {
   		instance = this;
    	m_Data = new ArrayList<JRDataSource>();
    }	


	protected void addData( JRDataSource datum) 
	throws XPMException
	{
		m_Data.add( datum);
	}


	public void addData( Object gruppe,
						String fehlerNr,
						String anzahl,
						String fehlerText ) 
	{
		// Rows are dropped silently while the inherited m_bValid flag is false.
		if( m_bValid ) {
			m_Data.add( createReportData(
							gruppe,
							fehlerNr,
							anzahl,
							fehlerText));
		}
	}


	protected JRDataSource createReportData() 
	{
		return new ReportData();
	}


	protected JRDataSource createReportData( Object gruppe,
											String fehlerNr,
											String anzahl,
											String fehlerText  ) 
	{
		return new ReportData(
							gruppe,
							fehlerNr,
							anzahl,
							fehlerText );
	}


	@Override
	public void close() 
	{
		super.close();
		// m_Data is still null if setInstance was never called, so it is checked before clearing.
		if( m_Data != null )
			m_Data.clear();
		m_nLen = 0;
		m_nIndex = -1;		
	}


	public int getDataSize()
	{
		return m_Data.size();
	}
    
	
	public void unload( Field field) throws IllegalAccessException 
	{
		field.set( this, null);
	}	
	
	
	protected final class ReportData 
	implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;
		private Object 	 m_GRUPPE;
		private String 	 m_FEHLER_NR;
		private String   m_ANZAHL;
		private String 	 m_FEHLER_TEXT;
	
	
		protected ReportData() 
		{	
			// Takes a snapshot of the row count, so rows added later are not visited. For example,
			// three rows give m_nLen 3, and next returns true for indexes 0, 1 and 2 and false on
			// the fourth call.
			m_nLen = m_Data.size();
			m_nIndex = -1; 
		}
	
	
		protected ReportData(Object m_GRUPPE,
							String m_FEHLER_NR,
							String m_ANZAHL,
							String m_FEHLER_TEXT ) 
		{
			this.m_GRUPPE = m_GRUPPE;
			this.m_FEHLER_NR = m_FEHLER_NR;
			this.m_ANZAHL = m_ANZAHL;
			this.m_FEHLER_TEXT = m_FEHLER_TEXT;
		}
	
	
		public boolean next()  throws JRException 
		{
			++m_nIndex;
			if( m_nIndex < m_nLen ) {
				// The cast requires every list entry to be a ReportData; any other JRDataSource
				// added through addData throws ClassCastException here.
				m_Datum = (ReportData)m_Data.get( m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}
	
	
		public Object getFieldValue( JRField jrField ) throws JRException 
		{
			Object value = null;
			String fieldName = jrField.getName();
	
	
			// Switches on the hash of the field name, and a name that matches no case returns
			// null. m_Datum must have been set by a next call that returned true, otherwise these
			// reads throw NullPointerException.
			switch( fieldName.hashCode() ) {
	
				case -339068388:	// FEHLER_TEXT
					value = m_Datum.m_FEHLER_TEXT;
					break;
	
				case 1935675416:	// ANZAHL
					value = m_Datum.m_ANZAHL;
					break;
	
				case -255101325:	// FEHLER_NR
					value = m_Datum.m_FEHLER_NR;
					break;
	
				case 2111010107:	// GRUPPE
					value = m_Datum.m_GRUPPE;
					break;
			}
			return value;
		}
	}


}
