/*
 * Singleton report that collects error protocol rows and serves them to JasperReports as a data
 * source. Rows are ReportData objects kept in m_Data; a ReportData built without arguments acts as
 * the cursor, using the outer class's shared index and length fields. setInstance must run before
 * rows are added, because it creates the list, and close empties it and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EEAB0408120157402;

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
	/**
	 * Lazily created by getInstance; setInstance replaces it with the calling object.
	 */
	protected static XPMFehlerListe		instance = null;
	
	static final long					serialVersionUID = 207L;

	private		  ArrayList<JRDataSource>
						m_Data;
	private		  int   m_nIndex;
	private       ReportData   m_Datum;
	private       int   m_nLen;
	
protected XPMFehlerListe() throws XPMException
{
	super 
	(
		"FehlerListe",
		1,
		0,
		"C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\DMP_FehlerListe.xml"
	);
	
	m_nIndex = -1;
	m_nLen = 0;
}

public static XPMFehlerListe getInstance() throws XPMException
{
	if (instance == null)
		instance = new XPMFehlerListe();
	return instance;
}

	
public void setInstance() throws XPMException
{
	instance = this;
	
	m_Data = new ArrayList<JRDataSource>();
}

	protected void addData(JRDataSource data) throws XPMException
	{
		m_Data.add(data);
	}
	
	/**
	 * Rows are dropped while the inherited m_bValid is false.
	 */
	public void addData (Object GRUPPE, String FEHLER_NR, String MELDUNG)
	{
		if (m_bValid)
			m_Data.add (createReportData(GRUPPE, FEHLER_NR, MELDUNG));
	}

	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

	protected JRDataSource createReportData (Object GRUPPE, String FEHLER_NR, String MELDUNG)
	{
		return new ReportData(GRUPPE, FEHLER_NR, MELDUNG);
	}
	
	public void close()
	{
		super.close();
		
		if (m_Data != null)
			m_Data.clear();
		
		m_nLen = 0;
		m_nIndex = -1;
	}
		
	
	protected final class ReportData implements JRDataSource, Serializable
	{
		static final long	serialVersionUID = 207L;
		
		private Object GRUPPE;
		
		private String FEHLER_NR;
		
		private String MELDUNG;
		
		/**
		 * Takes the length when created, so rows added later are not returned by this cursor.
		 */
		protected ReportData()
		{
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}

		protected ReportData (Object GRUPPE, String FEHLER_NR, String MELDUNG)
		{
			this.GRUPPE = GRUPPE;
			this.FEHLER_NR = FEHLER_NR;
			this.MELDUNG = MELDUNG;
		}
		
		/**
		 * Advances the shared index; after the last row the current row is null and later field
		 * reads would fail.
		 */
		public boolean next() throws JRException 
		{
			if (++m_nIndex < m_nLen)
			{
				m_Datum = (ReportData) m_Data.get(m_nIndex);
				return true;
			}
			m_Datum = null;
			return false;
		}
		
		public Object getFieldValue(JRField jrField)
			throws JRException
		{
			Object value = null;

	        String fieldName = jrField.getName();
			// Switches on the hash of the field name; unknown fields return null.
			switch (fieldName.hashCode())
			{
				case 2111010107: // "GRUPPE".hashCode()
				{
					value = m_Datum.GRUPPE.toString();
					break;
				}
				case -255101325: // "FEHLER_NR".hashCode()
				{
				    // In output formats 4 and 5, numbers containing "F*" or "A*" are wrapped in a
				    // bold style tag.
				    switch (m_nFormat)
					{
					    // Ausgabeformate, in denen Abbruch- und Fehlernummern fett gesetzt werden
					    case 4:
					    case 5:
					    	if (m_Datum.FEHLER_NR.indexOf ("F*") != -1 || 
					    	    m_Datum.FEHLER_NR.indexOf ("A*") != -1)
							{
					    		value = 
									"<style pdfFontName=\"Helvetica-Bold\">" + 
									m_Datum.FEHLER_NR +	
									"</style>"; 
							}
							else
							{
					    		value = m_Datum.FEHLER_NR;
							}
							break;
						default:			
				    		value = m_Datum.FEHLER_NR;
							break;
					}
					break;
				}
				case 1666015678: // "MELDUNG".hashCode()
				{
					value = m_Datum.MELDUNG;
					break;
				}
			}

			return value;			
		} 
	}

    /**
     * Clears the given field of this object by reflection.
     */
    public void unload(Field field) throws IllegalAccessException
    {
    	field.set(this, null);
    }

    
	public int getDataSize()		
	{
		return m_Data.size();
	}		
	

}
