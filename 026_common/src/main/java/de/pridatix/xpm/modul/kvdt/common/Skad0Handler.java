package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.XPMException;

/**
 * Basis der Handler für die Felder des Kopfsatzes des KADT-Datenpakets (Satzart kad0).
 *
 */
public abstract class Skad0Handler extends PruefEventHandler {

  /**
   * Konstruktor
   * @param xpath
   * @throws XPMException
   */
  protected Skad0Handler(String xpath) throws XPMException {
    super(xpath);
  }
}
