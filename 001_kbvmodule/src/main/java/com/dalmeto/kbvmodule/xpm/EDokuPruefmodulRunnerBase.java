/*
 * Shared base for runners that check first and follow-up documentation. Each check passes its own
 * config file, plus a start class built from the subclass's getDmpName, to
 * pruefeVerzeichnisOrFile.
 */
package com.dalmeto.kbvmodule.xpm;

import java.io.File;

public abstract class EDokuPruefmodulRunnerBase extends PruefmodulRunnerBase {
    
    protected String configFileED = "Konfig/konfigED.xml";
    /**
     * Both fields are non-final, so a subclass constructor can replace a default before any check
     * runs, as BrustkrebsPruefmodulRunner does for the VD file.
     */
    protected String configFileVD = "Konfig/konfigVD.xml";
    
    public EDokuPruefmodulRunnerBase(String xpmBaseDirPath) {
        super(xpmBaseDirPath);
    }
    
    /**
     * The main class comes from getDmpName, e.g. "dm2" gives
     * de.pridatix.xpm.modul.dmp.dm2.start.StartKonsole.
     */
    public int pruefeVerzeichnisErstDokumentation(File inputDirectory, File outputDirectory) {
        return super.pruefeVerzeichnisOrFile(inputDirectory, outputDirectory, configFileED, "de.pridatix.xpm.modul.dmp." + getDmpName() + ".start.StartKonsole");
    }
    
    public int pruefeVerzeichnisVerlaufsDokumentation(File inputDirectory, File outputDirectory) {
        return super.pruefeVerzeichnisOrFile(inputDirectory, outputDirectory, configFileVD, "de.pridatix.xpm.modul.dmp." + getDmpName() + ".start.StartKonsoleVerlaufsDoku");
    }
    
    protected abstract String getDmpName();
}
