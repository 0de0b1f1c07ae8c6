/*
 * Stand-in for the check framework's console start de.pridatix.xpm.modul.hks.start.StartKonsole, which can't be had: hands its
 * arguments to the shared console.
 */
package de.pridatix.xpm.modul.hks.start;

public class StartKonsole {

    public static void main(String[] args) {
        de.pridatix.pruefmodul.Konsole.main(args);
    }
}
