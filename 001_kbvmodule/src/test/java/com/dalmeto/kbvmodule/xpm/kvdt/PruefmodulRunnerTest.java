/*
 * Writes a small KVDT file into a temporary folder and checks it in the same process. The test
 * expects result 0, a log naming quarter version Q143_1 and a FehlerListe.pdf next to the file.
 */
package com.dalmeto.kbvmodule.xpm.kvdt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job J21: KVDT-Prüfung im laufenden Prozess über Steuerung. */
class PruefmodulRunnerTest {

    @TempDir
    Path dir;

    @Test
    void prueftImLaufendenProzess() throws Exception {
        String zeilen = "0138000con0\r\n0138000besa\r\n0180201987654321\r\n0138000con9\r\n";
        // Written as ISO-8859-1 bytes; the same temporary folder is passed as the output folder
        // below.
        File datei = Files.write(dir.resolve("Z01987654321_01.10.2019_10.00.con"), zeilen.getBytes(StandardCharsets.ISO_8859_1)).toFile();

        assertEquals(0, PruefmodulRunner.pruefe(datei, dir.toFile()));
        // The log is read from the output folder passed to pruefe.
        assertTrue(Files.readString(dir.resolve("XPM_Logfile.log")).contains("Quartalsversion Q143_1"));
        assertTrue(new File(dir.toFile(), "FehlerListe.pdf").isFile());
    }
}
