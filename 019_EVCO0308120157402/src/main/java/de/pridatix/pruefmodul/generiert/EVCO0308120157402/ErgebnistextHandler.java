/*
 * Checks coded text results when the element ends. It reads the V attribute, marks the observation
 * as answered, and then branches first on the section number that Caption_cdHandler set and then
 * on the parameter name. A recognized value ORs its own bit into that parameter's flag field. An
 * unrecognized value reports DMP-003 with the value and the parameter. An unknown parameter, or a
 * section with no text branch, reports DMP-007. Because bits are ORed, a parameter given twice
 * keeps both answers: "Ja" then "Nein" for Raucher leaves m_nRaucher at 0x03.
 */
package de.pridatix.pruefmodul.generiert.EVCO0308120157402;

import de.pridatix.pruefmodul.XPMException;

public class ErgebnistextHandler  extends BeobachtungHandler
{
  protected ErgebnistextHandler( String name) throws XPMException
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
      // This is set before any branch, so even a rejected value or parameter counts as a result,
      // and BeobachtungHandler then adds no DMP-008 on top of the DMP-003 or DMP-007. If reading V
      // throws, the flag stays false.
      m_bErgebnis = true;
      // each recognized value sets its own bit in the parameter's flag field
      switch( m_nAbschnitt)
      { case 1: if (m_sParameter.equals("Einschreibung wegen"))
            {  if (sWert.equals("KHK"))
                  m_nEinschreibungWegen |= 0x01;
               else if (sWert.equals("Diabetes mellitus Typ 1"))
                  m_nEinschreibungWegen |= 0x02;
               else if (sWert.equals("Diabetes mellitus Typ 2"))
                  m_nEinschreibungWegen |= 0x04;
               else if (sWert.equals("Asthma bronchiale"))
                  m_nEinschreibungWegen |= 0x08;
               else if (sWert.equals("COPD"))
                  m_nEinschreibungWegen |= 0x10;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else if (m_sParameter.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
            {  if (sWert.equals("Ja"))
                  m_nModulTeilnahme |= 0x01;
               else if (sWert.equals("Nein"))
                  m_nModulTeilnahme |= 0x02;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else
               m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
            // Without this break, control falls into the section 2 checks, and an administrative
            // parameter would draw a second DMP-007 there.
            break;
        // Section 2 mixes multi-choice and single-answer fields. Begleiterkrankungen uses ten
        // bits, 0x0001 to 0x0200, so "Arterielle Hypertonie" plus "KHK" gives 0x0009. "Keine der
        // genannten Erkrankungen" has its own bit, so combining it with a disease yields 0x0201
        // and is not lost.
        case 2: if (m_sParameter.equals("Raucher"))
            {  if (sWert.equals("Ja"))
                  m_nRaucher |= 0x01;
               else if (sWert.equals("Nein"))
                  m_nRaucher |= 0x02;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else if (m_sParameter.equals("Begleiterkrankungen"))
            {  if (sWert.equals("Arterielle Hypertonie"))
                  m_nBegleiterkrankungen |= 0x0001;
               else if (sWert.equals("Fettstoffwechselstörung"))
                  m_nBegleiterkrankungen |= 0x0002;
               else if (sWert.equals("Diabetes mellitus"))
                  m_nBegleiterkrankungen |= 0x0004;
               else if (sWert.equals("KHK"))
                  m_nBegleiterkrankungen |= 0x0008;
               else if (sWert.equals("AVK"))
                  m_nBegleiterkrankungen |= 0x0010;
               else if (sWert.equals("Schlaganfall"))
                  m_nBegleiterkrankungen |= 0x0020;
               else if (sWert.equals("Chronische Herzinsuffizienz"))
                  m_nBegleiterkrankungen |= 0x0040;
               else if (sWert.equals("Asthma bronchiale"))
                  m_nBegleiterkrankungen |= 0x0080;
               else if (sWert.equals("COPD"))
                  m_nBegleiterkrankungen |= 0x0100;
               else if (sWert.equals("Keine der genannten Erkrankungen"))
                  m_nBegleiterkrankungen |= 0x0200;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else if (m_sParameter.equals("Serum-Kreatinin"))
            {  m_sSerumKreatinin = sWert;
               // The text is stored before it is checked, so m_sSerumKreatinin holds even a
               // rejected value. "Nicht bestimmt" is the only text accepted, and a number written
               // here reports DMP-003; numeric values go through ErgebniswertHandler.
               if ( sWert.equals( "Nicht bestimmt"))
                  m_bSerumKreatininNichtBestimmt = true;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else if (m_sParameter.equals("Aktueller FEV1-Wert (alle 6 bis 12 Monate)"))
            {  if ( sWert.equals( "Nicht durchgeführt"))
                  m_bFEV1NichtDurchgefuehrt = true;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else
               m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
            // Stops section 2 from falling into the medication checks of section 5.
            break;
        // Three of the medication parameters share one scale, with "Bei Bedarf" 0x01,
        // "Dauermedikation" 0x02, "Keine" 0x04 and "Kontraindikation" 0x08. "Sonstige
        // diagnosespezifische Medikation" has five options and runs up to 0x10, so "Theophyllin"
        // plus "Andere" gives 0x12.
        case 5: if (m_sParameter.equals("Lang wirksame Anticholinergika"))
            {  if (sWert.equals("Bei Bedarf"))
                  m_nAnticholinergika |= 0x01;
               else if (sWert.equals("Dauermedikation"))
                  m_nAnticholinergika |= 0x02;
               else if (sWert.equals("Keine"))
                  m_nAnticholinergika |= 0x04;
               else if (sWert.equals("Kontraindikation"))
                  m_nAnticholinergika |= 0x08;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else if (m_sParameter.equals("Lang wirksame Beta-2-Sympathomimetika"))
            {  if (sWert.equals("Bei Bedarf"))
                  m_nBetaLang |= 0x01;
               else if (sWert.equals("Dauermedikation"))
                  m_nBetaLang |= 0x02;
               else if (sWert.equals("Keine"))
                  m_nBetaLang |= 0x04;
               else if (sWert.equals("Kontraindikation"))
                  m_nBetaLang |= 0x08;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else if (m_sParameter.equals("Kurz wirksame Beta-2-Sympathomimetika und/oder Anticholinergika"))
            {  if (sWert.equals("Bei Bedarf"))
                  m_nBetaKurz |= 0x01;
               else if (sWert.equals("Dauermedikation"))
                  m_nBetaKurz |= 0x02;
               else if (sWert.equals("Keine"))
                  m_nBetaKurz |= 0x04;
               else if (sWert.equals("Kontraindikation"))
                  m_nBetaKurz |= 0x08;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else if (m_sParameter.equals("Sonstige diagnosespezifische Medikation"))
            {  if (sWert.equals("Nein"))
                  m_nSonstMedikation |= 0x01;
               else if (sWert.equals("Theophyllin"))
                  m_nSonstMedikation |= 0x02;
               else if (sWert.equals("Inhalative Glukokortikosteroide"))
                  m_nSonstMedikation |= 0x04;
               else if (sWert.equals("Systemische Glukokortikosteroide"))
                  m_nSonstMedikation |= 0x08;
               else if (sWert.equals("Andere"))
                  m_nSonstMedikation |= 0x10;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else if (m_sParameter.equals("Inhalationstechnik überprüft"))
            {  if (sWert.equals("Ja"))
                  m_nTechnikUeberprueft |= 0x01;
               else if (sWert.equals("Nein"))
                  m_nTechnikUeberprueft |= 0x02;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else
               m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
            // Stops section 5 from falling into the training checks of section 6.
            break;
        // "Empfohlene Schulung wahrgenommen" has four exclusive-looking options on bits 0x01 to
        // 0x08. The recommendation question is a plain Ja/Nein pair on 0x01 and 0x02.
        case 6: if (m_sParameter.equals("Empfohlene Schulung wahrgenommen"))
            {  if (sWert.equals("Ja"))
                  m_nSchulungWahrgenommen |= 0x01;
               else if (sWert.equals("Nein"))
                  m_nSchulungWahrgenommen |= 0x02;
               else if (sWert.equals("War aktuell nicht möglich"))
                  m_nSchulungWahrgenommen |= 0x04;
               else if (sWert.equals("Bei letzter Dokumentation keine Schulung empfohlen"))
                  m_nSchulungWahrgenommen |= 0x08;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else if (m_sParameter.equals("COPD-Schulung empfohlen (bei aktueller Dokumentation)"))
            {  if (sWert.equals("Ja"))
                  m_nSchulungEmpfohlen |= 0x01;
               else if (sWert.equals("Nein"))
                  m_nSchulungEmpfohlen |= 0x02;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else
               m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
            // Stops section 6 from falling into the planning checks of section 7.
            break;
        // The information offers are multi-choice, so all three give 0x07. Dokumentationsintervall
        // and the referral question are two-way choices, where a single valid answer leaves
        // exactly one bit set.
        case 7: if (m_sParameter.equals("Vom Patienten gewünschte Informationsangebote"))
            {  if (sWert.equals("Tabakverzicht"))
                  m_nInformationsangebote |= 0x01;
               else if (sWert.equals("Ernährungsberatung"))
                  m_nInformationsangebote |= 0x02;
               else if (sWert.equals("Körperliches Training"))
                  m_nInformationsangebote |= 0x04;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else if (m_sParameter.equals("Dokumentationsintervall"))
            {  if (sWert.equals("Quartalsweise"))
                  m_nIntervall |= 0x01;
               else if (sWert.equals("Jedes zweite Quartal"))
                  m_nIntervall |= 0x02;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else if (m_sParameter.equals("COPD-bezogene Über- bzw. Einweisung veranlasst"))
            {  if (sWert.equals("Ja"))
                  m_nWeisungVeranlasst |= 0x01;
               else if (sWert.equals("Nein"))
                  m_nWeisungVeranlasst |= 0x02;
               else
                  m_MeldungPool.addMeldung( "DMP-003", sWert, m_sParameter);
            }
            else
               m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
            // Stops section 7 from falling into the default branch, which would add a DMP-007 to
            // every valid planning value.
            break;
        // This branch is reached by section 0 (an unknown caption), section 4 (Relevante
        // Ereignisse, which has only numeric parameters here) and any number Caption_cdHandler
        // never assigns. Every text result in these sections is reported as DMP-007.
        default:   m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
      }
    }
    catch (Exception ex)
    { catchException( ex, "ErgebnistextHandler", "Prüfung");
    }
  }
 
}
