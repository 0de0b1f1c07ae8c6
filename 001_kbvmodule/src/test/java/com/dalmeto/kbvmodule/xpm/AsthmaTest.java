/*
 * Checks the asthma runner on initial (EEAB) and follow-up (EVAB) documents built from templates.
 * Each test writes a template or string-replaced variants of it and runs the matching runner
 * method into the output directory. It then reads the result code, protocol, log or per-file
 * messages from the base class. Valid templates must pass with code 0 and no messages. The
 * variants each target one rule, such as the peak-flow range, medication answers, blood pressure
 * by age, serum creatinine or the planned next documentation, and assert the rule code in the
 * message.
 */
package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Jobs J4 und J5: erstmalige Dokumentation (Modul EEAB) und Verlaufsdokumentation (Modul EVAB)
 * Asthma bronchiale.
 */
class AsthmaTest extends PruefTestBasis {

    private static final String ED = "987654321_1234567_20191015.EEAB";
    private static final String VD = "987654321_1234567_20191015.EVAB";
    /**
     * A fragment rather than a whole element, so variants can swap just the value or unit or wrap
     * it in an Ergebniswert element.
     */
    private static final String PEAK_FLOW = "V=\"450\" U=\"Liter/Minute\"";
    /**
     * The blood pressure observations are used whole, so replacing them with an empty string
     * removes the field.
     */
    private static final String BLUTDRUCK_SYSTOLISCH = "<Beobachtung><Parameter DN=\"Blutdruck systolisch\"/><Ergebniswert V=\"130\" U=\"mmHg\"/></Beobachtung>";
    private static final String BLUTDRUCK_DIASTOLISCH = "<Beobachtung><Parameter DN=\"Blutdruck diastolisch\"/><Ergebniswert V=\"80\" U=\"mmHg\"/></Beobachtung>";
    private static final String GEPLANT = "<Zeitpunkt_dttm V=\"2020-01-15\"/>";

