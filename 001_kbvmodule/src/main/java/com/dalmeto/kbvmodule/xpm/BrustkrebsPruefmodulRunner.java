/*
 * Breast-cancer runner that adds two jars and supplies "bkr" for the main class names; it replaces
 * configFileVD, so pruefeVerzeichnisVerlaufsDokumentation reads Konfig/konfigFD.xml.
 */
package com.dalmeto.kbvmodule.xpm;

public class BrustkrebsPruefmodulRunner extends EDokuPruefmodulRunnerBase {

    public BrustkrebsPruefmodulRunner() {
        super("XPM_Brustkrebs.Voll");
        requiredLibsPre20192.add("pruefungBKED.jar");
        requiredLibsPre20192.add("pruefungBKFD.jar");
        
        // Nutze für Verlaufsdokumentation die FD-Konfiguration.
        configFileVD = "Konfig/konfigFD.xml";
    }

    @Override
    protected String getDmpName() {
        return "bkr";
    }

}
