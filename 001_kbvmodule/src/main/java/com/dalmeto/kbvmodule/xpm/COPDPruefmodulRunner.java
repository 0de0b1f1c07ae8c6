/*
 * COPD runner that sets its module directory, adds two jars to requiredLibsPre20192 and supplies
 * "copd" for the main class names.
 */
package com.dalmeto.kbvmodule.xpm;

public class COPDPruefmodulRunner extends EDokuPruefmodulRunnerBase {

    public COPDPruefmodulRunner() {
        super("XPM_COPD.Voll");
        requiredLibsPre20192.add("pruefungEECO.jar");
        requiredLibsPre20192.add("pruefungEVCO.jar");
    }

    @Override
    protected String getDmpName() {
        return "copd";
    }
}
