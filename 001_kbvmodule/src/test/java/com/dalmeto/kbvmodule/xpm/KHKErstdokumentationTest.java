/*
 * Checks first documentation of coronary heart disease, module EEKHK, through KHKPruefmodulRunner.
 * A valid template must pass, and single edits must produce specific DMP codes. The edits cover
 * contradicting answers, duplicate answers, units and fields reserved for follow-up documentation.
 * Variants are built by text replacement of EEKHK.xml and checked in a single run, and messages
 * come back per variant from the split log.
 */
package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Job J12: erstmalige Dokumentation KHK mit dem Modul EEKHK. */
class KHKErstdokumentationTest extends PruefTestBasis {

    /**
     * The id 1234567 is swapped per variant for 1000000 + i in the name and the content.
     */
    private static final String NAME = "987654321_1234567_20191015.EEKHK";

    private int pruefe(File eingabe) {
        return new KHKPruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe());
    }

    private List<String> pruefeVarianten(String[]... varianten) throws Exception {
        return pruefeVarianten("EEKHK.xml", NAME, "1234567", this::pruefe, varianten);
    }

    @Test
    void gueltigesDokumentBestehtFehlerhaftesWirdAbgelehnt() throws Exception {
        // The valid template must give 0 and an empty message block.
        assertErgebnis(0, pruefe(dokument("EEKHK.xml", NAME)), NAME);
        assertEquals("", meldungenJeDatei().get(NAME));

        // Removing the Angina pectoris observation leaves a mandatory field empty, which yields
        // DMP-002 and rejection with code 2.
        dokument("EEKHK.xml", NAME, "<Beobachtung><Parameter DN=\"Angina pectoris\"/><Ergebnistext V=\"Typisch\"/></Beobachtung>", "");
        assertErgebnis(2, pruefe(new File(dir.toFile(), "ein/" + NAME)), NAME);
        assertTrue(protokoll().contains("DMP-002"), protokoll());
        assertTrue(log().contains("F* DMP-002 Das Pflichtfeld 'Angina pectoris' ist nicht angegeben."), log());
    }

    @Test
    void khkRegeln() throws Exception {
        // Variants: Betablocker Ja plus Kontraindikation, an intervention plus Keine, an added
        // Diabetes-Schulung with Nein twice, the Herzinsuffizienz module observation removed, and
        // the last Nein before the Anamnese section set to Ja.
        List<String> je = pruefeVarianten(
                new String[] { "<Parameter DN=\"Betablocker\"/><Ergebnistext V=\"Ja\"/>", "<Parameter DN=\"Betablocker\"/><Ergebnistext V=\"Ja\"/><Ergebnistext V=\"Kontraindikation\"/>" },
                new String[] { "<Ergebnistext V=\"Koronarangiographie\"/>", "<Ergebnistext V=\"Koronarangiographie\"/><Ergebnistext V=\"Keine\"/>" },
                new String[] { "<Ergebnistext V=\"Keine\"/></Beobachtung>", "<Ergebnistext V=\"Keine\"/></Beobachtung><Beobachtung><Parameter DN=\"Diabetes-Schulung\"/><Ergebnistext V=\"Nein\"/><Ergebnistext V=\"Nein\"/></Beobachtung>" },
                new String[] { "<Beobachtung><Parameter DN=\"Modul-Teilnahme Chronische Herzinsuffizienz\"/><Ergebnistext V=\"Nein\"/></Beobachtung>", "" },
                new String[] { "<Ergebnistext V=\"Nein\"/></Beobachtung>\n  </section>\n  <section>\n   <caption_cd DN=\"Anamnese", "<Ergebnistext V=\"Ja\"/></Beobachtung>\n  </section>\n  <section>\n   <caption_cd DN=\"Anamnese" });
        assertTrue(je.get(0).contains("DMP-041 Bei 'Betablocker' darf 'Ja' nicht"), je.get(0));
        assertTrue(je.get(1).contains("DMP-042 Bei 'Diagnostische und/oder koronartherapeutische Intervention' darf 'Keine' nicht"), je.get(1));
        // Die doppelte Antwort ist nur eine Warnung; wahrgenommene Schulungen sind in der Erstdokumentation ein Fehler.
        assertTrue(je.get(2).contains("W DMP-050 Die Antwort 'Nein' ist beim Parameter 'Diabetes-Schulung' mehrfach angegeben."), je.get(2));
        // The same variant also carries an error, because the inserted schooling observation is
        // not allowed in first documentation.
        assertTrue(je.get(2).contains("F* DMP-074"), je.get(2));
        assertTrue(je.get(3).contains("DMP-066"), je.get(3));
        // Mit Modul-Teilnahme Herzinsuffizienz werden Serum-Elektrolyte und Gewichtskontrolle Pflicht.
        assertTrue(je.get(4).contains("DMP-002 Das Pflichtfeld 'Serum-Elektrolyte'"), je.get(4));
        assertTrue(je.get(4).contains("DMP-002 Das Pflichtfeld 'Regelmäßige Gewichtskontrolle empfohlen?'"), je.get(4));
    }

    @Test
    void einheitenDerErgebniswerte() throws Exception {
        // Variants: weight in g, height without unit, serum creatinine without unit, and a second
        // creatinine value in umol/l.
        List<String> je = pruefeVarianten(
                new String[] { "V=\"85\" U=\"kg\"", "V=\"85\" U=\"g\"" },
                new String[] { "V=\"1.80\" U=\"m\"", "V=\"1.80\"" },
                new String[] { "V=\"1.05\" U=\"mg/dl\"", "V=\"1.05\"" },
                new String[] { "<Ergebniswert V=\"1.05\" U=\"mg/dl\"/>", "<Ergebniswert V=\"1.05\" U=\"mg/dl\"/><Ergebniswert V=\"93\" U=\"umol/l\"/>" });
        assertTrue(je.get(0).contains("DMP-043 Die Einheit 'g' ist für den Parameter 'Körpergewicht' nicht zulässig."), je.get(0));
        // Eine fehlende Einheit ist bei den Körperdaten erlaubt, beim Serum-Kreatinin nicht.
        assertEquals("", je.get(1));
        assertTrue(je.get(2).contains("DMP-043 Die Einheit '' ist für den Parameter 'Serum-Kreatinin'"), je.get(2));
        // A second value for the same parameter is reported separately from the unit check.
        assertTrue(je.get(3).contains("DMP-046"), je.get(3));
    }

    @Test
    void stationaereBehandlungNurInDerFolgedokumentation() throws Exception {
        // The emergency-treatment observation is inserted right after the intervention
        // observation, a field only follow-up documentation may carry.
        List<String> je = pruefeVarianten(
                new String[] { "<Ergebnistext V=\"Koronarangiographie\"/></Beobachtung>", "<Ergebnistext V=\"Koronarangiographie\"/></Beobachtung>"
                        + "<Beobachtung><Parameter DN=\"Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation\"/><Ergebniswert V=\"1\" U=\"Anzahl\"/></Beobachtung>" });
        assertTrue(je.get(0).contains("F* DMP-038 Der Parameter 'Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation' darf nur in einer Folgedokumentation angegeben werden."), je.get(0));
    }
}
