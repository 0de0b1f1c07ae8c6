/*
 * Holds the S_KBV_WOP key table from wop_tabelle.txt. getInstance creates one shared instance on
 * its first call and returns it afterwards.
 */
package de.pridatix.pruefmodul.generiert.stamm;

/**
 * Tabelle der Wohnortprinzip-Kennzeichen (Schlüsseltabelle S_KBV_WOP).
 */
public final class XPMWOPTabelle extends XPMSchluesselTabelle
{
    protected static XPMWOPTabelle instance = null;

    protected XPMWOPTabelle()
    {
        super("wop_tabelle.txt");
    }

    public static XPMWOPTabelle getInstance()
    {
        if (instance == null)
            instance = new XPMWOPTabelle();
        return instance;
    }
}
