/*
 * Diabetes1 runner that sets its module directory, adds two jars to requiredLibsPre20192 and
 * supplies "dm1" for the main class names.
 */
package com.dalmeto.kbvmodule.xpm;

public class Diabetes1PruefmodulRunner extends EDokuPruefmodulRunnerBase {

    public Diabetes1PruefmodulRunner() {
        super("XPM_Diabetes1.Voll");
        requiredLibsPre20192.add("pruefungEED1.jar");
        requiredLibsPre20192.add("pruefungEVD1.jar");
    }

    @Override
    protected String getDmpName() {
        return "dm1";
    }

}
