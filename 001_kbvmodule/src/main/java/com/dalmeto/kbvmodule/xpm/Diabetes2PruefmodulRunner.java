/*
 * Diabetes2 runner that sets its module directory, adds two jars to requiredLibsPre20192 and
 * supplies "dm2" for the main class names.
 */
package com.dalmeto.kbvmodule.xpm;

public class Diabetes2PruefmodulRunner extends EDokuPruefmodulRunnerBase {

    public Diabetes2PruefmodulRunner() {
        super("XPM_Diabetes2.Voll");
        requiredLibsPre20192.add("pruefungEED2.jar");
        requiredLibsPre20192.add("pruefungEVD2.jar");
    }

    @Override
    protected String getDmpName() {
        return "dm2";
    }
}
