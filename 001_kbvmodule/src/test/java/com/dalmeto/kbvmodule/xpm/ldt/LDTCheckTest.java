/*
 * Checks LDT files through LDTCheck. One call names an output folder, and a path-only call leaves
 * its log next to the file. A second test loads the configuration from a folder whose name
 * contains a space. The folder is reached through a context class loader that sees only that
 * folder.
 */
package com.dalmeto.kbvmodule.xpm.ldt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmeto.kbvmodule.KBVUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job J19: LDT-Prüfung im laufenden Prozess über Steuerung. */
class LDTCheckTest {

    /**
     * Shared record lines with CRLF endings, always written as ISO-8859-1.
     */
    private static final String LDT = "0128000822\r\n0199212LDT1014.01\r\n0128000823\r\n0158310123456\r\n";

    @TempDir
    Path dir;

    @Test
    void prueftImAusgabeverzeichnisUndNebenDerDatei() throws Exception {
        File datei = Files.write(dir.resolve("befund.ldt"), LDT.getBytes(StandardCharsets.ISO_8859_1)).toFile();
        File aus = dir.resolve("aus").toFile();
        aus.mkdirs();

        assertEquals(0, LDTCheck.checkFile(datei, aus));
        assertTrue(new File(aus, "FehlerListe.pdf").isFile());
        assertTrue(Files.readString(aus.toPath().resolve("XPM_Logfile.log")).contains("Ergebnis 0"));

        // Appending one more line is expected to turn the result into 2 with an XDT-LEN entry in
        // the log.
        Files.write(datei.toPath(), (LDT + "0158410\r\n").getBytes(StandardCharsets.ISO_8859_1));
        // The path-only call writes its log into the file's own folder, so the check below reads
        // dir, not aus.
        assertEquals(2, LDTCheck.checkFile(datei.getAbsolutePath()));
        assertTrue(Files.readString(dir.resolve("XPM_Logfile.log")).contains("XDT-LEN"));
    }

    @Test
    void installationInEinemPfadMitLeerzeichen() throws Exception {
        // getParent yields the folder with the space; the XPM_LDT subfolder is created inside it
        // as well.
        Path installation = Files.createDirectories(dir.resolve("Praxis Software/XPM_LDT")).getParent();
        try (InputStream konfig = KBVUtils.getResourceURL("xpm_ldt_config.xml").openStream()) {
            Files.copy(konfig, installation.resolve("xpm_ldt_config.xml"));
        }
        File datei = Files.write(dir.resolve("befund.ldt"), LDT.getBytes(StandardCharsets.ISO_8859_1)).toFile();
        Thread thread = Thread.currentThread();
        ClassLoader vorher = thread.getContextClassLoader();
        // A null parent means lookups through this loader see only the installation folder.
        thread.setContextClassLoader(new URLClassLoader(new URL[] { installation.toUri().toURL() }, null));
        try {
            assertEquals(0, LDTCheck.checkFile(datei, dir.toFile()));
        } finally {
            // Restored in finally so a failing assertion does not leave the test loader on the
            // thread.
            thread.setContextClassLoader(vorher);
        }
    }
}
