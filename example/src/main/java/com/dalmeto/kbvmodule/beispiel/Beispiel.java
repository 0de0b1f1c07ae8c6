package com.dalmeto.kbvmodule.beispiel;

import com.dalmeto.kbvmodule.xkm.XKMRunner;
import com.dalmeto.kbvmodule.xpm.AsthmaPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.BrustkrebsPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.COPDPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.Diabetes1PruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.Diabetes2PruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.HKSPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.HerzinsuffizienzPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.KHKPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.KoloskopiePruefmodulRunner;

import java.io.File;

/**
 * Beispiel: ruft die Bibliothek so auf, wie es die Praxissoftware tut.
 * Aufruf: Beispiel &lt;Job&gt; &lt;Datei oder Verzeichnis&gt; [Ausgabeverzeichnis | test], Jobs wie in
 * JOBS.md; eine Endung wählt die zweite Prüfung eines Runners (J14-FD, J15-VD, J16-38b, J17-ND).
 */
public class Beispiel {

    public static void main(String[] args) {
        if (args.length < 2) {
            System.err.println("Aufruf: Beispiel <Job> <Datei oder Verzeichnis> [Ausgabeverzeichnis | test]");
            System.exit(2);
        }
        String job = args[0];
        File eingabe = new File(args[1]);
        File ausgabe = args.length > 2 ? new File(args[2]) : null;
        switch (job) {
            case "J1":
                System.out.println("Verschlüsselt: " + XKMRunner.encryptFile(eingabe.getAbsolutePath()));
                return;
            case "J2":
                System.out.println("Entschlüsselt: " + XKMRunner.decryptFile(eingabe.getAbsolutePath()));
                return;
            case "J3":
                boolean test = args.length > 2 && args[2].equals("test");
                System.out.println("Abrechnungsverschlüsselung" + (test ? " (Test)" : "") + ": Rückgabewert "
                        + XKMRunner.encryptAbrechnung(eingabe, test));
                return;
            default:
        }
        if (ausgabe == null || !ausgabe.isDirectory()) {
            System.err.println("Job " + job + " braucht ein vorhandenes Ausgabeverzeichnis.");
            System.exit(2);
        }
        int ergebnis;
        switch (job) {
            case "J4": ergebnis = new AsthmaPruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J5": ergebnis = new AsthmaPruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            case "J6": ergebnis = new COPDPruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J7": ergebnis = new COPDPruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            case "J8": ergebnis = new Diabetes1PruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J9": ergebnis = new Diabetes1PruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            case "J10": ergebnis = new Diabetes2PruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J11": ergebnis = new Diabetes2PruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            case "J12": ergebnis = new KHKPruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J13": ergebnis = new KHKPruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            case "J14": ergebnis = new BrustkrebsPruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J14-FD": ergebnis = new BrustkrebsPruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            case "J15": ergebnis = new HerzinsuffizienzPruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J15-VD": ergebnis = new HerzinsuffizienzPruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            case "J16": ergebnis = new KoloskopiePruefmodulRunner().pruefeVerzeichnisOrFile38a(eingabe, ausgabe); break;
            case "J16-38b": ergebnis = new KoloskopiePruefmodulRunner().pruefeVerzeichnisOrFile38b(eingabe, ausgabe); break;
            case "J17": ergebnis = new HKSPruefmodulRunner().pruefeVerzeichnisOrFileDermatologe(eingabe, ausgabe); break;
            case "J17-ND": ergebnis = new HKSPruefmodulRunner().pruefeVerzeichnisOrFileNichtDermatologe(eingabe, ausgabe); break;
            default:
                System.err.println("Unbekannter Job: " + job);
                System.exit(2);
                return;
        }
        System.out.println("Job " + job + ": Rückgabewert " + ergebnis + ", Listen in " + new File(ausgabe, "Listen"));
    }
}
