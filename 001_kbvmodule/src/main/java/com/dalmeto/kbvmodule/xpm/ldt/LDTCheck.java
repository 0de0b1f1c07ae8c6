package com.dalmeto.kbvmodule.xpm.ldt;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LDTCheck {

  private static final Logger LOG = LoggerFactory.getLogger(LDTCheck.class);

  private static final String XPM_LDT_INSTALL_DIR = "XPM_LDT";
  private static final String XPM_LDT_CONFIG_FILE = "xpm_ldt_config.xml";

  public static int checkFile(File inputFile, File outputDir) {
    throw new UnsupportedOperationException();
  }

  public static synchronized int checkFile(String inputFilePath) {
    File inputFile = new File(inputFilePath);
    // The output directory is the input file's parent, so results are written next to the input.
    return checkFile(inputFile, inputFile.getParentFile());
  }

}
