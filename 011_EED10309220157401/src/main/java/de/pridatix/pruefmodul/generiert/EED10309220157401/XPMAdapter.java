package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.EECO0309220157401.XPMFehlerListe;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Diese Klasse ist der Zugriffspunkt des Prüfmoduls.
 * Die Klasse erbt von de.pridatix.pruefmodul.io.PruefAdapter
 *
 */
/*
@pms@ Adapterklasse
*/
public final class XPMAdapter extends PruefAdapter
{
    /**
     * Liefer ein Objekt, welches vom Typ XPMProfile ist. (Dies ist das gültige Profil des Moduls)
     *
     * @return XPMProfile Objekt
     * @throws XPMException wird bei internen Fehlern geworfen.
     */
    public Profile getProfile() throws XPMException {
        // Returns the shared instance, so every caller sees the same profile.
        return XPMProfile.getInstance();
    }


    /**
     * Registriert die Eingabe- und Ausgabedateien des Moduls und speichert
     * die Vorgabedateien unter dem Paketnamen des Profils.
     *
     * @param verzeichnis Dateipfad
     * @param zusatz      Zusatzangabe, wird an <code>de.pridatix.pruefmodul.io.PruefAdapter</code> weitergereicht
     * @throws XPMException wirft bei internen Fehlern von <code>de.pridatix.pruefmodul.io.PruefAdapter</code> das XPMException.
     */
    public void saveVorgabedateien(String verzeichnis, String zusatz) throws XPMException
    {
        // Four reference tables are registered as inputs, and the error list and statistics list
        // as outputs. All of this happens before the save at line 267.
        addEingabedatei(XPMKTStamm.getInstance());
        addEingabedatei(XPMDMPTabelle.getInstance());
        addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
        addEingabedatei(XPMWOPTabelle.getInstance());
        
        addAusgabedatei(XPMFehlerListe.getInstance());
        addAusgabedatei(XPMStatistikListe.getInstance());
        // The package name comes from the same profile that getProfile returns. The files are
        // therefore stored under this module's package.
        saveVorgabedateien(verzeichnis, zusatz, getProfile().getPackageName());
    }
}
