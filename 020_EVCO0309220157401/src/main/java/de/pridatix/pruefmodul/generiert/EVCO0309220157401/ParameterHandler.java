package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Name (DN) des Parameters einer Beobachtung; die folgenden Ergebnis-Handler prüfen ihr Ergebnis
 * gegen ihn.
 */
public class ParameterHandler extends BeobachtungHandler
{
	protected ParameterHandler(String dateiname) throws XPMException
	{
		super(dateiname);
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
		catch (Exception e)
		{
			catchException(e, "ParameterHandler", "Prüfung");
		}
	}

	public void init()
		throws XPMException
	{
	}
}
