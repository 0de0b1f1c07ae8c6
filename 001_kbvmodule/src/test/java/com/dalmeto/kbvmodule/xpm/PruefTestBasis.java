package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.io.TempDir;

/** Eingaben und Blick in die Ausgaben eines Prüflaufs. */
abstract class PruefTestBasis {

    static final String DOKUMENT = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<levelone><clinical_document_header><id EX=\"1\" RT=\"2\"/></clinical_document_header></levelone>\n";

    @TempDir
    Path dir;

    File ausgabe() {
        return dir.resolve("aus").toFile();
    }

    File datei(String name, String inhalt) throws IOException {
        Path datei = dir.resolve("ein").resolve(name);
        Files.createDirectories(datei.getParent());
        return Files.write(datei, inhalt.getBytes(StandardCharsets.UTF_8)).toFile();
    }

    /** xDT-Zeilen LLLFFFFInhalt mit CR LF aus Feldkennung und Inhalt ("8000con0", ...). */
    static String xdt(String... felder) {
        StringBuilder sb = new StringBuilder();
        for (String feld : felder) {
            sb.append(String.format("%03d", feld.length() + 5)).append(feld).append("\r\n");
        }
        return sb.toString();
    }

    static String pdfText(File pdf) throws IOException {
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    /**
     * Schreibt ein Dokument aus der Vorlage src/test/resources/dokumente/&lt;vorlage&gt; mit den
     * Ersetzungen (alt, neu, alt, neu, ...) in den Eingabeordner.
     */
    File dokument(String vorlage, String name, String... ersetzungen) throws IOException {
        String inhalt = new String(getClass().getResourceAsStream("/dokumente/" + vorlage).readAllBytes(), StandardCharsets.UTF_8);
        for (int i = 0; i < ersetzungen.length; i += 2) {
            assertTrue(inhalt.contains(ersetzungen[i]), ersetzungen[i]);
            inhalt = inhalt.replace(ersetzungen[i], ersetzungen[i + 1]);
        }
        return datei(name, inhalt);
    }

    /**
     * Prüft je Variante (Ersetzungen alt, neu, ...) ein Dokument aus der Vorlage in einem Lauf;
     * die Kennung id in Name und Inhalt wird je Variante i zu 1000000 + i, damit die Namen
     * verschieden und stimmig bleiben.
     *
     * @return die Meldungen des Logs je Variante
     */
    List<String> pruefeVarianten(String vorlage, String name, String id, ToIntFunction<File> lauf, String[]... varianten) throws IOException {
        File ein = null;
        List<String> namen = new ArrayList<>();
        for (int i = 0; i < varianten.length; i++) {
            String nr = String.valueOf(1000000 + i);
            String[] ersetzungen = new String[varianten[i].length + 2];
            ersetzungen[0] = id;
            ersetzungen[1] = nr;
            System.arraycopy(varianten[i], 0, ersetzungen, 2, varianten[i].length);
            namen.add(name.replace(id, nr));
            ein = dokument(vorlage, name.replace(id, nr), ersetzungen).getParentFile();
        }
        lauf.applyAsInt(ein);
        Map<String, String> je = meldungenJeDatei();
        List<String> meldungen = new ArrayList<>();
        for (String n : namen) {
            meldungen.add(je.get(n));
        }
        return meldungen;
    }

    /** Die Meldungszeilen des Logs je geprüfter Datei. */
    Map<String, String> meldungenJeDatei() throws IOException {
        Map<String, String> meldungen = new LinkedHashMap<>();
        String datei = null;
        for (String zeile : log().split("\n")) {
            if (zeile.startsWith("Prüfung der Datei '")) {
                datei = zeile.substring(19, zeile.indexOf('\'', 19));
                meldungen.put(datei, "");
            } else if (zeile.startsWith("Prüfung am")) {
                datei = null;
            } else if (datei != null) {
                meldungen.put(datei, meldungen.get(datei) + zeile + "\n");
            }
        }
        return meldungen;
    }

    String protokoll() throws IOException {
        return pdfText(new File(ausgabe(), "Listen/Protokoll.pdf"));
    }

    String log() throws IOException {
        return Files.readString(ausgabe().toPath().resolve("Listen/XPM_Logfile.log"));
    }

    /** Prüft Rückgabewert, Listen und Ablage eines Laufs, dessen Dokumente alle so enden. */
    void assertErgebnis(int erwartet, int rueckgabe, String... dokumente) throws IOException {
        assertEquals(erwartet, rueckgabe);
        assertTrue(new File(ausgabe(), "Listen/Statistik.pdf").isFile());
        assertTrue(protokoll().contains("RETURN_CODE: " + erwartet), protokoll());
        for (String d : dokumente) {
            String ablage = erwartet >= 2 ? "Geprueft/Abgelehnt/" : "Geprueft/NichtAbgelehnt/";
            assertTrue(new File(ausgabe(), ablage + d).isFile(), ablage + d);
        }
    }
}
