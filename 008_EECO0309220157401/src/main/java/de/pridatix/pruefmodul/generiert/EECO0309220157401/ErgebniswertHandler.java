/*
 * Interprets a numeric result, the V attribute, with its unit, the U attribute, for the parameter
 * in m_sParameter within the section m_nAbschnitt. Only Anamnese- und Befunddaten (2) and
 * Relevante Ereignisse (4) take numeric values, and every other section reports DMP-007. Numbers
 * are converted by getDouble or getInt, stored in fields, and marked present by m_b flags. Units
 * that are not accepted give DMP-043. Like ErgebnistextHandler, it sets m_bErgebnis so that
 * BeobachtungHandler does not report DMP-008.
 */
package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**  
* Handlerklasse zu xPM.<br>  
*/
public class ErgebniswertHandler extends BeobachtungHandler
{
   protected ErgebniswertHandler (String ElementOderAttribut) throws XPMException
   {
      super(ElementOderAttribut);
   }

   public void elementStart() throws XPMException
   {
   }
   
   public void elementEnde() throws XPMException
   {
      try {
         String sErgebnis = m_Element.getAttributeValue("V");
         m_bErgebnis = true;
         switch (m_nAbschnitt) {
         
         case 2:  // 2. Anamnese- und Befunddaten
            // A new FehlerListe group is opened for every numeric result in this section, not once
            // per section.
            FehlerListe.newGroup("Anamnese- und Befunddaten");
            if      (m_sParameter.equals("Körpergröße"))
            {
               m_sKoerpergroesse = sErgebnis;
               // The raw text and the converted number are both kept: the string in
               // m_sKoerpergroesse and the double in m_dKoerpergroesse.
               m_dKoerpergroesse = getDouble(sErgebnis, "Körpergröße");
               m_bKoerpergroesse = true;
               String sEinheit = m_Element.getAttributeValue("U");
               // An empty unit is accepted as well as "m", so an element without a unit passes.
               // Any other unit, such as "cm", gives DMP-043 with that unit.
               if (!sEinheit.equals("") && !sEinheit.equals("m")) {  // ist auch nur m fehlt "" als default
                  m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergröße");
               }
            }
            else if (m_sParameter.equals("Körpergewicht"))
            {
               // Body weight is read as an integer, unlike height, which is read as a double.
               m_nKoerpergewicht = getInt(sErgebnis, "Körpergewicht");
               m_bKoerpergewicht = true;
               String sEinheit = m_Element.getAttributeValue("U");
               if (!sEinheit.equals("") && !sEinheit.equals("kg")) {  // ist auch nur kg fehlt "" als default
                  m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Körpergewicht");
               }
            }
            else if (m_sParameter.equals("Blutdruck systolisch"))
            {
               m_sBlutdruckSystolisch = sErgebnis;
               m_nBlutdruckSystolisch = getInt(sErgebnis, "Blutdruck systolisch");
               m_bBlutdruckSystolisch = true;
               String sEinheit = m_Element.getAttributeValue("U");
               if (!sEinheit.equals("") && !sEinheit.equals("mmHg")) {  // ist auch nur mmHg fehlt "" als default
                  m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck systolisch");
               }
            }
            else if (m_sParameter.equals("Blutdruck diastolisch"))
            {
               m_sBlutdruckDiastolisch = sErgebnis;
               m_nBlutdruckDiastolisch = getInt(sErgebnis, "Blutdruck diastolisch");
               m_bBlutdruckDiastolisch = true;
               String sEinheit = m_Element.getAttributeValue("U");
               if (!sEinheit.equals("") && !sEinheit.equals("mmHg")) {  // ist auch nur mmHg fehlt "" als default
                  m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Blutdruck diastolisch");
               }
            }
            else if (m_sParameter.equals("Serum-Kreatinin"))
            {
               m_sSerumKreatinin = sErgebnis;
               // Two unit spellings are accepted, and the flags remember which one the last value
               // used.
               if (m_Element.getAttributeValue("U").equals("mg/dl"))
               {
                  // A unit change between values is reported. For example, umol/l first sets
                  // m_bSerumKreatininMol, and a later mg/dl then sees that flag and gives DMP-046.
                  if (m_bSerumKreatininMol) m_MeldungPool.addMeldung("DMP-046");
                  m_bSerumKreatininMol = false;
                  m_bSerumKreatininMg = true;
               }
               else if (m_Element.getAttributeValue("U").equals("umol/l"))
               {
                  // Mirror of the mg/dl branch: an earlier mg/dl value followed by umol/l gives
                  // DMP-046.
                  if (m_bSerumKreatininMg) m_MeldungPool.addMeldung("DMP-046");
                  m_bSerumKreatininMol = true;
                  m_bSerumKreatininMg = false;
               }
               else m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Serum-Kreatinin");
            }
            else if (m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)"))
            {
               m_sFEV1 = sErgebnis;
               // The value is converted even when the unit check below fails.
               m_dFEV1 = getDouble(sErgebnis, "FEV1-Wert");
               // Only "Liter" is accepted; an empty unit is reported, unlike for height, weight
               // and blood pressure.
               if (!m_Element.getAttributeValue("U").equals("Liter")) {
                  m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "FEV1-Wert");
               }
            }
            else
            {
               m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
            }
            break;
            
         case 4:  // 4. Relevante Ereignisse
            FehlerListe.newGroup("Relevante Ereignisse");
            if      (m_sParameter.equals("Häufigkeit von Exazerbationen seit der letzten Dokumentation"))
            {
               // These counts only make sense in a follow-up documentation, so without
               // m_bFolgeDoku the value is not read and DMP-038 names the parameter.
               if (m_bFolgeDoku)
               {
                  m_nHaeufigkeitExazerbationen = getInt(sErgebnis, m_sParameter);
                  m_bHaeufigkeitExazerbationen = true;
                  // Counts must have the unit "Anzahl"; an empty unit also gives DMP-043.
                  if (!m_Element.getAttributeValue("U").equals("Anzahl")) {
                     m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Häufigkeit von Exazerbationen seit der letzten Dokumentation");
                  }
               }
               else
                  m_MeldungPool.addMeldung("DMP-038", m_sParameter);
            }
            else if (m_sParameter.equals("Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation"))
            {
               if (m_bFolgeDoku)
               {
                  m_nStationaereBehandlungen = getInt(sErgebnis, m_sParameter);
                  m_bStationaereBehandlungen = true;
                  if (!m_Element.getAttributeValue("U").equals("Anzahl")) {
                     m_MeldungPool.addMeldung("DMP-043", m_Element.getAttributeValue("U"), "Stationäre notfallmäßige Behandlung wegen COPD seit der letzten Dokumentation");
                  }
               }
               else
                  m_MeldungPool.addMeldung("DMP-038", m_sParameter);
            }
            else
            {
               m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
            }
            break;
            
         default:
            // Section 0, from an unknown caption, and sections with no numeric parameters end
            // here.
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
         }
      }
      catch (Exception e) {
         catchException(e, "ErgebniswertHandler", "Prüfung");
      }
   }
   
   public void init() throws XPMException
   {
   }
}
