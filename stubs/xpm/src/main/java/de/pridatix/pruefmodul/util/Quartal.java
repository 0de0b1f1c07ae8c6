/*
 * Stand-in for the XPM check framework, which can't be had: a calendar quarter.
 */
package de.pridatix.pruefmodul.util;

import java.util.Calendar;
import java.util.Date;

public class Quartal {

    private final int m_nQuartal;
    private final int m_nJahr;

    public Quartal(int quartal, int jahr) {
        m_nQuartal = quartal;
        m_nJahr = jahr;
    }

    /**
     * @return +1 wenn dieses Quartal nach dem Quartal des Datums liegt, -1 wenn davor, 0 wenn es
     *         dasselbe ist
     */
    public int compareTo(Date datum) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(datum);
        int ich = m_nJahr * 4 + m_nQuartal - 1;
        int anderes = cal.get(Calendar.YEAR) * 4 + cal.get(Calendar.MONTH) / 3;
        return Integer.signum(ich - anderes);
    }

    /** z.B. "4/2019" */
    @Override
    public String toString() {
        return m_nQuartal + "/" + m_nJahr;
    }
}
