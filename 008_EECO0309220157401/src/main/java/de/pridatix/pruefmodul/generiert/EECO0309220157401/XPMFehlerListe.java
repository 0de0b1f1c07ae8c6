/*
 * Collects error-list rows for one check run and feeds them to JasperReports through the
 * JRDataSource interface. Callers append rows with addData, which only works after setInstance has
 * created the row list. A ReportData made with no arguments acts as the cursor: it fixes the row
 * count and rewinds the shared index. next() then steps through the list and stores the current
 * row in m_Datum, which getFieldValue reads. close empties the list and rewinds the cursor so the
 * object can be used again.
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

public final class XPMFehlerListe extends AusgabeReport
{
	protected static XPMFehlerListe instance = null;
	static final long serialVersionUID = 207L;
	
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected final class ReportData implements JRDataSource, Serializable
	{
	  	static final long serialVersionUID = 207L;

		private Object	m_GRUPPE;
		private String	m_FEHLER_NR;
		private String	m_MELDUNG;

	  	protected ReportData()
		{
	  		// The length is fixed when the cursor is built, so rows added afterwards are not
	  		// visited until a new cursor is created.
	  		m_nLen = m_Data.size();
	  		m_nIndex = -1;
		}

		protected ReportData(Object pGRUPPE, String pFEHLER_NR, String pMELDUNG)
		{
	  		this.m_GRUPPE = pGRUPPE;
	  		this.m_FEHLER_NR = pFEHLER_NR;
	  		this.m_MELDUNG = pMELDUNG;
		}

		public boolean next() throws JRException
	    {
			// The index starts at -1, so the first call reads row 0; with an empty list m_nLen is
			// 0, and the first call returns false and sets m_Datum to null.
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

		public Object getFieldValue(JRField field) throws JRException
	    { 
			Object value = null;
	    	
	    	// Each case matches the hash of the field name given in its trailing comment; any
	    	// other name returns null.
	    	switch (field.getName().hashCode())
	    	{
	    		case 2111010107:	//GRUPPE
	    			value = m_Datum.m_GRUPPE.toString();
	    			break; 
	    		case -255101325: 	//FEHLER_NR
	    			switch (m_nFormat)
					{
						// For output formats 4 and 5, numbers containing "F*" or "A*" are wrapped
						// in a bold style tag; other formats get the plain number.
						case 4:
						case 5:
							// Fehler und Abbrüche fett darstellen
							if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 ||
								m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
							{
								value = "<style pdfFontName=\"Helvetica-Bold\">" + m_Datum.m_FEHLER_NR + "</style>";
							}
							else 
								value = m_Datum.m_FEHLER_NR;
							break;
						default: 
							value = m_Datum.m_FEHLER_NR;
					}
					break; 
				case 1666015678: 	//MELDUNG
	    			value = m_Datum.m_MELDUNG;
					break;
			}

			return value;
	    }
	} 

    public static XPMFehlerListe getInstance() throws XPMException
    {
		// The object is created on the first call, and every later call returns that same object.
		if (instance == null)
		{
			instance = new XPMFehlerListe();
		}

		return instance;
	}
    
    protected XPMFehlerListe() throws XPMException
    {
    	super("FehlerListe", 1, 0, "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\ECOPD\\..\\Common\\Reports\\DMP_FehlerListe.xml");
    }

    public void setInstance() throws XPMException
    {
    	instance = this;
    	// This must run before any addData call, because until then m_Data is null.
    	m_Data = new ArrayList<JRDataSource>();
    }
    
    protected void addData(JRDataSource o) throws XPMException
    { 
		m_Data.add(o);
	}

    public void addData(Object pGRUPPE, String pFEHLER_NR, String pMELDUNG)
    {
    	// Rows are dropped without notice while the inherited m_bValid flag is false.
    	if (m_bValid) m_Data.add((JRDataSource)createReportData(pGRUPPE, pFEHLER_NR, pMELDUNG));
    }

	protected JRDataSource createReportData()
	{
		return new ReportData();
	}

	protected JRDataSource createReportData(Object pGRUPPE, String pFEHLER_NR, String pMELDUNG)
	{
		return new ReportData(pGRUPPE, pFEHLER_NR, pMELDUNG);
	}

	@Override
	public void close()
	{
		super.close();
		// The null check lets close run even if setInstance was never called.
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
}
