/*
 * Checks follow-up documentation of type 2 diabetes, module EVD2, through
 * Diabetes2PruefmodulRunner, following the same pattern as the EVD1 checks. Documents are derived
 * from the EVD2.xml template by text replacement and checked together in one run. Expectations are
 * read from the log split per file name, the protocol PDF and the filing folders. The constants
 * below are whole template observations, so a variant can remove, duplicate or alter one
 * observation without touching similar text elsewhere.
 */
package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Job J11: Verlaufsdokumentation Diabetes mellitus Typ 2 mit dem Modul EVD2. Die Regeln, die EVD2
 * mit EED1 teilt (Zahlen, Nachkommastellen, Ja/Nein- und Schulungsantworten, Alter, Dateiname),
 * prüft Diabetes1ErstdokumentationTest.
 */
class Diabetes2VerlaufsdokumentationTest extends PruefTestBasis {

    /**
     * The id 1234567 is replaced per variant by 1000000 + i in this name and in the document.
     */
    private static final String NAME = "987654321_1234567_20191015.EVD2";

    /** Beobachtungen der Vorlage, die Varianten ersetzen, entfernen oder ergänzen. */
    private static final String ZIEL_HBA1C = "<Beobachtung><Parameter DN=\"Zielvereinbarung HbA1c\"/><Ergebnistext V=\"Senken\"/></Beobachtung>";
    /**
     * Each string must appear verbatim in EVD2.xml, otherwise dokument fails its contains
     * assertion before any check runs.
     */
    private static final String GLIBENCLAMID = "<Beobachtung><Parameter DN=\"Glibenclamid\"/><Ergebnistext V=\"Nein\"/></Beobachtung>";
    private static final String METFORMIN = "<Beobachtung><Parameter DN=\"Metformin\"/><Ergebnistext V=\"Ja\"/></Beobachtung>";
    private static final String ORALE = "<Beobachtung><Parameter DN=\"Sonstige orale antidiabetische Medikation\"/><Ergebnistext V=\"Nein\"/></Beobachtung>";

