/*
 * Stand-in for the XPM check framework, which can't be had: the console that every start class
 * hands its arguments to. It reads what the runners pass: -f<file>, -z<zip>, -s -e -p
 * pruefdaten=<dir>/, -m, -c <konfig>, -p okdaten=... fehlerdaten=... FehlerListe=....pdf
 * StatistikListe=....pdf log_datei=... (any other -p key=value goes into the DatenPool), and the
 * system properties OUTPUT_DIRECTORY (where the lists go without -p), XPM_QUARTAL_VERSION and
 * XPM_PAKET_VERSION. It exits with the highest return code of the checked documents.
 */
package de.pridatix.pruefmodul;

import java.util.Map;

public final class Konsole {

    /** Hält die Meldungen der PDF-Bibliothek (Ersatzschriften) aus der Ausgabe. */
    private static final java.util.logging.Logger PDF_LOG = java.util.logging.Logger.getLogger("org.apache.pdfbox");

    private Konsole() {
    }

    public static void main(String[] args) {
        PDF_LOG.setLevel(java.util.logging.Level.SEVERE);
        String konfig = null;
        String pruefdaten = null;
        Map<String, String> parameter = Steuerung.systemParameter("OUTPUT_DIRECTORY");
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("-f") || args[i].startsWith("-z")) {
                pruefdaten = args[i].length() > 2 ? args[i].substring(2) : args[++i];
            } else if (args[i].equals("-c")) {
                konfig = args[++i];
            } else if (args[i].equals("-p")) {
                String[] wert = args[++i].split("=", 2);
                parameter.put(wert[0], wert.length > 1 ? wert[1] : "");
            }
        }
        if (parameter.containsKey("pruefdaten")) {
            pruefdaten = parameter.remove("pruefdaten");
        }
        if (konfig == null || pruefdaten == null) {
            System.err.println("Aufruf: -c <Konfiguration> (-f<Datei> | -z<Zip> | -p pruefdaten=<Verzeichnis>) [-p Name=Wert ...]");
            System.exit(3);
        }
        int ergebnis;
        try {
            Steuerung steuerung = new Steuerung(konfig, pruefdaten, parameter, Konsole.class.getClassLoader());
            ergebnis = steuerung.doOnce(false);
            steuerung.unload();
        } catch (XPMException e) {
            System.err.println(e.getMessage());
            ergebnis = 3;
        }
        System.out.println("Prüfung beendet mit Rückgabewert " + ergebnis);
        System.exit(ergebnis);
    }
}
