/*
 * Finds classpath resources through the current thread's context class loader, converts their URLs
 * into files, and creates missing subdirectories below a directory that must already exist.
 */
package com.dalmeto.kbvmodule;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class KBVUtils {
    private static final Logger LOG = LoggerFactory.getLogger(KBVUtils.class);
    
    public static URL getResourceURL(String name) {
        return Thread.currentThread().getContextClassLoader().getResource(name);
    }
    
    public static File getResourceFile(String name) {
        URL url = getResourceURL(name);
        // Returns null when no resource of that name is found, so callers must check before use.
        return url != null ? toFile(url) : null;
    }
    
    private static File toFile(URL url) {
        try {
            // toURI decodes escapes such as %20; if the URL is not a valid file URI, as with a
            // jar: URL, new File(URI) fails and the raw path is used instead.
            return new File(url.toURI());
        } catch (URISyntaxException | IllegalArgumentException e) {
            return new File(url.getPath());
        }
    }
    
    public static void createSubdirsIfNecessary(String directoryPath, String... subDirs) {
        File directory = new File(directoryPath);
        if (!directory.isDirectory()) {
            throw new IllegalArgumentException("Kein gültiges Verzeichnis: '" + directoryPath + "'");
        }
        
        for (String subPath : subDirs) {
            File subDir = new File(directory.getAbsolutePath() + File.separator + subPath);
            if (!subDir.isDirectory()) {
                LOG.debug("Erstelle Verzeichnis: '{}'.", subDir.getAbsolutePath());
                // Subdirectories that already exist are skipped, and mkdirs also creates missing
                // parents; a false result becomes an exception, so callers never continue without
                // the directory.
                if (!subDir.mkdirs()) {
                    throw new RuntimeException("Fehler beim Erstellen des Verzeichnisses: '"  + subDir.getAbsolutePath() + "'.");
                }
            }
        }
    }
}
