package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.generiert.stamm.XPMDMPMeldungen;

/**
 * Meldungskatalog der erstmaligen Dokumentation KHK: das Modul meldet nur die gemeinsamen
 * DMP-Meldungen.
 */
public final class XPMMeldungen extends XPMDMPMeldungen
{
	protected static XPMMeldungen instance = null;

	public static XPMMeldungen getInstance()
	{
		if (instance == null)
			instance = new XPMMeldungen();
		return instance;
	}
}
