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
 * Fehlerliste (Prüfprotokoll je Datei) der Diabetes-Module, für das Profil <strong>EED10309220157401</strong>
 * und die anderen Diabetes-Module.
 *
 */
public final class XPMFehlerListe extends AusgabeReport
{
    protected static XPMFehlerListe instance = null;
    static final long serialVersionUID = 207L;

	/**
	 * Current row while a report reads; m_nIndex stays -1 until the first next().
	 */
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	private int m_nIndex = -1;
	private int m_nLen = 0;


	protected XPMFehlerListe() throws XPMException 
	{
		// Es gibt nur eine Instanz pro Klasse
		super( "FehlerListe", 1, 0, "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\eDM1\\..\\Common\\Reports\\DMP_FehlerListe.xml");
	}
	
	
	public static XPMFehlerListe getInstance() throws XPMException
    {
        if( instance == null )   // element exists?
           instance = new XPMFehlerListe();  // create then

        return instance;
    }
    

	/**
	 * Makes this object the singleton and starts an empty row list. addData and getDataSize need
	 * that list.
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
						String meldung ) 
	{
		// Rows are dropped, not queued, while the report is invalid.
		if( m_bValid ) {
			m_Data.add( createReportData(
							gruppe,
							fehlerNr,
							meldung));
		}
	}


	/**
	 * The no-argument ReportData is the cursor, not a row.
	 */
	protected JRDataSource createReportData() 
	{
		return new ReportData();
	}


	protected JRDataSource createReportData( Object gruppe,
											String fehlerNr,
											String meldung  ) 
	{
		return new ReportData(
							gruppe,
							fehlerNr,
							meldung );
	}


	@Override
	public void close() 
	{
		super.close();
		// m_Data may still be null if setInstance never ran.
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
	
	
	/**
	 * Cursor state sits in the outer list, so only one pass over the rows can run at a time.
	 */
	protected final class ReportData 
	implements JRDataSource, Serializable
	{
		static final long serialVersionUID = 207L;
		private Object 	 m_GRUPPE;
		private String 	 m_FEHLER_NR;
		private String 	 m_MELDUNG;
	
	
		protected ReportData() 
		{	
			// Rows added after this are not visited.
			m_nLen = m_Data.size();
			m_nIndex = -1; 
		}
	
	
		protected ReportData(Object m_GRUPPE,
							String m_FEHLER_NR,
							String m_MELDUNG ) 
		{
			this.m_GRUPPE = m_GRUPPE;
			this.m_FEHLER_NR = m_FEHLER_NR;
			this.m_MELDUNG = m_MELDUNG;
		}
	
	
		public boolean next()  throws JRException 
		{
			++m_nIndex;
			if( m_nIndex < m_nLen ) {
				m_Datum = (ReportData)m_Data.get( m_nIndex);
				return true;
			}
			// Call getFieldValue only after next() returned true; m_Datum is null here.
			m_Datum = null;
			return false;
		}
	
	
		public Object getFieldValue( JRField jrField ) throws JRException 
		{
			Object value = null;
			String fieldName = jrField.getName();
	
	
			// Unknown field names fall through and yield null.
			switch( fieldName.hashCode() ) {
	
				case 2111010107:	// GRUPPE
					value = m_Datum.m_GRUPPE.toString();
					break;
	
				case -255101325:	// FEHLER_NR
					// Only formats 4 and 5 get bold markup, for errors ("F*") and aborts ("A*").
					if( (m_nFormat == 4 || m_nFormat == 5) &&
						(m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1) )
						value = "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
					else
						value = m_Datum.m_FEHLER_NR;
					break;
	
				case 1666015678:	// MELDUNG
					value = m_Datum.m_MELDUNG;
					break;
			}
			return value;
		}
	}


}
