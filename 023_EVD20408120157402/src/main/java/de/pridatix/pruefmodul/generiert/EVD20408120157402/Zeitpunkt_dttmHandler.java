package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

/**
 * Elementhandler Zeitpunkt: das Datum der nächsten geplanten Dokumentation.
 * Zählt als Ergebnis der Beobachtung, sonst meldet BeobachtungHandler DM2-PAR.
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
	protected Zeitpunkt_dttmHandler(String sPf) throws XPMException
	{
		super(sPf);
	}

	/**
	 * XML-Element wird begonnen: nichts zu tun, BeobachtungHandler.init() darf hier nicht laufen.
	 */
	@Override
	public void elementStart() throws XPMException
	{
	}

	/**
	 * XML-Element wird abgeschlossen.
	 */
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue("V");
			bErgebnis_ = true;
			// Nur in der Behandlungsplanung und nur für die nächste geplante Dokumentation.
			if ( nAbschnitt_ == 6 && sParameter_.equals(cDATUM_NAECHSTE_DOKU) )
			{
				Date datum = getDatum(sValue_, cDATUM_NAECHSTE_DOKU);
				if ( datum != null && dateDoku_ != null && datum.before(dateDoku_) )
					m_MeldungPool.addMeldung("DM2-A21", cDATUM_NAECHSTE_DOKU);
			}
			else
				m_MeldungPool.addMeldung("DM2-ZUL", sValue_, sParameter_);
		}
		catch(Exception e)
		{
			catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
		}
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
