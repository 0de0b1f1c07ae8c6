/*
 * Stand-in for the XPM check framework, which can't be had: the profile of a check module. The
 * module's profile registers its handlers (each under its path pattern), the root handler, the
 * output reports, the master-data tables and its message catalogue.
 */
package de.pridatix.pruefmodul.format;

import de.pridatix.pruefmodul.io.AusgabeReport;
import de.pridatix.pruefmodul.io.Eingabedatei;
import de.pridatix.pruefmodul.meldung.MeldungContainer;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class Profile {

    protected String m_sVersion;
    protected String m_sPaketVersion;
    protected String m_sPackageName;
    /** Name der Statistikliste unter den Ausgaben */
    protected String m_sStatistikListe;
    protected MeldungContainer m_Meldungen;

    private final Pruefdatei m_Pruefdatei;
    private final List<PruefEventHandler> m_Handler = new ArrayList<>();
    private final List<AusgabeReport> m_Ausgaben = new ArrayList<>();
    private PruefEventHandler m_RootEvent;

    protected Profile(Pruefdatei pruefdatei) {
        m_Pruefdatei = pruefdatei;
    }

    protected void add(PruefEventHandler handler) {
        m_Handler.add(handler);
    }

    protected void add(AusgabeReport ausgabe) {
        m_Ausgaben.add(ausgabe);
    }

    /** Stammdaten laden sich selbst (getInstance); der Stand-in braucht sie nicht zu halten. */
    protected void add(Eingabedatei eingabe) {
    }

    protected void setRootEvent(PruefEventHandler handler) {
        m_RootEvent = handler;
    }

    /** @return die Fehlerliste: die Ausgabe namens "FehlerListe", sonst die erste */
    protected AusgabeReport getStandardAusgabe() {
        AusgabeReport fehlerListe = getAusgabe("FehlerListe");
        return fehlerListe != null || m_Ausgaben.isEmpty() ? fehlerListe : m_Ausgaben.get(0);
    }

    public String getPackageName() {
        return m_sPackageName;
    }

    public String getVersion() {
        return m_sVersion;
    }

    public String getPaketVersion() {
        return m_sPaketVersion;
    }

    public Pruefdatei getPruefdatei() {
        return m_Pruefdatei;
    }

    public MeldungContainer getMeldungen() {
        return m_Meldungen;
    }

    public List<PruefEventHandler> getHandler() {
        return m_Handler;
    }

    public PruefEventHandler getRootEvent() {
        return m_RootEvent;
    }

    /** @return die Ausgabe dieses Namens oder null */
    public AusgabeReport getAusgabe(String name) {
        for (AusgabeReport a : m_Ausgaben) {
            if (a.getName().equals(name)) {
                return a;
            }
        }
        return null;
    }

    public AusgabeReport getFehlerListe() {
        return getStandardAusgabe();
    }

    public AusgabeReport getStatistikListe() {
        return getAusgabe(m_sStatistikListe != null ? m_sStatistikListe : "StatistikListe");
    }
}
