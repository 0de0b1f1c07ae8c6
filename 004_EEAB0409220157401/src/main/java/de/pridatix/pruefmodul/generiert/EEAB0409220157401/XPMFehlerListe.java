/*
 * Collects error-list rows for a JasperReports report and serves them back as its data source. One
 * shared instance comes from getInstance, and setInstance must run before rows are added because
 * it creates the row list; addData stores rows only while m_bValid is set. ReportData plays two
 * roles: built with arguments it is one row, built without them it is the cursor that walks the
 * outer list through next and getFieldValue. close clears the rows and rewinds the cursor.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.io.AusgabeReport;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;

public final class XPMFehlerListe extends AusgabeReport {
  protected static XPMFehlerListe instance = null;
  final static long serialVersionUID = 207L;

  protected final class ReportData implements net.sf.jasperreports.engine.JRDataSource, Serializable {
    final static long serialVersionUID = 207L;

    private Object m_GRUPPE;
    private String m_FEHLER_NR;
    private String m_MELDUNG;

    /**
     * Snapshots the row count and rewinds the shared index, so rows added after this cursor is
     * made are not visited.
     */
    protected ReportData() {
      m_nLen = m_Data.size();
      m_nIndex = -1;
    }

    protected ReportData(Object profil, String fehlerNr, String meldung) {
      m_GRUPPE = profil;
      m_FEHLER_NR = fehlerNr;
      m_MELDUNG = meldung;
    }

    /**
     * Advances the shared index and points m_Datum at that row; past the end m_Datum becomes null.
     */
    public boolean next() throws net.sf.jasperreports.engine.JRException {
      if (++m_nIndex < m_nLen) {
        m_Datum = (ReportData) m_Data.get(m_nIndex);
        return true;
      } else {
        m_Datum = null;
        return false;
      }
    }

    public Object getFieldValue(net.sf.jasperreports.engine.JRField field) throws net.sf.jasperreports.engine.JRException {
      // Switches on the field name's hashCode; a name matching no case returns null.
      switch (field.getName().hashCode()) {
        case 1666015678: //MELDUNG
          return m_Datum.m_MELDUNG;
        case 2111010107: //GRUPPE
          return m_Datum.m_GRUPPE.toString();
        case -255101325: //FEHLER_NR
          // For output formats 4 and 5 an error number containing F* or A* is wrapped in bold PDF
          // style markup; otherwise control falls through to the plain value.
          switch (m_nFormat) {
            case 4:
            case 5:
              if (m_Datum.m_FEHLER_NR.indexOf("F*") != -1 || m_Datum.m_FEHLER_NR.indexOf("A*") != -1)
                return "<style pdfFontName=\"Helvetica-Bold\">"+m_Datum.m_FEHLER_NR+"</style>";
            default:
              return m_Datum.m_FEHLER_NR;
          }
      }

      return null;
    }
  };

  private int m_nIndex=-1;
  private int m_nLen=0;
  private ReportData m_Datum;
  private ArrayList<net.sf.jasperreports.engine.JRDataSource> m_Data;

	protected XPMFehlerListe() throws XPMException {
		super("FehlerListe",1,0,"C:\\Program Files\\eclipse3.5-galileo\\workspace\\ITA.XPM\\Projekte\\EASTHMA\\..\\Common\\Reports\\DMP_FehlerListe.xml");
	}

	public static XPMFehlerListe getInstance() throws XPMException {
		if (instance == null)
			instance = new XPMFehlerListe();

		return instance;
	}

	public void setInstance() throws XPMException {
		instance = this;
		m_Data = new ArrayList<net.sf.jasperreports.engine.JRDataSource>();
	}

	protected void addData(net.sf.jasperreports.engine.JRDataSource data) throws XPMException {
		m_Data.add(data);
	}

  public void addData(Object profil, String fehlerNr, String meldung) {
	 	if (m_bValid)
			m_Data.add(createReportData(profil,fehlerNr,meldung));
	}

  protected net.sf.jasperreports.engine.JRDataSource createReportData() {
    return new ReportData();
  }

  protected net.sf.jasperreports.engine.JRDataSource createReportData(Object profil, String fehlerNr, String meldung) {
    return new ReportData(profil,fehlerNr,meldung);
  }

	public void close() {
		super.close();

		if (m_Data != null)
			m_Data.clear();
    m_nLen = 0;
    m_nIndex = -1;
	}

	public int getDataSize() {
    return m_Data.size();
	}

  /**
   * Sets the given field of this object to null through reflection.
   */
  public void unload(Field f) throws IllegalAccessException {
    f.set(this,null);
  }
}