    /**
     * Returns the runner's result code for a file or folder.
     */
    private int pruefe(File eingabe) {
        return new Diabetes2PruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe());
    }

    /**
     * Binds template, name and id so tests supply only old/new pairs per variant.
     */
    private List<String> pruefeVarianten(String[]... varianten) throws Exception {
        return pruefeVarianten("EVD2.xml", NAME, "1234567", this::pruefe, varianten);
    }

    @Test
    void gueltigesDokumentBestehtFehlerhaftesWirdAbgelehnt() throws Exception {
        // The unmodified template must pass with 0 and produce no messages.
        assertErgebnis(0, pruefe(dokument("EVD2.xml", NAME)), NAME);
        assertEquals("", meldungenJeDatei().get(NAME));
        assertTrue(protokoll().contains("Prüfprotokoll Verlaufsdokumentation Diabetes mellitus Typ 2"), protokoll());

        // The parameter text before the value narrows the replacement, since String.replace
        // changes every occurrence and a bare V="0" could match other observations.
        dokument("EVD2.xml", NAME, "letzten Dokumentation\"/><Ergebniswert V=\"0\"", "letzten Dokumentation\"/><Ergebniswert V=\"100\"");
        assertErgebnis(2, pruefe(new File(dir.toFile(), "ein/" + NAME)), NAME);
        assertTrue(protokoll().contains("DM2-WERT"), protokoll());
        assertTrue(log().contains("F* DM2-WERT Beim Parameter 'Schwere Hypoglykämien seit der letzten Dokumentation' ist der Wert '100' nicht zulässig (zulässig: 0 - 99)."), log());
    }

    @Test
    void zielvereinbarungHbA1c() throws Exception {
        // Variant 0 removes the target agreement, 1 adds a contradicting second one (Senken and
        // Halten), 2 uses the unknown value Verbessern, and 3 sets the HbA1c value to -1.
        List<String> je = pruefeVarianten(
                new String[] { ZIEL_HBA1C, "" },
                new String[] { ZIEL_HBA1C, ZIEL_HBA1C + ZIEL_HBA1C.replace("Senken", "Halten") },
                new String[] { ZIEL_HBA1C, ZIEL_HBA1C.replace("Senken", "Verbessern") },
                new String[] { "V=\"7.4\" U=\"%\"", "V=\"-1\" U=\"%\"" });
        assertTrue(je.get(0).contains("DM2-FEHL Das Pflichtfeld 'Zielvereinbarung HbA1c' ist nicht angegeben."), je.get(0));
        // Two observations for the same parameter with different answers are reported as a
        // contradiction.
        assertTrue(je.get(1).contains("DM2-WDSP Die Angaben bei 'Zielvereinbarung HbA1c' widersprechen sich"), je.get(1));
        // An unknown value is rejected and the field then also counts as missing, so both messages
        // appear.
        assertTrue(je.get(2).contains("DM2-ZUL Der Wert 'Verbessern' ist für den Parameter 'Zielvereinbarung HbA1c' nicht zulässig.")
                && je.get(2).contains("DM2-FEHL Das Pflichtfeld 'Zielvereinbarung HbA1c'"), je.get(2));
        // Anders als bei Größe, Gewicht und Blutdruck (DM2-ZUL2) meldet das Modul -1 beim HbA1c mit DM2-ZUL.
        assertTrue(je.get(3).contains("DM2-ZUL Der Wert '-1' ist für den Parameter 'HbA1c' nicht zulässig.")
                && je.get(3).contains("DM2-FEHL Das Pflichtfeld 'HbA1c'"), je.get(3));
    }

    @Test
    void antidiabetischeMedikation() throws Exception {
        // Variants set Glibenclamid to Kontraindikation, give Metformin a second answer, set the
        // other oral medication to Kontraindikation, and remove Glibenclamid.
        List<String> je = pruefeVarianten(
                new String[] { GLIBENCLAMID, GLIBENCLAMID.replace("Nein", "Kontraindikation") },
                new String[] { METFORMIN, METFORMIN.replace("\"Ja\"/>", "\"Ja\"/><Ergebnistext V=\"Kontraindikation\"/>") },
                new String[] { ORALE, ORALE.replace("Nein", "Kontraindikation") },
                new String[] { GLIBENCLAMID, "" });
        // Kontraindikation is an accepted answer for Glibenclamid, so this variant yields no
        // messages at all.
        assertEquals("", je.get(0));
        // Ja together with Kontraindikation for one drug counts as contradictory.
        assertTrue(je.get(1).contains("DM2-WDSP Die Angaben bei 'Metformin' widersprechen sich"), je.get(1));
        // Sonstige orale Antidiabetika kennen nur Ja und Nein.
        assertTrue(je.get(2).contains("DM2-ZUL Der Wert 'Kontraindikation' ist für den Parameter 'Sonstige orale antidiabetische Medikation' nicht zulässig.")
                && je.get(2).contains("DM2-FEHL Das Pflichtfeld 'Sonstige orale antidiabetische Medikation'"), je.get(2));
        // Removing the whole observation leaves the mandatory field empty.
        assertTrue(je.get(3).contains("DM2-FEHL Das Pflichtfeld 'Glibenclamid' ist nicht angegeben."), je.get(3));
    }

    @Test
    void angabenSeitDerLetztenDokumentation() throws Exception {
        // Variant 0 puts the next date one day before the creation date 2019-10-15; variant 1
        // switches the document type to first documentation (EE).
        List<String> je = pruefeVarianten(
                new String[] { "<Zeitpunkt_dttm V=\"2020-01-15\"/>", "<Zeitpunkt_dttm V=\"2019-10-14\"/>" },
                new String[] { "EDMP_DIABETES2_EV", "EDMP_DIABETES2_EE" });
        // The date only has to lie before creation to trigger the rule, so a one-day gap is
        // enough.
        assertTrue(je.get(0).contains("DM2-A21 Das Datum im Feld 'Nächste Dokumentationserstellung geplant am' liegt vor dem Datum der Erstellung."), je.get(0));
        // Als Erstdokumentation sind die Angaben seit der letzten Dokumentation nicht vorgesehen.
        assertTrue(je.get(1).contains("DM2-VD Der Parameter 'Schwere Hypoglykämien seit der letzten Dokumentation' darf nur in einer Verlaufsdokumentation angegeben werden.")
                && je.get(1).contains("DM2-FELD Der Parameter 'Empfohlene Schulung(en) wahrgenommen' ist in diesem Abschnitt nicht zulässig."), je.get(1));
    }
}
