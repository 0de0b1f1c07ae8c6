/*
 * Tracks, for one observation element, its label sParameter_ and whether a result value was given,
 * bErgebnis_. Both fields are static and shared with subclasses such as ErgebnistextHandler. Both
 * are cleared at element start and again after the end check, which reports DM2-PAR when a label
 * was given without any value.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Elementhandler Beobachtung.
 * Beobachtung wiederholt sich.
 *
 */
public class BeobachtungHandler
	extends LeveloneHandler
{
	protected static String	sParameter_	= ""; // Beobachtungsbezeichnung.
	protected static boolean bErgebnis_ = false; // Ist ein Wert angegeben?

	protected BeobachtungHandler(String sPf) throws XPMException
	{
		super(sPf);
		m_bStartEvent = true;
	}

	/* (non-Javadoc)
	 * @see de.pridatix.pruefmodul.generiert.EVD20408120157402.LeveloneHandler#elementStart()
	 */
	@Override
	public void elementStart() throws XPMException
	{
		init();
	}

	/**
	 * XML-Element wird abgeschlossen.
	 */
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			// An empty label is never reported, even when no value was given.
			if ( bErgebnis_==false && sParameter_.length() > 0 )
				m_MeldungPool.addMeldung("DM2-PAR", sParameter_);
			bErgebnis_ = false;
			sParameter_ = "";
		}
		catch(Exception e)
		{
			catchException(e, "BeobachtungHandler", "Prüfung");
		}
	}

	/**
	 * Prüfungs-Elementhandler initialisieren/Formalprüfung.
	 * @throws XPMException
	 */
	@Override
	public void init() throws XPMException
	{
		sParameter_ = "";
		bErgebnis_ = false;
	}
}
