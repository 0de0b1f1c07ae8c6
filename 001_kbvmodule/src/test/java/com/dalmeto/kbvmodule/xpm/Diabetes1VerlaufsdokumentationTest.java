/*
 * Checks follow-up documentation of type 1 diabetes, module EVD1, through
 * Diabetes1PruefmodulRunner. Each test writes documents from the EVD1.xml template into the input
 * folder and runs the runner. It then reads the result code, the protocol PDF and the per-file log
 * messages back through the PruefTestBasis helpers. Variants are written side by side and checked
 * in a single run, each under its own id 1000000 + i. The returned list is therefore ordered like
 * the variant arrays.
 */
package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Job J9: Verlaufsdokumentation Diabetes mellitus Typ 1 mit dem Modul EVD1. */
class Diabetes1VerlaufsdokumentationTest extends PruefTestBasis {

    /**
     * The id 1234567 in this name also occurs in the template content; pruefeVarianten swaps it in
     * both places so each variant file gets a distinct, consistent name.
     */
    private static final String NAME = "987654321_1234567_20191015.EVD1";
    /**
     * Must match the template text exactly, because dokument asserts that every search string is
     * present before replacing it.
     */
    private static final String HYPOGLYKAEMIEN = "<Beobachtung><Parameter DN=\"Schwere Hypoglykämien seit der letzten Dokumentation\"/><Ergebniswert V=\"1\" U=\"Anzahl\"/></Beobachtung>";

    /**
     * Passes either a single file or a folder to the runner and returns its result code.
     * assertErgebnis treats 2 and above as rejected.
     */
    private int pruefe(File eingabe) {
        return new Diabetes1PruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe());
    }

    /**
     * Fixes template, name and id, so each String[] a test passes is one variant of old/new pairs.
     */
    private List<String> pruefeVarianten(String[]... varianten) throws Exception {
        return pruefeVarianten("EVD1.xml", NAME, "1234567", this::pruefe, varianten);
    }

    @Test
    void gueltigesDokumentBestehtFehlerhaftesWirdAbgelehnt() throws Exception {
        // The unchanged template must pass with code 0 and leave no message lines under its name.
        assertErgebnis(0, pruefe(dokument("EVD1.xml", NAME)), NAME);
        assertEquals("", meldungenJeDatei().get(NAME));
        assertTrue(protokoll().contains("Prüfprotokoll Verlaufsdokumentation Diabetes mellitus Typ 1"), protokoll());

        // Rewrites the same file name, so the second run sees only the altered document; 100 lies
        // just above the allowed range 0 - 99.
        dokument("EVD1.xml", NAME, "V=\"1\" U=\"Anzahl\"", "V=\"100\" U=\"Anzahl\"");
        assertErgebnis(2, pruefe(new File(dir.toFile(), "ein/" + NAME)), NAME);
        assertTrue(protokoll().contains("DM1-WERT"), protokoll());
        assertTrue(log().contains("F* DM1-WERT Beim Parameter 'Schwere Hypoglykämien seit der letzten Dokumentation' ist der Wert '100' nicht zulässig (zulässig: 0 - 99)."), log());
    }

    /** Die Dokumentart (bVerlaufsDoku_) entscheidet über die Angaben seit der letzten Dokumentation und die wahrgenommenen Schulungen. */
    @Test
    void angabenDerVerlaufsdokumentation() throws Exception {
        // Variant 0 turns the document into a first documentation (EE), 1 comments out the
        // schooling block, 2 renames a schooling, and 3 moves the next date before the creation
        // date 2019-10-15.
        List<String> je = pruefeVarianten(
                new String[] { "EDMP_DIABETES1_EV", "EDMP_DIABETES1_EE" },
                // Ohne die wahrgenommenen Schulungen: der Block wird auskommentiert.
                new String[] { "<Beobachtung><Parameter DN=\"Empfohlene Schulung(en) wahrgenommen\"/>", "<!--", "</Beobachtungen></Beobachtung>", "-->" },
                new String[] { "DN=\"Hypertonie-Schulung\"", "DN=\"Ernährungs-Schulung\"" },
                // Der Termin der nächsten Dokumentation liegt vor dem Datum der Erstellung.
                new String[] { "<Zeitpunkt_dttm V=\"2020-01-15\"/>", "<Zeitpunkt_dttm V=\"2019-10-01\"/>" });
        // Als erstmalige Dokumentation: die Angaben seit der letzten Dokumentation sind unzulässig.
        assertTrue(je.get(0).contains("DM1-VD Der Parameter 'Schwere Hypoglykämien seit der letzten Dokumentation' darf nur in einer Verlaufsdokumentation angegeben werden.")
                && je.get(0).contains("DM1-FELD Der Parameter 'Empfohlene Schulung(en) wahrgenommen' ist in diesem Abschnitt nicht zulässig.")
                && je.get(0).contains("DM1-KONV Der Dateiname '987654321_1000000_20191015.evd1' entspricht nicht der Konvention für die Dokumentationsart E"), je.get(0));
        // The protocol covers the whole run, so the first-documentation heading comes from variant
        // 0.
        assertTrue(protokoll().contains("Prüfprotokoll erstmalige Dokumentation Diabetes mellitus Typ 1"), protokoll());
        assertTrue(je.get(1).contains("DM1-FEHL Das Pflichtfeld 'Diabetes-Schulung' ist nicht angegeben.")
                && je.get(1).contains("DM1-FEHL Das Pflichtfeld 'Hypertonie-Schulung' ist nicht angegeben."), je.get(1));
        assertTrue(je.get(2).contains("DM1-PAR3 Unter dem Parameter 'Empfohlene Schulung(en) wahrgenommen' ist der Parameter 'Ernährungs-Schulung' nicht zulässig."), je.get(2));
        // Requiring exactly one message line proves the date rule fires alone, with no follow-on
        // errors.
        assertTrue(je.get(3).startsWith("F* DM1-A21 Das Datum im Feld 'Nächste Dokumentationserstellung geplant am' liegt vor dem Datum der Erstellung.")
                && je.get(3).split("\n").length == 1, je.get(3));
    }

    @Test
    void hypoglykaemienUndStationaereAufenthalteSeitDerLetztenDokumentation() throws Exception {
        // Variant 0 drops the hypoglycaemia observation, 1 sets every value 0 counted in Anzahl to
        // -2, and 2 changes the unit of every value 2 from Anzahl to Tage.
        List<String> je = pruefeVarianten(
                new String[] { HYPOGLYKAEMIEN, "" },
                new String[] { "V=\"0\" U=\"Anzahl\"", "V=\"-2\" U=\"Anzahl\"" },
                new String[] { "V=\"2\" U=\"Anzahl\"", "V=\"2\" U=\"Tage\"" });
        assertTrue(je.get(0).contains("DM1-FEHL Das Pflichtfeld 'Schwere Hypoglykämien seit der letzten Dokumentation' ist nicht angegeben."), je.get(0));
        // Ein negativer Wert: beim Lesen gemeldet und noch einmal bei der Bereichsprüfung.
        String hba1c = "DM1-WERT Beim Parameter 'Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation' ist der Wert '-2' nicht zulässig";
        // Both texts are asserted, because one negative number yields two messages that differ
        // only in the stated allowed range.
        assertTrue(je.get(1).contains(hba1c + " (zulässig: Zahl größer oder gleich 0).") && je.get(1).contains(hba1c + " (zulässig: 0 - 99)."), je.get(1));
        assertTrue(je.get(2).contains("DM1-EINH Beim Parameter 'Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation' ist die Einheit 'Tage' nicht zulässig."), je.get(2));
    }
}
