/*
 * Stand-in for the XPM check framework, which can't be had: writes an output report as a PDF.
 * Each section holds the report's parameters and its rows, read through the report's own
 * JRDataSource; a new group starts a heading.
 */
package de.pridatix.pruefmodul.io;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

/**
 * Collects report sections and writes them as an A4 PDF with PDFBox. addAbschnitt turns a report's
 * parameters and the rows read from its JRDataSource into text lines, and adds a '#' heading
 * whenever the first field, the group, changes. schreibe starts each section on a new page and
 * writes 9-point Helvetica, bold for headings, 12 points per line, breaking lines at 105
 * characters; with no sections it saves one blank page.
 */
public class ListenDatei {

    private static final float RAND = 40;
    private static final float ZEILENHOEHE = 12;
    private static final int ZEICHEN_JE_ZEILE = 105;

    /** Felder der Fehlerliste und der Statistikliste, die erste Spalte ist die Gruppe */
    public static final String[] FELDER_FEHLER = { "GRUPPE", "FEHLER_NR", "MELDUNG" };
    public static final String[] FELDER_STATISTIK = { "GRUPPE", "FEHLER_NR", "ANZAHL", "FEHLER_TEXT" };

    private final File m_Datei;
    /** je Abschnitt die Zeilen; eine Zeile, die mit '#' beginnt, ist eine Überschrift */
    private final List<List<String>> m_Abschnitte = new ArrayList<>();

    public ListenDatei(File datei) {
        m_Datei = datei;
    }

    /** Liest Parameter und Zeilen der Liste in einen neuen Abschnitt, überschrieben mit dem Parameter TITEL oder dem Namen der Liste. */
    public void addAbschnitt(AusgabeReport liste, String[] felder) throws JRException {
        Map<String, Object> parameter = new LinkedHashMap<>(liste.getParameter());
        Object titel = parameter.remove("TITEL");
        addAbschnitt(titel != null ? titel.toString() : liste.getName(), parameter, liste, felder);
    }

    /** Liest alle Parameter und die Zeilen der Liste in einen neuen Abschnitt unter der Überschrift. */
    public void addAbschnitt(String ueberschrift, AusgabeReport liste, String[] felder) throws JRException {
        addAbschnitt(ueberschrift, liste.getParameter(), liste, felder);
    }

    private void addAbschnitt(String ueberschrift, Map<String, Object> parameter, AusgabeReport liste, String[] felder) throws JRException {
        List<String> zeilen = new ArrayList<>();
        zeilen.add("#" + ueberschrift);
        for (Map.Entry<String, Object> p : parameter.entrySet()) {
            zeilen.add(p.getKey() + ": " + p.getValue());
        }
        zeilen.add("");
        JRDataSource daten = liste.createReportData();
        String gruppe = null;
        while (daten.next()) {
            String g = String.valueOf(daten.getFieldValue(feld(felder[0])));
            if (!g.equals(gruppe)) {
                zeilen.add("#" + g);
                gruppe = g;
            }
            StringBuilder zeile = new StringBuilder();
            for (int i = 1; i < felder.length; i++) {
                zeile.append(i > 1 ? "  " : "").append(daten.getFieldValue(feld(felder[i])));
            }
            zeilen.add(zeile.toString());
        }
        m_Abschnitte.add(zeilen);
    }

    /**
     * A real JRField also describes the field's value class and description; this proxy answers
     * only getName and returns null for every other method.
     */
    private static JRField feld(String name) {
        return (JRField) Proxy.newProxyInstance(JRField.class.getClassLoader(), new Class<?>[] { JRField.class },
                (proxy, methode, args) -> methode.getName().equals("getName") ? name : null);
    }

    public void schreibe() throws IOException {
        m_Datei.getAbsoluteFile().getParentFile().mkdirs();
        PDType1Font normal = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
        PDType1Font fett = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
        try (PDDocument pdf = new PDDocument()) {
            if (m_Abschnitte.isEmpty()) {
                pdf.addPage(new PDPage(PDRectangle.A4));
            }
            for (List<String> abschnitt : m_Abschnitte) {
                PDPageContentStream text = null;
                float y = 0;
                for (String zeile : abschnitt) {
                    boolean ueberschrift = zeile.startsWith("#");
                    for (String teil : umbreche(ueberschrift ? zeile.substring(1) : zeile)) {
                        if (text == null || y < RAND) {
                            if (text != null) {
                                text.endText();
                                text.close();
                            }
                            PDPage seite = new PDPage(PDRectangle.A4);
                            pdf.addPage(seite);
                            text = new PDPageContentStream(pdf, seite);
                            text.beginText();
                            y = seite.getMediaBox().getHeight() - RAND;
                            text.newLineAtOffset(RAND, y);
                        }
                        text.setFont(ueberschrift ? fett : normal, 9);
                        text.showText(teil);
                        text.newLineAtOffset(0, -ZEILENHOEHE);
                        y -= ZEILENHOEHE;
                    }
                }
                if (text != null) {
                    text.endText();
                    text.close();
                }
            }
            pdf.save(m_Datei);
        }
    }

    /** Bricht lange Zeilen um und ersetzt Zeichen, die die Standardschrift nicht kennt. */
    private static List<String> umbreche(String zeile) {
        StringBuilder sb = new StringBuilder();
        for (char c : zeile.toCharArray()) {
            sb.append(c < 0x20 || (c >= 0x7f && c < 0xa0) || c > 0xff ? (c == '\t' ? ' ' : '?') : c);
        }
        List<String> teile = new ArrayList<>();
        String rest = sb.toString();
        while (rest.length() > ZEICHEN_JE_ZEILE) {
            int schnitt = rest.lastIndexOf(' ', ZEICHEN_JE_ZEILE);
            if (schnitt <= 0) {
                schnitt = ZEICHEN_JE_ZEILE;
            }
            teile.add(rest.substring(0, schnitt));
            rest = rest.substring(schnitt).trim();
        }
        teile.add(rest);
        return teile;
    }
}
