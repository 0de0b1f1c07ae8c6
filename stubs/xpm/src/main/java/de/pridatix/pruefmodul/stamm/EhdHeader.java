/*
 * Stand-in for the XPM check framework, which can't be had: the header of a master-data file.
 */
package de.pridatix.pruefmodul.stamm;

import de.pridatix.pruefmodul.util.Quartal;

public class EhdHeader {

    private final String m_sDokumentTyp;
    private final String m_sInterfaceVersion;
    private final Quartal m_Quartal;
    private final String m_sProvider;
    private final String m_sDatum;

    public EhdHeader(String dokumentTyp, String interfaceVersion, Quartal quartal, String provider, String datum) {
        m_sDokumentTyp = dokumentTyp;
        m_sInterfaceVersion = interfaceVersion;
        m_Quartal = quartal;
        m_sProvider = provider;
        m_sDatum = datum;
    }

    public String getDokumentTyp() {
        return m_sDokumentTyp;
    }

    public String getInterfaceVersion() {
        return m_sInterfaceVersion;
    }

    public Quartal getQuartal() {
        return m_Quartal;
    }

    public String getProvider() {
        return m_sProvider;
    }

    public String getDatum() {
        return m_sDatum;
    }
}
