/*
 * Stand-in for the XKM encryption module, which can't be had: the exception that the module
 * throws on internal failures (unreadable configuration, unavailable cipher).
 */
package de.pridatix.xkm;

public class XKMException extends Exception {

    private static final long serialVersionUID = 1L;

    public XKMException(String meldung, Throwable ursache) {
        super(meldung, ursache);
    }

    public XKMException(String meldung) {
        super(meldung);
    }
}
