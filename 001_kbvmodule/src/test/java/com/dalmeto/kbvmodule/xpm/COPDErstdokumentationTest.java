/*
 * Checks the COPD initial-documentation runner (EECO) against a template and variants that each
 * break one rule. One test writes three faulty documents, differing in the seven-digit part of the
 * name, and checks them in one directory run. The statistics PDF must then list the 'Fehlerhaft'
 * heading only once and show a DMP-073 warning. The other tests cover body data and blood
 * pressure, comorbidities, FEV1, cost unit and key tables, and a read-in date in the future, each
 * asserting rule codes in the per-variant messages.
 */
package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Job J6: erstmalige Dokumentation COPD mit dem Modul EECO. */
class COPDErstdokumentationTest extends PruefTestBasis {

    private static final String NAME = "987654321_1234567_20191015.EECO";

    private int pruefe(File eingabe) {
        return new COPDPruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe());
    }

    /**
     * Binds the base helper to the EECO template, the seven-digit part 1234567 and this runner.
     */
    private List<String> pruefeVarianten(String[]... varianten) throws Exception {
        return pruefeVarianten("EECO.xml", NAME, "1234567", this::pruefe, varianten);
    }

    @Test
    void gueltigesDokumentBestehtFehlerhaftesWirdAbgelehnt() throws Exception {
        assertErgebnis(0, pruefe(dokument("EECO.xml", NAME)), NAME);
        assertEquals("", meldungenJeDatei().get(NAME));

        // Fehler, Warnung (Patient unter 18), Fehler: die Statistik nennt jeden Schweregrad einmal.
        dokument("EECO.xml", NAME, "V=\"80\" U=\"kg\"", "V=\"350\" U=\"kg\"");
        // Besides the name, the id inside the content and the birth date change, so this patient
        // is a minor and produces the warning.
        dokument("EECO.xml", NAME.replace("1234567", "1234568"), "1234567", "1234568", "1950-03-01", "2005-03-01");
        // An FEV1 of 11.05 liters is the third document, giving a second error in the same run.
        dokument("EECO.xml", NAME.replace("1234567", "1234569"), "1234567", "1234569", "V=\"2.50\" U=\"Liter\"", "V=\"11.05\" U=\"Liter\"");
        // The run over the whole ein directory covers all three documents written above.
        assertErgebnis(2, pruefe(new File(dir.toFile(), "ein")), NAME);
        assertTrue(protokoll().contains("DMP-023"), protokoll());
        assertTrue(log().contains("F* DMP-023 Das Körpergewicht muss zwischen 0 und 300 kg liegen."), log());
        String statistik = pdfText(new File(ausgabe(), "Listen/Statistik.pdf"));
        // Comparing whole lines with equals counts only lines that are the heading alone, so a
        // heading repeated per error would raise the count above 1.
        assertEquals(1, statistik.lines().filter("Fehlerhaft"::equals).count(), statistik);
        // The warning heading must be followed directly by its code on the next line.
        assertTrue(statistik.contains("Warnung\nDMP-073"), statistik);
    }

    @Test
    void koerperdatenUndBlutdruck() throws Exception {
        // The variants set systolic to 310, give it a decimal, set it to 80, change an 80 mmHg
        // value to 20, and set the height to 2.75 m, then to 1.8 m with one decimal. The last
        // variant removes the diastolic observation. They map to DMP-014 through DMP-045 in order.
        List<String> je = pruefeVarianten(
                new String[] { "V=\"130\" U=\"mmHg\"", "V=\"310\" U=\"mmHg\"" },
                new String[] { "V=\"130\" U=\"mmHg\"", "V=\"130.5\" U=\"mmHg\"" },
                new String[] { "V=\"130\" U=\"mmHg\"", "V=\"80\" U=\"mmHg\"" },
                new String[] { "V=\"80\" U=\"mmHg\"", "V=\"20\" U=\"mmHg\"" },
                new String[] { "V=\"1.75\" U=\"m\"", "V=\"2.75\" U=\"m\"" },
                new String[] { "V=\"1.75\" U=\"m\"", "V=\"1.8\" U=\"m\"" },
                new String[] { "<Beobachtung><Parameter DN=\"Blutdruck diastolisch\"/><Ergebniswert V=\"80\" U=\"mmHg\"/></Beobachtung>", "" });
        assertTrue(je.get(0).contains("DMP-014"), je.get(0));
        assertTrue(je.get(1).contains("DMP-015"), je.get(1));
        assertTrue(je.get(2).contains("DMP-016"), je.get(2));
        assertTrue(je.get(3).contains("DMP-017"), je.get(3));
        assertTrue(je.get(4).contains("DMP-021"), je.get(4));
        assertTrue(je.get(5).contains("DMP-022"), je.get(5));
        assertTrue(je.get(6).contains("DMP-045"), je.get(6));
    }

    @Test
    void fehlendeBegleiterkrankungenWerdenEinmalGemeldet() throws Exception {
        List<String> je = pruefeVarianten(
                new String[] { "<Beobachtung><Parameter DN=\"Begleiterkrankungen\"/><Ergebnistext V=\"Keine der genannten Erkrankungen\"/></Beobachtung>", "" });
        // Removing the only comorbidity observation must yield exactly one DMP-002 line that names
        // it, counted line by line.
        assertEquals(1, je.get(0).lines().filter(z -> z.contains("DMP-002") && z.contains("Begleiterkrankungen")).count(), je.get(0));
    }

    @Test
    void fev1() throws Exception {
        List<String> je = pruefeVarianten(
                new String[] { "V=\"2.50\" U=\"Liter\"", "V=\"12.50\" U=\"Liter\"" },
                new String[] { "V=\"2.50\" U=\"Liter\"", "V=\"2.5\" U=\"Liter\"" },
                new String[] { "<Ergebniswert V=\"2.50\" U=\"Liter\"/>", "<Ergebnistext V=\"Nicht durchgeführt\"/><Ergebniswert V=\"2.50\" U=\"Liter\"/>" },
                new String[] { "<Beobachtung><Parameter DN=\"Aktueller FEV1-Wert (alle 6 bis 12 Monate)\"/><Ergebniswert V=\"2.50\" U=\"Liter\"/></Beobachtung>", "" });
        assertTrue(je.get(0).contains("COPD-001"), je.get(0));
        assertTrue(je.get(1).contains("COPD-004"), je.get(1));
        assertTrue(je.get(2).contains("COPD-002"), je.get(2));
        assertTrue(je.get(3).contains("DMP-002 Das Pflichtfeld 'Aktueller FEV1-Wert"), je.get(3));
    }

    @Test
    void kostentraegerUndSchluesselGegenStammdaten() throws Exception {
        // Variants swap the IK, the billing area and the DMP and WOP key values. The last one
        // combines another IK with billing area 01.
        List<String> je = pruefeVarianten(
                new String[] { "V=\"108018007\"", "V=\"999999999\"" },
                new String[] { "<KostentraegerAbrechnungsbereich V=\"00\"/>", "<KostentraegerAbrechnungsbereich V=\"02\"/>" },
                new String[] { "V=\"108018007\"", "V=\"101575520\"" },
                new String[] { "<DMP_Kennzeichnung V=\"06\"/>", "<DMP_Kennzeichnung V=\"66\"/>" },
                new String[] { "<WOP V=\"38\"/>", "<WOP V=\"99\"/>" },
                new String[] { "V=\"108018007\"", "V=\"103456789\"", "<KostentraegerAbrechnungsbereich V=\"00\"/>", "<KostentraegerAbrechnungsbereich V=\"01\"/>" });
        assertTrue(je.get(0).contains("DMP-039"), je.get(0));
        assertTrue(je.get(1).contains("DMP-048"), je.get(1));
        assertTrue(je.get(2).contains("DMP-040"), je.get(2));
        assertTrue(je.get(3).contains("DMP-100"), je.get(3));
        assertTrue(je.get(4).contains("DMP-100 Der Wert '99' ist nicht zulässig: Er fehlt in der Schlüsseltabelle WOP"), je.get(4));
        // Nach der Fusion gilt der Abrechnungsbereich des aufnehmenden Kostenträgers, die IK ist abgelaufen.
        assertTrue(!je.get(5).contains("DMP-048") && je.get(5).contains("DMP-040"), je.get(5));
    }

    @Test
    void datumInDerZukunft() throws Exception {
        List<String> je = pruefeVarianten(
                new String[] { "<Einlesedatum V=\"2019-10-14\"/>", "<Einlesedatum V=\"2099-10-14\"/>" });
        // A read-in date far in the future must give DMP-001.
        assertTrue(je.get(0).contains("DMP-001 Das Einlesedatum liegt in der Zukunft."), je.get(0));
    }
}
