/*
 * Stand-in for the XPM check framework, which can't be had: reads an xDT file (KVDT, LDT) into
 * elements. Each line is LLLFFFFcontent with CR LF, LLL its length including CR LF, FFFF the field
 * id. A record starts at field 8000, whose content is the record type. Below the root element
 * "xdtdata", a record is named "s" + record type (e.g. sbesa), a field "s" + record type + "f" +
 * field id (e.g. sbesaf0201), the field's content as its value. Broken lines are reported with
 * XDT-LEN, XDT-CRLF and XDT-LEER.
 */
package de.pridatix.pruefmodul;

import de.pridatix.pruefmodul.pruefung.Element;

import java.nio.charset.StandardCharsets;

class XdtLeser {

    private final Steuerung m_Steuerung;

    XdtLeser(Steuerung steuerung) {
        m_Steuerung = steuerung;
    }

    void lies(byte[] inhalt, Element wurzel) {
        String text = new String(inhalt, StandardCharsets.ISO_8859_1);
        Element daten = new Element("xdtdata", "/xdtdata", 1);
        wurzel.addKind(daten);
        m_Steuerung.rufeHandler(daten, true);
        Element satz = null;
        int nr = 0;
        int pos = 0;
        while (pos < text.length()) {
            int ende = text.indexOf('\n', pos);
            String zeile = ende < 0 ? text.substring(pos) : text.substring(pos, ende + 1);
            pos += zeile.length();
            nr++;
            // Die Meldung nennt die Zeile selbst; mit Zeile 0 hängt der Pool sie nicht noch einmal an.
            String ort = "Zeile " + nr;
            boolean crlf = zeile.endsWith("\r\n");
            String rumpf = crlf ? zeile.substring(0, zeile.length() - 2) : zeile.replaceAll("[\r\n]+$", "");
            if (rumpf.isEmpty()) {
                m_Steuerung.melde(0, "XDT-LEER", ort);
                continue;
            }
            if (!crlf) {
                m_Steuerung.melde(0, "XDT-CRLF", ort);
            }
            if (rumpf.length() < 7 || !rumpf.substring(0, 7).matches("\\d{7}")) {
                m_Steuerung.melde(0, "XDT-LEN", ort);
                continue;
            }
            if (Integer.parseInt(rumpf.substring(0, 3)) != rumpf.length() + 2) {
                m_Steuerung.melde(0, "XDT-LEN", ort);
            }
            String feld = rumpf.substring(3, 7);
            String wert = rumpf.substring(7);
            if (feld.equals("8000")) {
                if (satz != null) {
                    m_Steuerung.rufeHandler(satz, false);
                }
                satz = new Element("s" + wert, "/xdtdata/s" + wert, nr);
                daten.addKind(satz);
                m_Steuerung.rufeHandler(satz, true);
            }
            Element eltern = satz != null ? satz : daten;
            String name = (satz != null ? satz.getName() : "") + "f" + feld;
            Element f = new Element(name, eltern.getXPath() + "/" + name, nr);
            f.addWert(wert);
            eltern.addKind(f);
            m_Steuerung.rufeHandler(f, true);
            m_Steuerung.rufeHandler(f, false);
        }
        if (satz != null) {
            m_Steuerung.rufeHandler(satz, false);
        }
        m_Steuerung.rufeHandler(daten, false);
    }
}
