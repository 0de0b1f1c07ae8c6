/*
 * KHK runner that sets its module directory, adds two jars to requiredLibsPre20192 and supplies
 * "khk" for the main class names.
 */
package com.dalmeto.kbvmodule.xpm;

public class KHKPruefmodulRunner extends EDokuPruefmodulRunnerBase {

    public KHKPruefmodulRunner() {
        super("XPM_KHK.Voll");
        requiredLibsPre20192.add("pruefungEEKHK.jar");
        requiredLibsPre20192.add("pruefungEVKHK.jar");
    }

    @Override
    protected String getDmpName() {
        return "khk";
    }
}
