/*
 * Stand-in for the check framework's console start de.pridatix.pruefmodul.Main, which can't be had: hands its
 * arguments to the shared console.
 */
package de.pridatix.pruefmodul;

public class Main {

    public static void main(String[] args) {
        de.pridatix.pruefmodul.Konsole.main(args);
    }
}
