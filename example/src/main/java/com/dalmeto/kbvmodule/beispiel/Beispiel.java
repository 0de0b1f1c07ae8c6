package com.dalmeto.kbvmodule.beispiel;

import com.dalmeto.kbvmodule.xkm.XKMRunner;

import java.io.File;

/**
 * Beispiel: ruft die Bibliothek so auf, wie es die Praxissoftware tut.
 * Aufruf: Beispiel &lt;Job&gt; &lt;Datei oder Verzeichnis&gt; [weitere Angaben], Jobs wie in JOBS.md.
 */
public class Beispiel {

    public static void main(String[] args) {
        if (args.length < 2) {
            System.err.println("Aufruf: Beispiel <Job> <Datei oder Verzeichnis> [Ausgabe]");
            System.exit(2);
        }
        String job = args[0];
        File eingabe = new File(args[1]);
        switch (job) {
            case "J1":
                System.out.println("Verschlüsselt: " + XKMRunner.encryptFile(eingabe.getAbsolutePath()));
                break;
            case "J2":
                System.out.println("Entschlüsselt: " + XKMRunner.decryptFile(eingabe.getAbsolutePath()));
                break;
            case "J3":
                boolean test = args.length > 2 && args[2].equals("test");
                System.out.println("Abrechnungsverschlüsselung" + (test ? " (Test)" : "") + ": Rückgabewert "
                        + XKMRunner.encryptAbrechnung(eingabe, test));
                break;
            default:
                System.err.println("Unbekannter Job: " + job);
                System.exit(2);
        }
    }
}
