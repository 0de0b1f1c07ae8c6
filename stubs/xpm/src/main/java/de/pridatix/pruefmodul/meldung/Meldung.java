/*
 * Stand-in for the XPM check framework, which can't be had: one entry of a message catalogue.
 */
package de.pridatix.pruefmodul.meldung;

public class Meldung {

    private final String m_sCode;
    private final int m_nSchweregrad;
    private final String m_sText;

    /**
     * @param code         Meldungscode, z.B. "DMP-002"
     * @param schweregrad  0 Info, 1 Warnung, 2 Fehler, 3 Abbruch
     * @param text         Meldungstext mit einem '%s' je Argument
     * @param ausgabe      Ausgabeziel (vom Stand-in nicht ausgewertet)
     * @param stufe        Prüfstufe (vom Stand-in nicht ausgewertet)
     * @param abschaltbar  Meldung abschaltbar (vom Stand-in nicht ausgewertet)
     */
    public Meldung(String code, int schweregrad, String text, int ausgabe, int stufe, boolean abschaltbar) {
        m_sCode = code;
        m_nSchweregrad = schweregrad;
        m_sText = text;
    }

    public String getCode() {
        return m_sCode;
    }

    public int getSchweregrad() {
        return m_nSchweregrad;
    }

    public String getText() {
        return m_sText;
    }

    /** Setzt die Argumente der Reihe nach in die '%s'-Stellen; fehlende bleiben leer. */
    public String formatiere(String... args) {
        StringBuilder sb = new StringBuilder();
        int n = 0;
        int pos = 0;
        int stelle;
        while ((stelle = m_sText.indexOf("%s", pos)) != -1) {
            sb.append(m_sText, pos, stelle).append(n < args.length && args[n] != null ? args[n] : "");
            n++;
            pos = stelle + 2;
        }
        return sb.append(m_sText.substring(pos)).toString().trim();
    }
}
