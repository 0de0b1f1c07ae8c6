package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

/**
 * Datumsergebnis einer Beobachtung: nur "Nächste Dokumentationserstellung geplant am" in der
 * Behandlungsplanung. Wie der Handler der erstmaligen Dokumentation (EED1), aber auf den Feldern
 * dieses Moduls (bErgebnis_, nAbschnitt_, dateDoku_).
 */
public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
	protected Zeitpunkt_dttmHandler(String xPfad) throws XPMException
	{
		super(xPfad);
	}

	public void elementStart() throws XPMException
	{
	}

	public void elementEnde() throws XPMException
	{
		try
		{
			sValue_ = m_Element.getAttributeValue("V");
			// Ein Ergebnis der Beobachtung, sonst meldet BeobachtungHandler DM1-PAR.
			bErgebnis_ = true;

			if (nAbschnitt_ == cABSCHNITT_BEHANDLUNG && sParameter_.equals(cDATUM_NAECHSTE_DOKU))
			{
				Date datum = getDatum(sValue_, cDATUM_NAECHSTE_DOKU);
				// Der geplante Termin darf nicht vor dem Datum der Erstellung liegen.
				if (datum != null && dateDoku_ != null && datum.before(dateDoku_))
					m_MeldungPool.addMeldung("DM1-A21", cDATUM_NAECHSTE_DOKU);
			}
			else
				m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
		}
		catch (Exception e)
		{
			catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
		}
	}

	public void init() throws XPMException
	{
	}
}
