/*
 * Holds the S_KBV_DMP key table from dmp_tabelle.txt in one shared instance, which getInstance
 * creates on its first call and then reuses.
 */
package de.pridatix.pruefmodul.generiert.stamm;

/**
 * Tabelle der DMP-Kennzeichnungen (Schlüsseltabelle S_KBV_DMP).
 */
public final class XPMDMPTabelle extends XPMSchluesselTabelle
{
    protected static XPMDMPTabelle instance = null;

    protected XPMDMPTabelle()
    {
        super("dmp_tabelle.txt");
    }

    public static XPMDMPTabelle getInstance()
    {
        if (instance == null)
            instance = new XPMDMPTabelle();
        return instance;
    }
}
