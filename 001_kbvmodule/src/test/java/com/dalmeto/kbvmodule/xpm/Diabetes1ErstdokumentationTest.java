/*
 * Checks the type 1 diabetes initial-documentation runner (EED1) on a template and variants. The
 * valid template must pass, and its protocol must carry the German title and the birth date in
 * day.month.year form. An HbA1c above 21.0 must be rejected. Further tests cover decimal places
 * and number formats for HbA1c and serum creatinine, yes/no and training answers, birth date and
 * age rules, a missing systolic pressure, and file names compared with the ids, type and creation
 * date inside the document.
 */
package com.dalmeto.kbvmodule.xpm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Job J8: erstmalige Dokumentation Diabetes mellitus Typ 1 mit dem Modul EED1. */
class Diabetes1ErstdokumentationTest extends PruefTestBasis {

    private static final String NAME = "987654321_1234567_20191015.EED1";

    /** Beobachtungen der Vorlage, die Varianten ersetzen, entfernen oder ergänzen. */
    private static final String RAUCHER = "<Beobachtung><Parameter DN=\"Raucher\"/><Ergebnistext V=\"Nein\"/></Beobachtung>";
    private static final String SCHULUNG = "<Beobachtung><Parameter DN=\"Schulung empfohlen (bei aktueller Dokumentation)\"/><Ergebnistext V=\"Diabetes-Schulung\"/></Beobachtung>";
    private static final String FUSSSTATUS = "<Beobachtung><Parameter DN=\"Fußstatus\"/><Ergebnistext V=\"Unauffällig\"/></Beobachtung>";

    /**
     * Each check uses a new runner and writes into the output directory given by the base class.
     */
    private int pruefe(File eingabe) {
        return new Diabetes1PruefmodulRunner().pruefeVerzeichnisErstDokumentation(eingabe, ausgabe());
    }

    /**
     * Variant files replace 1234567 with 1000000, 1000001 and so on, in order, as the DM1-KONV
     * messages below quote.
     */
    private List<String> pruefeVarianten(String[]... varianten) throws Exception {
        return pruefeVarianten("EED1.xml", NAME, "1234567", this::pruefe, varianten);
    }

    @Test
    void gueltigesDokumentBestehtFehlerhaftesWirdAbgelehnt() throws Exception {
        assertErgebnis(0, pruefe(dokument("EED1.xml", NAME)), NAME);
        assertEquals("", meldungenJeDatei().get(NAME));
        assertTrue(protokoll().contains("Prüfprotokoll erstmalige Dokumentation Diabetes mellitus Typ 1"), protokoll());
        // The protocol shows the template's ISO birth date reformatted as day.month.year.
        assertTrue(protokoll().contains("GEB_AM: 01.03.1980"), protokoll());

        // 22.0 lies above the permitted 0,0 to 21,0.
        dokument("EED1.xml", NAME, "V=\"7.2\" U=\"%\"", "V=\"22.0\" U=\"%\"");
        assertErgebnis(2, pruefe(new File(dir.toFile(), "ein/" + NAME)), NAME);
        assertTrue(protokoll().contains("DM1-WERT"), protokoll());
        assertTrue(log().contains("F* DM1-WERT Beim Parameter 'HbA1c' ist der Wert '22.0' nicht zulässig (zulässig: 0,0 - 21,0)."), log());
    }

