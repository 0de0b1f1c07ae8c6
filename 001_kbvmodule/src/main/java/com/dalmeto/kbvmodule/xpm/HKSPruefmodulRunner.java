/*
 * Checks input for dermatologists or non-dermatologists. Each case uses its own config file
 * (konfigD or konfigND) and its own start class, and both delegate to pruefeVerzeichnisOrFile, so
 * the result code comes from there.
 */
package com.dalmeto.kbvmodule.xpm;

import com.dalmeto.kbvmodule.KBVConstants;

import java.io.File;

public class HKSPruefmodulRunner extends PruefmodulRunnerBase {
    private static final String CONFIG_FILE_D = "Konfig/konfigD.xml";
    private static final String CONFIG_FILE_ND = "Konfig/konfigND.xml";

    public HKSPruefmodulRunner() {
        super("XPM_eHKS");
        requiredLibsPre20192.add("pruefungHKSD.jar");
        requiredLibsPre20192.add("pruefungHKSND.jar");

        // Registers the shared core jar for Q2019_4, next to the two jars in requiredLibsPre20192.
        setSharedQuartalsLibs(KBVConstants.QuartalsVersion.Q2019_4, "xpm-core-4.1.7.jar");
    }

    public int pruefeVerzeichnisOrFileDermatologe(File input, File outputDirectory) {
        return super.pruefeVerzeichnisOrFile(input, outputDirectory, CONFIG_FILE_D, "de.pridatix.xpm.modul.hks.start.StartKonsole");
    }
    
    public int pruefeVerzeichnisOrFileNichtDermatologe(File input, File outputDirectory) {
        return super.pruefeVerzeichnisOrFile(input, outputDirectory, CONFIG_FILE_ND, "de.pridatix.xpm.modul.hks.start.StartKonsole_ND");
    }

}
