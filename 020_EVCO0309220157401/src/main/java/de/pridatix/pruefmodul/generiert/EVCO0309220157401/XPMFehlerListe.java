/*
 * Collects the check protocol's rows in a singleton and serves them to a JasperReports layout as a
 * data source. setInstance creates the row list, so it must run before any addData. A ReportData
 * built with the no-argument constructor records the list size and resets the cursor. next() and
 * getFieldValue then walk the rows through the outer fields m_nIndex, m_nLen and m_Datum. close()
 * clears the rows and resets the cursor.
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

public final class XPMFehlerListe extends AusgabeReport {
	
	static final long serialVersionUID = 207L;
	protected static XPMFehlerListe instance = null;
	
	private int m_nLen = 0, m_nIndex = -1;
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	
	protected XPMFehlerListe () throws XPMException {
		super ("FehlerListe", 1, 0, "C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\ECOPD\\..\\Common\\Reports\\DMP_FehlerListe.xml");
	}
	public static XPMFehlerListe getInstance () throws XPMException {
		if (instance == null) {
			instance = new XPMFehlerListe();
		}
		return instance;
	}
	public void setInstance () throws XPMException {
		instance = this;
		m_Data = new ArrayList<JRDataSource>();
	}
	protected void addData (JRDataSource rd) throws XPMException {
		m_Data.add (rd);
	}
	/**
	 * Rows are dropped silently while m_bValid is false.
	 */
	public void addData (Object nGruppe, String nNr, String sMeldung) {
		if (m_bValid) {
			m_Data.add (createReportData (nGruppe, nNr, sMeldung) );
		}
	}
	protected JRDataSource createReportData () {
		return new ReportData ();
	}
	protected JRDataSource createReportData (Object nGruppe, String nNr, String sMeldung) {
		return new ReportData (nGruppe, nNr, sMeldung);
	}
	@Override
	public void close () {
		super.close();
		if (m_Data != null) {
			m_Data.clear();	
		}
		m_nLen = 0;
		m_nIndex = -1;
	}
    public int getDataSize () {
    	return m_Data.size();
    }
	public void unload (final Field me) throws IllegalAccessException {
		me.set (this, null);		
	}
	/**
	 * The cursor lives in the outer instance, so only one traversal can run at a time.
	 */
	protected final class ReportData implements JRDataSource, Serializable { 
		
		static final long serialVersionUID = 207L;
		
		private Object m_GRUPPE;
		private String m_FEHLER_NR;
		private String m_MELDUNG;
		
		protected ReportData () {
			m_nLen = m_Data.size();
			m_nIndex = -1;
		}
		protected ReportData (final Object nGruppe, final String nNr, final String sMeldung) {
			m_GRUPPE = nGruppe;
			m_FEHLER_NR = nNr; 
			m_MELDUNG = sMeldung;
		}
		
		public boolean next () throws JRException {
			if (++m_nIndex < m_nLen) {
				m_Datum = ((ReportData) m_Data.get (m_nIndex));
				return true;
			}
			m_Datum = null;
			return false;
		}
		
		public Object getFieldValue (final JRField jrField) throws JRException {
			// Selects the field by the hash code of its name: group, error number or message. In
			// formats 4 and 5, numbers containing "F*" or "A*" are wrapped in a bold style tag;
			// all other numbers fall through to the plain value.
			switch (jrField.getName().hashCode()) {
			case 2111010107:
				return m_Datum.m_GRUPPE.toString();
			case -255101325:
				switch (m_nFormat) {
				case 4:
				case 5:
					if (m_Datum.m_FEHLER_NR.indexOf ("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf ("A*") != -1) {
						StringBuffer strBuff = new StringBuffer ("<style pdfFontName=\"Helvetica-Bold\">");
						strBuff.append (m_Datum.m_FEHLER_NR);
						strBuff.append ("</style>");
						return strBuff.toString();
					} 	 
				default:
					return m_Datum.m_FEHLER_NR;
				} 
			case 1666015678:
				return m_Datum.m_MELDUNG;
			default:
				return null;
			}	
		}
	}
}
