package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/*
 * Prüfmodul Container Dokumentationspflichtige Angaben: Handler für Element
 * "Origination_dttm (Dokumentationsbeginn)"
 */
public class Origination_dttmHandler extends Clinical_document_headerHandler {
	
	protected Origination_dttmHandler(String sHandlerName) throws XPMException {
		super(sHandlerName);
	}
	
	/**
	 * Beim Start des Elements nichts tun
	 */
	@Override
	public void elementStart() throws XPMException {
	}
	
	/**
	 * Prüft das Kopfdatendatum im Format JJJJ-MM-TT; es darf nicht in der Zukunft liegen.
	 */
	@Override
	public void elementEnde() throws XPMException {
		
		try {
			m_sDokdatum = m_Element.getAttributeValue(cV);
			
			// An empty attribute is skipped, so neither a date error nor m_dateKopf is set.
			if (m_sDokdatum.length() > 0) {
				// Lenient parsing rolls over out-of-range fields, e.g. 2014-02-30 becomes
				// 2014-03-02, so only text that does not fit the pattern gives DMP-036.
				m_SciphoxFormat.setLenient(true);
				try {
					m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
					
					Calendar now = Calendar.getInstance();
					Date date = now.getTime();
					
					// The parsed date is midnight at the start of its day, so today's date never
					// counts as future.
					if (m_dateKopf.after(date)) {
						m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
					}
				}
				catch (ParseException e) {
					m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
				}
				// The shared static format is set back to strict for later parsing.
				m_SciphoxFormat.setLenient(false);
			}
		}
		catch (Exception e) {
			catchException(e, "Origination_dttmHandler", "Prüfung");
		}
		
	}
	
	@Override
	public void init() throws XPMException {
	}
}
