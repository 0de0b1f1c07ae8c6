/*
 * Collects statistics rows (group, error number, count, error text) in a list and hands them to
 * JasperReports as a data source that walks that list. One instance is kept in a static field, and
 * setInstance must run before any addData call because it creates the list. A ReportData made with
 * the no-argument constructor works as the cursor: it records the list length and resets the
 * index, then next() steps through the entries and getFieldValue reads the current one. close()
 * empties the list and resets the cursor.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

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
	static final long serialVersionUID = 207;
	private ReportData m_Datum;
	private ArrayList<JRDataSource> m_Data;
	/**
	 * Cursor position and length live in the outer object, so every ReportData reads and writes
	 * the same pair.
	 */
	private int m_nIndex = -1;
	private int m_nLen = 0;

	protected XPMStatistikListe()
		throws XPMException
	{
		super(
	"StatistikListe",
	3,
	0,
	"C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EKHK\\..\\Common\\Reports\\Statistik.xml");
	}

	public static XPMStatistikListe getInstance()
		throws XPMException
	{
		if( instance == null ) instance = new XPMStatistikListe();
		return instance;
	}

	public void setInstance()
		throws XPMException
	{
		instance = this;
		// Any list from an earlier call is replaced, so rows added before are dropped.
		m_Data = new ArrayList<JRDataSource>();
}

protected void addData( JRDataSource source )
	throws XPMException
{
m_Data.add( source );
}

public void addData( Object gruppe, String fehlerNr, String anzahl, String fehlerText )
{
// Rows are dropped without notice when the inherited m_bValid flag is false.
if( m_bValid )
m_Data.add( createReportData( gruppe, fehlerNr, anzahl, fehlerText ));
}


protected JRDataSource createReportData()
	{
	return new ReportData();
	}


protected JRDataSource createReportData( Object gruppe, String fehlerNr, String anzahl, String fehlerText )
	{
	return new ReportData(gruppe, fehlerNr, anzahl, fehlerText);
	}

	public void close()
	{
		super.close();
		if( m_Data != null )
			m_Data.clear();
		// Resetting here lets a later cursor start from an empty state.
		m_nLen = 0;
		m_nIndex = -1;
	}

	public int getDataSize()
	{
		return m_Data.size();
	}

	public void unload( Field field )
		throws IllegalAccessException
	{
		field.set( this, null );
	}

protected final class ReportData implements JRDataSource, Serializable
{
static final long serialVersionUID = 207;
private Object m_GRUPPE;
private String m_FEHLER_NR;
private String m_ANZAHL;
private String m_FEHLER_TEXT;

protected ReportData()
{
// The length is captured once, so rows added after this cursor is made are not visited.
m_nLen = m_Data.size();
m_nIndex = -1;
}

protected ReportData( Object gRUPPE, String fEHLER_NR, String aNZAHL, String fEHLER_TEXT )
{
m_GRUPPE = gRUPPE;
m_FEHLER_NR = fEHLER_NR;
m_ANZAHL = aNZAHL;
m_FEHLER_TEXT = fEHLER_TEXT;
}

public boolean next()
	throws JRException
{
	// The index is incremented before the check: with 3 rows, calls see 0, 1 and 2 and return
	// true, then 3 returns false.
	if( ++m_nIndex < m_nLen )
	{
		// Every list entry must be a ReportData for this cast to succeed.
		m_Datum = (ReportData) m_Data.get( m_nIndex );
		return true;
	}
	m_Datum = null;
	return false;
}

public Object getFieldValue( JRField field )
	throws JRException
{
	// report field names are dispatched by their String hash codes
	switch( field.getName().hashCode() )
	{
		case 2111010107: return m_Datum.m_GRUPPE;
		case -255101325: return m_Datum.m_FEHLER_NR;
		case 1935675416: return m_Datum.m_ANZAHL;
		case -339068388: return m_Datum.m_FEHLER_TEXT;
		// Field names matching none of the four cases yield null.
		default: return null;
	}
}
	}
}
