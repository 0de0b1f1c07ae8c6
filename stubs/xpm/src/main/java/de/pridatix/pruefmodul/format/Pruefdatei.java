/*
 * Stand-in for the XPM check framework, which can't be had: the kind of file a profile checks.
 */
package de.pridatix.pruefmodul.format;

public class Pruefdatei {

    private final String m_sSchema;

    /**
     * @param typ    Dateityp (vom Stand-in nicht ausgewertet: die Konfiguration sagt, ob xDT)
     * @param schema Name des Prüfschemas, z.B. "DMP_COPD.xsd"
     * @param zusatz Zusatzangabe (vom Stand-in nicht ausgewertet)
     */
    public Pruefdatei(int typ, String schema, String zusatz) {
        m_sSchema = schema;
    }

    public String getSchema() {
        return m_sSchema;
    }
}
