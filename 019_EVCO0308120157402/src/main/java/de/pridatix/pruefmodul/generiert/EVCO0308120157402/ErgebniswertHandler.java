/*
 * Checks numeric results when the element ends. It reads V, marks the observation as answered, and
 * handles only sections 2 and 4, opening a FehlerListe group named after the section before each
 * check. Each known parameter stores its raw text and/or its value parsed with getInt or
 * getDouble, then checks the unit in attribute U and reports DMP-043 for a wrong one. Serum
 * creatinine also tracks which unit it has seen so far, and the section 4 counts are accepted only
 * on follow-up documentation.
 */
package de.pridatix.pruefmodul.generiert.EVCO0308120157402;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler  extends BeobachtungHandler
{
  protected ErgebniswertHandler( String name) throws XPMException
  { super( name);
  }

  public void init() throws XPMException
  {

  }

  public void elementStart() throws XPMException
  {

  }

  public void elementEnde() throws XPMException
  { try
    { String sWert = m_Element.getAttributeValue("V");
      // This is set before the switch, so numeric results in other sections end with DMP-007 alone
      // and not DMP-008 as well.
      m_bErgebnis = true;
      switch( m_nAbschnitt)
      { case 2: FehlerListe.newGroup("Anamnese- und Befunddaten");
            if (m_sParameter.equals("Körpergröße"))
            {  m_sKoerpergroesse = sWert;
               m_dKoerpergroesse = getDouble( sWert, "Körpergröße");
               m_bKoerpergroesse = true;
               String sEinheit = m_Element.getAttributeValue("U");
               // An empty unit passes here, and only a different non-empty unit is reported. For
               // example, U "cm" for Körpergröße adds DMP-043 with "cm", while the value has
               // already been stored and parsed.
               if (!sEinheit.equals("") && !sEinheit.equals("m"))
                  m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
            }
            else if (m_sParameter.equals("Körpergewicht"))
            {  m_nKoerpergewicht = getInt( sWert, "Körpergewicht");
               m_bKoerpergewicht = true;
               String sEinheit = m_Element.getAttributeValue("U");
               if (!sEinheit.equals("") && !sEinheit.equals("kg"))
                  m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
            }
            else if (m_sParameter.equals("Blutdruck systolisch"))
            {  m_sBlutdruckSystolisch = sWert;
               m_nBlutdruckSystolisch = getInt( sWert, "Blutdruck systolisch");
               m_bBlutdruckSystolisch = true;
               String sEinheit = m_Element.getAttributeValue("U");
               if (!sEinheit.equals("") && !sEinheit.equals("mmHg"))
                  m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
            }
            else if (m_sParameter.equals("Blutdruck diastolisch"))
            {  m_sBlutdruckDiastolisch = sWert;
               m_nBlutdruckDiastolisch = getInt( sWert, "Blutdruck diastolisch");
               m_bBlutdruckDiastolisch = true;
               String sEinheit = m_Element.getAttributeValue("U");
               if (!sEinheit.equals("") && !sEinheit.equals("mmHg"))
                  m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
            }
            else if (m_sParameter.equals("Serum-Kreatinin"))
            {  m_sSerumKreatinin = sWert;
               // Both units are allowed, but the handler remembers which one was seen. A first
               // value in mg/dl sets the Mg flag; a later one in umol/l then finds Mg set, reports
               // DMP-046 and switches the flags to Mol. An empty or other unit matches neither
               // branch and reports DMP-043, unlike height and weight.
               if ( m_Element.getAttributeValue( "U").equals( "mg/dl"))
               {  if ( m_bSerumKreatininMol) m_MeldungPool.addMeldung( "DMP-046");
                  m_bSerumKreatininMol = false;
                  m_bSerumKreatininMg = true;
               }
               else if ( m_Element.getAttributeValue( "U").equals( "umol/l"))
               {  if ( m_bSerumKreatininMg) m_MeldungPool.addMeldung( "DMP-046");
                  m_bSerumKreatininMol = true;
                  m_bSerumKreatininMg = false;
               }
               else
                  m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue("U"), "Serum-Kreatinin");
            }
            else if (m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)"))
            {  m_sFEV1 = sWert;
               m_dFEV1 = getDouble( sWert, "FEV1-Wert");
               // FEV1 requires exactly "Liter", so an empty unit is reported here as well.
               if (!m_Element.getAttributeValue("U").equals("Liter"))
                  m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue("U"), "FEV1-Wert");
            }
            else
               m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
            break;
        case 4: FehlerListe.newGroup("Relevante Ereignisse");
            // m_bFolgeDoku gates both counts: on documentation that is not a follow-up, the value
            // is not parsed or stored, and DMP-038 names the parameter instead.
            if (m_sParameter.equals("Häufigkeit von Exazerbationen seit der letzten Dokumentation"))
            {  if (m_bFolgeDoku)
               {  m_nHaeufigkeitExazerbationen = getInt( sWert, m_sParameter);
                  m_bHaeufigkeitExazerbationen = true;
                  if (!m_Element.getAttributeValue("U").equals("Anzahl"))
                     m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue("U"), "Häufigkeit von Exazerbationen seit der letzten Dokumentation");
               }
               else
                  m_MeldungPool.addMeldung( "DMP-038", m_sParameter);
            }
            else if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation"))
            {  if (m_bFolgeDoku)
               {  m_nStationaereBehandlungen = getInt( sWert, m_sParameter);
                  m_bStationaereBehandlungen = true;
                  if (!m_Element.getAttributeValue("U").equals("Anzahl"))
                     m_MeldungPool.addMeldung( "DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation");
               }
               else
                  m_MeldungPool.addMeldung( "DMP-038", m_sParameter);
            }
            else
               m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
            break;
        // Sections 0, 1, 5, 6 and 7 expect only text results, so any numeric value there is
        // reported as DMP-007 with the parameter type and name.
        default:   m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
      }
    }
    catch (Exception ex)
    { catchException( ex, "ErgebniswertHandler", "Prüfung");
    }
  }
}
