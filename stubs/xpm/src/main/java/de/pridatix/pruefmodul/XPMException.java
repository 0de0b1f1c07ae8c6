/*
 * Stand-in for the XPM check framework, which can't be had: its checked exception.
 */
package de.pridatix.pruefmodul;

public class XPMException extends Exception {

    private static final long serialVersionUID = 1L;

    public XPMException(String meldung) {
        super(meldung);
    }

    public XPMException(String meldung, Throwable ursache) {
        super(meldung, ursache);
    }
}
