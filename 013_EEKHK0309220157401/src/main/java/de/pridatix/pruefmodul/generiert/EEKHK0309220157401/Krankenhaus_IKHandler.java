package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Stores the EX attribute as the hospital IK. This overwrites a value set by IdHandler from RT
 * "Krankenhaus-IK", and it is one of the fields the DMP-075 check in
 * GesetzlicheKrankenversicherungHandler reads.
 */
public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {
  /**
   * Aufruf des Basiskonstruktors.
   * 
   * @param xpath XPath
   * @throws XPMException falls Fehler im Basiskonstruktor
   */
  protected Krankenhaus_IKHandler(String xpath) throws XPMException {
    super(xpath);
  }

  @Override
  public void init() throws XPMException {
    // keine zusaetzlichen Instanzen
  }

  @Override
  public void elementStart() throws XPMException {
    // keine zusaetzlichen Pruefungen
  }

  @Override
  public void elementEnde() throws XPMException {
    try {
      m_sKrankenhausIK = m_Element.getAttributeValue("EX");
    } catch (Exception e) {
      catchException(e, "Krankenhaus_IKHandler", "Prüfung");
    } // ende try-catch
  }
}
