/*
 * Runs the LDT Prüfmodul inside the current JVM through Steuerung, without a separate process. It
 * points the module to its install and output directories through system properties. It then
 * builds a Steuerung from the config and input file, runs one check and unloads it afterwards.
 */
package com.dalmeto.kbvmodule.xpm.ldt;

import com.dalmeto.kbvmodule.KBVUtils;

import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.XPMException;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LDTCheck {

  private static final Logger LOG = LoggerFactory.getLogger(LDTCheck.class);

  private static final String XPM_LDT_INSTALL_DIR = "XPM_LDT";
  private static final String XPM_LDT_CONFIG_FILE = "xpm_ldt_config.xml";

  /**
   * Prüft die Datei im laufenden Prozess mit dem LDT-Prüfmodul; die Prüfprotokolle entstehen im
   * Ausgabeverzeichnis.
   *
   * @return Status der Prüfung, 99 falls keine Prüfung durchgeführt wurde
   */
  public static synchronized int checkFile(File inputFile, File outputDir) {
    final String configFile = KBVUtils.getResourceFile(XPM_LDT_CONFIG_FILE).getAbsolutePath();
    final String pruefPfad = KBVUtils.getResourceFile(XPM_LDT_INSTALL_DIR).getAbsolutePath();

    int status = 99;
    // System properties are global to the JVM, so setting them and running the check share one
    // lock on Steuerung.class; the method's synchronized locks only LDTCheck.class.
    synchronized (Steuerung.class) {
      System.setProperty("XPM_PRUEFPFAD", pruefPfad);
      System.setProperty("XPM_OUTPUT_PFAD", outputDir.getAbsolutePath());

      Steuerung steuerung = null;
      try {
        try {
          steuerung = new Steuerung(configFile, inputFile.getAbsolutePath());
        } catch (final XPMException e) {
          // An XPMException is rethrown unchecked; steuerung is still null then, so unload is
          // skipped.
          throw new RuntimeException(e);
        }
        status = steuerung.doOnce(false);
      } finally {
        if (steuerung != null) {
          steuerung.unload();
        }
      }
    }
    LOG.info("LDT-Prüfung mit Status {} beendet, Prüfprotokolle unter '{}'.", status, outputDir.getAbsolutePath());
    return status;
  }

  /**
   * Protocols are written next to the input file, in its parent directory.
   */
  public static synchronized int checkFile(String inputFilePath) {
    File inputFile = new File(inputFilePath);
    return checkFile(inputFile, inputFile.getAbsoluteFile().getParentFile());
  }

}