    @Test
    void hba1cUndKreatininMitNachkommastellen() throws Exception {
        // The creatinine element is reused whole, so variants can add a second value or a 'Nicht
        // bestimmt' text next to it.
        String kreatinin = "<Ergebniswert V=\"0.95\" U=\"mg/dl\"/>";
        // HbA1c allows one decimal and a point, creatinine in mg/dl two decimals, and in umol/l
        // only integers. Two values give DM1-SK, and 'Nicht bestimmt' with a value contradicts
        // itself. 'Nicht bestimmt' alone passes.
        List<String> je = pruefeVarianten(
                new String[] { "V=\"7.2\" U=\"%\"", "V=\"7.25\" U=\"%\"" },
                new String[] { "V=\"7.2\" U=\"%\"", "V=\"7,2\" U=\"%\"" },
                new String[] { "V=\"0.95\" U=\"mg/dl\"", "V=\"0.955\" U=\"mg/dl\"" },
                new String[] { "V=\"0.95\" U=\"mg/dl\"", "V=\"84.5\" U=\"umol/l\"" },
                new String[] { kreatinin, kreatinin + "<Ergebniswert V=\"84\" U=\"umol/l\"/>" },
                new String[] { kreatinin, "<Ergebnistext V=\"Nicht bestimmt\"/>" + kreatinin },
                new String[] { kreatinin, "<Ergebnistext V=\"Nicht bestimmt\"/>" });
        assertTrue(je.get(0).contains("DM1-WERT Beim Parameter 'HbA1c' ist der Wert '7.25' nicht zulässig (zulässig: höchstens 1 Nachkommastelle)."), je.get(0));
        assertTrue(je.get(1).contains("DMP-010 Im Feld 'HbA1c' ist der Wert '7,2' keine gültige Zahl"), je.get(1));
        assertTrue(je.get(2).contains("DM1-WERT Beim Parameter 'Serum-Kreatinin' ist der Wert '0.955' nicht zulässig (zulässig: höchstens 2 Nachkommastellen)."), je.get(2));
        assertTrue(je.get(3).contains("DMP-011 Im Feld 'Serum-Kreatinin' ist der Wert '84.5' keine gültige ganze Zahl."), je.get(3));
        assertTrue(je.get(4).contains("DM1-SK"), je.get(4));
        assertTrue(je.get(5).contains("DM1-WDSP Die Angaben bei 'Serum-Kreatinin' widersprechen sich"), je.get(5));
        assertEquals("", je.get(6));
    }

    @Test
    void jaNeinUndSchulungsAntworten() throws Exception {
        // An invalid smoker answer yields both DM1-ZUL and DM1-FEHL. Two smoker answers and a
        // statin 'Kontraindikation' plus 'Nein' are contradictions. The last variant turns the
        // document into a follow-up and adds a training block with a conflicting and an invalid
        // answer.
        List<String> je = pruefeVarianten(
                new String[] { RAUCHER, RAUCHER.replace("Nein", "Vielleicht") },
                new String[] { RAUCHER, RAUCHER + RAUCHER.replace("Nein", "Ja") },
                new String[] { "<Ergebnistext V=\"Kontraindikation\"/>", "<Ergebnistext V=\"Kontraindikation\"/><Ergebnistext V=\"Nein\"/>" },
                // Die Angaben zu wahrgenommenen Schulungen prüft das Modul nur in einer Verlaufsdokumentation.
                new String[] { "EDMP_DIABETES1_EE", "EDMP_DIABETES1_EV", SCHULUNG, SCHULUNG
                        + "<Beobachtung><Parameter DN=\"Empfohlene Schulung(en) wahrgenommen\"/><Beobachtungen>"
                        + "<Beobachtung><Parameter DN=\"Diabetes-Schulung\"/><Ergebnistext V=\"Ja\"/><Ergebnistext V=\"War aktuell nicht möglich\"/></Beobachtung>"
                        + "<Beobachtung><Parameter DN=\"Hypertonie-Schulung\"/><Ergebnistext V=\"Vielleicht\"/></Beobachtung>"
                        + "</Beobachtungen></Beobachtung>" });
        // Both messages must appear for the single invalid value, which then also counts as
        // missing.
        assertTrue(je.get(0).contains("DM1-ZUL Der Wert 'Vielleicht' ist für den Parameter 'Raucher' nicht zulässig.")
                && je.get(0).contains("DM1-FEHL Das Pflichtfeld 'Raucher' ist nicht angegeben."), je.get(0));
        assertTrue(je.get(1).contains("DM1-WDSP Die Angaben bei 'Raucher' widersprechen sich"), je.get(1));
        assertTrue(je.get(2).contains("DM1-WDSP Die Angaben bei 'HMG-CoA-Reduktase-Hemmer' widersprechen sich"), je.get(2));
        // Besides the expected messages, DM1-FELD must stay absent for the nested training
        // observations.
        assertTrue(je.get(3).contains("DM1-WDSP Die Angaben bei 'Diabetes-Schulung' widersprechen sich")
                && je.get(3).contains("DM1-ZUL Der Wert 'Vielleicht' ist für den Parameter 'Hypertonie-Schulung' nicht zulässig.")
                && je.get(3).contains("DM1-FEHL Das Pflichtfeld 'Hypertonie-Schulung' ist nicht angegeben.")
                && !je.get(3).contains("DM1-FELD"), je.get(3));
    }

