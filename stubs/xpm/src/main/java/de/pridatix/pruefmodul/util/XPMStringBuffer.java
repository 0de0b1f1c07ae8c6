/*
 * Stand-in for the XPM check framework, which can't be had: a string buffer that can be cleared.
 */
package de.pridatix.pruefmodul.util;

public class XPMStringBuffer {

    private final StringBuilder m_Buffer = new StringBuilder();

    public void append(String s) {
        m_Buffer.append(s);
    }

    public void insert(int index, String s) {
        m_Buffer.insert(index, s);
    }

    /** Leert den Puffer. */
    public void delete() {
        m_Buffer.setLength(0);
    }

    @Override
    public String toString() {
        return m_Buffer.toString();
    }
}
