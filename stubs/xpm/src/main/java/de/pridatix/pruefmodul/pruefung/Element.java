/*
 * Stand-in for the XPM check framework, which can't be had: the element of a checked document
 * that a handler is called for (an XML element, or an xDT record or field).
 */
package de.pridatix.pruefmodul.pruefung;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Element {

    private final String m_sName;
    private final String m_sXPath;
    private final int m_nZeile;
    private final Map<String, String> m_Attribute = new HashMap<>();
    private final List<Element> m_Kinder = new ArrayList<>();
    private final StringBuilder m_Wert = new StringBuilder();

    public Element(String name, String xpath, int zeile) {
        m_sName = name;
        m_sXPath = xpath;
        m_nZeile = zeile;
    }

    public void setAttribut(String name, String wert) {
        m_Attribute.put(name, wert);
    }

    public void addKind(Element kind) {
        m_Kinder.add(kind);
    }

    public void addWert(String text) {
        m_Wert.append(text);
    }

    public String getName() {
        return m_sName;
    }

    public int getZeile() {
        return m_nZeile;
    }

    /** Absoluter Pfad ohne Indizes, z.B. /levelone/clinical_document_header/id */
    public String getXPath() {
        return m_sXPath;
    }

    /** @return der Attributwert (lokaler Name) oder "" */
    public String getAttributeValue(String name) {
        String wert = m_Attribute.get(name);
        return wert != null ? wert : "";
    }

    /** @return das Attribut des direkten Kindelements oder "" */
    public String getChildAttributeValue(String kind, String attribut) {
        Element e = getChild(kind);
        return e != null ? e.getAttributeValue(attribut) : "";
    }

    /** @return der Textinhalt oder null, wenn er leer ist */
    public String getValue() {
        String wert = m_Wert.toString();
        return wert.trim().isEmpty() ? null : wert;
    }

    /** @return das erste direkte Kindelement dieses Namens oder null */
    public Element getChild(String name) {
        for (Element kind : m_Kinder) {
            if (kind.m_sName.equals(name)) {
                return kind;
            }
        }
        return null;
    }
}
