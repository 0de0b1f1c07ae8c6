/*
 * Stand-in for the XPM check framework (core), which can't be had: the exception of the newer
 * framework core, a kind of the older de.pridatix.pruefmodul.XPMException.
 */
package de.pridatix.xpm.core;

public class XPMException extends de.pridatix.pruefmodul.XPMException {

    private static final long serialVersionUID = 1L;

    public XPMException(String meldung, Throwable ursache) {
        super(meldung, ursache);
    }
}
