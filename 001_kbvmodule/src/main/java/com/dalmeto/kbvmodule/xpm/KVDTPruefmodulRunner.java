/*
 * Runs the KVDT check as a child Java process on one input file or directory. The check quarter
 * selects one of three command lines. Up to Q2019_1 it uses the old main class with package and
 * quarter version properties. Q2019_2 uses the newer main class with a quarter version property,
 * and later quarters use the newer class without one. Start and wait are serialized through the
 * class lock, and the exit code is returned.
 */
package com.dalmeto.kbvmodule.xpm;

import com.dalmeto.kbvmodule.KBVConstants;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KVDTPruefmodulRunner extends PruefmodulRunnerBase  {
	
    private final static String CONFIG_FILE = "Konfig/konfig.xml";
    private final static String XPM_PAKET_VERSION_VARIABLE = "XPM_PAKET_VERSION";
    private final static String XPM_QUARTAL_VERSION_VARIABLE = "XPM_QUARTAL_VERSION";
	private final static String OUTPUT_DIRECTORY_VARIABLE = "OUTPUT_DIRECTORY";

	/**
	 * Maps each configured quarter to {paketVersion, quartalVersion}; quarters without an entry
	 * yield null in pruefe.
	 */
	private Map<KBVConstants.QuartalsVersion, String[]> versionen = new HashMap<>();

	public KVDTPruefmodulRunner() {
		super("XPM_KVDT.Praxis");
		// For Q2019_1, configureVersionen also registers pruefungKVDT_V2.32_Q191_1.jar. Q2019_2
		// stores only its versions, and its second element is null.
		configureVersionen(KBVConstants.QuartalsVersion.Q2019_1, "V2.32", "Q191_1");
		configureVersionen(KBVConstants.QuartalsVersion.Q2019_2, "3.2.0", null);

		setSharedQuartalsLibs(KBVConstants.QuartalsVersion.Q2019_1, "xpm-3.2.9.jar", "xpmJavaVersionCheck-0.0.3.jar");
		setSharedQuartalsLibs(KBVConstants.QuartalsVersion.Q2019_4, "xpm-core-4.1.7.jar");
	}

	/**
	 * Creates only a Temp folder. pruefe calls this on the output directory, not on the base
	 * directory.
	 */
	@Override
	protected void createRequiredSubDirectories(File baseDirectory) {
		createSubDirectory(baseDirectory, "Temp");
	}

	private void configureVersionen(KBVConstants.QuartalsVersion quartal, String paketVersion, String quartalVersion) {
		versionen.put(quartal, new String[] { paketVersion, quartalVersion });

		// compareTo follows declaration order, so among the current constants only Q2019_1 passes.
		if (quartal.compareTo(KBVConstants.QuartalsVersion.Q2019_1) <= 0) {
			setQuartalsLibs(quartal, createJarNamePre20192(paketVersion, quartalVersion));
		}
	}

	@Deprecated
	private String createJarNamePre20192(String paketVersion, String quartalVersion) {
		return new StringBuilder("pruefungKVDT_").append(paketVersion)
												 .append("_")
												 .append(quartalVersion)
												 .append(".jar")
												 .toString();
	}

	/**
	 * Returns the exit code, or -1 when the start fails or the wait is interrupted.
	 * getPruefQuartal selects both the version entry and the branch.
	 */
	public int pruefe(File input, File outputDirectory) {
		// This local array shadows the field, and it is null for quarters without an entry.
		String[] versionen = this.versionen.get(getPruefQuartal());

		createRequiredSubDirectories(outputDirectory);

		String xpmClassPath = generateXpmClassPath();
		List<String> builderArgs;

		// This branch reads versionen[0] and [1] without a null check, so it relies on Q2019_1
		// having an entry.
		if (getPruefQuartal().compareTo(KBVConstants.QuartalsVersion.Q2019_1) <= 0) {
			builderArgs = new ArrayList<>(
					Arrays.asList("java",
							"-Xmx1024m",
							createEnvironmentArgument("file.encoding", "8859_15"),
							createEnvironmentArgument("user.language", "de"),
							createEnvironmentArgument(KVDTPruefmodulRunner.XPM_PAKET_VERSION_VARIABLE, versionen[0]),
							createEnvironmentArgument(KVDTPruefmodulRunner.XPM_QUARTAL_VERSION_VARIABLE, versionen[1]),
							createEnvironmentArgument(KVDTPruefmodulRunner.OUTPUT_DIRECTORY_VARIABLE, outputDirectory.getAbsolutePath()),
							"-classpath",
							xpmClassPath,
							"de.pridatix.pruefmodul.Main"));
		} else if (versionen != null) {
			// For Q2019_2 the stored paketVersion "3.2.0" is passed as XPM_QUARTAL_VERSION.
			builderArgs = new ArrayList<>(
					Arrays.asList("java",
							"-Xmx1024m",
							createEnvironmentArgument("file.encoding", "UTF8"),
							createEnvironmentArgument(KVDTPruefmodulRunner.XPM_QUARTAL_VERSION_VARIABLE, versionen[0]),
							createEnvironmentArgument(KVDTPruefmodulRunner.OUTPUT_DIRECTORY_VARIABLE, outputDirectory.getAbsolutePath()),
							"-classpath",
							xpmClassPath,
							"de.pridatix.xpm.modul.kvdt.praxis.start.StartKonsole"));
		} else {
			// Q2019_3 and Q2019_4 have no entry, so they get no version property.
			builderArgs = new ArrayList<>(
					Arrays.asList("java",
							"-Xmx1024m",
							createEnvironmentArgument("file.encoding", "UTF8"),
							createEnvironmentArgument(KVDTPruefmodulRunner.OUTPUT_DIRECTORY_VARIABLE, outputDirectory.getAbsolutePath()),
							"-classpath",
							xpmClassPath,
							"de.pridatix.xpm.modul.kvdt.praxis.start.StartKonsole"));
		}

		
		// The input path is joined directly to -f, while -c takes the relative config path as a
		// separate argument, resolved against the child's working directory xpmBaseDir.
		builderArgs.add("-f" + input.getAbsolutePath());
		builderArgs.add("-c");
		builderArgs.add(CONFIG_FILE);
		
		int result = -1;
		// This class-level lock makes every instance wait for any KVDT run in progress, since all
		// instances use the same base directory.
		synchronized (getClass()) {
			ProcessBuilder builder = new ProcessBuilder(builderArgs);
			builder.directory(xpmBaseDir);

			Process process;
			try {
				process = builder.start();
			} catch (IOException e) {
				LOG.error("Fehler beim Starten des Prüfmodul-Prozesses: ", e);
				return -1;
			}
			
			logStream(process.getErrorStream(), true);
			logStream(process.getInputStream(), false);
			
			try {
				result = process.waitFor();
			} catch (InterruptedException e) {
				LOG.error("Fehler beim Ausführen des Prüfmodul-Prozesses: ", e);
				return -1;
			}
		}
		
		return result;
	}
}
