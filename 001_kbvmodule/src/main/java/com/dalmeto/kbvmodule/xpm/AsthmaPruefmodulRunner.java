/*
 * Asthma runner that sets its module directory, adds two jars to requiredLibsPre20192 and supplies
 * "asthma" for the main class names.
 */
package com.dalmeto.kbvmodule.xpm;

public class AsthmaPruefmodulRunner extends EDokuPruefmodulRunnerBase {

    public AsthmaPruefmodulRunner() {
        super("XPM_Asthma.Voll");
        requiredLibsPre20192.add("pruefungEEAB.jar");
        requiredLibsPre20192.add("pruefungEVAB.jar");
    }

    @Override
    protected String getDmpName() {
        return "asthma";
    }
}
