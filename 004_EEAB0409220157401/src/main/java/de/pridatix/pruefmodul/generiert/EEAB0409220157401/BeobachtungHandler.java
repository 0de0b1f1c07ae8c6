/*
 * Closes an observation: if a parameter name was collected but no result handler set m_bErgebnis,
 * it reports DMP-008 with that parameter. It then clears both fields so the next observation
 * starts empty. ErgebnistextHandler and ErgebniswertHandler set the flag.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * <p>Titel: BeobachtungHandler</p>
 * <p>Beschreibung:  generierter Handler zum Pruefmodul</p>
 */

public class BeobachtungHandler extends LeveloneHandler
{
	protected BeobachtungHandler(String sRequest) throws XPMException
	{
		super(sRequest);
	}

	public void init() throws XPMException
	{
	}

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			// Parameter ohne Ergebnis melden
			if (!m_bErgebnis && m_sParameter.length() > 0)
				m_MeldungPool.addMeldung("DMP-008", m_sParameter);

			m_bErgebnis = false;
			m_sParameter = "";
		}
		catch(Exception e)
		{
			catchException(e, "BeobachtungHandler", "Prüfung");
		}
	}
}
