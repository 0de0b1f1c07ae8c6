/*
 * Handles the site-data element. At its start it resets the first-time flag and opens a new
 * error-list group. At its end it sets report parameters, writes messages and checks KV-specific
 * rules, then reports KVDT-R857 when neither an sbesaf0201 nor an sbesaf0213 child exists.
 * Failures in either phase go to catchException.
 */
package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.xpm.core.XPMException;

/**
 * Betriebsstättendaten
 *
 */
public class SbesaHandler extends AbstractScon0Handler {

  /** Das erste Mal Betriebsstättendaten werden eingelesen  */
  protected static boolean m_bFirstTime = true;

  /** 
   * Konstruktor
   * @param xpath
   * @throws XPMException
   */
  public SbesaHandler(String xpath) throws XPMException {
    super(xpath);
    m_bStartEvent = true; 
  }

  @Override
  public void elementStart() throws XPMException {
    // Calling init sets m_bFirstTime back to true for each new element, and because the field is
    // static, every instance shares that reset.
    init();

    try {
      m_sGruppe = FehlerListe.newGroup("Betriebsstättendaten|");
    }
    catch(Exception ex) {
      catchException(ex, "SbesaHandler", "Initialisierung");
    }
  }

  public void elementEnde() throws XPMException {

    try {
      /*
       * 1. Parameter für Berichte setzen
       */
      setReportParameter(FehlerListe);
      
      /*
       * 2. Meldungen schreiben
       */
      writePDTMeldungen();

      /*
       * 3. KV-Spezifische Regeln prüfen
       */
      pruefeKVSpezifika();
      
      // weder sbesaf0201 noch sbesaf0213 vorhanden
      if (m_Element.getChild("sbesaf0201") == null &&
          m_Element.getChild("sbesaf0213") == null) {
        m_MeldungPool.addMeldung("KVDT-R857");
      }
    }
    catch(Exception ex) {
      catchException(ex, "SbesaHandler", "Prüfung");
    }
  }

  @Override
  public void init() throws XPMException {
    m_bFirstTime = true;
  }
}
