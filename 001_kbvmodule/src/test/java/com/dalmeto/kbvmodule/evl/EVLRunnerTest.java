package com.dalmeto.kbvmodule.evl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job J22: Versandliste mit dem EVL-Modul. */
class EVLRunnerTest {

    @TempDir
    Path dir;

    @Test
    void versandlisteNenntDieAngenommenenDokumente() throws Exception {
        Path ein = Files.createDirectories(dir.resolve("ein"));
        Files.writeString(ein.resolve("gut.xml"), "<levelone/>");
        Files.writeString(ein.resolve("kaputt.xml"), "<levelone>");
        File konfig = Files.writeString(dir.resolve("evl.properties"), "BSNR=987654321\nLANR=123456789\nTITEL=Dr. med.\nNACHNAME=Muster\n").toFile();
        File aus = Files.createDirectories(dir.resolve("aus")).toFile();
        File protokolle = Files.createDirectories(dir.resolve("protokolle")).toFile();

        assertEquals(3, new EVLRunner().pruefeVerzeichnis(konfig, ein.toFile(), aus, protokolle));

        assertTrue(new File(aus, "gut.xml").isFile() && new File(aus, "kaputt.xml").isFile());
        try (PDDocument pdf = Loader.loadPDF(new File(protokolle, "Versandliste.pdf"))) {
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text.startsWith("Versandliste\n") && text.contains("TITEL: Dr. med.\n") && text.contains("gut.xml"), text);
            assertFalse(text.contains("kaputt.xml"), text);
        }
        assertTrue(Files.readString(protokolle.toPath().resolve("XPM_Logfile.log")).contains("XML-Abbruch"));
        // Eine fehlende Konfiguration bricht die Prüfung ab.
        assertEquals(3, new EVLRunner().pruefeVerzeichnis(dir.resolve("fehlt.properties").toFile(), ein.toFile(), aus, protokolle));
    }
}
