/*
 * Holds the S_KBV_PERSONENGRUPPE key table from personengruppe_tabelle.txt. getInstance creates
 * the one shared instance on its first call and returns that same object afterwards.
 */
package de.pridatix.pruefmodul.generiert.stamm;

/**
 * Tabelle der besonderen Personengruppen (Schlüsseltabelle S_KBV_PERSONENGRUPPE).
 */
public final class XPMPersonenGruppeTabelle extends XPMSchluesselTabelle
{
    protected static XPMPersonenGruppeTabelle instance = null;

    protected XPMPersonenGruppeTabelle()
    {
        super("personengruppe_tabelle.txt");
    }

    public static XPMPersonenGruppeTabelle getInstance()
    {
        if (instance == null)
            instance = new XPMPersonenGruppeTabelle();
        return instance;
    }
}
