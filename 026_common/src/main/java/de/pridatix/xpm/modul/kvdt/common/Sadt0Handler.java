package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.XPMException;

/**
 * Basis der Handler für die Felder des Kopfsatzes des ADT-Datenpakets (Satzart adt0).
 *
 */
public abstract class Sadt0Handler extends PruefEventHandler {

  /**
   * Konstruktor
   * @param xpath
   * @throws XPMException
   */
  protected Sadt0Handler(String xpath) throws XPMException {
    super(xpath);
  }
}
