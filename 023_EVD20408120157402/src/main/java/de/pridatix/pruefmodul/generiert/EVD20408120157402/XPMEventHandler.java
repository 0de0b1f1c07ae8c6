package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;

/**
 * Basis aller Handler der Verlaufsdokumentation Diabetes mellitus Typ 2 und Wurzel-Handler ("/")
 * ihres Profils. Stammdaten, Listen, gemeinsame Felder und Hilfsmethoden sind die der
 * Diabetes-Module (EED1); hier stehen nur der Präfix der Meldungscodes und der Modulname.
 */
public class XPMEventHandler extends de.pridatix.pruefmodul.generiert.EED10309220157401.XPMEventHandler
{
	/**
	 * Konstruktor der Handler
	 * @param sName Muster des Handlers
	 * @exception XPMException wird weitergereicht
	 */
	protected XPMEventHandler(String sName) throws XPMException
	{
		super(sName);
	}

	/**
	 * Konstruktor des Wurzel-Handlers
	 * @param sName Muster des Handlers ("/")
	 * @param prof Profil des Moduls
	 * @exception XPMException wird weitergereicht
	 */
	public XPMEventHandler(String sName, Profile prof) throws XPMException
	{
		super(sName, prof);
	}

	/**
	 * @return "DM2"
	 */
	@Override
	protected String getCodePraefix()
	{
		return "DM2";
	}

	/**
	 * @return "Diabetes mellitus Typ 2"
	 */
	@Override
	protected String getDMPModul()
	{
		return "Diabetes mellitus Typ 2";
	}
}
