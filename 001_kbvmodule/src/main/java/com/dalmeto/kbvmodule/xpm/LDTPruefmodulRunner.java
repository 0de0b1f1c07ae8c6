/*
 * Adapts the shared check-module runner to one module: the constructor passes a fixed module
 * identifier to the base class, one extra library file is declared, and checks are forwarded with
 * a fixed config path and start class.
 */
package com.dalmeto.kbvmodule.xpm;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class LDTPruefmodulRunner extends PruefmodulRunnerBase {

    private static final String CONFIG_FILE = "Konfig/konfig.xml";

    public LDTPruefmodulRunner() {
        super("XPM-LDK.praxis");
    }

    @Override
    protected Set<String> getModulSpecificLibs() {
        // A new mutable set is built on each call, so a caller can change it without affecting
        // later calls.
        return new HashSet<>(Arrays.asList("ldk_tabelle.bin"));
    }

    public int pruefeVerzeichnisOrFile(final File inputVerzeichnisOrFile,
                                       final File outputDirectory) {
        // The base method's int result is returned unchanged.
        return super.pruefeVerzeichnisOrFile(inputVerzeichnisOrFile, outputDirectory, CONFIG_FILE,
                "de.pridatix.xpm.modul.ldk.start.StartKonsole");
    }

}
