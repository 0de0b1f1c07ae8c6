/*
 * Checks the COPD follow-up runner (EVCO) on a template, single-rule variants and a zip archive.
 * The variants cover the exacerbation and inpatient counts, units, and the attended-training
 * field, which is mandatory here. The zip test writes four entries that vary the folder and
 * extension, one with a hospital IK in place of the LANR. It then checks that the run over the
 * archive returns 2 and that each entry's messages are reported under its own file name.
 */
package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

/** Job J7: Verlaufsdokumentation COPD mit dem Modul EVCO. */
class COPDVerlaufsdokumentationTest extends PruefTestBasis {

    private static final String NAME = "987654321_1234567_20191015.EVCO";
    /**
     * Whole observations, so replacing them with "" removes the field from the document.
     */
    private static final String EXAZERBATIONEN = "<Beobachtung><Parameter DN=\"Häufigkeit von Exazerbationen seit der letzten Dokumentation\"/><Ergebniswert V=\"1\" U=\"Anzahl\"/></Beobachtung>";
    private static final String STATIONAER = "<Ergebniswert V=\"0\" U=\"Anzahl\"/>";
    private static final String SCHULUNG = "<Beobachtung><Parameter DN=\"Empfohlene Schulung wahrgenommen\"/><Ergebnistext V=\"Ja\"/></Beobachtung>";

    private int pruefe(File eingabe) {
        return new COPDPruefmodulRunner().pruefeVerzeichnisVerlaufsDokumentation(eingabe, ausgabe());
    }

    private List<String> pruefeVarianten(String[]... varianten) throws Exception {
        return pruefeVarianten("EVCO.xml", NAME, "1234567", this::pruefe, varianten);
    }

    @Test
    void gueltigesDokumentBestehtFehlerhaftesWirdAbgelehnt() throws Exception {
        assertErgebnis(0, pruefe(dokument("EVCO.xml", NAME)), NAME);
        assertEquals("", meldungenJeDatei().get(NAME));

        // 100 exceeds the allowed 0 to 99 exacerbations.
        dokument("EVCO.xml", NAME, "<Ergebniswert V=\"1\" U=\"Anzahl\"/>", "<Ergebniswert V=\"100\" U=\"Anzahl\"/>");
        assertErgebnis(2, pruefe(new File(dir.toFile(), "ein/" + NAME)), NAME);
        assertTrue(protokoll().contains("DMP-055"), protokoll());
        assertTrue(log().contains("F* DMP-055 Der Wert im Feld 'Häufigkeit von Exazerbationen seit der letzten Dokumentation' muss zwischen 0 und 99 liegen."), log());
    }

    /** Anders als bei der erstmaligen Dokumentation ist die wahrgenommene Schulung anzugeben. */
    @Test
    void wahrgenommeneSchulungIstPflicht() throws Exception {
        // Variant 0 removes the attended-training observation; variant 1 adds 'Nein' after 'Ja' in
        // the same observation.
        List<String> je = pruefeVarianten(
                new String[] { SCHULUNG, "" },
                new String[] { SCHULUNG, SCHULUNG.replace("V=\"Ja\"/>", "V=\"Ja\"/><Ergebnistext V=\"Nein\"/>") });
        assertTrue(je.get(0).contains("DMP-002 Das Pflichtfeld 'Empfohlene Schulung wahrgenommen' ist nicht angegeben."), je.get(0));
        assertTrue(je.get(1).contains("DMP-012 Bei 'Empfohlene Schulung wahrgenommen' ist nur eine Angabe erlaubt."), je.get(1));
    }

