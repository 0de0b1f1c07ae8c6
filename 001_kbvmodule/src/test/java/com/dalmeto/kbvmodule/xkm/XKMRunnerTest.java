/*
 * Exercises the static XKM encryption calls on a small ISO-8859-1 text file. The tests check that
 * a round trip restores the exact bytes under the original path. They also check that decrypting
 * an unencrypted file throws a RuntimeException naming error code 2. Finally, encryptAbrechnung
 * must write a protocol file next to the input, plus a Komusatz.txt unless it runs in test mode.
 */
package com.dalmeto.kbvmodule.xkm;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XKMRunnerTest {

    /**
     * ISO-8859-1 is used for both writing and reading, so the bytes compare one to one; the CRLF
     * ending is part of what the round trip must keep.
     */
    private static final byte[] KLARTEXT = "0208000 Abrechnung Praxis Dr. Muster\r\n".getBytes(StandardCharsets.ISO_8859_1);

    @TempDir
    Path dir;

    /**
     * Each call writes the same plain text under a new name in the temp directory and returns that
     * file.
     */
    private File datei(String name) throws Exception {
        return Files.write(dir.resolve(name), KLARTEXT).toFile();
    }

    @Test
    void verschluesseltUndEntschluesseltEineDatei() throws Exception {
        File datei = datei("abrechnung.con");

        File verschluesselt = XKMRunner.encryptFile(datei.getAbsolutePath());
        // Encryption appends .XKM to the absolute path, for example abrechnung.con becomes
        // abrechnung.con.XKM.
        assertEquals(datei.getAbsolutePath() + ".XKM", verschluesselt.getAbsolutePath());
        assertFalse(new String(Files.readAllBytes(verschluesselt.toPath()), StandardCharsets.ISO_8859_1).contains("Abrechnung Praxis"));

        // Deleting the plain file first shows that decryption recreates it instead of the old file
        // simply remaining.
        Files.delete(datei.toPath());
        File entschluesselt = XKMRunner.decryptFile(verschluesselt.getAbsolutePath());
        assertEquals(datei.getAbsolutePath(), entschluesselt.getAbsolutePath());
        assertArrayEquals(KLARTEXT, Files.readAllBytes(entschluesselt.toPath()));
    }

    @Test
    void entschluesselnEinerUnverschluesseltenDateiGibtFehlercode() throws Exception {
        // The .XKM suffix on plain text makes the runner attempt decryption on content that was
        // never encrypted.
        File datei = datei("klartext.con.XKM");

        RuntimeException e = assertThrows(RuntimeException.class, () -> XKMRunner.decryptFile(datei.getAbsolutePath()));
        assertTrue(e.getMessage().contains("Error-Code: 2"), e.getMessage());
    }

    @Test
    void abrechnungsVerschluesselungSchreibtPruefinfoUndProtokoll() throws Exception {
        // Both accounting tests use the same file name; only the boolean argument passed in the
        // next test differs.
        File datei = datei("Z01234567890_01.10.2019_10.00.con");

        assertEquals(0, XKMRunner.encryptAbrechnung(datei));

        assertTrue(new File(datei.getAbsolutePath() + ".XKM").isFile());
        assertTrue(Files.readString(dir.resolve("VerschluesselungsProtokoll"), StandardCharsets.ISO_8859_1).contains("Abrechnungs_Verschluesselung"));
        assertTrue(Files.readString(dir.resolve("Komusatz.txt"), StandardCharsets.ISO_8859_1).contains(datei.getName()));
    }

    @Test
    void testVerschluesselungSchreibtKeinePruefinfo() throws Exception {
        File datei = datei("Z01234567890_01.10.2019_10.00.con");

        // Passing true selects test encryption: the protocol then names TEST_Verschluesselung and
        // no Komusatz.txt may exist.
        assertEquals(0, XKMRunner.encryptAbrechnung(datei, true));

        assertTrue(new File(datei.getAbsolutePath() + ".XKM").isFile());
        assertTrue(Files.readString(dir.resolve("VerschluesselungsProtokoll"), StandardCharsets.ISO_8859_1).contains("TEST_Verschluesselung"));
        assertFalse(Files.exists(dir.resolve("Komusatz.txt")));
    }
}
