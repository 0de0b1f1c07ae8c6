package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Elementhandler Caption/Abschnitte/Daten für Prüfung.
 *
 */
public class Caption_cdHandler
	extends LeveloneHandler
{
	protected Caption_cdHandler(String sPf) throws XPMException
	{
		super(sPf);
		m_bStartEvent = true;
	}

	/**
	 * XML-Element wird begonnen.
	 */
	@Override
	public void elementStart() throws XPMException
	{
		// Caption ist im Prüfergebnis eine eigene Gruppe!
		try
		{
			// Caption bestimmt aktuelle Gruppe.
			// Caption auf Zulässigkeit prüfen!
			sValue_ = m_Element.getAttributeValue("DN");
			// The group is opened before validation, so a DM2-ABS message for an unknown caption
			// lands in that caption's own group.
			FehlerListe.newGroup(sValue_);
			// An unknown caption sets nAbschnitt_ to 0. The mark below and the following result
			// checks then use no known section's number.
			if ( sValue_.equals("Administrative Daten") )
				nAbschnitt_ = 1;
			else if ( sValue_.equals("Anamnese- und Befunddaten") )
				nAbschnitt_ = 2;
			else if ( sValue_.equals("Relevante Ereignisse") )
				nAbschnitt_ = 3;
			else if ( sValue_.equals("Medikamente") )
				nAbschnitt_ = 4;
			else if ( sValue_.equals("Schulung") )
				nAbschnitt_ = 5;
			else if ( sValue_.equals("Behandlungsplanung") )
				nAbschnitt_ = 6;
			else
			{
				nAbschnitt_ = 0;
				m_MeldungPool.addMeldung("DM2-ABS", sValue_);
			}
			// Alle Abschitte mindestens 1x prüfen.
			m_aAbschnitte[nAbschnitt_] = true;
		}
		catch(Exception e)
		{
			catchException(e, "Caption_cdHandler", "Initialisierung");
		}
	}

	/**
	 * XML-Element wird abgeschlossen.
	 */
	@Override
	public void elementEnde() throws XPMException
	{
	}

	/**
	 * Prüfungs-Elementhandler initialisieren/Formalprüfung.
	 * @throws XPMException
	 */
	@Override
	public void init() throws XPMException
	{
	}
}
