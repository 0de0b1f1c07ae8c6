/*
 * Starts a section: reads the DN attribute of the caption element and turns the section title into
 * the number that the result handlers switch on. It also clears m_sParameter so that no parameter
 * name carries over from the previous section.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * <p>Titel: Caption_cdHandler</p>
 * <p>Beschreibung:  generierter Handler zum Pruefmodul</p>
 */

public class Caption_cdHandler extends LeveloneHandler
{
	protected Caption_cdHandler(String sRequest) throws XPMException
	{
		super(sRequest);

		m_bStartEvent = true;
	}

	public void init() throws XPMException
	{
	}

	public void elementStart() throws XPMException
	{
		try
		{
			m_sParameter = "";
			m_sAbschnitt = m_Element.getAttributeValue("DN");
			
			// The numbers 1, 2 and 4 to 7 are assigned, and no title maps to 3; for example
			// "Medikamente" gives 5. An unknown title is printed to standard output and yields 0,
			// which ErgebniswertHandler reports as DMP-007 and ErgebnistextHandler ignores.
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
			else
			{
				System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt);
				m_nAbschnitt = 0;
			}
		}
		catch(Exception e)
		{
			catchException(e, "Caption_cdHandler", "Initialisierung");
		}
	}

	public void elementEnde() throws XPMException
	{
	}
}
