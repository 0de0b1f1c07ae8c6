package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.pruefmodul.io.Eingabedatei;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stammdatei der generierten Module, als Ressource in diesem Paket: Zeilen mit durch ';' getrennten
 * Feldern, '#' leitet einen Kommentar ein.
 */
public abstract class XPMStammdatei extends Eingabedatei
{
    private boolean m_bValid = false;

    protected XPMStammdatei(String sDateiname)
    {
        super(sDateiname);
    }

    /**
     * @return die Felder jeder Datenzeile; leer, wenn die Datei fehlt
     */
    protected final List<String[]> leseZeilen()
    {
        List<String[]> zeilen = new ArrayList<String[]>();
        try (InputStream in = oeffne()) {
            if (in == null)
                return zeilen;
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String sZeile;
            while ((sZeile = reader.readLine()) != null) {
                if (!sZeile.trim().isEmpty() && !sZeile.startsWith("#"))
                    zeilen.add(sZeile.split(";", -1));
            }
            m_bValid = true;
        }
        catch (IOException e) {
            m_bValid = false;
        }
        return zeilen;
    }

    /**
     * @return true, wenn die Stammdaten geladen wurden
     */
    public boolean isValid()
    {
        return m_bValid;
    }
}
