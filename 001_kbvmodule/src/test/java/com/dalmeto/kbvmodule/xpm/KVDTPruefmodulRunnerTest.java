package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmeto.kbvmodule.KBVConstants.QuartalsVersion;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** Jobs J20 und J23: KVDT-Abrechnungsprüfung mit dem Runner, je Quartalszweig. */
class KVDTPruefmodulRunnerTest extends PruefTestBasis {

    static final String[] ABRECHNUNG = { "8000con0", "9212ADT0120.01", "8000besa", "0201987654321", "8000adt0",
        "9212ADT0120.01", "8000kad0", "9212KADT0120.01", "8000con9" };

    private int pruefe(QuartalsVersion quartal, File datei) {
        KVDTPruefmodulRunner runner = new KVDTPruefmodulRunner();
        runner.forVersion(quartal);
        return runner.pruefe(datei, ausgabe());
    }

    private String kvdtLog() throws Exception {
        return Files.readString(ausgabe().toPath().resolve("XPM_Logfile.log"));
    }

    @Test
    void jederQuartalszweigPrueft() throws Exception {
        File datei = datei("Z01987654321_01.10.2019_10.00.con", xdt(ABRECHNUNG));
        ausgabe().mkdirs();

        assertEquals(0, pruefe(QuartalsVersion.Q2019_1, datei));
        assertTrue(kvdtLog().contains("Quartalsversion Q191_1"), kvdtLog());
        assertEquals(0, pruefe(QuartalsVersion.Q2019_2, datei));
        assertTrue(kvdtLog().contains("Quartalsversion 3.2.0"), kvdtLog());
        assertEquals(0, pruefe(QuartalsVersion.Q2019_3, datei));
        assertTrue(!kvdtLog().contains("Quartalsversion") && new File(ausgabe(), "FehlerListe.pdf").isFile(), kvdtLog());
    }
}
