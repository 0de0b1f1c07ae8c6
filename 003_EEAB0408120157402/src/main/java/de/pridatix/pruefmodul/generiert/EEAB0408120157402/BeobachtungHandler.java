package de.pridatix.pruefmodul.generiert.EEAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Knoten-Handler f&uuml;r den Generator des Kommunikationsservers.
 */
public class BeobachtungHandler extends LeveloneHandler {

	/**
	 * Konstruktor
	 *
	 * @param name Elementname
	 */
	protected BeobachtungHandler(String name) throws XPMException {
		super(name);
	}

	/**
	 * wird aufgerufen, wenn ein Knotenelement startet.<p>
	 * <i><b>ACHTUNG:</b> Nachkommende Elemente sind nicht bekannt!</i>
	 */
	public void elementStart() throws XPMException {
	}

	/**
	 * wird aufgerufen, wenn ein Knotenelement endet.<p>
	 * <i><b>ACHTUNG:</b> Nachkommende Elemente sind nicht bekannt!</i>
	 */
	public void elementEnde() throws XPMException {
		try {
			// An observation whose parameter name was set but that got no result element is
			// reported as DMP-008. An empty name skips the check.
			if (!m_bErgebnis && (m_sParameter.length() > 0))
				m_MeldungPool.addMeldung("DMP-008", m_sParameter);
			// Reset here so neither the flag nor the name carries over into the next observation.
			m_bErgebnis = false;
			m_sParameter = "";
		}
		catch (Exception e) {
			catchException(e, "BeobachtungHandler", "Prüfung");
		}
	}

	/**
	 * wird aufgerufen, um das Modul am Server anzumelden.
	 */
	public void init() throws XPMException {
	}


}
