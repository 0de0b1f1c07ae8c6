/*
 * Stand-in for the XKM encryption module's entry point, which can't be had. It encrypts and
 * decrypts for real with AES/GCM (javax.crypto), the key taken from the configuration file
 * (element <schluessel>, 32 hex digits). An encrypted file starts with the bytes "XKM1", followed
 * by the 12-byte IV and the cipher text.
 */
package de.pridatix.xkm.extern;

import de.pridatix.xkm.XKMException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

public class XKMEinstieg {

    /** Rückgabewerte von start() */
    public static final int OK = 0;
    public static final int QUELLE_FEHLT = 1;
    public static final int NICHT_VERSCHLUESSELT = 2;
    public static final int UNBEKANNTER_ARBEITSMODUS = 3;

    private static final byte[] KENNUNG = "XKM1".getBytes(StandardCharsets.US_ASCII);
    private static final int IV_LAENGE = 12;

    private String m_sQuelle;
    private String m_sEntschluesseltpfad;
    private String m_sVerschluesseltpfad;
    private String m_sArbeitsmodus;
    private String m_sPruefinfo;
    private String m_sProtokolldatei;
    private String m_sKonfigurationsdatei;

    public void setQuelle(String quelle) { m_sQuelle = quelle; }
    public String getQuelle() { return m_sQuelle; }
    public void setEntschluesseltpfad(String pfad) { m_sEntschluesseltpfad = pfad; }
    public void setVerschluesseltpfad(String pfad) { m_sVerschluesseltpfad = pfad; }
    public void setArbeitsmodus(String modus) { m_sArbeitsmodus = modus; }
    public void setPruefinfo(String datei) { m_sPruefinfo = datei; }
    public void setProtokolldatei(String datei) { m_sProtokolldatei = datei; }
    public void setKonfigurationsdatei(String datei) { m_sKonfigurationsdatei = datei; }

    /**
     * Führt den gesetzten Arbeitsmodus aus.
     *
     * @return 0 bei Erfolg, sonst ein Fehlercode (Quelle fehlt, Quelle nicht XKM-verschlüsselt,
     *         unbekannter Arbeitsmodus)
     * @throws XKMException bei internen Fehlern (Konfiguration, Verschlüsselungsverfahren)
     */
    public int start() throws XKMException {
        File quelle = m_sQuelle == null ? null : new File(m_sQuelle);
        if (quelle == null || !quelle.isFile()) {
            return protokolliere(QUELLE_FEHLT, "Quelldatei nicht gefunden", null);
        }
        SecretKeySpec schluessel = leseSchluessel();
        try {
            byte[] daten = Files.readAllBytes(quelle.toPath());
            switch (m_sArbeitsmodus == null ? "" : m_sArbeitsmodus) {
                case "Verschluesselung":
                case "Abrechnungs_Verschluesselung":
                case "TEST_Verschluesselung":
                    File ziel = new File(m_sVerschluesseltpfad, quelle.getName() + ".XKM");
                    Files.write(ziel.toPath(), verschluessele(daten, schluessel));
                    if (m_sPruefinfo != null) {
                        schreibePruefinfo(quelle, daten);
                    }
                    return protokolliere(OK, "verschlüsselt", ziel);
                case "Entschluesselung":
                    byte[] klartext = entschluessele(daten, schluessel);
                    if (klartext == null) {
                        return protokolliere(NICHT_VERSCHLUESSELT, "Quelle ist nicht XKM-verschlüsselt", null);
                    }
                    String name = quelle.getName();
                    File klar = new File(m_sEntschluesseltpfad, name.substring(0, Math.max(name.lastIndexOf('.'), 0)));
                    Files.write(klar.toPath(), klartext);
                    return protokolliere(OK, "entschlüsselt", klar);
                default:
                    return protokolliere(UNBEKANNTER_ARBEITSMODUS, "Unbekannter Arbeitsmodus", null);
            }
        } catch (IOException e) {
            throw new XKMException("Fehler beim Lesen oder Schreiben von '" + m_sQuelle + "'", e);
        } catch (GeneralSecurityException e) {
            throw new XKMException("Verschlüsselungsverfahren nicht verfügbar", e);
        }
    }

    private SecretKeySpec leseSchluessel() throws XKMException {
        try {
            String hex = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File(m_sKonfigurationsdatei))
                    .getElementsByTagName("schluessel").item(0).getTextContent().trim();
            return new SecretKeySpec(HexFormat.of().parseHex(hex), "AES");
        } catch (Exception e) {
            throw new XKMException("Konfigurationsdatei '" + m_sKonfigurationsdatei + "' enthält keinen gültigen Schlüssel", e);
        }
    }

    private static byte[] verschluessele(byte[] daten, SecretKeySpec schluessel) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LAENGE];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, schluessel, new GCMParameterSpec(128, iv));
        byte[] chiffrat = cipher.doFinal(daten);
        byte[] ergebnis = new byte[KENNUNG.length + IV_LAENGE + chiffrat.length];
        System.arraycopy(KENNUNG, 0, ergebnis, 0, KENNUNG.length);
        System.arraycopy(iv, 0, ergebnis, KENNUNG.length, IV_LAENGE);
        System.arraycopy(chiffrat, 0, ergebnis, KENNUNG.length + IV_LAENGE, chiffrat.length);
        return ergebnis;
    }

    /** Liefert null, wenn die Daten nicht mit diesem Schlüssel XKM-verschlüsselt sind. */
    private static byte[] entschluessele(byte[] daten, SecretKeySpec schluessel) throws GeneralSecurityException {
        int kopf = KENNUNG.length + IV_LAENGE;
        if (daten.length <= kopf || !Arrays.equals(Arrays.copyOf(daten, KENNUNG.length), KENNUNG)) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, schluessel, new GCMParameterSpec(128, daten, KENNUNG.length, IV_LAENGE));
        try {
            return cipher.doFinal(daten, kopf, daten.length - kopf);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private void schreibePruefinfo(File quelle, byte[] daten) throws IOException, GeneralSecurityException {
        String pruefinfo = "Datei: " + quelle.getName() + "\r\n"
                + "Groesse: " + daten.length + "\r\n"
                + "SHA-256: " + HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(daten)) + "\r\n"
                + "Datum: " + new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date()) + "\r\n";
        Files.write(new File(m_sPruefinfo).toPath(), pruefinfo.getBytes(StandardCharsets.ISO_8859_1));
    }

    private int protokolliere(int nRetCode, String text, File ziel) throws XKMException {
        if (m_sProtokolldatei != null) {
            String protokoll = "Arbeitsmodus: " + m_sArbeitsmodus + "\r\n"
                    + "Quelle: " + m_sQuelle + "\r\n"
                    + (ziel != null ? "Ziel: " + ziel.getAbsolutePath() + "\r\n" : "")
                    + "Ergebnis: " + nRetCode + " (" + text + ")\r\n";
            try {
                Files.write(new File(m_sProtokolldatei).toPath(), protokoll.getBytes(StandardCharsets.ISO_8859_1));
            } catch (IOException e) {
                throw new XKMException("Protokolldatei '" + m_sProtokolldatei + "' nicht schreibbar", e);
            }
        }
        return nRetCode;
    }
}
