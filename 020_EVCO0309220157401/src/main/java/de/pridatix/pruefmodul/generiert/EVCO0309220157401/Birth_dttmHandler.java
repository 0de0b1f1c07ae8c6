package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;
import java.util.Date;

/**
 * Alter des Patienten aus dem Geburtsdatum, am Tag der Erstellung (service_tmr), fehlt dieser, am
 * heutigen Tag.
 */
public class Birth_dttmHandler extends Clinical_document_headerHandler
{
	protected Birth_dttmHandler(String dateiname)
	throws XPMException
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
			String sGeburt = m_Element.getAttributeValue(cV);
			if (sGeburt.length() == 0)
			{
				return;
			}
			Date dateGeburt = getDatum(sGeburt, "Geburtsdatum");
			Date dateReferenz = m_sServiceTmr.length() > 0 ? getDatum(m_sServiceTmr, "Datum der Erstellung") : new Date();
			if (dateGeburt != null && dateReferenz != null)
			{
				Calendar geburt = Calendar.getInstance();
				geburt.setTime(dateGeburt);
				Calendar referenz = Calendar.getInstance();
				referenz.setTime(dateReferenz);
				// berechneAlter zählt die Jahre vom ersten (Geburt) zum zweiten Datum, je Tag, Monat, Jahr.
				m_nPatientenAlter = berechneAlter(geburt.get(Calendar.DAY_OF_MONTH), geburt.get(Calendar.MONTH) + 1,
						geburt.get(Calendar.YEAR), referenz.get(Calendar.DAY_OF_MONTH), referenz.get(Calendar.MONTH) + 1,
						referenz.get(Calendar.YEAR));
			}
		}
		catch (Exception e)
		{
			catchException(e, "Birth_dttmHandler", "Prüfung");
		}
	}

	public void init()
		throws XPMException
	{
	}
}
