/*
 * Stand-in for the XPM check framework, which can't be had: the pool of the messages raised while
 * a file is checked. Messages are looked up in the profile's catalogue (then in the host's own)
 * for their severity and text, queued, and written by reportMeldungen() into the standard output
 * (the error list) under its current group. The pool counts them per file and per run.
 */
package de.pridatix.pruefmodul.pruefung;

import de.pridatix.pruefmodul.io.AusgabeReport;
import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MeldungPool {

    /** Kennzeichen der Schweregrade in der Fehlerliste: Info, Warnung, Fehler, Abbruch */
    public static final String[] KENNZEICHEN = { "I", "W", "F*", "A*" };

    private static final MeldungPool instance = new MeldungPool();

    /** Eine gemeldete Meldung mit ihrem Text und der Zeile (0: ohne Zeilennummer). */
    public static final class Eintrag {
        public final Meldung meldung;
        public final int schweregrad;
        public final String text;
        public final int zeile;

        Eintrag(Meldung meldung, int schweregrad, String text, int zeile) {
            this.meldung = meldung;
            this.schweregrad = schweregrad;
            this.text = text;
            this.zeile = zeile;
        }

        public String getFehlerNr() {
            return KENNZEICHEN[schweregrad] + " " + meldung.getCode();
        }

        public String getMeldungstext() {
            return zeile > 0 ? text + " (Zeile " + zeile + ")" : text;
        }
    }

    private MeldungContainer m_Katalog;
    private MeldungContainer m_HostKatalog;
    private AusgabeReport m_StandardAusgabe;
    private boolean m_bZeileZeigen = true;
    private int m_nZeile;

    private final List<Eintrag> m_Offen = new ArrayList<>();
    private final List<Eintrag> m_Datei = new ArrayList<>();
    private final int[] m_DateiZaehler = new int[4];
    private final int[] m_LaufZaehler = new int[4];
    private final int[] m_DateienZaehler = new int[4];
    /** Anzahl je Code über den Lauf, für die Statistik */
    private final Map<String, int[]> m_CodeZaehler = new LinkedHashMap<>();
    private final Map<String, Meldung> m_CodeMeldung = new LinkedHashMap<>();

    public static MeldungPool getInstance() {
        return instance;
    }

    /** Beginnt einen neuen Lauf mit den Katalogen des Profils (darf null sein) und des Hosts. */
    public void neuerLauf(MeldungContainer katalog, MeldungContainer hostKatalog) {
        m_Katalog = katalog;
        m_HostKatalog = hostKatalog;
        m_StandardAusgabe = null;
        java.util.Arrays.fill(m_LaufZaehler, 0);
        java.util.Arrays.fill(m_DateienZaehler, 0);
        m_CodeZaehler.clear();
        m_CodeMeldung.clear();
        neueDatei();
    }

    public void neueDatei() {
        m_Offen.clear();
        m_Datei.clear();
        java.util.Arrays.fill(m_DateiZaehler, 0);
        m_bZeileZeigen = true;
        m_nZeile = 0;
    }

    public void setStandardAusgabe(AusgabeReport ausgabe) {
        m_StandardAusgabe = ausgabe;
    }

    /** Zeile des Elements, zu dem die folgenden Meldungen gehören. */
    public void setZeile(int zeile) {
        m_nZeile = zeile;
    }

    public void hideLineNumber() {
        m_bZeileZeigen = false;
    }

    public void showLineNumber() {
        m_bZeileZeigen = true;
    }

    public void addMeldung(String code, String... args) {
        Meldung meldung = m_Katalog != null ? m_Katalog.getMeldung(code) : null;
        if (meldung == null && m_HostKatalog != null) {
            meldung = m_HostKatalog.getMeldung(code);
        }
        if (meldung == null) {
            meldung = new Meldung(code, 2, "Meldung " + code + " fehlt im Katalog: %s", 2, -1, false);
            args = new String[] { String.join(", ", args) };
        }
        int schweregrad = Math.max(0, Math.min(3, meldung.getSchweregrad()));
        m_Offen.add(new Eintrag(meldung, schweregrad, meldung.formatiere(args), m_bZeileZeigen ? m_nZeile : 0));
    }

    /** Schreibt die offenen Meldungen unter der aktuellen Gruppe in die Standardausgabe. */
    public void reportMeldungen() {
        for (Eintrag e : m_Offen) {
            m_Datei.add(e);
            m_DateiZaehler[e.schweregrad]++;
            m_LaufZaehler[e.schweregrad]++;
            m_CodeZaehler.computeIfAbsent(e.meldung.getCode(), k -> new int[1])[0]++;
            m_CodeMeldung.putIfAbsent(e.meldung.getCode(), e.meldung);
            if (m_StandardAusgabe != null) {
                m_StandardAusgabe.addData(m_StandardAusgabe.getGruppe(), e.getFehlerNr(), e.getMeldungstext());
            }
        }
        m_Offen.clear();
    }

    /** @return die gemeldeten Meldungen der geprüften Datei */
    public List<Eintrag> getDateiMeldungen() {
        return m_Datei;
    }

    /** @return das Ergebnis der Datei: der höchste Schweregrad ihrer Meldungen (0 ohne Meldung) */
    public int getErgebnis() {
        for (int i = 3; i > 0; i--) {
            if (m_DateiZaehler[i] > 0) {
                return i;
            }
        }
        return 0;
    }

    /** Zählt die Datei mit ihrem Ergebnis. */
    public void zaehleDatei(int ergebnis) {
        m_DateienZaehler[ergebnis]++;
    }

    public Map<String, int[]> getCodeZaehler() {
        return m_CodeZaehler;
    }

    public Meldung getCodeMeldung(String code) {
        return m_CodeMeldung.get(code);
    }

    public int getInfoCounts() { return m_DateiZaehler[0]; }
    public int getWarningCounts() { return m_DateiZaehler[1]; }
    public int getErrorCounts() { return m_DateiZaehler[2]; }
    public int getCancelErrorCounts() { return m_DateiZaehler[3]; }

    public int getRunInfoCounts() { return m_LaufZaehler[0]; }
    public int getRunWarningCounts() { return m_LaufZaehler[1]; }
    public int getRunErrorCounts() { return m_LaufZaehler[2]; }
    public int getRunCancelErrorCounts() { return m_LaufZaehler[3]; }

    public int getOkFilesCounts() { return m_DateienZaehler[0]; }
    public int getWarningFilesCounts() { return m_DateienZaehler[1]; }
    public int getErrorFilesCounts() { return m_DateienZaehler[2]; }
    public int getCancelFilesCounts() { return m_DateienZaehler[3]; }
}
