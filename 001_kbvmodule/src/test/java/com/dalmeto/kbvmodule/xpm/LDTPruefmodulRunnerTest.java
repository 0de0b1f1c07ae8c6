/*
 * Checks LDT files through LDTPruefmodulRunner, covering its class path and the basic xDT line
 * checks.
 */
package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Job J18: LDT-Prüfung mit dem Runner (einfache xDT-Prüfung des Hosts). */
class LDTPruefmodulRunnerTest extends PruefTestBasis {

    @Test
    void prueftLdtMitModulbibliothekImKlassenpfad() throws Exception {
        LDTPruefmodulRunner runner = new LDTPruefmodulRunner();
        // The module's class path must include the LDK table file.
        assertTrue(runner.generateXpmClassPath().contains("XPM-LDK.praxis/Bin/ldk_tabelle.bin"));
        assertErgebnis(0, runner.pruefeVerzeichnisOrFile(datei("befund.ldt", xdt("8000822", "9212LDT1014.01", "8000823", "8310123456")), ausgabe()), "befund.ldt");
    }

    @Test
    void kaputteXdtZeilenWerdenGemeldet() throws Exception {
        // The second line declares length 020, but "9212LDT1014.01" needs 14 + 5 = 19. The empty
        // line and the last line without CR LF trigger the other two messages.
        String zeilen = xdt("8000822") + "0209212LDT1014.01\r\n" + "\r\n" + "0138000823";
        assertErgebnis(2, new LDTPruefmodulRunner().pruefeVerzeichnisOrFile(datei("kaputt.ldt", zeilen), ausgabe()), "kaputt.ldt");
        assertTrue(log().contains("F* XDT-LEN Zeile 2: Die angegebene Zeilenlänge stimmt nicht mit der Länge der Zeile überein.\n"), log());
        assertTrue(log().contains("XDT-LEER"), log());
        assertTrue(log().contains("XDT-CRLF"), log());
    }
}
