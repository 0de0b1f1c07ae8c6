package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Prueft die Version der Satzbeschreibung (Feld 9212) fuer KADT.
 *
 */
public class F9212Handler2 extends Skad0Handler {


  /**
   * Konstruktor
   * @param xpath
   * @throws XPMException
   */
  public F9212Handler2(String xpath) throws XPMException {
    super(xpath);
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
      // A missing field is not reported by this check. Any present value differing from exactly
      // "KADT0120.01", including in case or surrounding spaces, raises KVDT-R814.
      if (feld9212 != null) {
        if (!feld9212.equals("KADT0120.01")) {
          m_MeldungPool.addMeldung("KVDT-R814", "KADT0120.01");
        }
      }

    }
    catch(Exception ex) {
      catchException(ex, "F9212Handler2", "Prüfung");
    }
  }
}
