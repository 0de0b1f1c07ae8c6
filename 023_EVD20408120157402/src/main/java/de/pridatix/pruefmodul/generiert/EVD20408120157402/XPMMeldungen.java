package de.pridatix.pruefmodul.generiert.EVD20408120157402;

/**
 * Meldungskatalog der Verlaufsdokumentation Diabetes mellitus Typ 2: die gemeinsamen DMP-Meldungen
 * und die Texte der Diabetes-Regeln aus EED1, hier mit den Codes DM2-...
 */
public final class XPMMeldungen extends de.pridatix.pruefmodul.generiert.EED10309220157401.XPMMeldungen
{
	protected static XPMMeldungen instance = null;

	protected XPMMeldungen()
	{
		super("DM2", "Diabetes mellitus Typ 2");
	}

	public static XPMMeldungen getInstance()
	{
		if (instance == null)
			instance = new XPMMeldungen();
		return instance;
	}
}
