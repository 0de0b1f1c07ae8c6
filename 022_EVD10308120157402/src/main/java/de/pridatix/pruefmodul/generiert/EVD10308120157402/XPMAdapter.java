/*
 * Connects this check module to the shared PruefAdapter by supplying its profile and the files it
 * reads and writes.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.EECO0309220157401.XPMFehlerListe;
import de.pridatix.pruefmodul.generiert.EED10309220157401.XPMStatistikListe;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter 
{
    public Profile getProfile() throws XPMException 
    {
        // Always returns the shared XPMProfile instance, so the package name used below comes from
        // that profile.
        return XPMProfile.getInstance();
    }


    /**
     * Registers four master tables as input files and the error list and statistics list as output
     * files. It then passes the profile's package name to the inherited three-argument overload.
     * The add calls come first so the registrations are in place when that overload runs.
     */
    public void saveVorgabedateien(String pXPMVerzeichnis, String pXPMDatenverzeichnis) throws XPMException
    {
        addEingabedatei(XPMKTStamm.getInstance());
        addEingabedatei(XPMDMPTabelle.getInstance());
        addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
        addEingabedatei(XPMWOPTabelle.getInstance());
        addAusgabedatei(XPMFehlerListe.getInstance());
        addAusgabedatei(XPMStatistikListe.getInstance()); 
        saveVorgabedateien(pXPMVerzeichnis, pXPMDatenverzeichnis, getProfile().getPackageName());
    }

}
