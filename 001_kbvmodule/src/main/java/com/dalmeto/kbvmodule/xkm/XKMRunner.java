/*
 * Wraps XKMEinstieg to decrypt, encrypt, billing-encrypt or test-encrypt a file in its own folder.
 * Each run builds a fresh XKMEinstieg and points it at the install directory and configuration
 * file found on the classpath. It ensures that the install directory's working subfolders exist
 * and sets the source and both output paths to the source's folder. decryptFile and encryptFile
 * check the return code and locate the produced file by name, while encryptAbrechnung returns the
 * code unchecked. Every path passes through the class-synchronized execute, so runs never overlap
 * within this class loader.
 */
package com.dalmeto.kbvmodule.xkm;

import com.dalmeto.kbvmodule.KBVUtils;

import de.pridatix.xkm.XKMException;
import de.pridatix.xkm.extern.XKMEinstieg;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XKMRunner {

    private static final Logger LOG = LoggerFactory.getLogger(XKMRunner.class);

    private static final String XKM_INSTALL_DIR = "XKM";
    private static final String XKM_CONFIG_FILE = "xkm_config.xml";

    /**
     * This is the suffix that encryptFile expects the module to append to the source name.
     */
    public static final String ENCRYPT_SUFFIX = "XKM";

    /**
     * These mode names are selected by encryptAbrechnung and passed unchanged to setArbeitsmodus;
     * execute also compares against the billing mode.
     */
    private static final String ABRECHNUNGS_VERSCHLUESSELUNG = "Abrechnungs_Verschluesselung";
    private static final String TEST_VERSCHLUESSELUNG = "TEST_Verschluesselung";

    /**
     * Overload without a protocol file, used by decryptFile and encryptFile.
     */
    private static int execute(String arbeitsmodus, String sourcePath) {
        return execute(arbeitsmodus, new File(sourcePath), null);
    }

    /**
     * Returns the module's code, where 0 means success; nonzero codes are only logged here. It
     * throws IllegalArgumentException for a missing source and RuntimeException for missing
     * resources or an XKMException. It is synchronized because each run sets the process-wide
     * XKM_PFAD property.
     */
    public static synchronized int execute(String arbeitsmodus, File source, String protokollPath) {
        LOG.debug("Starte Arbeitsmodus {} auf Datei '{}'", arbeitsmodus, source.getAbsolutePath());

        if (!source.exists()) {
            throw new IllegalArgumentException("Quell-Datei/-Verzeichnis existiert nicht.");
        }

        // Both outputs are written next to the source. source needs a parent path component,
        // because getParentFile returns null for a bare file name.
        String dirPath = source.getParentFile().getAbsolutePath();

        XKMEinstieg xkm = new XKMEinstieg();

        configureXKM(xkm);

        // Input-File
        xkm.setQuelle(source.getAbsolutePath());
        xkm.setEntschluesseltpfad(dirPath);
        xkm.setVerschluesseltpfad(dirPath);
        xkm.setArbeitsmodus(arbeitsmodus);

        // Only billing encryption gets the check-info file Komusatz.txt beside the source; test
        // encryption gets none.
        if (arbeitsmodus.equals(ABRECHNUNGS_VERSCHLUESSELUNG)) {
            xkm.setPruefinfo(dirPath + File.separator + "Komusatz.txt");
        }

        if (protokollPath != null) {
            xkm.setProtokolldatei(protokollPath);
        }

        int nRetCode = 0;
        try {
            nRetCode = xkm.start();
            LOG.debug("XKM mit Returncode {} beendet.", nRetCode);
        } catch (XKMException e) {
            // The source path is used as the log message before the exception is wrapped.
            LOG.error(xkm.getQuelle(), e);
            throw new RuntimeException(e);
        }

        if (nRetCode != 0) {
            LOG.info("XKM-Modul im Arbeitsmodus {} lieferte einen Fehler. Error-Code: {}",
                     arbeitsmodus,
                     nRetCode);
        }

        return nRetCode;
    }

    /**
     * Resolves the install directory and config file on every call, and a missing resource aborts
     * with RuntimeException before the module starts.
     */
    private static void configureXKM(XKMEinstieg xkm) {

        File installDir = KBVUtils.getResourceFile(XKM_INSTALL_DIR);
        if (installDir == null) {
            throw new RuntimeException("XKM Installationspfad '" + XKM_INSTALL_DIR + "' nicht gefunden.");
        }
        String installPfad = installDir.getAbsolutePath();

        File configDir = KBVUtils.getResourceFile(XKM_CONFIG_FILE);
        if (configDir == null) {
            throw new RuntimeException("XKM Konfigurationsdatei '" + XKM_CONFIG_FILE + "' nicht gefunden.");
        }
        String configFile = configDir.getAbsolutePath();

        // This sets a JVM-wide system property that is visible to all code in the process, and it
        // is rewritten on each run.
        System.setProperty("XKM_PFAD", installPfad);
        xkm.setKonfigurationsdatei(configFile);

        // This throws if installPfad is not a directory, for example when the resource sits inside
        // a jar and only its raw URL path came back.
        KBVUtils.createSubdirsIfNecessary(installPfad,
                                          "Ausschuss",
                                          "Listen",
                                          "Quelle",
                                          "Entschluesselt",
                                          "Verschluesselt");
    }

    /**
     * Throws RuntimeException on a nonzero code or when the expected decrypted file is absent.
     */
    public static synchronized File decryptFile(String filePath) {
        int nRetCode = execute("Entschluesselung", filePath);

        if (nRetCode != 0) {
            throw new RuntimeException("Decryption via XKM Module returned an error. Error-Code: " + nRetCode);
        }

        // The expected output is the input name minus its last extension: for /data/abc.txt.XKM
        // this is /data/abc.txt. filePath must contain a '.', otherwise substring fails.
        File result = new File(filePath.substring(0, filePath.lastIndexOf(".")));
        if (!result.exists()) {
            throw new RuntimeException("Unable to locate decrypted file. Should be under '"
                    + result.getAbsolutePath() + "' but is not.");
        }
        return result;
    }

    public static synchronized File encryptFile(String filePath) {
        int nRetCode = execute("Verschluesselung", filePath);

        if (nRetCode != 0) {
            throw new RuntimeException("Encryption via XKM Module returned an error. Error-Code: " + nRetCode);
        }

        // For /data/abc.txt the expected result is /data/abc.txt.XKM, and a nonzero code or a
        // missing file raises RuntimeException.
        File result = new File(filePath + "." + ENCRYPT_SUFFIX);
        if (!result.exists()) {
            throw new RuntimeException("Unable to locate encrypted file. Should be under '"
                    + result.getAbsolutePath() + "' but is not.");
        }
        return result;
    }

    /**
     * Führt eine Abrechnungsverschlüsselung durch; die Prüfinformation wird als Komusatz.txt
     * im Verzeichnis der Abrechnungsdatei abgelegt.
     * 
     * @param abrechnungsDatei die Datei mit der Abrechnung
     * @return den Rückgabewert
     */
    public static int encryptAbrechnung(File abrechnungsDatei) {
        return encryptAbrechnung(abrechnungsDatei, false);
    }

    /**
     * Führt eine Abrechnungsverschlüsselung oder eine Testverschlüsselung durch.
     * 
     * @param abrechnungsDatei die Datei mit der Abrechnung
     * @param testVerschluesselung flag zur Auswahl einer Testverschlüsselung
     * @return den Rückgabewert
     */
    public static int encryptAbrechnung(File abrechnungsDatei, boolean testVerschluesselung) {
        // Both modes write the protocol file VerschluesselungsProtokoll next to the input, and
        // only the billing mode adds Komusatz.txt in execute.
        String modus = testVerschluesselung ? TEST_VERSCHLUESSELUNG : ABRECHNUNGS_VERSCHLUESSELUNG;
        int result = execute(modus, abrechnungsDatei,
                     abrechnungsDatei.getParent() + File.separator + "VerschluesselungsProtokoll");
        return result;
    }

}