    @Test
    void exazerbationenUndStationaereBehandlungenSeitDerLetztenDokumentation() throws Exception {
        // The variants remove the exacerbation count, write the inpatient count as the word
        // 'zwei', and give it the unit 'Tage'.
        List<String> je = pruefeVarianten(
                new String[] { EXAZERBATIONEN, "" },
                new String[] { STATIONAER, "<Ergebniswert V=\"zwei\" U=\"Anzahl\"/>" },
                new String[] { STATIONAER, "<Ergebniswert V=\"0\" U=\"Tage\"/>" });
        assertTrue(je.get(0).contains("DMP-002 Das Pflichtfeld 'Häufigkeit von Exazerbationen seit der letzten Dokumentation'"), je.get(0));
        // Keine Zahl: getInt meldet DMP-011 und gibt -1 zurück, das die Bereichsprüfung meldet.
        assertTrue(je.get(1).contains("DMP-011") && je.get(1).contains("DMP-055 Der Wert im Feld 'Stationäre"), je.get(1));
        assertTrue(je.get(2).contains("DMP-043 Die Einheit 'Tage'"), je.get(2));
    }

    /** Ein Zip mit Dokumenten im richtigen und im falschen Verzeichnis, falsch oder richtig benannt. */
    @Test
    void zipVerzeichnisUndDateiname() throws Exception {
        // The archive itself is passed to the runner as input, not an extracted directory.
        File zip = dir.resolve("COPD.zip").toFile();
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry has the correct folder and extension and must pass without messages; the
            // next one uses the wrong folder, and the third has the EECO extension on EVCO
            // content.
            eintrag(z, "COPD/Dokumentation/", "987654321_1000000_20191015.EVCO");
            eintrag(z, "COPD/Dokumente/", "987654321_1000001_20191015.EVCO");
            eintrag(z, "COPD/Dokumentation/", "987654321_1000002_20191015.EECO");
            // Krankenhaus-IK mit BSNR ohne LANR: der erwartete Name beginnt nicht mit der IK.
            eintrag(z, "COPD/Dokumentation/", "987654321_1000003_20191015.EVCO",
                    "<id EX=\"123456789\" RT=\"LANR\"/>", "<id EX=\"260123456\" RT=\"Krankenhaus-IK\"/>");
        }
        // One code covers the whole archive, here with several faulty entries inside it.
        assertEquals(2, pruefe(zip));
        Map<String, String> je = meldungenJeDatei();
        assertEquals("", je.get("987654321_1000000_20191015.EVCO"));
        assertTrue(je.get("987654321_1000001_20191015.EVCO").contains(
                "F* DMP-025 Die Dokumentation liegt im ZIP-Archiv nicht im Verzeichnis 'COPD/Dokumentation/'."), log());
        assertTrue(je.get("987654321_1000002_20191015.EECO").contains(
                "DMP-065 Der Dateiname '987654321_1000002_20191015.EECO' entspricht ab der elften Stelle nicht dem Muster 'AAAAAAAAA_BBBBBBB_JJJJMMTT.EVCO'"), log());
        String ik = je.get("987654321_1000003_20191015.EVCO");
        assertTrue(ik.contains("DMP-060") && !ik.contains("DMP-005"), ik);
    }

    /**
     * Writes the EVCO template as one entry under folder plus name. The content id 1234567 becomes
     * the name's characters 10 to 16, so content and name agree; for 987654321_1000002_... that is
     * 1000002.
     */
    private void eintrag(ZipOutputStream zip, String verzeichnis, String name, String... ersetzungen) throws IOException {
        // Die Kennung zuletzt ersetzen: sie steht auch in der LANR 123456789.
        String[] alle = Arrays.copyOf(ersetzungen, ersetzungen.length + 2);
        // Caller pairs come first; Arrays.copyOf left these two slots null, and they are filled
        // here with the id pair.
        alle[ersetzungen.length] = "1234567";
        alle[ersetzungen.length + 1] = name.substring(10, 17);
        zip.putNextEntry(new ZipEntry(verzeichnis + name));
        // The bytes of the written document become the entry content; putNextEntry above must open
        // the entry before this write.
        zip.write(Files.readAllBytes(dokument("EVCO.xml", name, alle).toPath()));
    }
}
