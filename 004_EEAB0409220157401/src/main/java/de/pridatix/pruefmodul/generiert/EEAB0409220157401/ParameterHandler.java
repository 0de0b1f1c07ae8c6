package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Merkt sich den Namen (DN) des Parameters einer Beobachtung; die folgenden Ergebnis-Handler
 * prüfen ihr Ergebnis gegen ihn.
 */

public class ParameterHandler extends BeobachtungHandler
{
	protected ParameterHandler(String sRequest) throws XPMException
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
			m_sParameter = m_Element.getAttributeValue("DN");
		}
		catch(Exception e)
		{
			catchException(e, "ParameterHandler", "Prüfung");
		}
	}
}
