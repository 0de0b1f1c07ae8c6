/*
 * Stand-in for the XPM check framework, which can't be had: an input file of a check module
 * (master data), shipped as a resource beside its class.
 */
package de.pridatix.pruefmodul.io;

import java.io.InputStream;

public abstract class Eingabedatei {

    private final String m_sDateiname;

    protected Eingabedatei(String dateiname) {
        m_sDateiname = dateiname;
    }

    public String getDateiname() {
        return m_sDateiname;
    }

    /** @return der Inhalt der Datei, null wenn sie fehlt */
    public InputStream oeffne() {
        return getClass().getResourceAsStream(m_sDateiname);
    }
}
