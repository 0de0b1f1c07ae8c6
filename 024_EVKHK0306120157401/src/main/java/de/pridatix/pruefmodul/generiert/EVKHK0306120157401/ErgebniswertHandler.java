/*
 * Checks one result value element of the documentation and stores it in inherited fields.
 * elementEnde reads the V attribute and picks the checks by section number m_nAbschnitt and by
 * parameter name m_sParameter. For known body and blood measurements it saves the text, the parsed
 * number and a presence flag. It adds DMP messages for wrong units, for unknown parameters and for
 * a count given outside follow-up documentation. init and elementStart do nothing, so all work
 * happens when the element closes.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0306120157401;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler 
{
  protected ErgebniswertHandler(String m_sAnnotation) throws XPMException
  {
    super(m_sAnnotation);
    
  }

  public void init() throws XPMException
  {
    
  }

  public void elementStart() throws XPMException
  {
    
  }
  
  public void elementEnde() throws XPMException
  {
    try
    {
      String m_sValue = m_Element.getAttributeValue("V");
      // Set before any check, so a result counts as present even when its parameter is then
      // reported as unknown.
      m_bErgebnis = true;
      
      switch (m_nAbschnitt)
            {

        case 2: FehlerListe.newGroup("Anamnese- und Befunddaten");
          if (m_sParameter.equals("Körpergröße"))
          {
            m_sKoerpergroesse = m_sValue;
            m_dKoerpergroesse = getDouble(m_sValue, "Körpergröße");
            m_bKoerpergroesse = true;
            String m_sEinheit = m_Element.getAttributeValue("U");
            // An empty unit is accepted; any unit other than metres adds DMP-043 with the given
            // unit and the parameter name. The weight and blood pressure branches follow the same
            // rule with kg and mmHg.
            if (! m_sEinheit.equals("") &&  ! m_sEinheit.equals("m"))
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
          }
          else if (m_sParameter.equals("Körpergewicht"))
          {
            m_nKoerpergewicht = getInt(m_sValue, "Körpergewicht");
            m_bKoerpergewicht = true;
            String m_sEinheit = m_Element.getAttributeValue("U");
            if (! m_sEinheit.equals("") &&  ! m_sEinheit.equals("kg"))
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
          }
          else if (m_sParameter.equals("Blutdruck systolisch"))
          {
            m_sBlutdruckSystolisch = m_sValue;
            m_nBlutdruckSystolisch = getInt(m_sValue, "Blutdruck systolisch");
            m_bBlutdruckSystolisch = true;
            String m_sEinheit = m_Element.getAttributeValue("U");
            if (! m_sEinheit.equals("") &&  ! m_sEinheit.equals("mmHg"))
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
          }
          else if (m_sParameter.equals("Blutdruck diastolisch"))
          {
            m_sBlutdruckDiastolisch = m_sValue;
            m_nBlutdruckDiastolisch = getInt(m_sValue, "Blutdruck diastolisch");
            m_bBlutdruckDiastolisch = true;
            String m_sEinheit = m_Element.getAttributeValue("U");
            if (! m_sEinheit.equals("") &&  ! m_sEinheit.equals("mmHg"))
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
          }
          else if (m_sParameter.equals("Serum-Kreatinin"))
          {
            m_sSerumKreatinin = m_sValue;
            // Serum creatinine has no exception for an empty unit: only mg/dl or umol/l are
            // accepted, and anything else adds DMP-043.
            if (m_Element.getAttributeValue("U").equals("mg/dl"))
            {
              // The two unit flags persist across elements, so mixed units are caught. A first
              // value in mg/dl sets the Mg flag; a later value in umol/l finds it set, adds
              // DMP-046 and flips the flags. The same holds the other way round.
              if (m_bSerumKreatininMol)
                m_MeldungPool.addMeldung("DMP-046");
              m_bSerumKreatininMol = false;
              m_bSerumKreatininMg = true;
            }
            else if (m_Element.getAttributeValue("U").equals("umol/l"))
            {
              if (m_bSerumKreatininMg)
                m_MeldungPool.addMeldung("DMP-046");
              m_bSerumKreatininMol = true;
              m_bSerumKreatininMg = false;
            }
            else
            {
              m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Serum-Kreatinin");
            }
          }
          else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          
          break;

        
        case 4: FehlerListe.newGroup("Relevante Ereignisse");
          if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation"))
          {
            // The count is accepted only in follow-up documentation; otherwise DMP-038 is added
            // and nothing is stored.
            if (m_bFolgeDoku)
            {
              m_nStationaereBehandlungen = getInt(m_sValue, m_sParameter);
              m_bStationaereBehandlungen = true;
              String m_sEinheit = m_Element.getAttributeValue("U");
              // Here the unit must be exactly Anzahl; unlike section 2, an empty unit also adds
              // DMP-043.
              if (! m_sEinheit.equals("Anzahl"))
                m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen KHK seit der letzten Dokumentation");
            }
            else m_MeldungPool.addMeldung("DMP-038", m_sParameter);
          }
          else m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
          
          break;

        // Any section other than 2 or 4 reports the parameter with DMP-007.
        default: m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
        
      }

      
    }
    catch (Exception m_e)
    {
      // Exceptions from attribute reads or number parsing end here instead of propagating, tagged
      // with the class name and the check phase.
      catchException(m_e, "ErgebniswertHandler", "Prüfung");
    }
    
  }
  
}
