/*
 * Reads the document date from the V attribute when its element closes and stores the raw text in
 * m_sDokdatum and the parsed value in m_dateKopf. A date in the future and a date that cannot be
 * parsed each add a message.
 */
package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Origination_dttmHandler extends Clinical_document_headerHandler {

	protected Origination_dttmHandler(String path) throws XPMException {
		super(path);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			m_sDokdatum = m_Element.getAttributeValue(cV);
			if (m_sDokdatum.length() > 0) {
				/*
				 * Das Datum wird tolerant (lenient) geparst.
				 */
				m_SciphoxFormat.setLenient(true);
				try {
					m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
	
					Date aktuell = Calendar.getInstance().getTime();
					if (m_dateKopf.after(aktuell))
						m_MeldungPool.addMeldung("DMP-001",
								"Kopfdatendatum");
				} catch (ParseException ex) {
					m_MeldungPool.addMeldung("DMP-036",
							"Kopfdatendatum", m_sDokdatum);
				}
	
				// Puts the shared format back to strict parsing for the other handlers that use
				// it.
				m_SciphoxFormat.setLenient(false);
			}
		} catch (Exception ex) {
			catchException(ex, "Origination_dttmHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}

}
