package de.pridatix.pruefmodul.generiert.stamm;

import java.util.HashMap;
import java.util.Map;

/**
 * Schlüsseltabelle der Stammdaten: Zeilen "Schlüssel;Bezeichnung".
 */
public abstract class XPMSchluesselTabelle extends XPMStammdatei
{
    private final Map<String, String> m_Schluessel = new HashMap<String, String>();

    protected XPMSchluesselTabelle(String sDateiname)
    {
        super(sDateiname);
        for (String[] zeile : leseZeilen())
            m_Schluessel.put(zeile[0], zeile.length > 1 ? zeile[1] : "");
    }

    /**
     * @return die Bezeichnung zum Schlüssel oder null, wenn er nicht in der Tabelle steht
     */
    public String getKey(String sSchluessel)
    {
        return m_Schluessel.get(sSchluessel);
    }
}
