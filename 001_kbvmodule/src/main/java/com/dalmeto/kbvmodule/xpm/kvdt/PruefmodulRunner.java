package com.dalmeto.kbvmodule.xpm.kvdt;

import com.dalmeto.kbvmodule.KBVUtils;

import de.pridatix.pruefmodul.Steuerung;
import de.pridatix.pruefmodul.XPMException;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Führt eine Einzel-Prüfung einer KVDT-Datei mit dem KBV-Prüfmodul durch.
 *
 * @deprecated
 */
@Deprecated
public class PruefmodulRunner {

	private static final Logger LOG = LoggerFactory.getLogger(PruefmodulRunner.class);

	public static void main(final String[] args) throws Exception {

		final File pruefFile = new File("/tmp/Z01935304499_24.02.2013_18.48.CON");
		final File outputPath = new File("/tmp");

		pruefe(pruefFile, outputPath);
	}

	private static final String XPM_PAKET_VERSION = "V1.91";
	private static final String XPM_QUARTAL_VERSION = "Q143_1";

	private static final String XPM_INSTALL_DIR = "XPM_KVDT.Praxis";
	private static final String XPM_CONFIG_FILE = "xpm_kvdt_config.xml";

	/**
	 * Prüft die übergebene Datei und legt die Prüfprotokolle im Ausgabepfad ab.
	 * Es kann immer nur ein Prüfauftrag zur gleichen Zeit stattfinden.
	 *
	 * @return Status der Prüfung, 99 falls keine Prüfung durchgeführt wurde
	 */
	public static synchronized int pruefe(final File pruefFile, final File outputPath) {

		final String configFile = KBVUtils.getResourceFile(XPM_CONFIG_FILE).getAbsolutePath();
		final String pruefPfad = KBVUtils.getResourceFile(XPM_INSTALL_DIR).getAbsolutePath();

		int error = 99;
		// Also serializes with any other code that locks Steuerung.class.
		synchronized (Steuerung.class) {
			// These are JVM-wide system properties, so they are set under the same lock as every
			// other in-process check that reads them.
			System.setProperty("XPM_PRUEFPFAD", pruefPfad);
			System.setProperty("XPM_PAKET_VERSION", XPM_PAKET_VERSION);
			System.setProperty("XPM_QUARTAL_VERSION", XPM_QUARTAL_VERSION);
			System.setProperty("XPM_OUTPUT_PFAD", outputPath.getAbsolutePath());

			Steuerung steuerung = null;
			try {
				try {
					steuerung = new Steuerung(configFile, pruefFile.getAbsolutePath());
				} catch (final XPMException e) {
					// The checked XPMException is rethrown unchecked; steuerung is still null
					// then, so the finally block skips unload.
					throw new RuntimeException(e);
				}
				error = steuerung.doOnce(false);
			} finally {
				// Unload runs even when doOnce throws.
				if (steuerung != null) {
					steuerung.unload();
				}
			}
		}
		LOG.info("Einzel-Prüfung mit Status " + error + " beendet.");
		LOG.info("Die PDFs mit den Prüfprotkollen befinden sich unter '" + outputPath.getAbsolutePath() + "'");
		return error;
	}
}
