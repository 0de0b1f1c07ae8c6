/*
 * Keeps the EX attribute of the header's set_id element in m_sSetId when its end tag is processed;
 * a failure while reading it goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Merkt sich die Set-Id des Dokuments (EX); fehlt sie, meldet LeveloneHandler DMP-002.
 */
public class Set_idHandler extends Clinical_document_headerHandler {

	protected Set_idHandler(String sName) throws XPMException {
		super(sName);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			m_sSetId = m_Element.getAttributeValue("EX");
		}
		catch (Exception e) {
			catchException(e, "Set_idHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
