/*
 * Stand-in for the XPM check framework, which can't be had: a message catalogue (codes with
 * severity and text); the display labels of field and record keys are accepted but not shown.
 */
package de.pridatix.pruefmodul.meldung;

import java.util.HashMap;
import java.util.Map;

public class MeldungContainer {

    private final Map<String, Meldung> m_Meldungen = new HashMap<>();

    protected void add(Meldung meldung) {
        m_Meldungen.put(meldung.getCode(), meldung);
    }

    /** Anzeigename eines Feld- oder Satzschlüssels; die Listen des Stand-ins zeigen ihn nicht. */
    protected void add(String schluessel, String bezeichnung) {
    }

    /** @return die Meldung zum Code oder null */
    public Meldung getMeldung(String code) {
        return m_Meldungen.get(code);
    }

}
