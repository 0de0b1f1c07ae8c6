/*
 * Checks field 9212 for ADT when its element ends: a present value other than ADT0120.01 adds
 * message KVDT-R813, while init and elementStart do nothing.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Prueft die Version der Satzbeschreibung (Feld 9212) fuer ADT.
 *
 */
public class F9212Handler extends Sadt0Handler {


  public F9212Handler(String sXPath) throws XPMException {
    super(sXPath);
  }

  @Override
  public void init() throws XPMException {
    /* nothing done here */
  }

  @Override
  public void elementStart() throws XPMException {
    /* nothing done here */
  }

  @Override
  public void elementEnde() throws XPMException {

    try {
      String feld9212 = m_Element.getValue();
      // An absent value produces no message; only a present value is compared, exactly and
      // case-sensitively.
      if (feld9212 != null) {
        if (!feld9212.equals("ADT0120.01")) {
          m_MeldungPool.addMeldung("KVDT-R813", "ADT0120.01");
        }
      }

    }
    catch(Exception ex) {
      catchException(ex, "F9212Handler", "Prüfung");
    }
  }
}
