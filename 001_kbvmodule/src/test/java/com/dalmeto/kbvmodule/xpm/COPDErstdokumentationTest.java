package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** Job J6: erstmalige Dokumentation COPD mit dem Modul EECO. */
class COPDErstdokumentationTest extends PruefTestBasis {

    private static final String NAME = "987654321_1234567_20191015.EECO";

    private int pruefe(File eingabe) {
        return new COPDPruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe());
    }

    /** Ein Dokument je Variante (Patientennummer 1000000 + i), alle in einem Lauf. */
    private Map<String, String> pruefeVarianten(String[]... varianten) throws Exception {
        File ein = null;
        for (int i = 0; i < varianten.length; i++) {
            String nr = String.valueOf(1000000 + i);
            String[] ersetzungen = new String[varianten[i].length + 2];
            ersetzungen[0] = "EX=\"1234567\"";
            ersetzungen[1] = "EX=\"" + nr + "\"";
            System.arraycopy(varianten[i], 0, ersetzungen, 2, varianten[i].length);
            ein = dokument("EECO.xml", "987654321_" + nr + "_20191015.EECO", ersetzungen).getParentFile();
        }
        pruefe(ein);
        return meldungenJeDatei();
    }

    private static String meldungen(Map<String, String> je, int i) {
        return je.get("987654321_" + (1000000 + i) + "_20191015.EECO");
    }

    @Test
    void gueltigesDokumentBestehtFehlerhaftesWirdAbgelehnt() throws Exception {
        assertErgebnis(0, pruefe(dokument("EECO.xml", NAME)), NAME);
        assertEquals("", meldungenJeDatei().get(NAME));

        dokument("EECO.xml", NAME, "V=\"80\" U=\"kg\"", "V=\"350\" U=\"kg\"");
        assertErgebnis(2, pruefe(new File(dir.toFile(), "ein/" + NAME)), NAME);
        assertTrue(protokoll().contains("DMP-023"), protokoll());
        assertTrue(log().contains("F* DMP-023 Das Körpergewicht muss zwischen 0 und 300 kg liegen."), log());
    }

    @Test
    void koerperdatenUndBlutdruck() throws Exception {
        Map<String, String> je = pruefeVarianten(
                new String[] { "V=\"130\" U=\"mmHg\"", "V=\"310\" U=\"mmHg\"" },
                new String[] { "V=\"130\" U=\"mmHg\"", "V=\"130.5\" U=\"mmHg\"" },
                new String[] { "V=\"130\" U=\"mmHg\"", "V=\"80\" U=\"mmHg\"" },
                new String[] { "V=\"80\" U=\"mmHg\"", "V=\"20\" U=\"mmHg\"" },
                new String[] { "V=\"1.75\" U=\"m\"", "V=\"2.75\" U=\"m\"" },
                new String[] { "V=\"1.75\" U=\"m\"", "V=\"1.8\" U=\"m\"" },
                new String[] { "<Beobachtung><Parameter DN=\"Blutdruck diastolisch\"/><Ergebniswert V=\"80\" U=\"mmHg\"/></Beobachtung>", "" });
        assertTrue(meldungen(je, 0).contains("DMP-014"), meldungen(je, 0));
        assertTrue(meldungen(je, 1).contains("DMP-015"), meldungen(je, 1));
        assertTrue(meldungen(je, 2).contains("DMP-016"), meldungen(je, 2));
        assertTrue(meldungen(je, 3).contains("DMP-017"), meldungen(je, 3));
        assertTrue(meldungen(je, 4).contains("DMP-021"), meldungen(je, 4));
        assertTrue(meldungen(je, 5).contains("DMP-022"), meldungen(je, 5));
        assertTrue(meldungen(je, 6).contains("DMP-045"), meldungen(je, 6));
    }

    @Test
    void fev1() throws Exception {
        Map<String, String> je = pruefeVarianten(
                new String[] { "V=\"2.50\" U=\"Liter\"", "V=\"12.50\" U=\"Liter\"" },
                new String[] { "V=\"2.50\" U=\"Liter\"", "V=\"2.5\" U=\"Liter\"" },
                new String[] { "<Ergebniswert V=\"2.50\" U=\"Liter\"/>", "<Ergebnistext V=\"Nicht durchgeführt\"/><Ergebniswert V=\"2.50\" U=\"Liter\"/>" },
                new String[] { "<Beobachtung><Parameter DN=\"Aktueller FEV1-Wert (alle 6 bis 12 Monate)\"/><Ergebniswert V=\"2.50\" U=\"Liter\"/></Beobachtung>", "" });
        assertTrue(meldungen(je, 0).contains("COPD-001"), meldungen(je, 0));
        assertTrue(meldungen(je, 1).contains("COPD-004"), meldungen(je, 1));
        assertTrue(meldungen(je, 2).contains("COPD-002"), meldungen(je, 2));
        assertTrue(meldungen(je, 3).contains("DMP-002 Das Pflichtfeld 'Aktueller FEV1-Wert"), meldungen(je, 3));
    }

    @Test
    void kostentraegerUndSchluesselGegenStammdaten() throws Exception {
        Map<String, String> je = pruefeVarianten(
                new String[] { "V=\"108018007\"", "V=\"999999999\"" },
                new String[] { "<KostentraegerAbrechnungsbereich V=\"00\"/>", "<KostentraegerAbrechnungsbereich V=\"02\"/>" },
                new String[] { "V=\"108018007\"", "V=\"101575520\"" },
                new String[] { "<DMP_Kennzeichnung V=\"06\"/>", "<DMP_Kennzeichnung V=\"66\"/>" },
                new String[] { "<WOP V=\"38\"/>", "<WOP V=\"99\"/>" },
                new String[] { "V=\"108018007\"", "V=\"103456789\"", "<KostentraegerAbrechnungsbereich V=\"00\"/>", "<KostentraegerAbrechnungsbereich V=\"01\"/>" });
        assertTrue(meldungen(je, 0).contains("DMP-039"), meldungen(je, 0));
        assertTrue(meldungen(je, 1).contains("DMP-048"), meldungen(je, 1));
        assertTrue(meldungen(je, 2).contains("DMP-040"), meldungen(je, 2));
        assertTrue(meldungen(je, 3).contains("DMP-100"), meldungen(je, 3));
        assertTrue(meldungen(je, 4).contains("DMP-100 Der Wert '99' ist nicht zulässig: Er fehlt in der Schlüsseltabelle WOP"), meldungen(je, 4));
        // Nach der Fusion gilt der Abrechnungsbereich des aufnehmenden Kostenträgers, die IK ist abgelaufen.
        assertTrue(!meldungen(je, 5).contains("DMP-048") && meldungen(je, 5).contains("DMP-040"), meldungen(je, 5));
    }

    @Test
    void datumInDerZukunft() throws Exception {
        Map<String, String> je = pruefeVarianten(
                new String[] { "<Einlesedatum V=\"2019-10-14\"/>", "<Einlesedatum V=\"2099-10-14\"/>" });
        assertTrue(meldungen(je, 0).contains("DMP-001 Das Einlesedatum liegt in der Zukunft."), meldungen(je, 0));
    }
}
