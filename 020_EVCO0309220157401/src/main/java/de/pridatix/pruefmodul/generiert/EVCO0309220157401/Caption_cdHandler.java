/*
 * Turns a section caption's DN attribute into a section number in m_nAbschnitt, which both result
 * handlers switch on to decide which parameters and values they accept. Each caption also clears
 * m_sParameter so a parameter name does not carry over into a new section.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Abschnittstitel der CDA
 */
public class Caption_cdHandler extends LeveloneHandler
{


	// -------------------------------------------------------------------------
	// Konstruktor

	protected Caption_cdHandler(String dateiname)
	throws XPMException
	{
		// Besides calling the parent constructor, this handler sets m_bStartEvent, as the header
		// handler does.
		super(dateiname);
		m_bStartEvent = true;
	}




	// -------------------------------------------------------------------------
	// Initialisierung

	public void init()
	throws XPMException
	{
	}




	// -------------------------------------------------------------------------
	// Anfang des Abschnitts

	public void elementStart() throws XPMException
	{
		try
		{
			m_sParameter = "";
			// Titles are compared exactly, with case and spacing; e.g. "Medikamente" gives 5,
			// which ErgebnistextHandler checks medication parameters under, while
			// ErgebniswertHandler answers it with DMP-007.
			m_sAbschnitt = m_Element.getAttributeValue("DN");
			if (m_sAbschnitt.equals("Administrative Daten"))
			{
				m_nAbschnitt = 1;
			}
			else if (m_sAbschnitt.equals("Anamnese- und Befunddaten"))
			{
				m_nAbschnitt = 2;
			}
			else if (m_sAbschnitt.equals("Relevante Ereignisse"))
			{
				m_nAbschnitt = 4;
			}
			else if (m_sAbschnitt.equals("Medikamente"))
			{
				m_nAbschnitt = 5;
			}
			else if (m_sAbschnitt.equals("Schulung"))
			{
				m_nAbschnitt = 6;
			}
			else if (m_sAbschnitt.equals("Behandlungsplanung"))
			{
				m_nAbschnitt = 7;
			}
			else
			{
				// An unknown title resets m_nAbschnitt so that no known section's rules apply to
				// later results.
				m_nAbschnitt = 0;
				// The unknown title is only printed to standard output; no message is added to the
				// pool here.
				System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
			}
		}
		catch (Exception e)
		{
			catchException(e, "Caption_cdHandler", "Initialisierung");
		}
	}


	// -------------------------------------------------------------------------
	// Ende des Abschnitts

	public void elementEnde() throws XPMException
	{
	}
}
