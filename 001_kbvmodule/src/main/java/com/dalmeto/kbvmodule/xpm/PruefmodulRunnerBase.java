/*
 * Builds and runs a Prüfmodul as a separate Java process for one quartal version, using a base
 * directory whose path is prefixed with that version's name. The constructor resolves the base
 * directory for the current version and registers the shared libs for each version. forVersion
 * switches the version and re-resolves the directory, so call it before pruefeVerzeichnisOrFile
 * when another quartal is wanted. A run creates the output subdirectories, assembles the classpath
 * and arguments, and starts the process in the base directory. It logs the process output on
 * background threads and returns the exit code or -1; subclasses add libs and output parameters
 * through the protected hooks.
 */
package com.dalmeto.kbvmodule.xpm;

import com.dalmeto.kbvmodule.KBVConstants;
import com.dalmeto.kbvmodule.KBVConstants.QuartalsVersion;
import com.dalmeto.kbvmodule.KBVUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PruefmodulRunnerBase {

  protected static final Logger LOG = LoggerFactory.getLogger(PruefmodulRunnerBase.class);

  /**
   * Resolved once when the class loads; shared libraries for every version are looked up in this
   * one directory.
   */
  private static final String SHARED_LIB_DIR = KBVUtils.getResourceFile("XPM_shared/Bin").getAbsolutePath();
  /**
   * Used only for quartals up to Q2019_1, where these jars come ahead of the version's shared
   * libs.
   */
  private static final String[] SHARED_LIBS_PRE_2019_2 =
      new String[] { "xerces-2.9.1.jar", "jasperreports-2.0.5.jar", "log4j-1.2.16.jar", "pdfviewer-1.16.jar" };

  /**
   * Jar names per version, found under SHARED_LIB_DIR.
   */
  private final Map<QuartalsVersion, Set<String>> sharedQuartalsLibs = new HashMap<>();
  /**
   * Jar names per version, found under the version's base directory in Bin, unlike the shared
   * ones.
   */
  private final Map<QuartalsVersion, Set<String>> quartalsLibs = new HashMap<>();

  /**
   * Jars from the base directory's Bin, read only when building the classpath for quartals up to
   * Q2019_1.
   */
  protected final Set<String> requiredLibsPre20192 = new HashSet<>();
  /**
   * These three paths are relative to the output directory given to a run and are passed to the
   * process as okdaten, fehlerdaten and the list file paths.
   */
  protected String subDirOK = "Geprueft/NichtAbgelehnt";
  protected String subDirAbgelehnt = "Geprueft/Abgelehnt";
  protected String subDirListen = "Listen";

  /**
   * Replaced by forVersion; it is also the working directory of the started process.
   */
  protected File xpmBaseDir;
  /**
   * Kept without the version prefix so that forVersion can prefix it again with another version.
   */
  private final String xpmBaseDirPath;

  private QuartalsVersion pruefQuartal = KBVConstants.CURRENT_VERSION;

  public PruefmodulRunnerBase(String xpmBaseDirPath) {
    // Throws IllegalArgumentException when the directory for the current version is missing, so a
    // runner can't be built without one.
    setBaseDir(getSubPathForQuartal(pruefQuartal, xpmBaseDirPath));
    this.xpmBaseDirPath = xpmBaseDirPath;

    // The maps belong to this runner only. Each call replaces any
    // set already stored for that version.
    setSharedQuartalsLibs(QuartalsVersion.Q2019_1, "xpm-3.2.8.jar", "xpmJavaVersionCheck-0.0.3");
    setSharedQuartalsLibs(QuartalsVersion.Q2019_2, "xpm-core-4.0.20.jar");
    setSharedQuartalsLibs(QuartalsVersion.Q2019_3, "xpm-core-4.0.20.jar");
    setSharedQuartalsLibs(QuartalsVersion.Q2019_4, "xpm-core-4.0.20.jar");
  }

  /**
   * Replaces any set already stored for the version; called with no libs, it stores an empty set.
   */
  protected void setQuartalsLibs(QuartalsVersion version, String... libs) {
    quartalsLibs.put(version, new HashSet<>());

    for(String lib : libs) {
      quartalsLibs.get(version).add(lib);
    }
  }

  protected void setSharedQuartalsLibs(QuartalsVersion version, String... libs) {
    sharedQuartalsLibs.put(version, new HashSet<>());

    for(String lib : libs) {
      sharedQuartalsLibs.get(version).add(lib);
    }
  }

  /**
   * The field is assigned before the check, so it already holds the new path when the exception is
   * thrown.
   */
  protected void setBaseDir(String xpmBaseDirPath) {
    this.xpmBaseDir = KBVUtils.getResourceFile(xpmBaseDirPath).getAbsoluteFile();
    if(!xpmBaseDir.isDirectory()) {
      throw new IllegalArgumentException("XPM-Verzeichnis '" + xpmBaseDir.getAbsolutePath() + "' existiert nicht.");
    }
  }

  /**
   * Returns this for chaining; the version's name becomes the directory prefix and decides the
   * main class and classpath layout of later runs.
   */
  public PruefmodulRunnerBase forVersion(QuartalsVersion quartalsVersion) {
    this.pruefQuartal = quartalsVersion;
    setBaseDir(getSubPathForQuartal(quartalsVersion, xpmBaseDirPath));

    return this;
  }

  protected QuartalsVersion getPruefQuartal() {
    return pruefQuartal;
  }

  /**
   * For Q2019_3 and "XPM_X" this gives "Q2019_3/XPM_X".
   */
  private static String getSubPathForQuartal(QuartalsVersion quartalsVersion, String xpmBaseDirPath) {
    return new StringBuilder(quartalsVersion.name()).append("/").append(xpmBaseDirPath).toString();
  }

  protected void createRequiredSubDirectories(File baseDirectory) {
    createSubDirectory(baseDirectory, subDirOK);
    createSubDirectory(baseDirectory, subDirAbgelehnt);
    createSubDirectory(baseDirectory, subDirListen);
  }

  /**
   * Throws if the path exists but is not a directory; a failed mkdirs is only logged and the File
   * is still returned.
   */
  protected File createSubDirectory(File baseDirectory, String subDirPath) {
    File subDir = new File(baseDirectory.getAbsolutePath() + File.separator + subDirPath);
    if(!subDir.isDirectory()) {
      LOG.info("Lege Verzeichnis '{}' an.", subDir.getAbsolutePath());
      if(subDir.exists()) {
        throw new IllegalArgumentException("'" + subDir.getAbsolutePath() + "' existiert bereits, ist aber kein gültiges Verzeichnis.");
      } else if (!subDir.mkdirs()) {
        LOG.error("Fehler beim Anlegen des Verzeichnisses '{}'", subDir.getAbsolutePath());
      }
    }
    return subDir;
  }

  /**
   * Returns the process exit code, or -1 if the process can't start or the wait is interrupted;
   * throws IllegalArgumentException when input is neither a directory nor a file.
   */
  protected int pruefeVerzeichnisOrFile(File input, File outputDirectory, String configFilePath, String mainClass) {
    // Quartals up to and including Q2019_1 always use de.pridatix.pruefmodul.Main, whatever mainClass
    // was passed. The comparison follows the declaration order of QuartalsVersion.
    if(getPruefQuartal().compareTo(QuartalsVersion.Q2019_1) <= 0) {
      mainClass = "de.pridatix.pruefmodul.Main";
    }

    // The directories must exist before their paths are handed to the process.
    createRequiredSubDirectories(outputDirectory);
    String xpmClassPath = generateXpmClassPath();

    List<String> builderArgs = new ArrayList<>(Arrays.asList("java", "-Xmx1024m", "-Dfile.encoding=8859_15", "-Duser.language=de",
        "-classpath", xpmClassPath, mainClass));

    // A directory is passed as pruefdaten with a trailing slash; a .zip file is passed as -z and
    // any other file as -f, with the path joined straight onto the flag.
    if(input.isDirectory()) {
      builderArgs.add("-s");
      builderArgs.add("-e");
      builderArgs.add("-p"); builderArgs.add("pruefdaten=" + input.getAbsolutePath() + "/");
    } else if (input.isFile()) {
      if(input.getName().toLowerCase().endsWith(".zip")) {
        builderArgs.add("-z" + input.getAbsolutePath());
      } else {
        builderArgs.add("-f" + input.getAbsolutePath());
      }
    } else {
      throw new IllegalArgumentException("Input '" + input.getAbsolutePath() + "' ist weder ein gültiges Verzeichnis noch eine gültige Datei.");
    }

    builderArgs.add("-m");
    builderArgs.add("-c"); builderArgs.add(configFilePath);
    // Runs after the -c pair, so subclasses that override it append their parameters at the end.
    configureOutputParams(builderArgs, outputDirectory);

    int result = -1;

    // Prüfmodul-Läufe derselben Runner-Klasse nacheinander ausführen
    synchronized (this.getClass()) {

      ProcessBuilder builder = new ProcessBuilder(builderArgs);
      builder.directory(xpmBaseDir);

      Process process;
      try {
        process = builder.start();
      } catch (IOException e) {
        LOG.error("Fehler beim Starten des Prüfmodul-Prozesses: ", e);
        return -1;
      }

      // Both streams are read on their own threads, started before waitFor, so the child is not
      // left blocked on a full output pipe.
      logStream(process.getErrorStream(), true);
      logStream(process.getInputStream(), false);

      try {
        result = process.waitFor();
        return result;
      } catch (InterruptedException e) {
        LOG.error("Fehler beim Ausführen des Prüfmodul-Prozesses: ", e);
        return -1;
      }
    }
  }

  /**
   * Each value follows its own "-p"; the list directory path ends with a separator, so the file
   * names append directly.
   */
  protected void configureOutputParams(List<String> builderArgs, File outputDirectory) {
    builderArgs.add("-p");
    builderArgs.add("okdaten=" + getAbsoluteSubdirPath(outputDirectory, subDirOK));

    builderArgs.add("-p");
    builderArgs.add("fehlerdaten=" + getAbsoluteSubdirPath(outputDirectory, subDirAbgelehnt));

    String listenDirPath = getAbsoluteSubdirPath(outputDirectory, subDirListen);
    builderArgs.add("-p");
    builderArgs.add("FehlerListe=" + listenDirPath + "Protokoll.pdf");

    builderArgs.add("-p");
    builderArgs.add("StatistikListe=" + listenDirPath + "Statistik.pdf");

    builderArgs.add("-p");
    builderArgs.add("log_datei=" + listenDirPath + "XPM_Logfile.log");
  }

  /**
   * For base "/out" and "Listen" this gives "/out/Listen/"; a leading or trailing separator in
   * subDirPath is not doubled.
   */
  private String getAbsoluteSubdirPath(File baseDir, String subDirPath) {
    StringBuilder result = new StringBuilder(baseDir.getAbsolutePath());
    if(!subDirPath.startsWith(File.separator)) {
      result.append(File.separator);
    }
    result.append(subDirPath);
    if(!subDirPath.endsWith(File.separator)) {
      result.append(File.separator);
    }
    return result.toString();
  }

  protected String generateXpmClassPath() {
    // Same boundary as the main class choice: quartals up to Q2019_1 use the older layout.
    if(getPruefQuartal().compareTo(QuartalsVersion.Q2019_1) <= 0) {
      return generateXpmClassPathPre20192();
    }

    // Order is shared libs, then quartal libs and module libs from the base dir's Bin, then pruefung.jar last.
    // Entries are joined with ':'. The sets are HashSets, so order within a group is not fixed.
    StringBuilder result = new StringBuilder();

    if(sharedQuartalsLibs.containsKey(pruefQuartal)) {
      for(String lib : sharedQuartalsLibs.get(pruefQuartal)) {
        if(result.length() > 0) {
          result.append(':');
        }
        result.append(SHARED_LIB_DIR).append(File.separatorChar).append(lib);
      }
    }

    if(quartalsLibs.containsKey(pruefQuartal)) {
      for(String lib : quartalsLibs.get(pruefQuartal)) {
        if (result.length() > 0) {
          result.append(':');
        }
        // Base directory paths use a literal "/Bin", while the jar name is joined with the
        // platform separator.
        result.append(xpmBaseDir).append("/Bin").append(File.separatorChar).append(lib);
      }
    }

    for(String lib : getModulSpecificLibs()) {
      if(result.length() > 0) result.append(':');
      result.append(xpmBaseDir).append("/Bin").append(File.separatorChar).append(lib);
    }

    if(result.length() > 0) result.append(':');
    // pruefung.jar is always added, even when no other entry exists, and then with no leading ':'.
    result.append(xpmBaseDir).append("/Bin/pruefung.jar");

    return result.toString();
  }

  /**
   * Libs of one module from its runner's Bin folder; none by default.
   */
  protected Set<String> getModulSpecificLibs() {
    return new HashSet<>();
  }

  /**
   * Order here is the fixed old jars, the version's shared libs, requiredLibsPre20192, then
   * quartal libs; module libs and pruefung.jar are not included.
   */
  @Deprecated
  protected String generateXpmClassPathPre20192() {
    StringBuilder result = new StringBuilder();

    for(String lib : SHARED_LIBS_PRE_2019_2) {
      if(result.length() > 0) result.append(':');
      result.append(SHARED_LIB_DIR).append(File.separatorChar).append(lib);
    }

    if(sharedQuartalsLibs.containsKey(pruefQuartal)) {
      for(String lib : sharedQuartalsLibs.get(pruefQuartal)) {
        if(result.length() > 0) result.append(':');
        result.append(SHARED_LIB_DIR).append(File.separatorChar).append(lib);
      }
    }

    for(String lib : requiredLibsPre20192) {
      if(result.length() > 0) result.append(':');
      result.append(xpmBaseDir).append("/Bin").append(File.separatorChar).append(lib);
    }

    if(quartalsLibs.containsKey(pruefQuartal)) {
      for(String lib : quartalsLibs.get(pruefQuartal)) {
        if(result.length() > 0) result.append(':');
        result.append(xpmBaseDir).append("/Bin").append(File.separatorChar).append(lib);
      }
    }

    return result.toString();
  }

  /**
   * These three return absolute paths ending in a separator; the getters without arguments return
   * the relative settings.
   */
  public String getSubDirOK(File baseDir) {
    return getAbsoluteSubdirPath(baseDir, subDirOK);
  }

  public String getSubDirAbgelehnt(File baseDir) {
    return getAbsoluteSubdirPath(baseDir, subDirAbgelehnt);
  }

  public String getSubDirListen(File baseDir) {
    return getAbsoluteSubdirPath(baseDir, subDirListen);
  }

  public String getSubDirOK() {
    return subDirOK;
  }

  public String getSubDirAbgelehnt() {
    return subDirAbgelehnt;
  }

  public String getSubDirListen() {
    return subDirListen;
  }

  /**
   * Reads lines in the platform default charset until the stream ends; stderr lines are logged as
   * errors, stdout lines as info, and a read error is printed and ends the thread.
   */
  protected static void logStream(final InputStream is, final boolean errorLog) {
    new Thread(new Runnable() {
      public void run() {
        try {
          InputStreamReader isr = new InputStreamReader(is);
          BufferedReader br = new BufferedReader(isr);
          String line = null;
          while ((line = br.readLine()) != null) {
            if(errorLog) {
              LOG.error(line);
            } else {
              LOG.info(line);
            }
          }
        } catch (IOException ioe) {
          ioe.printStackTrace();
        }
      }
    }).start();
  }

  /**
   * ("a", "b") gives "-Da=b".
   */
  protected static String createEnvironmentArgument(String variableName, String variableValue) {
    return new StringBuilder("-D").append(variableName).append("=").append(variableValue).toString();
  }
}
