/*
 * Checks the name (DN attribute) of each observation parameter when its element closes. It reports
 * names not allowed in the current document section, and wrong nesting of sub-observations, to the
 * shared message pool. A top-level parameter's name is kept in sFirstParameter_, and a following
 * nested parameter is checked against it, so the check depends on elements arriving in document
 * order. elementStart only resets the XPath patterns through init, and any exception in the checks
 * is passed to catchException instead of being thrown.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler {

  protected ParameterHandler(String sXPath) throws XPMException {

    super(sXPath);
    // Sets the inherited start-event flag for this handler, whose elementStart does nothing but
    // call init.
    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException {
    init(); 
  }

  public void elementEnde() throws XPMException {

    try {  
      sParameter_ = m_Element.getAttributeValue("DN");   
      // A path ending in the nested Parameter pattern marks a sub-observation, whose name is
      // checked against the stored parent name instead of replacing it.
      if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH)) {    // untergeordnete Beobachtung

        // Sub-observations are only valid under the parent "Empfohlene Schulung(en) wahrgenommen",
        // and under it only the two training names are accepted. For example, parent "HbA1c" gives
        // DM1-PAR2, and child "Raucher" under the right parent gives DM1-PAR3.
        if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
          m_MeldungPool.addMeldung("DM1-PAR2", sFirstParameter_);           
        }
        
        else { 
          if (!sParameter_.equals("Diabetes-Schulung") && !sParameter_.equals("Hypertonie-Schulung"))
            m_MeldungPool.addMeldung("DM1-PAR3", sFirstParameter_, sParameter_);
        }
             
        // A path with Beobachtungen a further level down nests deeper than one level and is
        // reported as DM1-XMLB, on top of the checks above.
        if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1)   // unzulässig XML-Beobachtungen
          m_MeldungPool.addMeldung("DM1-XMLB", sParameter_);
      }
      else 
        sFirstParameter_ = sParameter_;
      
      // Each case accepts a fixed list of names for section nAbschnitt_ and reports any other name
      // as DM1-FELD, while a value outside 1 to 6 gets no check. Nested names pass through here
      // too, which is why the two training names appear in the Schulung list.
      switch (nAbschnitt_) {
        case 1: // Stammdaten
          if (!(sParameter_.equals("Einschreibung wegen") || sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz")))
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;  
        case 2: // Basisdaten
          if (!(sParameter_.equals("Körpergröße") || sParameter_.equals("Körpergewicht") || 
                sParameter_.equals("Blutdruck systolisch") || sParameter_.equals("Blutdruck diastolisch") ||
                sParameter_.equals("Raucher") || sParameter_.equals("Begleiterkrankungen") || 
                sParameter_.equals("Serum-Kreatinin") || sParameter_.equals("HbA1c") ||
                sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung") || sParameter_.equals("Pulsstatus") ||
                sParameter_.equals("Sensibilitätsprüfung") || sParameter_.equals("Fußstatus") || 
                sParameter_.equals("Spätfolgen")))
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;  
        case 3: // relevante Events
          if (!(sParameter_.equals("Relevante Ereignisse") || sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation") ||
            sParameter_.equals("Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation") ||
            sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")))
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
        case 4: // Medikation
          if (!(sParameter_.equals("Insulin oder Insulin-Analoga") || sParameter_.equals("Thrombozytenaggregationshemmer") ||
                sParameter_.equals("Betablocker") || sParameter_.equals("ACE-Hemmer") ||
                sParameter_.equals("HMG-CoA-Reduktase-Hemmer") || sParameter_.equals("Sonstige antihypertensive Medikation")))
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;  
        case 5: // Schulung
          if (!(sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") || sParameter_.equals("Diabetes-Schulung") || 
                sParameter_.equals("Hypertonie-Schulung"))) {
            // This name is accepted only in a follow-up documentation (bVerlaufsDoku_). Elsewhere
            // it is reported as DM1-FELDW when bASatz_ is set, otherwise as DM1-FELD.
            if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {  // nur bei Verlaufsdokumentation zulässig, DM1-FELDW bei ASatz
              if (!bVerlaufsDoku_) {
                
                if (bASatz_)
                  m_MeldungPool.addMeldung("DM1-FELDW", sParameter_);
                else
                  m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
              }
            }
            else  
              m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          }
          break;  
        case 6: // Sonstiges
          if (!(sParameter_.equals("Vom Patienten gewünschte Informationsangebote") || sParameter_.equals("Dokumentationsintervall") ||
                sParameter_.equals("Nächste Dokumentationserstellung geplant am") || sParameter_.equals("Zielvereinbarung HbA1c") || 
                sParameter_.equals("Ophthalmologische Netzhautuntersuchung") || sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst")))
            m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
          break;
      }
     
    }
    catch (Exception e)
      { catchException(e, "ParameterHandler", "Prüfung"); }
  }
  
  /**
   * Restores both static patterns to their declared values, since they are non-final and shared by
   * every instance.
   */
  public void init() throws XPMException {
    
    c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";    
            
  } 

  protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
  protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
  
}
