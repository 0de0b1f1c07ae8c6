/*
 * Stand-in for the XPM check framework, which can't be had: the check itself. It loads the
 * configuration and the module adapter named there (or, without one, runs the plain check), then
 * checks each document: fills the DatenPool, parses it (XML, or xDT where the configuration says
 * <dateityp>xdt</dateityp>), calls the handlers whose pattern matches each element, collects the
 * messages, sets XPM_RETURN_CODE (0 ok, 1 warnings, 2 errors, 3 abort) before the root handler
 * ends, writes the error list, the statistics and the log, and sorts the document into okdaten or
 * fehlerdaten. doOnce returns the highest return code.
 */
package de.pridatix.pruefmodul;

import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.io.AusgabeReport;
import de.pridatix.pruefmodul.io.ConfigFile;
import de.pridatix.pruefmodul.io.ListenDatei;
import de.pridatix.pruefmodul.io.PruefAdapter;
import de.pridatix.pruefmodul.io.StandardListe;
import de.pridatix.pruefmodul.meldung.HostMeldungen;
import de.pridatix.pruefmodul.pruefung.DatenPool;
import de.pridatix.pruefmodul.pruefung.Element;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class Steuerung {

    public static final String VERSION = "XPM-Stand-in 1.0";
    private static final String[] ERGEBNIS = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };

    /** Ein zu prüfendes Dokument: Name, Inhalt, Datei (null aus einem Zip) und Zip-Angaben. */
    private static final class Dokument {
        String name;
        byte[] inhalt;
        File datei;
        String zipDatei;
        String zipVerzeichnis;
        long datum;
    }

    private final File m_Konfig;
    private final ConfigFile m_ConfigFile;
    private final String m_sPruefdaten;
    private final Map<String, String> m_Parameter;
    private final ClassLoader m_Loader;
    private final boolean m_bXdt;
    private final HostMeldungen m_HostMeldungen = new HostMeldungen();
    private final MeldungPool m_Pool = MeldungPool.getInstance();
    private final DatenPool m_DatenPool = DatenPool.getInstance();
    private Profile m_Profile;
    private AusgabeReport m_FehlerListe;
    private AusgabeReport m_StatistikListe;

    /**
     * Einzelprüfung im laufenden Prozess. Liest die Systemeigenschaften XPM_PRUEFPFAD (das
     * Installationsverzeichnis: die Klassen des Moduls in dessen Bin/*.jar), XPM_OUTPUT_PFAD (dort
     * entstehen die Listen und das Log), XPM_PAKET_VERSION und XPM_QUARTAL_VERSION.
     */
    public Steuerung(String configFile, String pruefFile) throws XPMException {
        this(configFile, pruefFile, systemParameter("XPM_OUTPUT_PFAD"), ladeModulklassen(System.getProperty("XPM_PRUEFPFAD")));
    }

    /**
     * @param configFile Konfigurationsdatei (null: einfache Prüfung von XML)
     * @param pruefdaten Datei, Zip-Archiv oder Verzeichnis
     * @param parameter  Parameter (okdaten, fehlerdaten, FehlerListe, StatistikListe, log_datei,
     *                   ausgabe; alle übrigen gehen in den DatenPool)
     * @param loader     lädt den Moduladapter
     */
    public Steuerung(String configFile, String pruefdaten, Map<String, String> parameter, ClassLoader loader) throws XPMException {
        m_Konfig = configFile != null ? new File(configFile) : null;
        m_ConfigFile = configFile != null ? new ConfigFile(m_Konfig) : new ConfigFile();
        m_sPruefdaten = pruefdaten;
        m_Parameter = parameter;
        m_Loader = loader;
        m_bXdt = "xdt".equalsIgnoreCase(m_ConfigFile.getDateityp());
        ladeModul();
    }

    /**
     * @param ausgabeEigenschaft die Systemeigenschaft mit dem Ausgabeverzeichnis der Listen
     * @return die Versionen (XPM_PAKET_VERSION, XPM_QUARTAL_VERSION) und das Ausgabeverzeichnis
     *         aus den Systemeigenschaften, soweit gesetzt
     */
    static Map<String, String> systemParameter(String ausgabeEigenschaft) {
        Map<String, String> parameter = new LinkedHashMap<>();
        for (String name : new String[] { "XPM_PAKET_VERSION", "XPM_QUARTAL_VERSION" }) {
            if (System.getProperty(name) != null) {
                parameter.put(name, System.getProperty(name));
            }
        }
        if (System.getProperty(ausgabeEigenschaft) != null) {
            parameter.put("ausgabe", System.getProperty(ausgabeEigenschaft));
        }
        return parameter;
    }

    private static ClassLoader ladeModulklassen(String pruefPfad) {
        List<URL> jars = new ArrayList<>();
        File[] dateien = pruefPfad == null ? null : new File(pruefPfad, "Bin").listFiles((d, n) -> n.endsWith(".jar"));
        if (dateien != null) {
            Arrays.sort(dateien);
            for (File jar : dateien) {
                try {
                    jars.add(jar.toURI().toURL());
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return new URLClassLoader(jars.toArray(new URL[0]), Steuerung.class.getClassLoader());
    }

    private void ladeModul() throws XPMException {
        String adapter = m_ConfigFile.getAdapter();
        if (adapter != null) {
            try {
                PruefAdapter pruefAdapter = (PruefAdapter) Class.forName(adapter, true, m_Loader).getDeclaredConstructor().newInstance();
                m_Profile = pruefAdapter.getProfile();
            } catch (ReflectiveOperationException | LinkageError e) {
                throw new XPMException("Moduladapter '" + adapter + "' nicht ladbar: " + e, e);
            }
            m_ConfigFile.setPruefSchemaFallsLeer(m_Profile.getPruefdatei() != null ? m_Profile.getPruefdatei().getSchema() : null);
            m_FehlerListe = m_Profile.getFehlerListe();
            m_StatistikListe = m_Profile.getStatistikListe();
        }
        if (m_FehlerListe == null) {
            m_FehlerListe = new StandardListe("FehlerListe", ListenDatei.FELDER_FEHLER);
        }
        if (m_StatistikListe == null) {
            m_StatistikListe = new StandardListe("StatistikListe", ListenDatei.FELDER_STATISTIK);
        }
    }

    /**
     * Prüft alle Dokumente.
     *
     * @param anzeigen die Listen anzeigen (der Stand-in hat keine Anzeige)
     * @return der höchste Rückgabewert der Dokumente (0 bis 3)
     */
    public int doOnce(boolean anzeigen) {
        File ausgabe = new File(m_Parameter.getOrDefault("ausgabe", "."));
        ListenDatei fehlerDatei = new ListenDatei(new File(m_Parameter.getOrDefault("FehlerListe", new File(ausgabe, "FehlerListe.pdf").getPath())));
        ListenDatei statistikDatei = new ListenDatei(new File(m_Parameter.getOrDefault("StatistikListe", new File(ausgabe, "StatistikListe.pdf").getPath())));
        File log = new File(m_Parameter.getOrDefault("log_datei", new File(ausgabe, "XPM_Logfile.log").getPath()));

        m_Pool.neuerLauf(m_Profile != null ? m_Profile.getMeldungen() : null, m_HostMeldungen);
        m_Pool.setStandardAusgabe(m_FehlerListe);
        m_DatenPool.clear();
        for (Map.Entry<String, String> p : m_Parameter.entrySet()) {
            m_DatenPool.put(p.getKey(), p.getValue());
        }
        Date jetzt = new Date();
        m_DatenPool.put("XPM_DATE", new SimpleDateFormat("dd.MM.yyyy").format(jetzt));
        m_DatenPool.put("XPM_TIME", new SimpleDateFormat("HH:mm:ss").format(jetzt));
        m_DatenPool.put("XPM_VERSION", VERSION);
        m_DatenPool.put("XPM_CONFIG_FILE", m_ConfigFile);

        int ergebnis = 0;
        try (Writer logDatei = oeffneLog(log)) {
            logDatei.write(VERSION + ", Konfiguration " + m_Konfig + ", Modul "
                    + (m_Profile != null ? m_Profile.getPackageName() + " " + m_Profile.getVersion() : "keines (einfache Prüfung)")
                    + (m_Parameter.containsKey("XPM_QUARTAL_VERSION") ? ", Quartalsversion " + m_Parameter.get("XPM_QUARTAL_VERSION") : "") + "\n");
            List<Dokument> dokumente = leseDokumente();
            List<String> namen = new ArrayList<>();
            for (Dokument d : dokumente) {
                namen.add(d.name);
            }
            m_DatenPool.put("XPM_FILES", String.join(", ", namen));
            m_StatistikListe.setValid(true);
            m_StatistikListe.close();
            m_StatistikListe.setInstance();
            for (Dokument d : dokumente) {
                ergebnis = Math.max(ergebnis, pruefeDokument(d, fehlerDatei, logDatei));
            }
            schreibeStatistik(statistikDatei, logDatei);
            fehlerDatei.schreibe();
            statistikDatei.schreibe();
        } catch (Exception e) {
            System.err.println("Prüfung abgebrochen: " + e);
            return 3;
        }
        return ergebnis;
    }

    private static Writer oeffneLog(File log) throws IOException {
        if (log.getAbsoluteFile().getParentFile() != null) {
            log.getAbsoluteFile().getParentFile().mkdirs();
        }
        return Files.newBufferedWriter(log.toPath(), StandardCharsets.UTF_8);
    }

    private List<Dokument> leseDokumente() throws IOException {
        List<Dokument> dokumente = new ArrayList<>();
        File quelle = new File(m_sPruefdaten);
        if (quelle.isDirectory()) {
            File[] dateien = quelle.listFiles(f -> f.isFile() && !f.isHidden());
            Arrays.sort(dateien);
            for (File f : dateien) {
                dokumente.add(dokument(f));
            }
        } else if (quelle.getName().toLowerCase().endsWith(".zip")) {
            try (ZipInputStream zip = new ZipInputStream(new FileInputStream(quelle))) {
                ZipEntry eintrag;
                while ((eintrag = zip.getNextEntry()) != null) {
                    if (!eintrag.isDirectory()) {
                        Dokument d = new Dokument();
                        String pfad = eintrag.getName();
                        d.name = pfad.substring(pfad.lastIndexOf('/') + 1);
                        d.inhalt = zip.readAllBytes();
                        d.zipDatei = quelle.getName();
                        d.zipVerzeichnis = pfad.substring(0, pfad.lastIndexOf('/') + 1);
                        d.datum = eintrag.getTime();
                        dokumente.add(d);
                    }
                }
            }
        } else {
            dokumente.add(dokument(quelle));
        }
        return dokumente;
    }

    private static Dokument dokument(File f) throws IOException {
        Dokument d = new Dokument();
        d.name = f.getName();
        d.inhalt = Files.readAllBytes(f.toPath());
        d.datei = f;
        d.datum = f.lastModified();
        return d;
    }

    private int pruefeDokument(Dokument d, ListenDatei fehlerDatei, Writer log) throws Exception {
        m_Pool.neueDatei();
        m_FehlerListe.setValid(true);
        m_FehlerListe.close();
        m_FehlerListe.setInstance();
        m_DatenPool.put("XPM_FILE", d.name);
        m_DatenPool.put("XPM_FILE_DATE", new SimpleDateFormat("dd.MM.yyyy").format(new Date(d.datum)));
        m_DatenPool.put("XPM_ZIP_FILE", d.zipDatei);
        m_DatenPool.put("XPM_ZIP_DIR", d.zipVerzeichnis);
        m_DatenPool.put("XPM_RETURN_CODE", null);
        log.write(m_HostMeldungen.getMeldung("XPM-Start").formatiere(d.name, m_DatenPool.getString("XPM_DATE"), m_DatenPool.getString("XPM_TIME")) + "\n");

        PruefEventHandler root = m_Profile != null ? m_Profile.getRootEvent() : null;
        Element wurzel = new Element("", "/", 0);
        rufe(root, wurzel, true);
        if (m_bXdt) {
            new XdtLeser(this).lies(d.inhalt, wurzel);
        } else {
            leseXml(d.inhalt, wurzel);
        }

        int ergebnis = m_Pool.getErgebnis();
        m_DatenPool.put("XPM_RETURN_CODE", String.valueOf(ergebnis));
        m_Pool.zaehleDatei(ergebnis);
        if (root != null) {
            rufe(root, wurzel, false);
        } else {
            m_FehlerListe.addParameter("TITEL", "Prüfprotokoll");
            m_FehlerListe.addParameter("DATEI", d.name);
            m_FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            m_FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            m_FehlerListe.addParameter("XPM_VERSION", VERSION);
            m_FehlerListe.addParameter("ERGEBNIS_TEXT", ERGEBNIS[ergebnis]);
            m_FehlerListe.addParameter("RETURN_CODE", ergebnis);
        }
        fehlerDatei.addAbschnitt(m_FehlerListe, ListenDatei.FELDER_FEHLER);

        for (MeldungPool.Eintrag e : m_Pool.getDateiMeldungen()) {
            log.write(e.getFehlerNr() + " " + e.getMeldungstext() + "\n");
        }
        log.write(m_HostMeldungen.getMeldung("XPM-Ende").formatiere(m_DatenPool.getString("XPM_DATE"),
                new SimpleDateFormat("HH:mm:ss").format(new Date()), ergebnis + " (" + ERGEBNIS[ergebnis] + ")") + "\n");
        legeAb(d, ergebnis);
        return ergebnis;
    }

    /** Legt das Dokument nach okdaten (ohne Fehler) oder fehlerdaten (mit Fehlern) ab. */
    private void legeAb(Dokument d, int ergebnis) throws IOException {
        String ziel = m_Parameter.get(ergebnis >= 2 ? "fehlerdaten" : "okdaten");
        if (ziel == null) {
            return;
        }
        File verzeichnis = new File(ziel);
        verzeichnis.mkdirs();
        if (d.datei != null) {
            Files.move(d.datei.toPath(), new File(verzeichnis, d.name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } else {
            Files.write(new File(verzeichnis, d.name).toPath(), d.inhalt);
        }
    }

    private void schreibeStatistik(ListenDatei statistikDatei, Writer log) throws Exception {
        PruefEventHandler root = m_Profile != null ? m_Profile.getRootEvent() : null;
        if (root != null) {
            root.fillStatisticReport();
        } else {
            m_StatistikListe.addParameter("TITEL", "Fehlerstatistik");
            m_StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
            m_StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
            m_StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
            m_StatistikListe.addParameter("STATUS", m_Pool.getOkFilesCounts() + "/" + m_Pool.getWarningFilesCounts() + "/"
                    + m_Pool.getErrorFilesCounts() + "/" + m_Pool.getCancelFilesCounts());
        }
        // Je Schweregrad eine Überschrift, die schwersten zuerst, darunter die Codes in der Reihenfolge ihres ersten Auftretens.
        for (int schweregrad = 3; schweregrad >= 0; schweregrad--) {
            for (Map.Entry<String, int[]> z : m_Pool.getCodeZaehler().entrySet()) {
                de.pridatix.pruefmodul.meldung.Meldung m = m_Pool.getCodeMeldung(z.getKey());
                if (Math.max(0, Math.min(3, m.getSchweregrad())) == schweregrad) {
                    m_StatistikListe.addData(ERGEBNIS[schweregrad], z.getKey(), String.valueOf(z.getValue()[0]),
                            m.getText().replace("%s", "...").trim());
                }
            }
        }
        statistikDatei.addAbschnitt(m_StatistikListe, ListenDatei.FELDER_STATISTIK);
        log.write(m_HostMeldungen.getMeldung("XPM-Status").formatiere(String.valueOf(m_Pool.getRunCancelErrorCounts()),
                String.valueOf(m_Pool.getRunErrorCounts()), String.valueOf(m_Pool.getRunWarningCounts()),
                String.valueOf(m_Pool.getRunInfoCounts())) + "\n");
    }

    /** Ruft elementStart oder elementEnde des Handlers und schreibt danach die offenen Meldungen. */
    void rufe(PruefEventHandler handler, Element element, boolean start) {
        if (handler == null) {
            return;
        }
        m_Pool.setZeile(element.getZeile());
        handler.setElement(element);
        try {
            if (start) {
                handler.elementStart();
            } else {
                handler.elementEnde();
            }
        } catch (Exception | LinkageError e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            System.err.println(sw);
            m_Pool.addMeldung("XPM-Abbruch", handler.getClass().getSimpleName() + ": " + e);
        }
        m_Pool.reportMeldungen();
    }

    /** Ruft die Handler, deren Muster den Pfad des Elements ganz trifft. */
    void rufeHandler(Element element, boolean start) {
        if (m_Profile == null) {
            return;
        }
        for (PruefEventHandler h : m_Profile.getHandler()) {
            if (h.passt(element.getXPath()) && (!start || h.isStartEvent())) {
                rufe(h, element, start);
            }
        }
    }

    /** Meldet einen Fehler des Hosts (XML-, XDT-, XPM-) zur Zeile. */
    void melde(int zeile, String code, String... args) {
        m_Pool.setZeile(zeile);
        m_Pool.addMeldung(code, args);
        m_Pool.reportMeldungen();
    }

    private void leseXml(byte[] inhalt, Element wurzel) {
        Deque<Element> stapel = new ArrayDeque<>();
        stapel.push(wurzel);
        DefaultHandler sax = new DefaultHandler() {
            private Locator m_Locator;

            @Override
            public void setDocumentLocator(Locator locator) {
                m_Locator = locator;
            }

            @Override
            public void startElement(String uri, String lokal, String qName, Attributes attribute) {
                Element eltern = stapel.peek();
                String name = lokal.isEmpty() ? qName.substring(qName.indexOf(':') + 1) : lokal;
                Element e = new Element(name, (eltern == wurzel ? "" : eltern.getXPath()) + "/" + name, m_Locator.getLineNumber());
                for (int i = 0; i < attribute.getLength(); i++) {
                    String a = attribute.getLocalName(i).isEmpty() ? attribute.getQName(i) : attribute.getLocalName(i);
                    e.setAttribut(a.substring(a.indexOf(':') + 1), attribute.getValue(i));
                }
                eltern.addKind(e);
                stapel.push(e);
                rufeHandler(e, true);
            }

            @Override
            public void characters(char[] ch, int start, int laenge) {
                stapel.peek().addWert(new String(ch, start, laenge));
            }

            @Override
            public void endElement(String uri, String lokal, String qName) {
                rufeHandler(stapel.pop(), false);
            }

            @Override
            public void warning(SAXParseException e) {
                melde(e.getLineNumber(), "XML-Warnung", e.getMessage());
            }

            @Override
            public void error(SAXParseException e) {
                melde(e.getLineNumber(), "XML-Fehler", e.getMessage());
            }
        };
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(new ByteArrayInputStream(inhalt), sax);
        } catch (SAXParseException e) {
            melde(e.getLineNumber(), "XML-Abbruch", e.getMessage());
        } catch (Exception e) {
            melde(0, "XML-Abbruch", e.toString());
        }
    }

    /** Gibt das Modul und den Klassenlader frei. */
    public void unload() {
        m_Profile = null;
        m_DatenPool.clear();
        if (m_Loader instanceof URLClassLoader && m_Loader != ClassLoader.getSystemClassLoader()) {
            try {
                ((URLClassLoader) m_Loader).close();
            } catch (IOException e) {
                System.err.println("Klassenlader nicht geschlossen: " + e);
            }
        }
    }
}
