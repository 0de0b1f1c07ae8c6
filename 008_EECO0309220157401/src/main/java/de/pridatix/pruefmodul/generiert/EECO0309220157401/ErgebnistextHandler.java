/*
 * Interprets a textual result, the V attribute, for the parameter name already held in
 * m_sParameter, within the section number m_nAbschnitt that Caption_cdHandler set from the
 * caption. Known answers are ORed as bit flags into per-parameter masks, so several answers to the
 * same parameter add up and a repeated answer changes nothing. An unknown answer gives DMP-003
 * with the answer and the parameter, and a parameter name the section does not expect gives
 * DMP-007. Setting m_bErgebnis marks that a result was seen, which is the flag
 * BeobachtungHandler.elementEnde tests before it reports DMP-008.
 */
package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**  
* Handlerklasse zu xPM.<br>  
*/
public class ErgebnistextHandler extends BeobachtungHandler
{
   protected ErgebnistextHandler (String ElementOderAttribut) throws XPMException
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
         // Set before the section switch, so even an unknown answer or parameter counts as a
         // result and suppresses DMP-008.
         m_bErgebnis = true;
         // Only sections 1, 2, 5, 6 and 7 accept text results; section 4 (Relevante Ereignisse)
         // and 0, the value for an unknown caption, fall to the default case.
         switch (m_nAbschnitt) {
         
         case 1: // 1. Administrative Daten
            // Parameters are matched by their exact display text, so any difference in spelling or
            // wording ends in DMP-007.
            if      (m_sParameter.equals("Einschreibung wegen"))
            {
               // Each diagnosis has its own bit. For example, KHK followed by COPD gives 1 | 16 =
               // 17.
               if      (sErgebnis.equals("KHK")) m_nEinschreibungWegen |= 1;
               else if (sErgebnis.equals("Diabetes mellitus Typ 1")) m_nEinschreibungWegen |= 2;
               else if (sErgebnis.equals("Diabetes mellitus Typ 2")) m_nEinschreibungWegen |= 4;
               else if (sErgebnis.equals("Asthma bronchiale")) m_nEinschreibungWegen |= 8;
               else if (sErgebnis.equals("COPD")) m_nEinschreibungWegen |= 16;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
            {
               // Ja and Nein use separate bits, so a document that answers both leaves the mask at
               // 3 instead of one answer overwriting the other.
               if      (sErgebnis.equals("Ja"))   m_nModulTeilnahme |= 1;
               else if (sErgebnis.equals("Nein")) m_nModulTeilnahme |= 2;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else
            {
               // The parameter type from getParameterTyp() is reported together with the name, so
               // the message shows which kind of result was misplaced.
               m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
            }
            break;
            
         case 2: // 2. Anamnese- und Befunddaten
            if      (m_sParameter.equals("Raucher"))
            {
               // Same Ja=1, Nein=2 scheme as the module participation flag; an answer given twice
               // leaves the mask unchanged.
               if      (sErgebnis.equals("Ja"))   m_nRaucher |= 1;
               else if (sErgebnis.equals("Nein")) m_nRaucher |= 2;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else if (m_sParameter.equals("Begleiterkrankungen"))
            {
               // Ten bits, from 1 to 512. For example, Arterielle Hypertonie plus COPD gives 1 |
               // 256 = 257. Bit 512, "Keine der genannten Erkrankungen", can end up set together
               // with disease bits.
               if      (sErgebnis.equals("Arterielle Hypertonie")) m_nBegleiterkrankungen |= 1;
               else if (sErgebnis.equals("Fettstoffwechselstörung")) m_nBegleiterkrankungen |= 2;
               else if (sErgebnis.equals("Diabetes mellitus")) m_nBegleiterkrankungen |= 4;
               else if (sErgebnis.equals("KHK")) m_nBegleiterkrankungen |= 8;
               else if (sErgebnis.equals("AVK")) m_nBegleiterkrankungen |= 16;
               else if (sErgebnis.equals("Schlaganfall")) m_nBegleiterkrankungen |= 32;
               else if (sErgebnis.equals("Chronische Herzinsuffizienz")) m_nBegleiterkrankungen |= 64;
               else if (sErgebnis.equals("Asthma bronchiale")) m_nBegleiterkrankungen |= 128;
               else if (sErgebnis.equals("COPD")) m_nBegleiterkrankungen |= 256;
               else if (sErgebnis.equals("Keine der genannten Erkrankungen")) m_nBegleiterkrankungen |= 512;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else if (m_sParameter.equals("Serum-Kreatinin"))
            {
               // The text is stored before it is checked, so m_sSerumKreatinin holds the answer
               // even when it leads to DMP-003. ErgebniswertHandler writes the same field when a
               // numeric value is given.
               m_sSerumKreatinin = sErgebnis;
               // For this parameter, "Nicht bestimmt" is the only accepted text; a measured value
               // is expected as a numeric result instead.
               if (sErgebnis.equals("Nicht bestimmt"))
               {
                  m_bSerumKreatininNichtBestimmt = true;
               }
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else if (m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)"))
            {
               // As with Serum-Kreatinin, only "Nicht durchgeführt" is accepted here. Unlike
               // there, the text itself is not stored, while a numeric FEV1 result in
               // ErgebniswertHandler sets m_sFEV1.
               if (sErgebnis.equals("Nicht durchgeführt"))
               {
                  m_bFEV1NichtDurchgefuehrt = true;
               }
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else
            {
               m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
            }
            break;
            
         case 5: // 5. Medikamente
            // The three inhaled drug groups share one bit layout: Bei Bedarf=1, Dauermedikation=2,
            // Keine=4, Kontraindikation=8, with one mask each.
            if      (m_sParameter.equals("Lang wirksame Anticholinergika"))
            {
               // For example, Bei Bedarf together with Dauermedikation gives 1 | 2 = 3.
               if      (sErgebnis.equals("Bei Bedarf")) m_nAnticholinergika |= 1;
               else if (sErgebnis.equals("Dauermedikation")) m_nAnticholinergika |= 2;
               else if (sErgebnis.equals("Keine")) m_nAnticholinergika |= 4;
               else if (sErgebnis.equals("Kontraindikation")) m_nAnticholinergika |= 8;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else if (m_sParameter.equals("Lang wirksame Beta-2-Sympathomimetika"))
            {
               if      (sErgebnis.equals("Bei Bedarf")) m_nBetaLang |= 1;
               else if (sErgebnis.equals("Dauermedikation")) m_nBetaLang |= 2;
               else if (sErgebnis.equals("Keine")) m_nBetaLang |= 4;
               else if (sErgebnis.equals("Kontraindikation")) m_nBetaLang |= 8;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else if (m_sParameter.equals("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika"))
            {
               if      (sErgebnis.equals("Bei Bedarf")) m_nBetaKurz |= 1;
               else if (sErgebnis.equals("Dauermedikation")) m_nBetaKurz |= 2;
               else if (sErgebnis.equals("Keine")) m_nBetaKurz |= 4;
               else if (sErgebnis.equals("Kontraindikation")) m_nBetaKurz |= 8;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else if (m_sParameter.equals("Sonstige diagnosespezifische Medikation"))
            {
               // "Nein" is bit 1 and the named drugs follow, so "Nein" plus Theophyllin gives 1 |
               // 2 = 3.
               if      (sErgebnis.equals("Nein")) m_nSonstMedikation |= 1;
               else if (sErgebnis.equals("Theophyllin")) m_nSonstMedikation |= 2;
               else if (sErgebnis.equals("Inhalative Glukokortikosteroide")) m_nSonstMedikation |= 4;
               else if (sErgebnis.equals("Systemische Glukokortikosteroide")) m_nSonstMedikation |= 8;
               else if (sErgebnis.equals("Andere")) m_nSonstMedikation |= 16;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else if (m_sParameter.equals("Inhalationstechnik überprüft"))
            {
               // Yes/no item in the medication section, using Ja=1 and Nein=2.
               if      (sErgebnis.equals("Ja"))   m_nTechnikUeberprueft |= 1;
               else if (sErgebnis.equals("Nein")) m_nTechnikUeberprueft |= 2;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else
            {
               m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
            }
            break;
         
         case 6: // 6. Schulung
            if      (m_sParameter.equals("Empfohlene Schulung wahrgenommen"))
            {
               // Four answers, bits 1, 2, 4 and 8. Only the exact wording of each answer is
               // accepted.
               if      (sErgebnis.equals("Ja"))                                               m_nSchulungWahrgenommen |= 1;
               else if (sErgebnis.equals("Nein"))                                             m_nSchulungWahrgenommen |= 2;
               else if (sErgebnis.equals("War aktuell nicht möglich"))                        m_nSchulungWahrgenommen |= 4;
               else if (sErgebnis.equals("Bei letzter Dokumentation keine Schulung empfohlen")) m_nSchulungWahrgenommen |= 8;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else if (m_sParameter.equals("COPD-Schulung empfohlen (bei aktueller Dokumentation)"))
            {
               // Another Ja=1, Nein=2 mask.
               if      (sErgebnis.equals("Ja"))   m_nSchulungEmpfohlen |= 1;
               else if (sErgebnis.equals("Nein")) m_nSchulungEmpfohlen |= 2;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else
            {
               m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
            }
            break;
            
         case 7: // 7. Behandlungsplanung
            if      (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote"))
            {
               // Bits 1, 2 and 4 can be combined. All three answers give 7.
               if      (sErgebnis.equals("Tabakverzicht")) m_nInformationsangebote |= 1;
               else if (sErgebnis.equals("Ernährungsberatung")) m_nInformationsangebote |= 2;
               else if (sErgebnis.equals("Körperliches Training")) m_nInformationsangebote |= 4;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else if (m_sParameter.equals("Dokumentationsintervall"))
            {
               // The two intervals use separate bits, so the value 3 means both intervals were
               // given.
               if      (sErgebnis.equals("Quartalsweise")) m_nIntervall |= 1;
               else if (sErgebnis.equals("Jedes zweite Quartal")) m_nIntervall |= 2;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else if (m_sParameter.equals("COPD-bezogene Über- bzw. Einweisung veranlasst"))
            {
               // Ja=1, Nein=2, like the other yes/no masks.
               if      (sErgebnis.equals("Ja"))   m_nWeisungVeranlasst |= 1;
               else if (sErgebnis.equals("Nein")) m_nWeisungVeranlasst |= 2;
               else m_MeldungPool.addMeldung("DMP-003", sErgebnis, m_sParameter);
            }
            else
            {
               m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
            }
            break;
         
         default:
            // Reached for sections without text parameters, so every text result there is reported
            // as an unexpected parameter.
            m_MeldungPool.addMeldung("DMP-007", getParameterTyp(), m_sParameter);
         }
      }
      catch (Exception e) {
         catchException(e, "ErgebnistextHandler", "Prüfung");
      }
   }
   
   public void init() throws XPMException
   {
   }
}
