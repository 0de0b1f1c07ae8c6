package de.pridatix.pruefmodul.generiert.EEAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Knoten-Handler f&uuml;r den Generator des Kommunikationsservers.
 */
public class Caption_cdHandler extends LeveloneHandler {

	/**
	 * Konstruktor
	 *
	 * @param name Elementname
	 */
	protected Caption_cdHandler(String name) throws XPMException {
		super(name);
		// This flag is set in the handlers whose elementStart does work. Handlers with an empty
		// elementStart leave it unset.
		m_bStartEvent = true;
	}

	/**
	 * wird aufgerufen, wenn ein Knotenelement startet.<p>
	 * <i><b>ACHTUNG:</b> Nachkommende Elemente sind nicht bekannt!</i>
	 */
	public void elementStart() throws XPMException {
		try {
			// A new section starts with no parameter name.
			m_sParameter = "";
			m_sAbschnitt = m_Element.getAttributeValue("DN");
			// Titles must match exactly. An unknown title is printed and resets m_nAbschnitt
			// to 0, so later results are not checked under a previous section.
			if (m_sAbschnitt.equals("Administrative Daten"))
				m_nAbschnitt = 1;
			else if (m_sAbschnitt.equals("Anamnese- und Befunddaten"))
				m_nAbschnitt = 2;
			else if (m_sAbschnitt.equals("Relevante Ereignisse"))
				m_nAbschnitt = 4;
			else if (m_sAbschnitt.equals("Medikamente"))
				m_nAbschnitt = 5;
			else if (m_sAbschnitt.equals("Schulung"))
				m_nAbschnitt = 6;
			else if (m_sAbschnitt.equals("Behandlungsplanung"))
				m_nAbschnitt = 7;
			else {
				System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
				m_nAbschnitt = 0;
			}
		}
		catch (Exception e) {
			catchException(e, "Caption_cdHandler", "Initialisierung");
		}
	}

	/**
	 * wird aufgerufen, wenn ein Knotenelement endet.<p>
	 * <i><b>ACHTUNG:</b> Nachkommende Elemente sind nicht bekannt!</i>
	 */
	public void elementEnde() throws XPMException {
	}

	/**
	 * wird aufgerufen, um das Modul am Server anzumelden.
	 */
	public void init() throws XPMException {
	}


}
