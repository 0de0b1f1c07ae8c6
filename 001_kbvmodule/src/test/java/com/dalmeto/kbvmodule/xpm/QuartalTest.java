/*
 * Tests that an older quarter's check module is chosen. The runner is set to 2019 Q1 and must use
 * that quarter's EECO jar, give result 0 and log the module's name. The second test checks the
 * quarter lookup.
 */
package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmeto.kbvmodule.KBVConstants;
import com.dalmeto.kbvmodule.KBVConstants.QuartalsVersion;

import org.junit.jupiter.api.Test;

/** Job J23: das Modul eines älteren Quartals. */
class QuartalTest extends PruefTestBasis {

    @Test
    void eDMPRunnerPrueftMitDemModulVon2019Q1() throws Exception {
        String name = "987654321_1234567_20191015.EECO";
        COPDPruefmodulRunner runner = new COPDPruefmodulRunner();
        // Set before the class path is built; the assertion below expects the path of the 2019 Q1
        // module.
        runner.forVersion(KBVConstants.findForQuartalOrNewest(2019, 1));
        assertTrue(runner.generateXpmClassPath().contains("Q2019_1/XPM_COPD.Voll/Bin/pruefungEECO.jar"));
        // The document's parent folder is checked with output to ausgabe(), and the same name goes
        // to assertErgebnis with expected result 0.
        assertErgebnis(0, runner.pruefeVerzeichnisErstDokumentation(dokument("EECO.xml", name).getParentFile(), ausgabe()), name);
        // The log text doubles as the failure message.
        assertTrue(log().contains("Modul de.pridatix.pruefmodul.generiert.EECO0309220157401"), log());
    }

    @Test
    void quartalOhneKonstanteGibtDieNeueste() {
        assertEquals(QuartalsVersion.Q2019_2, KBVConstants.findForQuartalOrNewest(2019, 2));
        // 2019 Q2 maps to its own constant, while 2020 Q1 falls back to Q2019_4.
        assertEquals(QuartalsVersion.Q2019_4, KBVConstants.findForQuartalOrNewest(2020, 1));
    }
}