    @Test
    void geburtsdatumUndAlter() throws Exception {
        String geburt = "<birth_dttm V=\"1980-03-01\"/>";
        String einschreibung = "<Ergebnistext V=\"Diabetes mellitus Typ 1\"/>";
        // The variants give a day that does not exist in February, a birth one day after creation,
        // a very early birth, and no foot status. The last variant is a minor without foot status
        // who is also enrolled for COPD.
        List<String> je = pruefeVarianten(
                new String[] { geburt, "<birth_dttm V=\"1980-02-30\"/>" },
                new String[] { geburt, "<birth_dttm V=\"2019-10-16\"/>" },
                new String[] { geburt, "<birth_dttm V=\"1900-05-05\"/>" },
                new String[] { FUSSSTATUS, "" },
                // Minderjährig: ohne Fußstatus zulässig, die Einschreibung wegen COPD nur Warnung.
                new String[] { geburt, "<birth_dttm V=\"2005-03-01\"/>", FUSSSTATUS, "", einschreibung, einschreibung + "<Ergebnistext V=\"COPD\"/>" });
        assertTrue(je.get(0).contains("DMP-036 Datumsangaben sind im Format JJJJ-MM-TT zu machen; das Feld 'Geburtsdatum' enthält ein ungültiges Datum 1980-02-30"), je.get(0));
        assertTrue(je.get(1).contains("DM1-A03 Das Geburtsdatum 2019-10-16 liegt nicht vor dem Datum der Erstellung."), je.get(1));
        assertTrue(je.get(2).contains("DM1-A03a"), je.get(2));
        assertTrue(je.get(3).contains("DM1-FEHL Das Pflichtfeld 'Fußstatus' ist nicht angegeben."), je.get(3));
        // Splitting on newlines and expecting one part proves the COPD warning is the only
        // message, so the missing foot status is not reported for this minor.
        assertTrue(je.get(4).startsWith("W DM1-COPD Einschreibung wegen COPD bei einem Patienten unter 18 Jahren.") && je.get(4).split("\n").length == 1, je.get(4));
    }

    @Test
    void fehlenderSystolischerBlutdruckIstKeinWiderspruch() throws Exception {
        List<String> je = pruefeVarianten(
                new String[] { "<Beobachtung><Parameter DN=\"Blutdruck systolisch\"/><Ergebniswert V=\"130\" U=\"mmHg\"/></Beobachtung>", "" });
        // Without a systolic value only the missing field is reported, not the DM1-A15 rule that
        // would use it.
        assertTrue(je.get(0).contains("DM1-FEHL") && !je.get(0).contains("DM1-A15"), je.get(0));
    }

    @Test
    void dateinameAusDenKennungen() throws Exception {
        // The variants move the creation date inside the document back one day, switch the type
        // from E to V, drop the LANR and turn the BSNR into a hospital IK.
        List<String> je = pruefeVarianten(
                new String[] { "<origination_dttm V=\"2019-10-15\"/>", "<origination_dttm V=\"2019-10-14\"/>" },
                new String[] { "EDMP_DIABETES1_EE", "EDMP_DIABETES1_EV" },
                new String[] { "<id EX=\"999888777\" RT=\"LANR\"/>", "", "<id EX=\"987654321\" RT=\"BSNR\"/>", "<id EX=\"260123456\" RT=\"Krankenhaus-IK\"/>" });
        // The expected name uses the variant's seven digits and the changed date from the content,
        // but leaves the first nine digits open.
        assertTrue(je.get(0).contains("DM1-KONV Der Dateiname '987654321_1000000_20191015.eed1' entspricht nicht der Konvention für die Dokumentationsart E: "
                + "Erwartet werden neun Ziffern, ein Unterstrich und '1000000_20191014.eed1'."), je.get(0));
        assertTrue(je.get(1).contains("DM1-KONV Der Dateiname '987654321_1000001_20191015.eed1' entspricht nicht der Konvention für die Dokumentationsart V"), je.get(1));
        // With no LANR, the hospital IK from the content becomes the required prefix of the file
        // name.
        assertTrue(je.get(2).contains("DM1-KONV2 Der Dateiname muss mit dem Krankenhaus-IK '260123456' beginnen"), je.get(2));
    }
}
