/*
 * Parses the birth date from the V attribute when the element closes and stores it in the shared
 * dateGeburt_, which ErgebnistextHandler later uses for its asthma age check. When the
 * documentation date is known, it reports DM2-A03 unless the birth date lies before it, and it
 * sets bVollJaehrig_ to false for a patient under 18 on that date. It also reports DM2-A03a for a
 * birth year up to 1900 and adds the formatted date as GEB_AM.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Elementhandler Geburtsdatum.
 *
 */
public class Birth_dttmHandler
	extends Clinical_document_headerHandler
{
	protected Birth_dttmHandler(String sPf) throws XPMException
	{
		super(sPf);
	}

	/**
	 * XML-Element wird begonnen.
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
			// Geburtsdatum.
			sValue_ = m_Element.getAttributeValue("V");
			if ( !sValue_.isEmpty() )
			{
				Calendar cal = Calendar.getInstance();
				dateGeburt_ = getDatum(sValue_, "Geburtsdatum");
				if ( dateGeburt_ != null )
				{
					// Geburtsdatum muß vor Dokumentationsdatum liegen!
					if ( dateDoku_ != null )
						if ( !dateGeburt_.before(dateDoku_) )
							m_MeldungPool.addMeldung("DM2-A03", sValue_);
					// Geburtsjahr muss nach 1900 liegen!
					cal.setTime(dateGeburt_);
					if ( cal.get(Calendar.YEAR) <= 1900 )
						m_MeldungPool.addMeldung("DM2-A03a", sValue_);
					FehlerListe.addParameter("GEB_AM", formatDatum(dateGeburt_));
				}
				// Mindestalter 18 Jahre.
				// DocDatum-18J>GebDatum sonst OK!
				if ( dateDoku_ != null && dateGeburt_ != null )
				{
					cal.setTime(dateDoku_);
					// Subtracting 18 years from the documentation date gives the cut-off: a birth
					// one day after it means age 17, so not adult, while a birth exactly on it
					// passes.
					cal.add(Calendar.YEAR, -18);
					if ( dateGeburt_.after(cal.getTime()) )
						bVollJaehrig_= false;
				}
			}
		}
		catch(Exception e)
		{
			catchException(e, "Birth_dttmHandler", "Prüfung");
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