    /**
     * Each check uses a new runner instance and writes into the output directory given by the base
     * class.
     */
    private int pruefeED(File eingabe) {
        return new AsthmaPruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe());
    }

    private int pruefeVD(File eingabe) {
        return new AsthmaPruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe());
    }

    /**
     * Each String[] is one variant made of search and replacement pairs; the returned list holds
     * each variant's messages in the same order, and "" means none.
     */
    private List<String> erstdokumentationen(String[]... varianten) throws Exception {
        return pruefeVarianten("EEAB.xml", ED, "1234567", this::pruefeED, varianten);
    }

    private List<String> verlaufsdokumentationen(String[]... varianten) throws Exception {
        return pruefeVarianten("EVAB.xml", VD, "1234567", this::pruefeVD, varianten);
    }

    @Test
    void erstdokumentationBestehtFehlerhafteWirdAbgelehnt() throws Exception {
        assertErgebnis(0, pruefeED(dokument("EEAB.xml", ED)), ED);
        assertEquals("", meldungenJeDatei().get(ED));

        // The faulty version is written under the same name, and the next line checks only that
        // single file in ein rather than the directory.
        dokument("EEAB.xml", ED, PEAK_FLOW, "V=\"20\" U=\"Liter/Minute\"");
        // Code 2 marks rejection; a peak flow of 20 lies below the allowed 40 to 999 liters per
        // minute.
        assertErgebnis(2, pruefeED(new File(dir.toFile(), "ein/" + ED)), ED);
        assertTrue(protokoll().contains("AB-001"), protokoll());
        assertTrue(log().contains("F* AB-001 Der aktuelle Peak-Flow-Wert muss zwischen 40 und 999 Liter/Minute liegen"), log());
    }

    @Test
    void verlaufsdokumentationBestehtFehlerhafteWirdAbgelehnt() throws Exception {
        assertErgebnis(0, pruefeVD(dokument("EVAB.xml", VD)), VD);
        assertEquals("", meldungenJeDatei().get(VD));

        // Die nächste Dokumentation ist vor dem Datum der Erstellung (2019-10-15) geplant.
        dokument("EVAB.xml", VD, GEPLANT, "<Zeitpunkt_dttm V=\"2019-10-01\"/>");
        // Only this file is checked, so the log and protocol hold its messages alone.
        assertErgebnis(2, pruefeVD(new File(dir.toFile(), "ein/" + VD)), VD);
        assertTrue(protokoll().contains("DMP-051"), protokoll());
        assertTrue(log().contains("F* DMP-051 Das Datum der nächsten geplanten Dokumentationserstellung liegt vor dem Datum der Erstellung."), log());
    }

    @Test
    void peakFlowErstdokumentation() throws Exception {
        // Variant 0 replaces the value with the text 'Nicht durchgeführt' and passes; variant 1
        // keeps the value and adds that text (AB-002); variant 2 drops the unit attribute, so
        // DMP-043 quotes an empty unit.
        List<String> je = erstdokumentationen(
                new String[] { "<Ergebniswert " + PEAK_FLOW + "/>", "<Ergebnistext V=\"Nicht durchgeführt\"/>" },
                new String[] { "<Ergebniswert " + PEAK_FLOW + "/>", "<Ergebnistext V=\"Nicht durchgeführt\"/><Ergebniswert " + PEAK_FLOW + "/>" },
                new String[] { PEAK_FLOW, "V=\"450\"" });
        assertEquals("", je.get(0));
        assertTrue(je.get(1).contains("AB-002"), je.get(1));
        assertTrue(je.get(2).contains("DMP-043 Die Einheit '' ist für den Parameter 'Aktueller Peak-Flow-Wert' nicht zulässig."), je.get(2));
    }

    @Test
    void medikationUndSelbstmanagementplan() throws Exception {
        // Each variant adds a second answer to a single-answer field: 'Bei Bedarf' after 'Keine',
        // 'Andere' after 'Nein', and 'Nicht durchführbar' after 'Ja'.
        List<String> je = erstdokumentationen(
                new String[] { "Beta-2-Sympathomimetika\"/><Ergebnistext V=\"Keine\"/>", "Beta-2-Sympathomimetika\"/><Ergebnistext V=\"Keine\"/><Ergebnistext V=\"Bei Bedarf\"/>" },
                new String[] { "Medikation\"/><Ergebnistext V=\"Nein\"/>", "Medikation\"/><Ergebnistext V=\"Nein\"/><Ergebnistext V=\"Andere\"/>" },
                new String[] { "Selbstmanagementplan\"/><Ergebnistext V=\"Ja\"/>", "Selbstmanagementplan\"/><Ergebnistext V=\"Ja\"/><Ergebnistext V=\"Nicht durchführbar\"/>" });
        assertTrue(je.get(0).contains("AB-003 Bei 'Inhalative lang wirksame Beta-2-Sympathomimetika'"), je.get(0));
        assertTrue(je.get(1).contains("DMP-019"), je.get(1));
        assertTrue(je.get(2).contains("AB-005"), je.get(2));
    }

    @Test
    void blutdruckErstAbAchtzehnJahren() throws Exception {
        // Variant 0 makes the patient a minor and removes both blood pressure observations, which
        // passes. Variant 1 removes them for the adult template patient and gets DMP-002 for each.
        // Variant 2 makes the patient younger than five.
        List<String> je = erstdokumentationen(
                new String[] { "V=\"1970-03-01\"", "V=\"2005-03-01\"", BLUTDRUCK_SYSTOLISCH, "", BLUTDRUCK_DIASTOLISCH, "" },
                new String[] { BLUTDRUCK_SYSTOLISCH, "", BLUTDRUCK_DIASTOLISCH, "" },
                new String[] { "V=\"1970-03-01\"", "V=\"2016-03-01\"" });
        assertEquals("", je.get(0));
        assertTrue(je.get(1).contains("DMP-002 Das Pflichtfeld 'Blutdruck systolisch'") && je.get(1).contains("'Blutdruck diastolisch'"), je.get(1));
        // Unter 5 Jahren ist die Einschreibung wegen Asthma nur zu prüfen: eine Warnung.
        assertTrue(je.get(2).contains("W DMP-071"), je.get(2));
    }

    @Test
    void serumKreatinin() throws Exception {
        // The variants drop the second decimal, switch to umol/l with 8000, add 'Nicht bestimmt'
        // before the value, and add a second value in umol/l after the mg/dl value, in that order.
        List<String> je = erstdokumentationen(
                new String[] { "V=\"1.20\" U=\"mg/dl\"", "V=\"1.2\" U=\"mg/dl\"" },
                new String[] { "V=\"1.20\" U=\"mg/dl\"", "V=\"8000\" U=\"umol/l\"" },
                new String[] { "<Ergebniswert V=\"1.20\"", "<Ergebnistext V=\"Nicht bestimmt\"/><Ergebniswert V=\"1.20\"" },
                new String[] { "U=\"mg/dl\"/>", "U=\"mg/dl\"/><Ergebniswert V=\"95\" U=\"umol/l\"/>" });
        assertTrue(je.get(0).contains("DMP-032"), je.get(0));
        assertTrue(je.get(1).contains("DMP-030"), je.get(1));
        assertTrue(je.get(2).contains("DMP-049"), je.get(2));
        assertTrue(je.get(3).contains("DMP-046"), je.get(3));
    }

    @Test
    void folgedokumentation() throws Exception {
        // The variants use 100 inpatient stays against the 0 to 99 range, remove the value
        // entirely, and give both 'Ja' and 'Nein' for attended training.
        List<String> je = verlaufsdokumentationen(
                new String[] { "V=\"0\" U=\"Anzahl\"", "V=\"100\" U=\"Anzahl\"" },
                new String[] { "<Ergebniswert V=\"0\" U=\"Anzahl\"/>", "" },
                new String[] { "<Ergebnistext V=\"Bei letzter Dokumentation keine Schulung empfohlen\"/>", "<Ergebnistext V=\"Ja\"/><Ergebnistext V=\"Nein\"/>" });
        assertTrue(je.get(0).contains("DMP-055 Der Wert im Feld 'Stationäre notfallmäßige Behandlung wegen Asthma bronchiale seit der letzten Dokumentation' muss zwischen 0 und 99 liegen."), je.get(0));
        assertTrue(je.get(1).contains("DMP-002 Das Pflichtfeld 'Stationäre"), je.get(1));
        assertTrue(je.get(2).contains("DMP-012 Bei 'Empfohlene Schulung wahrgenommen'"), je.get(2));
    }

    @Test
    void naechsteDokumentationGeplant() throws Exception {
        // A planned date equal to the creation date passes, so only earlier dates are rejected;
        // day.month.year format triggers DMP-036.
        List<String> je = verlaufsdokumentationen(
                new String[] { GEPLANT, "<Zeitpunkt_dttm V=\"2019-10-15\"/>" },
                new String[] { GEPLANT, "<Zeitpunkt_dttm V=\"15.01.2020\"/>" });
        assertEquals("", je.get(0));
        assertTrue(je.get(1).contains("DMP-036 Datumsangaben sind im Format JJJJ-MM-TT zu machen; das Feld 'Nächste Dokumentationserstellung geplant am'"), je.get(1));
    }

    @Test
    void peakFlowVerlaufsdokumentation() throws Exception {
        // 1000 is one above the upper limit 999 and gives AB-001 here as well.
        List<String> je = verlaufsdokumentationen(
                new String[] { PEAK_FLOW, "V=\"1000\" U=\"Liter/Minute\"" },
                new String[] { "<Ergebniswert " + PEAK_FLOW + "/>", "<Ergebnistext V=\"Nicht durchgeführt\"/><Ergebniswert " + PEAK_FLOW + "/>" });
        assertTrue(je.get(0).contains("AB-001"), je.get(0));
        assertTrue(je.get(1).contains("AB-002"), je.get(1));
    }
}
