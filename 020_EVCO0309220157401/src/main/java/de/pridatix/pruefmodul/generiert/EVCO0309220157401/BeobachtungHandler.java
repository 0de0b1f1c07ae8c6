/*
 * Handles the end of an observation element and reports a parameter name that was collected
 * without any result. It then clears the result flag and the parameter name so the next
 * observation starts empty. The result handlers in this package extend this class and set
 * m_bErgebnis.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Beobachtung
 */
public class BeobachtungHandler extends LeveloneHandler
{



	// -------------------------------------------------------------------------
	// Konstruktor

	protected BeobachtungHandler(String dateiname) throws XPMException
	{
		super(dateiname);
	}




	// -------------------------------------------------------------------------
	// Anfang des Abschnitts

	public void elementStart() throws XPMException
	{
	}




	// -------------------------------------------------------------------------
	// Ende des Abschnitts

	public void elementEnde() throws XPMException
	{
		try
		{
			// Parameter ohne Ergebnis melden
			if (!m_bErgebnis && m_sParameter.length() > 0)
			{
				m_MeldungPool.addMeldung("DMP-008", m_sParameter);
			}
			// Resetting both fields here keeps a result or a name from one observation from
			// counting toward the next one.
			m_bErgebnis = false;
			m_sParameter = "";
		}
		catch (Exception e)
		{
			catchException(e, "BeobachtungHandler", "Prüfung");
		}

	}




	// -------------------------------------------------------------------------
	// Initialisierung

	public void init()
	throws XPMException
	{
	}
}
