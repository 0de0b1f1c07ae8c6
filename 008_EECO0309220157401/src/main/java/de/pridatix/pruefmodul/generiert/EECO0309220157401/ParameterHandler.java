package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Merkt sich den Namen (DN) des Parameters einer Beobachtung; die folgenden Ergebnis-Handler
 * prüfen ihr Ergebnis gegen ihn.
 */
public class ParameterHandler extends BeobachtungHandler {

	protected ParameterHandler(String sName) throws XPMException {
		super(sName);
	}

	@Override
	public void elementStart() throws XPMException {
	}

	@Override
	public void elementEnde() throws XPMException {
		try {
			m_sParameter = m_Element.getAttributeValue("DN");
		}
		catch (Exception e) {
			catchException(e, "ParameterHandler", "Prüfung");
		}
	}

	@Override
	public void init() throws XPMException {
	}
}
