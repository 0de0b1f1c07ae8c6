/*
 * Runs the other module runners on the minimal DOKUMENT and expects result 0, with each named file
 * filed under Geprueft/NichtAbgelehnt. For runners with two branches, the log's configuration file
 * name shows which branch ran. One case feeds a truncated document and expects code 3 with an XML
 * abort message.
 */
package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

/** Die Runner der Module ohne eigenen Code hier: die einfache Prüfung des Hosts. */
class EinfachePruefungTest extends PruefTestBasis {

    @Test
    void diabetes2Erstdokumentation() throws Exception {
        // The first file only shares the folder with the second; passing the parent of d2b.xml
        // checks both in one run.
        datei("d2.xml", DOKUMENT);
        assertErgebnis(0, new Diabetes2PruefmodulRunner().pruefeVerzeichnisErstDokumentation(datei("d2b.xml", DOKUMENT).getParentFile(), ausgabe()), "d2.xml", "d2b.xml");
    }

    @Test
    void khkVerlaufsdokumentation() throws Exception {
        assertErgebnis(0, new KHKPruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(datei("khk.xml", DOKUMENT).getParentFile(), ausgabe()), "khk.xml");
    }

    @Test
    void brustkrebsErstUndFolgedokumentation() throws Exception {
        BrustkrebsPruefmodulRunner runner = new BrustkrebsPruefmodulRunner();
        assertErgebnis(0, runner.pruefeVerzeichnisErstDokumentation(datei("bk.xml", DOKUMENT).getParentFile(), ausgabe()), "bk.xml");
        // The log naming konfigED.xml shows the first-documentation branch was used; konfigFD.xml
        // below marks the follow-up branch.
        assertTrue(log().contains("konfigED.xml"));
        assertErgebnis(0, runner.pruefeVerzeichnisVerlaufsDokumentation(datei("bkfd.xml", DOKUMENT).getParentFile(), ausgabe()), "bkfd.xml");
        assertTrue(log().contains("konfigFD.xml"));
    }

    @Test
    void herzinsuffizienzErstUndVerlaufsdokumentation() throws Exception {
        HerzinsuffizienzPruefmodulRunner runner = new HerzinsuffizienzPruefmodulRunner();
        assertErgebnis(0, runner.pruefeVerzeichnisErstDokumentation(datei("his.xml", DOKUMENT).getParentFile(), ausgabe()), "his.xml");
        assertErgebnis(0, runner.pruefeVerzeichnisVerlaufsDokumentation(datei("hisvd.xml", DOKUMENT).getParentFile(), ausgabe()), "hisvd.xml");
    }

    @Test
    void koloskopieMitDateiZipUndVerzeichnis() throws Exception {
        KoloskopiePruefmodulRunner runner = new KoloskopiePruefmodulRunner();
        // The 38a variant is passed the file itself, not its folder.
        assertErgebnis(0, runner.pruefeVerzeichnisOrFile38a(datei("38a.xml", DOKUMENT), ausgabe()), "38a.xml");

        // The archive lives outside the input folder; its entry sits in a subfolder, yet filing is
        // expected under its bare file name 38b.xml.
        File zip = dir.resolve("kolo.zip").toFile();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("Koloskopie/Dokumentation/38b.xml"));
            out.write(DOKUMENT.getBytes(StandardCharsets.UTF_8));
        }
        assertErgebnis(0, runner.pruefeVerzeichnisOrFile38b(zip, ausgabe()), "38b.xml");
        assertTrue(log().contains("konfig38b.xml"));

        // Here the folder is passed; it still holds 38a.xml from the first call, and only 38av.xml
        // is asserted.
        assertErgebnis(0, runner.pruefeVerzeichnisOrFile38a(datei("38av.xml", DOKUMENT).getParentFile(), ausgabe()), "38av.xml");
    }

    @Test
    void hautkrebsscreeningDermatologeUndNichtDermatologe() throws Exception {
        HKSPruefmodulRunner runner = new HKSPruefmodulRunner();
        assertErgebnis(0, runner.pruefeVerzeichnisOrFileDermatologe(datei("d.xml", DOKUMENT), ausgabe()), "d.xml");
        assertErgebnis(0, runner.pruefeVerzeichnisOrFileNichtDermatologe(datei("nd.xml", DOKUMENT), ausgabe()), "nd.xml");
        // Only the non-dermatologist branch is identified through its configuration file in the
        // log.
        assertTrue(log().contains("konfigND.xml"));
    }

    @Test
    void nichtLesbaresDokumentWirdAbgelehnt() throws Exception {
        // Unclosed XML gives code 3, which assertErgebnis files under Abgelehnt because the code
        // is at least 2.
        assertErgebnis(3, new HKSPruefmodulRunner().pruefeVerzeichnisOrFileDermatologe(datei("kaputt.xml", "<levelone><id>"), ausgabe()), "kaputt.xml");
        assertTrue(protokoll().contains("XML-Abbruch"), protokoll());
        assertTrue(log().contains("XML-Abbruch"));
    }
}
