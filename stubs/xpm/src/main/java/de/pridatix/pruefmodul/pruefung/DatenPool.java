/*
 * Stand-in for the XPM check framework, which can't be had: the key-value data of a run and of
 * the file under check (XPM_FILE, XPM_DATE, XPM_RETURN_CODE, ...).
 */
package de.pridatix.pruefmodul.pruefung;

import java.util.HashMap;
import java.util.Map;

public class DatenPool {

    private static final DatenPool instance = new DatenPool();

    private final Map<String, Object> m_Daten = new HashMap<>();

    public static DatenPool getInstance() {
        return instance;
    }

    public void put(String schluessel, Object wert) {
        if (wert == null) {
            m_Daten.remove(schluessel);
        } else {
            m_Daten.put(schluessel, wert);
        }
    }

    public void clear() {
        m_Daten.clear();
    }

    /** @return der Wert als String oder null für einen unbekannten Schlüssel */
    public String getString(String schluessel) {
        Object wert = m_Daten.get(schluessel);
        return wert != null ? wert.toString() : null;
    }

    public Object getObject(String schluessel) {
        return m_Daten.get(schluessel);
    }
}
