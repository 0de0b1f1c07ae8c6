/*
 * Runs KVDTPruefmodulRunner on xDT billing files built with xdt from the ABRECHNUNG field list.
 * Single entries are altered per case, and the result code is checked along with XPM_Logfile.log
 * and FehlerListe.pdf in the output root. Unlike the module checks, those files are not read from
 * Listen. The runner can be used as constructed or switched to a quarter branch through forVersion
 * before pruefe.
 */
package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmeto.kbvmodule.KBVConstants.QuartalsVersion;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Jobs J20 und J23: KVDT-Abrechnungsprüfung mit dem Runner und dem KVDT-Modul, je Quartalszweig. */
class KVDTPruefmodulRunnerTest extends PruefTestBasis {

    /**
     * Each entry is the four-digit field id plus its content; xdt prefixes the length, so
     * "8000con0" becomes "0138000con0" (8 + 5 = 13). Index 3 holds the 0201 field, and indexes 5
     * and 7 hold the ADT and KADT versions.
     */
    static final String[] ABRECHNUNG = { "8000con0", "9212ADT0120.01", "8000besa", "0201987654321", "8000adt0",
        "9212ADT0120.01", "8000kad0", "9212KADT0120.01", "8000con9" };

    /**
     * forVersion has to come before pruefe so the run uses the chosen quarter branch.
     */
    private int pruefe(QuartalsVersion quartal, File datei) {
        KVDTPruefmodulRunner runner = new KVDTPruefmodulRunner();
        runner.forVersion(quartal);
        return runner.pruefe(datei, ausgabe());
    }

    /**
     * The KVDT log sits directly in the output folder, not in the Listen subfolder that log()
     * reads.
     */
    private String kvdtLog() throws Exception {
        return Files.readString(ausgabe().toPath().resolve("XPM_Logfile.log"));
    }

    @Test
    void gueltigeAbrechnungBestehtFalscheADTVersionWarnt() throws Exception {
        // The output folder is created here before the first run.
        ausgabe().mkdirs();
        // A runner without forVersion logs the generated module class it used.
        assertEquals(0, new KVDTPruefmodulRunner().pruefe(datei("Z01987654321_01.10.2019_10.00.con", xdt(ABRECHNUNG)), ausgabe()));
        assertTrue(kvdtLog().contains("Modul de.pridatix.pruefmodul.generiert.KVDTP0501420177401"), kvdtLog());

        // The shared array is cloned so that edits stay local to this case.
        String[] falsch = ABRECHNUNG.clone();
        falsch[5] = "9212ADT0110.01";
        // A wrong ADT version is only a warning, so the code is 1, not 2.
        assertEquals(1, new KVDTPruefmodulRunner().pruefe(datei("Z01987654321_01.10.2019_10.00.con", xdt(falsch)), ausgabe()));
        assertTrue(kvdtLog().contains("W KVDT-R813 Die Version der ADT-Satzbeschreibung muss 'ADT0120.01' entsprechen."), kvdtLog());
        assertTrue(pdfText(new File(ausgabe(), "FehlerListe.pdf")).contains("KVDT-R813"));
    }

    @Test
    void kadtVersionUndBetriebsstaette() throws Exception {
        // Three copies differ in one entry each: an older KADT version, field 0201 replaced by
        // 0212, and field 0201 replaced by 0213 with another number.
        String[] kadt = ABRECHNUNG.clone();
        kadt[7] = "9212KADT0110.01";
        String[] ohneBsnr = ABRECHNUNG.clone();
        ohneBsnr[3] = "0212123456789";
        String[] nbsnr = ABRECHNUNG.clone();
        nbsnr[3] = "0213987654322";
        datei("Z01987654321_01.10.2019_10.01.con", xdt(kadt));
        datei("Z01987654321_01.10.2019_10.02.con", xdt(ohneBsnr));
        File ein = datei("Z01987654321_01.10.2019_10.03.con", xdt(nbsnr)).getParentFile();
        ausgabe().mkdirs();

        // Each file is checked in its own run, with the log read right after it; the name picks
        // the expectation because listFiles returns no fixed order.
        for (File datei : ein.listFiles()) {
            new KVDTPruefmodulRunner().pruefe(datei, ausgabe());
            String meldungen = kvdtLog();
            if (datei.getName().contains("10.01")) {
                assertTrue(meldungen.contains("W KVDT-R814") && !meldungen.contains("KVDT-R857"), meldungen);
            } else if (datei.getName().contains("10.02")) {
                assertTrue(meldungen.contains("F* KVDT-R857") && meldungen.contains("Betriebsstättendaten"), meldungen);
            } else {
                // With field 0213 instead of 0201 there is no business-site error and the run ends
                // with result 0.
                assertTrue(!meldungen.contains("KVDT-R857") && meldungen.contains("Ergebnis 0"), meldungen);
            }
        }
    }

    @Test
    void jederQuartalszweigPrueft() throws Exception {
        File datei = datei("Z01987654321_01.10.2019_10.00.con", xdt(ABRECHNUNG));
        ausgabe().mkdirs();

        // Q2019_1 and Q2019_2 each log a quarter version line; Q2019_3 logs none but still writes
        // FehlerListe.pdf.
        assertEquals(0, pruefe(QuartalsVersion.Q2019_1, datei));
        assertTrue(kvdtLog().contains("Quartalsversion Q191_1"), kvdtLog());
        assertEquals(0, pruefe(QuartalsVersion.Q2019_2, datei));
        assertTrue(kvdtLog().contains("Quartalsversion 3.2.0"), kvdtLog());
        assertEquals(0, pruefe(QuartalsVersion.Q2019_3, datei));
        assertTrue(!kvdtLog().contains("Quartalsversion") && new File(ausgabe(), "FehlerListe.pdf").isFile(), kvdtLog());
    }
}
