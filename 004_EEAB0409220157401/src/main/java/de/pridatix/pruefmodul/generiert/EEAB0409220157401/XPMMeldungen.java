/*
 * Message catalogue for this module. The constructor adds four AB messages to those inherited from
 * XPMDMPMeldungen, and getInstance hands out one instance built on first use.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.generiert.stamm.XPMDMPMeldungen;
import de.pridatix.pruefmodul.meldung.Meldung;

/**
 * Meldungskatalog der Asthma-Module: die gemeinsamen DMP-Meldungen und die Asthma-Meldungen. Die
 * Verlaufsdokumentation (EVAB) nutzt ihn ebenso.
 */
public final class XPMMeldungen extends XPMDMPMeldungen
{
	protected static XPMMeldungen instance = null;

	protected XPMMeldungen()
	{
		add(new Meldung("AB-001", 2, "Der aktuelle Peak-Flow-Wert muss zwischen 40 und 999 Liter/Minute liegen, oder es ist 'Nicht durchgeführt' anzugeben. ", 2, 5, false));
		add(new Meldung("AB-002", 2, "Der Peak-Flow-Wert ist als 'Nicht durchgeführt' angegeben, trotzdem wurde ein Wert dokumentiert. ", 2, 5, false));
		// The text holds a %s placeholder, so AB-003 is raised together with one value.
		add(new Meldung("AB-003", 2, "Bei %s darf 'Keine' oder 'Kontraindikation' nicht zusammen mit 'Bei Bedarf' oder 'Dauermedikation' angegeben werden. ", 2, 5, false));
		add(new Meldung("AB-005", 2, "Beim schriftlichen Selbstmanagementplan darf 'Ja' nicht mit einer weiteren Angabe kombiniert werden. ", 2, 5, false));
	}

	public static XPMMeldungen getInstance()
	{
		// Built only on the first call; later calls return the same catalogue.
		if (instance == null)
			instance = new XPMMeldungen();
		return instance;
	}
}
