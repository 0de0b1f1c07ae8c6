/*
 * Reads the document date from the V attribute when the element ends, stores the text in
 * m_sDokdatum and the parsed date in m_dateKopf, and reports a date in the future (DMP-001) or one
 * that cannot be parsed (DMP-036).
 */
package de.pridatix.pruefmodul.generiert.EECO0309220157401;

public class Origination_dttmHandler extends Clinical_document_headerHandler {

	protected Origination_dttmHandler(String sName) throws de.pridatix.pruefmodul.XPMException {
	  super(sName);
	}
	
	@Override
	public void elementStart() throws de.pridatix.pruefmodul.XPMException {
	}

        @Override
        public void elementEnde() throws de.pridatix.pruefmodul.XPMException {
            try { 
                m_sDokdatum = m_Element.getAttributeValue("V");
                // An empty attribute skips parsing and leaves m_dateKopf unset.
                if (m_sDokdatum.length() > 0) {
                    // Kopfdatendatum einlesen und auf Gültigkeit prüfen.
                    m_SciphoxFormat.setLenient(true);
                    try {
                        m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
                        // Es darf nicht in der Zukunft liegen.
                        java.util.Date date = java.util.Calendar.getInstance().getTime();
                        if (m_dateKopf.after(date))
                            m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
                    }
                    catch (java.text.ParseException e) {
                        m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum",
                            m_sDokdatum);
                    }
                    m_SciphoxFormat.setLenient(false);
                }
            }
            catch (Exception Ex) {
                    catchException(Ex, "Origination_dttmHandler",
                        "Prüfung");
            }
	}
	
	@Override
	public void init() throws de.pridatix.pruefmodul.XPMException {
	}
}
