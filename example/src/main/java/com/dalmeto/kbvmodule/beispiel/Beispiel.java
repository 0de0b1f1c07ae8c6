/*
 * Command-line driver that maps a job code to one call into the encryption, check-module or EVL
 * runners and prints the int it returns. An optional '@' suffix selects the check-module quarter,
 * which only J4 to J13 and J20 pass on through forVersion. The second and third arguments become
 * the input and output files, and some jobs read further arguments.
 */
package com.dalmeto.kbvmodule.beispiel;

import com.dalmeto.kbvmodule.KBVConstants;
import com.dalmeto.kbvmodule.evl.EVLRunner;
import com.dalmeto.kbvmodule.xkm.XKMRunner;
import com.dalmeto.kbvmodule.xpm.AsthmaPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.BrustkrebsPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.COPDPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.Diabetes1PruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.Diabetes2PruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.EDokuPruefmodulRunnerBase;
import com.dalmeto.kbvmodule.xpm.HKSPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.HerzinsuffizienzPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.KHKPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.KVDTPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.KoloskopiePruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.LDTPruefmodulRunner;
import com.dalmeto.kbvmodule.xpm.ldt.LDTCheck;

import java.io.File;

/**
 * Beispiel: ruft die Bibliothek so auf, wie es die Praxissoftware tut.
 * Aufruf: Beispiel &lt;Job&gt; &lt;Eingabe&gt; [Ausgabe ...], Jobs wie in der Tabelle der README.
 * Eine Endung wählt die zweite Prüfung eines Runners (J14-FD, J15-VD, J16-38b, J17-ND, J21-main),
 * "@Jahr/Quartal" das Quartal des Prüfmoduls (J23, z.B. J6@2019/1).
 */
public class Beispiel {

