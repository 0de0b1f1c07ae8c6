package de.pridatix.pruefmodul.generiert.KVDTP0501420177401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.EECO0309220157401.XPMFehlerListe;
import de.pridatix.pruefmodul.generiert.EECO0309220157401.XPMStatistikListe;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * Diese Klasse ist der Zugriffspunkt des KVDT-Prüfmoduls.
 * Die Klasse erbt von de.pridatix.pruefmodul.io.PruefAdapter
 *
 */
public final class XPMAdapter extends PruefAdapter
{
    /**
     * @return XPMProfile Objekt (das gültige Profil des Moduls)
     * @throws XPMException wird bei internen Fehlern geworfen.
     */
    public Profile getProfile() throws XPMException {
        return XPMProfile.getInstance();
    }

    /**
     * Registriert die Ausgabedateien des Moduls und speichert die Vorgabedateien unter dem
     * Paketnamen des Profils.
     *
     * @param verzeichnis Dateipfad
     * @param zusatz      Zusatzangabe
     * @throws XPMException bei internen Fehlern
     */
    public void saveVorgabedateien(String verzeichnis, String zusatz) throws XPMException
    {
        addAusgabedatei(XPMFehlerListe.getInstance());
        addAusgabedatei(XPMStatistikListe.getInstance());
        saveVorgabedateien(verzeichnis, zusatz, getProfile().getPackageName());
    }
}
