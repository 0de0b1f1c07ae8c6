/*
 * Stand-in for the XPM check framework, which can't be had: the access point of a check module,
 * named in the configuration; the host gets the module's profile from it.
 */
package de.pridatix.pruefmodul.io;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public abstract class PruefAdapter {

    private final List<Eingabedatei> m_Eingaben = new ArrayList<>();
    private final List<AusgabeReport> m_Ausgaben = new ArrayList<>();

    public abstract Profile getProfile() throws XPMException;

    protected void addEingabedatei(Eingabedatei eingabe) {
        m_Eingaben.add(eingabe);
    }

    protected void addAusgabedatei(AusgabeReport ausgabe) {
        m_Ausgaben.add(ausgabe);
    }

    /**
     * Speichert die Eingabedateien (Stammdaten) des Moduls unter verzeichnis/paketName; die
     * Ausgaben schreibt erst die Prüfung.
     */
    protected void saveVorgabedateien(String verzeichnis, String zusatz, String paketName) throws XPMException {
        File ziel = new File(verzeichnis, paketName);
        ziel.mkdirs();
        for (Eingabedatei e : m_Eingaben) {
            try (InputStream in = e.oeffne()) {
                if (in != null) {
                    Files.copy(in, new File(ziel, new File(e.getDateiname()).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            } catch (IOException ex) {
                throw new XPMException("Vorgabedatei '" + e.getDateiname() + "' nicht gespeichert", ex);
            }
        }
    }
}