    /**
     * Because main throws Exception, any exception from a runner ends the program with a stack
     * trace instead of the final return-value line.
     */
    public static void main(String[] args) throws Exception {
        // With no arguments the job is "", which falls to the default branch: it prints the usage
        // line and exits with 2.
        String job = args.length > 0 ? args[0] : "";
        KBVConstants.QuartalsVersion quartal = KBVConstants.CURRENT_VERSION;
        // Everything after '@' is split at '/', with the first part parsed as the year and the
        // second as the quarter. A suffix without '/' throws ArrayIndexOutOfBoundsException, and
        // non-digits throw NumberFormatException.
        if (job.contains("@")) {
            String[] jahrQuartal = job.substring(job.indexOf('@') + 1).split("/");
            quartal = KBVConstants.findForQuartalOrNewest(Integer.parseInt(jahrQuartal[0]), Integer.parseInt(jahrQuartal[1]));
            job = job.substring(0, job.indexOf('@'));
            System.out.println("Quartal des Prüfmoduls: " + quartal);
        }
        // A missing argument leaves the file null. J1, J2 and J19 without an output file call
        // getAbsolutePath() on eingabe, so they need the second argument.
        File eingabe = args.length > 1 ? new File(args[1]) : null;
        File ausgabe = args.length > 2 ? new File(args[2]) : null;
        int ergebnis;
        // The switch on the string is case-sensitive, so "j6" reaches the default branch.
        switch (job) {
            // J1 and J2 print the runner's returned string and return before the final line, so no
            // return value is printed for them.
            case "J1": System.out.println("Verschlüsselt: " + XKMRunner.encryptFile(eingabe.getAbsolutePath())); return;
            case "J2": System.out.println("Entschlüsselt: " + XKMRunner.decryptFile(eingabe.getAbsolutePath())); return;
            // For J3 the third argument acts as a flag: exactly "test" passes true. ausgabe is
            // also built from it but is not used by this job.
            case "J3": ergebnis = XKMRunner.encryptAbrechnung(eingabe, args.length > 2 && args[2].equals("test")); break;
            // J4 to J13 form pairs per indication, Erst- then Verlaufsdokumentation. Each applies
            // the quarter through forVersion and casts the result to EDokuPruefmodulRunnerBase
            // before calling the directory check.
            case "J4": ergebnis = ((EDokuPruefmodulRunnerBase) new AsthmaPruefmodulRunner().forVersion(quartal)).pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J5": ergebnis = ((EDokuPruefmodulRunnerBase) new AsthmaPruefmodulRunner().forVersion(quartal)).pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            case "J6": ergebnis = ((EDokuPruefmodulRunnerBase) new COPDPruefmodulRunner().forVersion(quartal)).pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J7": ergebnis = ((EDokuPruefmodulRunnerBase) new COPDPruefmodulRunner().forVersion(quartal)).pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            case "J8": ergebnis = ((EDokuPruefmodulRunnerBase) new Diabetes1PruefmodulRunner().forVersion(quartal)).pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J9": ergebnis = ((EDokuPruefmodulRunnerBase) new Diabetes1PruefmodulRunner().forVersion(quartal)).pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            case "J10": ergebnis = ((EDokuPruefmodulRunnerBase) new Diabetes2PruefmodulRunner().forVersion(quartal)).pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J11": ergebnis = ((EDokuPruefmodulRunnerBase) new Diabetes2PruefmodulRunner().forVersion(quartal)).pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            case "J12": ergebnis = ((EDokuPruefmodulRunnerBase) new KHKPruefmodulRunner().forVersion(quartal)).pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J13": ergebnis = ((EDokuPruefmodulRunnerBase) new KHKPruefmodulRunner().forVersion(quartal)).pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            // J14 to J18 create their runner without forVersion, so an '@' suffix has no effect on
            // them. The suffixed jobs call the second check method of the same runner.
            case "J14": ergebnis = new BrustkrebsPruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J14-FD": ergebnis = new BrustkrebsPruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            case "J15": ergebnis = new HerzinsuffizienzPruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe); break;
            case "J15-VD": ergebnis = new HerzinsuffizienzPruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe); break;
            case "J16": ergebnis = new KoloskopiePruefmodulRunner().pruefeVerzeichnisOrFile38a(eingabe, ausgabe); break;
            case "J16-38b": ergebnis = new KoloskopiePruefmodulRunner().pruefeVerzeichnisOrFile38b(eingabe, ausgabe); break;
            case "J17": ergebnis = new HKSPruefmodulRunner().pruefeVerzeichnisOrFileDermatologe(eingabe, ausgabe); break;
            case "J17-ND": ergebnis = new HKSPruefmodulRunner().pruefeVerzeichnisOrFileNichtDermatologe(eingabe, ausgabe); break;
            case "J18": ergebnis = new LDTPruefmodulRunner().pruefeVerzeichnisOrFile(eingabe, ausgabe); break;
            // Picks the LDTCheck.checkFile overload: with an output file it passes both files,
            // otherwise only the input's absolute path.
            case "J19": ergebnis = ausgabe != null ? LDTCheck.checkFile(eingabe, ausgabe) : LDTCheck.checkFile(eingabe.getAbsolutePath()); break;
            case "J20": ergebnis = ((KVDTPruefmodulRunner) new KVDTPruefmodulRunner().forVersion(quartal)).pruefe(eingabe, ausgabe); break;
            case "J21": ergebnis = com.dalmeto.kbvmodule.xpm.kvdt.PruefmodulRunner.pruefe(eingabe, ausgabe); break;
            // Runs the runner's main with no arguments and returns before the final print, as J1
            // and J2 do.
            case "J21-main": com.dalmeto.kbvmodule.xpm.kvdt.PruefmodulRunner.main(new String[0]); return;
            // Reads args[3] and args[4] without checking them, so J22 needs five arguments; with
            // fewer it throws ArrayIndexOutOfBoundsException.
            case "J22": ergebnis = new EVLRunner().pruefeVerzeichnis(eingabe, ausgabe, new File(args[3]), new File(args[4])); break;
            default:
                System.err.println("Aufruf: Beispiel <Job> <Eingabe> [Ausgabe ...], z.B. J6 /tmp/ein /tmp/aus (siehe README)");
                System.exit(2);
                return;
        }
        // Prints args[0], so a job given with an '@' suffix appears here with that suffix, even
        // though the switch used the bare code.
        System.out.println("Job " + args[0] + ": Rückgabewert " + ergebnis);
    }
}
