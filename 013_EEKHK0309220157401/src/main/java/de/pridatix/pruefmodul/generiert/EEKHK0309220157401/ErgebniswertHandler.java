/*
 * Checks a result value ("Ergebniswert") when its element ends. It uses the inherited section
 * number m_nAbschnitt and parameter name m_sParameter to decide which measurement is meant. It
 * stores the V attribute as text and as a parsed number in inherited fields, sets the matching
 * presence flag, and checks the unit attribute U, adding DMP messages to the pool. init and
 * elementStart do nothing, so all work happens in elementEnde.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * <b>PLAUSIPRUEFUNG</b><br/>
 * <br/>
 * Beschreibt das Handling fuer die Ereignisse fuer das Element "Ergebniswert".
 * <br/>
 * <br/>
 */
public class ErgebniswertHandler extends BeobachtungHandler {
  /**
   * Aufruf des Basiskonstruktors.
   * 
   * @param xpath XPath
   * @throws XPMException falls Fehler im Basiskonstruktor
   */
  protected ErgebniswertHandler(String xpath) throws XPMException {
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
      // V is read once before the switch; sValue is later reused for the unit, so each branch
      // stores the value before overwriting it.
      String sValue = m_Element.getAttributeValue("V"); 
      // The result flag is set for every section and parameter, including ones that are later
      // reported as unknown.
      m_bErgebnis = true;
      int nAbschnitt = m_nAbschnitt;
      switch (nAbschnitt) {
      case 2:
        FehlerListe.newGroup("Anamnese- und Befunddaten");
        if (m_sParameter.equals("Körpergröße")) {
          m_sKoerpergroesse = sValue;
          m_dKoerpergroesse = getDouble(sValue, "Körpergröße");
          m_bKoerpergroesse = true;
          // pruefe Einheit auf 'm'
          sValue = m_Element.getAttributeValue("U");
          // An empty unit is accepted as the default; any other unit raises DMP-043 with the given
          // unit, e.g. U="cm" gives DMP-043("cm", "Körpergröße").
          if (!(sValue.equals("") || sValue.equals("m"))) {
            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
          } // ende if
        } else if (m_sParameter.equals("Körpergewicht")) {
          m_nKoerpergewicht = getInt(sValue, "Körpergewicht");
          m_bKoerpergewicht = true;
          // pruefe Einheit auf 'kg'
          sValue = m_Element.getAttributeValue("U");
          if (!(sValue.equals("") || sValue.equals("kg"))) {
            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
          } // ende if              
        } else if (m_sParameter.equals("Blutdruck systolisch")) {
          m_sBlutdruckSystolisch = sValue;
          m_nBlutdruckSystolisch = getInt(sValue, "Blutdruck systolisch");
          m_bBlutdruckSystolisch = true;
          // pruefe Einheit auf 'mmHg'
          sValue = m_Element.getAttributeValue("U");
          if (!(sValue.equals("") || sValue.equals("mmHg"))) {
            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
          } // ende if
        } else if (m_sParameter.equals("Blutdruck diastolisch")) {
          m_sBlutdruckDiastolisch = sValue;
          m_nBlutdruckDiastolisch = getInt(sValue, "Blutdruck diastolisch");
          m_bBlutdruckDiastolisch = true;
          // pruefe Einheit auf 'mmHg'
          sValue = m_Element.getAttributeValue("U");
          if (!(sValue.equals("") || sValue.equals("mmHg"))) {
            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
          } // ende if          
        } else if (m_sParameter.equals("Serum-Kreatinin")) {
          m_sSerumKreatinin = sValue;
          // Only the text of serum creatinine is stored. The two flags remember which unit was
          // last used, so mixing units is reported: mg/dl followed by umol/l raises DMP-046 on the
          // second value. Unlike the other parameters, an empty unit falls through to DMP-043.
          if (m_Element.getAttributeValue("U").equals("mg/dl")) {
            if (m_bSerumKreatininMol) {
              m_MeldungPool.addMeldung("DMP-046");
            }
            m_bSerumKreatininMol = false;
            m_bSerumKreatininMg = true;            
          } else if (m_Element.getAttributeValue("U").equals("umol/l")) {
            if (m_bSerumKreatininMg) {
              m_MeldungPool.addMeldung("DMP-046");
            }
            m_bSerumKreatininMol = true;
            m_bSerumKreatininMg = false;                    
          } else {
            m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Serum-Kreatinin");            
          } // ende elseif
        } else {
          // A parameter name not handled in this section is reported with its parameter type.
          m_MeldungPool.addMeldung("DMP-007", super.getParameterTyp(), m_sParameter);
        } // ende elseif
        break;
      case 4:
        FehlerListe.newGroup("Relevante Ereignisse");
        if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation")) { 
          // nur bei Folgedokumentation
          if (m_bFolgeDoku) {                      
            m_nStationaereBehandlungen = getInt(sValue, m_sParameter);
            m_bStationaereBehandlungen = true;
            // Here the unit must be exactly "Anzahl", so an empty unit also raises DMP-043.
            if (!m_Element.getAttributeValue("U").equals("Anzahl")) {
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation");
            } // ende if
          } else {
            m_MeldungPool.addMeldung("DMP-038", m_sParameter);
          } // ende else  
        } else {
          m_MeldungPool.addMeldung("DMP-007", super.getParameterTyp(), m_sParameter);
        } // ende elseif
        break;    
      // Sections other than 2 and 4 have no result parameters, so any value there raises DMP-007.
      default:
        m_MeldungPool.addMeldung("DMP-007", super.getParameterTyp(), m_sParameter);
        break;          
      } // ende switch            
    } catch (Exception e) {
      // Any exception from parsing or attribute access is passed to catchException with the
      // handler and step name.
      catchException(e, "ErgebniswertHandler", "Prüfung");
    } // ende try-catch
  }
}
