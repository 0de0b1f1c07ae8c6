/*
 * Builds the module's message catalogue: the constructor adds four COPD entries to the inherited
 * ones, and getInstance creates it on first call and returns that same object afterwards.
 */
package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.generiert.stamm.XPMDMPMeldungen;
import de.pridatix.pruefmodul.meldung.Meldung;

/**
 * Meldungskatalog der COPD-Module: die gemeinsamen DMP-Meldungen und die COPD-Meldungen. Die
 * Verlaufsdokumentation (EVCO) nutzt ihn ebenso.
 */
public final class XPMMeldungen extends XPMDMPMeldungen
{
	protected static XPMMeldungen instance = null;

	protected XPMMeldungen()
	{
		add(new Meldung("COPD-001", 2, "Der aktuelle FEV1-Wert muss zwischen 0.00 und 9.99 Liter liegen. ", 2, 5, false));
		add(new Meldung("COPD-002", 2, "Der FEV1-Wert ist als 'Nicht durchgeführt' angegeben, trotzdem wurde ein Wert dokumentiert. ", 2, 5, false));
		// Unlike the other three, this text has a %s, so reporting it needs one argument, which
		// fills the place after 'Bei'.
		add(new Meldung("COPD-003", 2, "Bei %s darf 'Keine' oder 'Kontraindikation' nicht mit einer weiteren Angabe kombiniert werden. ", 2, 5, false));
		add(new Meldung("COPD-004", 2, "Der aktuelle FEV1-Wert ist mit zwei Nachkommastellen anzugeben (z.B. 2.35). ", 2, 5, false));
	}

	public static XPMMeldungen getInstance()
	{
		if (instance == null)
			instance = new XPMMeldungen();
		return instance;
	}
}
