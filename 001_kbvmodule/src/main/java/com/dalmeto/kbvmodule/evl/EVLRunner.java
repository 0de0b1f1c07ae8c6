/*
 * Runs the EVL check as a separate Java process over an input directory, then copies its result
 * folders to the caller's output directories. The command line uses the classpath from
 * generateXpmClassPathPre20192 and runs with xpmBaseDir as its working directory. Before each run,
 * three result subfolders under that directory are emptied. Because those folders are shared, the
 * whole clear-run-copy sequence is serialized through the class lock.
 */
package com.dalmeto.kbvmodule.evl;

import com.dalmeto.kbvmodule.xpm.PruefmodulRunnerBase;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class EVLRunner extends PruefmodulRunnerBase {
    private static final String SUB_DIR_LISTEN = "Listen";
    private static final String SUB_DIR_OK = "Geprueft/NichtAbgelehnt";
    private static final String SUB_DIR_ABGELEHNT = "Geprueft/Abgelehnt";
    
    public EVLRunner() {
        super("EVL_Modul.Praxis");
        requiredLibsPre20192.add("evl.jar");
        requiredLibsPre20192.add("jdom.jar");
    }
    
    /**
     * Returns the process exit code, or -1 if the start fails, the wait is interrupted or copying
     * fails. Rejected and accepted files both go to outputDirectory, and the lists go to
     * outputDirectoryProtokolle.
     */
    public int pruefeVerzeichnis(File configFile, File inputDirectory, File outputDirectory, File outputDirectoryProtokolle) {
        String xpmClassPath = generateXpmClassPathPre20192();
        
        List<String> builderArgs = new ArrayList<>(
                Arrays.asList("java",
                        "-Dfile.encoding=8859_1",
                        "-Duser.language=de",
                        "-classpath",
                        xpmClassPath,
                        "de.pridatix.edmp.evl.Main"));
        // -c and -z each take the following path as their value, while -b, -p and -m are passed as
        // bare flags.
        builderArgs.add("-b");
        builderArgs.add("-p");
        builderArgs.add("-m");
        builderArgs.add("-c");
        builderArgs.add(configFile.getAbsolutePath());
        builderArgs.add("-z");
        builderArgs.add(inputDirectory.getAbsolutePath());
        
        int result = -1;
        // Locking on the Class object makes all EVLRunner instances share one lock, and every
        // instance uses the same base directory name, so one run cannot clear or copy another
        // run's folders.
        synchronized (getClass()) {
            // Clearing first ensures that only files produced by this run are copied afterwards.
            File abgelehntDir = createAndClearSubdirectory(xpmBaseDir, SUB_DIR_ABGELEHNT);
            File okDir = createAndClearSubdirectory(xpmBaseDir, SUB_DIR_OK);
            File listenDir = createAndClearSubdirectory(xpmBaseDir, SUB_DIR_LISTEN);
            
            ProcessBuilder builder = new ProcessBuilder(builderArgs);
            builder.directory(xpmBaseDir);

            Process process;
            try {
                process = builder.start();
            } catch (IOException e) {
                LOG.error("Fehler beim Starten des Prüfmodul-Prozesses: ", e);
                // An early return inside the synchronized block still releases the lock.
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
            
            try {
                // Results are copied whatever the exit code is. Both folders merge into
                // outputDirectory, and the accepted folder is copied second, so a file with the
                // same name in both ends up as the accepted copy.
                FileUtils.copyDirectory(abgelehntDir, outputDirectory);
                FileUtils.copyDirectory(okDir, outputDirectory);
                FileUtils.copyDirectory(listenDir, outputDirectoryProtokolle);
            } catch (IOException e) {
                LOG.error("Fehler beim Kopieren der Ausgabedateien: ", e);
                return -1;
            }
        }
        
        return result;
    }
    
    /**
     * Creates the subdirectory through createSubDirectory and then empties it. An IOException
     * during cleaning is rethrown unchecked, so it escapes pruefeVerzeichnis instead of producing
     * -1.
     */
    private File createAndClearSubdirectory(File baseDirectory, String subDirPath) {
        File subDir = createSubDirectory(baseDirectory, subDirPath);
        
        try {
            FileUtils.cleanDirectory(subDir);
            return subDir;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
