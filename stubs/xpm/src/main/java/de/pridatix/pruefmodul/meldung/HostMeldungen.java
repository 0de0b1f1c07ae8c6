/*
 * Stand-in for the XPM check framework, which can't be had: the host's own messages (XML-, XDT-
 * and XPM- codes), used where the module's catalogue has no entry and for the plain check.
 */
package de.pridatix.pruefmodul.meldung;

public class HostMeldungen extends MeldungContainer {

    public HostMeldungen() {
        add(new Meldung("XML-Warnung", 1, "XML-Warnung: %s", 2, 5, false));
        add(new Meldung("XML-Fehler", 2, "XML-Fehler: %s", 2, 5, false));
        add(new Meldung("XML-Abbruch", 3, "Das Dokument ist kein wohlgeformtes XML: %s", 2, 5, false));
        add(new Meldung("XDT-LEN", 2, "%s: Die angegebene Zeilenlänge stimmt nicht mit der Länge der Zeile überein.", 2, 5, false));
        add(new Meldung("XDT-CRLF", 2, "%s: Die Zeile endet nicht mit CR LF.", 2, 5, false));
        add(new Meldung("XDT-LEER", 2, "%s: Eine leere Zeile ist nicht zulässig.", 2, 5, false));
        add(new Meldung("XPM-Start", 0, "Prüfung der Datei '%s' am %s um %s gestartet.", 2, -1, false));
        add(new Meldung("XPM-Ende", 0, "Prüfung am %s um %s mit dem Ergebnis %s beendet.", 2, -1, false));
        add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s.", 2, -1, false));
        add(new Meldung("XPM-Info", 0, "Info: %s", 2, -1, false));
        add(new Meldung("XPM-Warnung", 1, "Warnung: %s", 2, -1, false));
        add(new Meldung("XPM-Fehler", 2, "Fehler: %s", 2, -1, false));
        add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s", 2, -1, false));
    }
}
