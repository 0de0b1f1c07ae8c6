/*
 * Heart-failure runner that supplies "his" for the main class names and adds no jars to
 * requiredLibsPre20192.
 */
package com.dalmeto.kbvmodule.xpm;

public class HerzinsuffizienzPruefmodulRunner extends EDokuPruefmodulRunnerBase {

    public HerzinsuffizienzPruefmodulRunner() {
        super("XPM_Herzinsuffizienz.Voll");
    }

    @Override
    protected String getDmpName() {
        return "his";
    }

}
