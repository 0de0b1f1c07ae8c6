/*
 * Stand-in for the XPM check framework, which can't be had: the kind of file a profile checks.
 */
package de.pridatix.pruefmodul.format;

public class Pruefdatei {

    private final int m_nTyp;
    private final String m_sSchema;

    /**
     * @param typ    Dateityp (0: XML)
     * @param schema Name des Prüfschemas, z.B. "DMP_COPD.xsd"
     * @param zusatz Zusatzangabe (vom Stand-in nicht ausgewertet)
     */
    public Pruefdatei(int typ, String schema, String zusatz) {
        m_nTyp = typ;
        m_sSchema = schema;
    }

    public int getTyp() {
        return m_nTyp;
    }

    public String getSchema() {
        return m_sSchema;
    }
}
