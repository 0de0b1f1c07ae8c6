/*
 * Stand-in for the XPM check framework, which can't be had: the host's own error list and
 * statistics, used where no module is loaded (the plain check).
 */
package de.pridatix.pruefmodul.io;

import de.pridatix.pruefmodul.XPMException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

/**
 * Keeps rows as arrays in the order of the given field names and adds them only while valid; its
 * data source returns null for a field name that is not among them.
 */
public class StandardListe extends AusgabeReport {

    private final List<String> m_Felder;
    private List<Object[]> m_Zeilen = new ArrayList<>();

    public StandardListe(String name, String... felder) throws XPMException {
        super(name, felder.length == 3 ? 1 : 3, 0, null);
        m_Felder = Arrays.asList(felder);
    }

    @Override
    public void setInstance() {
        m_Zeilen = new ArrayList<>();
    }

    @Override
    protected JRDataSource createReportData() {
        return new JRDataSource() {
            private int m_nIndex = -1;

            public boolean next() {
                return ++m_nIndex < m_Zeilen.size();
            }

            public Object getFieldValue(JRField feld) {
                int i = m_Felder.indexOf(feld.getName());
                return i < 0 ? null : m_Zeilen.get(m_nIndex)[i];
            }
        };
    }

    @Override
    public int getDataSize() {
        return m_Zeilen.size();
    }

    @Override
    public void addData(Object gruppe, String fehlerNr, String meldung) {
        if (m_bValid) m_Zeilen.add(new Object[] { gruppe, fehlerNr, meldung });
    }

    @Override
    public void addData(Object gruppe, String fehlerNr, String anzahl, String fehlerText) {
        if (m_bValid) m_Zeilen.add(new Object[] { gruppe, fehlerNr, anzahl, fehlerText });
    }

    @Override
    public void close() {
        super.close();
        m_Zeilen.clear();
    }
}
