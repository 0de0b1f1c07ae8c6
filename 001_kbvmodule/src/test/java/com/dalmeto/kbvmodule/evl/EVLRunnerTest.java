/*
 * Runs the EVL runner over input directories and checks what it copies, logs and lists as PDF. The
 * first test feeds one well-formed and one unclosed XML document with a properties configuration.
 * It expects both files copied to the output, a dispatch list that names only the well-formed one,
 * and an XML abort entry in the log file. The second test runs two checks at once on separate
 * input and output directories and checks that each keeps its own documents and result.
 */
package com.dalmeto.kbvmodule.evl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import com.dalmeto.kbvmodule.KBVConstants;
import com.dalmeto.kbvmodule.KBVUtils;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job J22: Versandliste mit dem EVL-Modul. */
class EVLRunnerTest {

    /**
     * JUnit gives each test method a fresh directory, so both tests can reuse names such as
     * evl.properties without clashing.
     */
    @TempDir
    Path dir;

    @Test
    void versandlisteNenntDieAngenommenenDokumente() throws Exception {
        Path ein = Files.createDirectories(dir.resolve("ein"));
        Files.writeString(ein.resolve("gut.xml"), "<levelone/>");
        // The missing closing tag makes this document not well-formed; it must still be copied to
        // the output but stay off the dispatch list.
        Files.writeString(ein.resolve("kaputt.xml"), "<levelone>");
        File konfig = Files.writeString(dir.resolve("evl.properties"), "BSNR=987654321\nLANR=123456789\nTITEL=Dr. med.\nNACHNAME=Muster\n").toFile();
        File aus = Files.createDirectories(dir.resolve("aus")).toFile();
        File protokolle = Files.createDirectories(dir.resolve("protokolle")).toFile();

        // The result is 3 although one of the two documents is well-formed; the run with a missing
        // configuration below expects the same code.
        assertEquals(3, new EVLRunner().pruefeVerzeichnis(konfig, ein.toFile(), aus, protokolle));

        assertTrue(new File(aus, "gut.xml").isFile() && new File(aus, "kaputt.xml").isFile());
        try (PDDocument pdf = Loader.loadPDF(new File(protokolle, "Versandliste.pdf"))) {
            String text = new PDFTextStripper().getText(pdf);
            // The TITEL value from the configuration must appear verbatim in the list text, so the
            // PDF carries configuration data as well as file names.
            assertTrue(text.startsWith("Versandliste\n") && text.contains("TITEL: Dr. med.\n") && text.contains("gut.xml"), text);
            assertFalse(text.contains("kaputt.xml"), text);
        }
        assertTrue(Files.readString(protokolle.toPath().resolve("XPM_Logfile.log")).contains("XML-Abbruch"));
        // Eine fehlende Konfiguration bricht die Prüfung ab.
        assertEquals(3, new EVLRunner().pruefeVerzeichnis(dir.resolve("fehlt.properties").toFile(), ein.toFile(), aus, protokolle));
    }

    @Test
    void zweiGleichzeitigeLaeufeBehaltenIhreErgebnisse() throws Exception {
        File konfig = Files.writeString(dir.resolve("evl.properties"), "BSNR=987654321\n").toFile();
        Path ein1 = Files.createDirectories(dir.resolve("ein1"));
        Files.writeString(ein1.resolve("erster.xml"), "<levelone/>");
        Path ein2 = Files.createDirectories(dir.resolve("ein2"));
        Files.writeString(ein2.resolve("zweiter.xml"), "<levelone/>");
        File aus1 = Files.createDirectories(dir.resolve("aus1")).toFile();
        File aus2 = Files.createDirectories(dir.resolve("aus2")).toFile();
        int[] ergebnis1 = new int[1];
        // A one-element array carries the result out of the lambda, because captured locals must
        // be effectively final; the join further down makes the write visible here.
        Thread erster = new Thread(() -> ergebnis1[0] = new EVLRunner().pruefeVerzeichnis(konfig, ein1.toFile(), aus1, aus1));
        erster.start();
        // Der zweite Lauf beginnt, sobald der erste seine Dokumente einsortiert hat.
        File nichtAbgelehnt = new File(KBVUtils.getResourceFile(KBVConstants.CURRENT_VERSION + "/EVL_Modul.Praxis"), "Geprueft/NichtAbgelehnt/erster.xml");
        // The marker file lies under the module resource directory, outside the temp directory.
        // The loop polls every 5 ms, and isAlive ends it if the first run finishes without
        // creating the file.
        while (erster.isAlive() && !nichtAbgelehnt.isFile()) {
            Thread.sleep(5);
        }
        assertEquals(0, new EVLRunner().pruefeVerzeichnis(konfig, ein2.toFile(), aus2, aus2));
        erster.join();

        assertEquals(0, ergebnis1[0]);
        assertTrue(new File(aus1, "erster.xml").isFile() && new File(aus1, "Versandliste.pdf").isFile());
        // The second output must not contain the first run's document, which would show the runs
        // mixing their documents.
        assertTrue(new File(aus2, "zweiter.xml").isFile() && !new File(aus2, "erster.xml").exists());
    }
}
