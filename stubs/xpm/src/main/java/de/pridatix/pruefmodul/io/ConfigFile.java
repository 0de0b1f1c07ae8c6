/*
 * Stand-in for the XPM check framework, which can't be had: a check module's configuration file
 * (Konfig/*.xml). Its plainest form:
 *   <konfig>
 *     <adapter>package.XPMAdapter</adapter>     (optional: the module adapter to load)
 *     <pruefschema>Schema.xsd</pruefschema>     (optional: else the profile's schema)
 *     <dateityp>xdt</dateityp>                  (optional: xDT text files; else XML)
 *   </konfig>
 */
package de.pridatix.pruefmodul.io;

import de.pridatix.pruefmodul.XPMException;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ConfigFile {

    private final String m_sAdapter;
    private String m_sPruefSchema;
    private final String m_sDateityp;

    /** Ohne Konfigurationsdatei: kein Modul, einfache Prüfung von XML. */
    public ConfigFile() {
        m_sAdapter = null;
        m_sDateityp = null;
    }

    public ConfigFile(File datei) throws XPMException {
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(datei);
            m_sAdapter = text(doc, "adapter");
            m_sPruefSchema = text(doc, "pruefschema");
            m_sDateityp = text(doc, "dateityp");
        } catch (Exception e) {
            throw new XPMException("Konfigurationsdatei '" + datei + "' nicht lesbar: " + e.getMessage(), e);
        }
    }

    private static String text(Document doc, String name) {
        NodeList nodes = doc.getElementsByTagName(name);
        return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
    }

    /** @return der Klassenname des Moduladapters oder null (kein Modul: einfache Prüfung) */
    public String getAdapter() {
        return m_sAdapter;
    }

    /** @return "xdt" für xDT-Dateien, sonst null (XML) */
    public String getDateityp() {
        return m_sDateityp;
    }

    public String getPruefSchema() {
        return m_sPruefSchema != null ? m_sPruefSchema : "";
    }

    public void setPruefSchemaFallsLeer(String schema) {
        if (m_sPruefSchema == null) {
            m_sPruefSchema = schema;
        }
    }
}
