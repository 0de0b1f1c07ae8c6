/*
 * Ties this check module to its profile and data files. The profile comes from the XPMProfile
 * singleton. Saving registers four master tables as inputs and the error and statistics lists as
 * outputs, then hands over to the inherited save with the profile's package name.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

public final class XPMAdapter extends PruefAdapter
{
    public Profile getProfile() throws XPMException
    {
        return XPMProfile.getInstance();
    }
    /**
     * Sichern der benötigten Vorgabe- und Ausgabedateien
     * @throws XPMException Pruefexception
     */
    public void saveVorgabedateien(String vorgabeVerzeichnis,
        String ausgabeVerzeichnis) throws XPMException
    {
        addEingabedatei(XPMKTStamm.getInstance());
		addEingabedatei(XPMDMPTabelle.getInstance());
		addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
		addEingabedatei(XPMWOPTabelle.getInstance());

		addAusgabedatei(XPMFehlerListe.getInstance());
		addAusgabedatei(XPMStatistikListe.getInstance());

        // Both directories are passed through unchanged, and only the profile's package name is
        // added for the inherited overload.
        saveVorgabedateien(vorgabeVerzeichnis, ausgabeVerzeichnis, 
            getProfile().getPackageName());
    }
}
