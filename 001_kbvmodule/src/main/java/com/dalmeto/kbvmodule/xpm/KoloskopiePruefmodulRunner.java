/*
 * Runs the colonoscopy check under one of two configurations, 38a or 38b. Both use the same start
 * class and differ only in the config file passed to pruefeVerzeichnisOrFile.
 */
package com.dalmeto.kbvmodule.xpm;

import com.dalmeto.kbvmodule.KBVConstants;

import java.io.File;

public class KoloskopiePruefmodulRunner extends PruefmodulRunnerBase {
	
	private static final String CONFIG_FILE_38_A = "Konfig/konfig38a.xml";
	private static final String CONFIG_FILE_38_B = "Konfig/konfig38b.xml";
	
	public KoloskopiePruefmodulRunner() {
		super("XPM_Koloskopie");
		requiredLibsPre20192.add("pruefungKRB.jar");
		
		// Adds the shared core jar for Q2019_4 next to pruefungKRB.jar.
		setSharedQuartalsLibs(KBVConstants.QuartalsVersion.Q2019_4, "xpm-core-4.1.7.jar");
	}
	
	public int pruefeVerzeichnisOrFile38a(File input, File outputDirectory) {
		return super.pruefeVerzeichnisOrFile(input,
				outputDirectory,
				CONFIG_FILE_38_A,
				"de.pridatix.xpm.modul.fek.start.StartKonsole");
	}
	
	public int pruefeVerzeichnisOrFile38b(File input, File outputDirectory) {
		return super.pruefeVerzeichnisOrFile(input,
				outputDirectory,
				CONFIG_FILE_38_B,
				"de.pridatix.xpm.modul.fek.start.StartKonsole");
	}
	
}
