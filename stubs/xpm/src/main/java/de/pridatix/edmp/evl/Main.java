/*
 * Stand-in for the EVL module (the eDMP dispatch list), which can't be had. Arguments: -c <config>
 * -z <folder> (-b -p -m are accepted and ignored). The config file holds the provider data, one
 * "NAME=value" line each (BSNR, LANR, KRANKENHAUS_IK, VORNAME, NACHNAME, TITEL, POSTFACH, STRASSE,
 * HAUSNUMMER, PLZ, ORT, TELEFON). The documents of the folder are copied into the working folder
 * (Eingang), checked there by the host's plain check and sorted into Geprueft/NichtAbgelehnt or
 * Geprueft/Abgelehnt; Listen gets the error list, the statistics, the log and the dispatch list
 * (Versandliste.pdf: the provider data and every document not rejected). Exit code: the highest
 * return code of the documents, 3 where the config file or the folder can't be read.
 */
package de.pridatix.edmp.evl;

import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.io.ListenDatei;
import de.pridatix.pruefmodul.io.StandardListe;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

public class Main {

    private static final String[] ANGABEN = { "BSNR", "LANR", "KRANKENHAUS_IK", "TITEL", "VORNAME", "NACHNAME",
        "POSTFACH", "STRASSE", "HAUSNUMMER", "PLZ", "ORT", "TELEFON" };

    /** Hält die Meldungen der PDF-Bibliothek (Ersatzschriften) aus der Ausgabe. */
    private static final java.util.logging.Logger PDF_LOG = java.util.logging.Logger.getLogger("org.apache.pdfbox");

    public static void main(String[] args) {
        PDF_LOG.setLevel(java.util.logging.Level.SEVERE);
        String konfig = null;
        String verzeichnis = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("-c")) {
                konfig = args[++i];
            } else if (args[i].equals("-z")) {
                verzeichnis = args[++i];
            }
        }
        if (konfig == null || verzeichnis == null) {
            System.err.println("Aufruf: -c <Konfiguration> -z <Verzeichnis>");
            System.exit(3);
        }
        int ergebnis;
        try {
            Properties angaben = new Properties();
            try (InputStream in = new FileInputStream(konfig)) {
                angaben.load(in);
            }

            File eingang = new File("Eingang");
            eingang.mkdirs();
            File[] dokumente = new File(verzeichnis).listFiles(File::isFile);
            if (dokumente == null) {
                throw new FileNotFoundException(verzeichnis + " (kein Verzeichnis)");
            }
            Arrays.sort(dokumente);
            for (File d : dokumente) {
                Files.copy(d.toPath(), new File(eingang, d.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }

            Map<String, String> parameter = new LinkedHashMap<>();
            parameter.put("okdaten", "Geprueft/NichtAbgelehnt");
            parameter.put("fehlerdaten", "Geprueft/Abgelehnt");
            parameter.put("FehlerListe", "Listen/Protokoll.pdf");
            parameter.put("StatistikListe", "Listen/Statistik.pdf");
            parameter.put("log_datei", "Listen/XPM_Logfile.log");
            Steuerung steuerung = new Steuerung(null, eingang.getPath(), parameter, Main.class.getClassLoader());
            ergebnis = steuerung.doOnce(false);
            steuerung.unload();
            schreibeVersandliste(angaben);
        } catch (Exception e) {
            System.err.println("EVL abgebrochen: " + e);
            ergebnis = 3;
        }
        System.out.println("EVL beendet mit Rückgabewert " + ergebnis);
        System.exit(ergebnis);
    }

    private static void schreibeVersandliste(Properties angaben) throws Exception {
        StandardListe liste = new StandardListe("Versandliste", ListenDatei.FELDER_FEHLER);
        liste.setValid(true);
        for (String angabe : ANGABEN) {
            if (angaben.getProperty(angabe) != null) {
                liste.addParameter(angabe, angaben.getProperty(angabe));
            }
        }
        File[] versandt = new File("Geprueft/NichtAbgelehnt").listFiles(File::isFile);
        Arrays.sort(versandt);
        for (File d : versandt) {
            liste.addData("Versandte Dokumente", d.getName(), d.length() + " Bytes");
        }
        ListenDatei datei = new ListenDatei(new File("Listen/Versandliste.pdf"));
        datei.addAbschnitt("Versandliste", liste, ListenDatei.FELDER_FEHLER);
        datei.schreibe();
    }
}
