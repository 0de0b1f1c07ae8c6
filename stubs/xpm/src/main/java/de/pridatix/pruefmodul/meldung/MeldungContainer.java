/*
 * Stand-in for the XPM check framework, which can't be had: a message catalogue (codes with
 * severity and text) and the display labels of field and record keys.
 */
package de.pridatix.pruefmodul.meldung;

import java.util.HashMap;
import java.util.Map;

public class MeldungContainer {

    private final Map<String, Meldung> m_Meldungen = new HashMap<>();
    private final Map<String, String> m_Bezeichnungen = new HashMap<>();

    protected void add(Meldung meldung) {
        m_Meldungen.put(meldung.getCode(), meldung);
    }

    protected void add(String schluessel, String bezeichnung) {
        m_Bezeichnungen.put(schluessel, bezeichnung);
    }

    /** @return die Meldung zum Code oder null */
    public Meldung getMeldung(String code) {
        return m_Meldungen.get(code);
    }

    /** @return die Bezeichnung zum Schlüssel oder null */
    public String getBezeichnung(String schluessel) {
        return m_Bezeichnungen.get(schluessel);
    }
}
