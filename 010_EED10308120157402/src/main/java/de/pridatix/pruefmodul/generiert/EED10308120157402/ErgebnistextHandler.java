/*
 * Reads each result value of an observation according to the current section number and the shared
 * parameter name, marks the observation as answered and stores the value in shared fields. Most
 * answers are ORed into bitmasks, so repeated or mixed answers keep every bit, while the planning
 * section counts the entries it accepts. Any value or parameter not allowed in its section, and
 * any unknown section number, is reported as DM1-ZUL with the value and the parameter.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

//ErgebnistextHandler7402
public class ErgebnistextHandler extends BeobachtungHandler
{
  protected ErgebnistextHandler (String aParentElement) throws XPMException
  {
    super (aParentElement);
  }

  public void elementStart () throws XPMException
  {
  }

  public void elementEnde () throws XPMException
  {
    try
    {
      sValue_ = m_Element.getAttributeValue ("V");
      // The flag is set before any check, so BeobachtungHandler does not report the parameter as
      // unanswered at the end of the observation, even when this value is rejected.
      bErgebnis_  = true;

      switch (nAbschnitt_)
      {
        case  1 : // Administrative Daten
          if (sParameter_.equals ("Einschreibung wegen")) 
          {
            // Each disease has its own bit, so enrolling for KHK and COPD gives 1 | 16 = 17.
            if (sValue_.equals ("KHK")) nEinschreibung_ |= 1; else
            if (sValue_.equals ("Diabetes mellitus Typ 1")) nEinschreibung_ |= 2; else
            if (sValue_.equals ("Diabetes mellitus Typ 2")) nEinschreibung_ |= 4; else
            if (sValue_.equals ("Asthma bronchiale")) 
            {
              nEinschreibung_ |= 8;
              // Without a documentation date the age test is skipped, but the bit is still set.
              if (dateDoku_ != null)
              {
                // Einschreibung mit Jahren, die nicht mit DMP Asthma bronchiale in Übereinstimmung stehen
                Calendar  calendar = Calendar.getInstance ();

                calendar.setTime (dateDoku_);
                // A patient born less than five years before the documentation date is reported: a
                // documentation date of 2020-06-01 gives 2015-06-01, and a birth in 2016 lies
                // after it.
                calendar.add (Calendar.YEAR, -5);
                if (dateGeburt_.after (calendar.getTime ()))
                  m_MeldungPool.addMeldung ("DM1-ASTH");
              }
            } 
            else
            if (sValue_.equals ("COPD")) 
            {
              nEinschreibung_ |= 16;
              // bVollJaehrig_ is cleared by the birth date handler for patients under 18 at the
              // documentation date.
              if (bVollJaehrig_ == false)
                m_MeldungPool.addMeldung ("DM1-COPD");
            }
            else 
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
          } 
          else
          if (sParameter_.equals ("Modul-Teilnahme Chronische Herzinsuffizienz")) 
            nModulTeilnahme_ |= codiereJaNein (sValue_, sParameter_);
          else
            m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
        break;
        
        case  2 : // Anamnese- und Befunddaten
          // The coded smoker answer is ORed into nRaucher_; "Modul-Teilnahme Chronische
          // Herzinsuffizienz" in section 1 is handled the same way with nModulTeilnahme_.
          if (sParameter_.equals ("Raucher")) nRaucher_ |= codiereJaNein (sValue_, sParameter_); else
          if (sParameter_.equals ("Begleiterkrankungen"))
          {
            // Bit 1 stands for "none" and bit 2 for any listed disease, so "none" given together
            // with a disease leaves 3 in the mask.
            if (sValue_.equals ("Keine der genannten Erkrankungen")) nBegleitErkrankungen_ |= 1; else
            if (sValue_.equals ("Arterielle Hypertonie") || 
                sValue_.equals ("Fettstoffwechselstörung") ||
                sValue_.equals ("KHK") ||
                sValue_.equals ("AVK") ||
                sValue_.equals ("Schlaganfall") ||
                sValue_.equals ("Chronische Herzinsuffizienz") ||
                sValue_.equals ("Asthma bronchiale") ||
                sValue_.equals ("COPD")) nBegleitErkrankungen_ |= 2;
            else m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
          } else
          if (sParameter_.equals ("Serum-Kreatinin")) 
          {
            // Only "Nicht bestimmt" is accepted here, and it sets a flag rather than a bit.
            if (sValue_.equals ("Nicht bestimmt")) this.bSerumKreatininNichtBestimmt_ = true;
            else
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
          } else
          if (sParameter_.equals ("Pathologische Urin-Albumin-Ausscheidung"))
          {
            // The three answers take bits 1, 2 and 4, so a mask other than 1, 2 or 4 shows that
            // more than one answer was given.
            if (sValue_.equals ("Nicht untersucht")) nAusscheidung_ |= 1; else
            if (sValue_.equals ("Ja")) nAusscheidung_ |= 2; else
            if (sValue_.equals ("Nein")) nAusscheidung_ |= 4; else
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
          } else
          if (sParameter_.equals ("Pulsstatus"))
          {
            // Pulse, sensitivity and foot status use the same three-bit scheme, with bit 1 for the
            // not-examined answer.
            if (sValue_.equals ("Nicht erhoben")) nPulsstatus_ |= 1; else
            if (sValue_.equals ("Unauffällig")) nPulsstatus_ |= 2; else
            if (sValue_.equals ("Auffällig")) nPulsstatus_ |= 4; else
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
          } else
          if (sParameter_.equals ("Sensibilitätsprüfung"))
          {
            if (sValue_.equals ("Nicht durchgeführt")) nSensibilitaet_ |= 1; else
            if (sValue_.equals ("Unauffällig")) nSensibilitaet_ |= 2; else
            if (sValue_.equals ("Auffällig")) nSensibilitaet_ |= 4; else
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
          } else
          if (sParameter_.equals ("Fußstatus"))
          {
            if (sValue_.equals ("Nicht erhoben")) nFussStatus_ |= 1; else
            if (sValue_.equals ("Unauffällig")) nFussStatus_ |= 2; else
            if (sValue_.equals ("Auffällig")) nFussStatus_ |= 4; else
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
          } else
          if (sParameter_.equals ("Spätfolgen"))
          {
            // Late complications can be combined: nephropathy 1, neuropathy 2, retinopathy 4, so
            // all three give 7.
            if (sValue_.equals ("Diabetische Nephropathie")) nSpaetfolgen_ |= 1; else
            if (sValue_.equals ("Diabetische Neuropathie")) nSpaetfolgen_ |= 2; else
            if (sValue_.equals ("Diabetische Retinopathie")) nSpaetfolgen_ |= 4; else
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
          } 
          else
            m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
        break;
        
        case  3 : // Relevante Ereignisse
          if (sParameter_.equals ("Relevante Ereignisse"))
          {
            // All four events share bit 2, and "none" has bit 1.
            if (sValue_.equals ("Nierenersatztherapie") || 
                sValue_.equals ("Erblindung") ||
                sValue_.equals ("Amputation") ||
                sValue_.equals ("Herzinfarkt")) nRelEreignisse_ |= 2; else
            if (sValue_.equals ("Keine der genannten Ereignisse")) nRelEreignisse_ |= 1;
            else
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
          }
          else
            m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
        break;
        
        case  4 : // Medikamente
          // Two parameters are coded with codiereJaNein and four with codiereJaNeinKontra; each
          // result is ORed into its own field.
          if (sParameter_.equals ("Insulin oder Insulin-Analoga")) nInsulinAnaloga_ |= codiereJaNein (sValue_, sParameter_); else
          if (sParameter_.equals ("Thrombozytenaggregationshemmer")) nTAHemmer_ |= codiereJaNeinKontra (sValue_, sParameter_); else
          if (sParameter_.equals ("Betablocker")) nBetaBlocker_ |= codiereJaNeinKontra (sValue_, sParameter_); else
          if (sParameter_.equals ("ACE-Hemmer")) nACEHemmer_ |= codiereJaNeinKontra (sValue_, sParameter_); else
          if (sParameter_.equals ("HMG-CoA-Reduktase-Hemmer")) nHMGHemmer_ |= codiereJaNeinKontra (sValue_, sParameter_); else
          if (sParameter_.equals ("Sonstige antihypertensive Medikation")) nAHMedikation_ |= codiereJaNein (sValue_, sParameter_);
          else
            m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
        break;
                
        case  5 : // Schulung
          // Bit 1 is "Keine" and bit 2 either kind of training; the two training parameters below
          // are compared with their exact names, which differ from this one.
          if (sParameter_.equals ("Schulung empfohlen (bei aktueller Dokumentation)")) 
          {
            if (sValue_.equals ("Keine")) nSchulungEmpfohlen_ |= 1; else
            if (sValue_.equals ("Diabetes-Schulung") || 
                sValue_.equals ("Hypertonie-Schulung")) nSchulungEmpfohlen_ |= 2;
            else 
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
          } else
          if (sParameter_.equals ("Diabetes-Schulung")) nDiabetesSchulung_ |= codiereSchulung (sValue_, sParameter_); else
          if (sParameter_.equals ("Hypertonie-Schulung")) nHypertonieSchulung_ |= codiereSchulung (sValue_, sParameter_);
          else
            m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
        break;
        
        case  6 : // Behandlungsplanung
          // This section counts instead of setting bits: each accepted entry adds one, so two
          // accepted information offers give nInfos_ = 2.
          if (sParameter_.equals ("Vom Patienten gewünschte Informationsangebote")) 
          {
            if (sValue_.equals ("Tabakverzicht") ||  // Nicht die Punkte Medikation und Selbsthilfegruppen angegeben werden..
                sValue_.equals ("Ernährungsberatung") ||
                sValue_.equals ("Körperliches Training"))
              nInfos_++;
            else 
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
          } else
          if (sParameter_.equals ("Dokumentationsintervall"))
          {
            // Two accepted Dokumentationsintervall results give nIntervall_ = 2.
            if (sValue_.equals ("Quartalsweise") || sValue_.equals ("Jedes zweite Quartal"))
              nIntervall_++;
            else 
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
          } else
          if (sParameter_.equals ("Zielvereinbarung HbA1c"))
          {
            // Each accepted HbA1c target, "Halten", "Senken" or "Anheben", adds one to
            // nVereinbarungHbA_.
            if (sValue_.equals ("Halten") || sValue_.equals ("Senken") || sValue_.equals ("Anheben"))
              nVereinbarungHbA_++;
            else 
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
          } else
          if (sParameter_.equals ("Ophthalmologische Netzhautuntersuchung"))
          {
            // Performed, not performed and arranged take bits 1, 2 and 4.
            if (sValue_.equals ("Durchgeführt")) nNetzhautUntersuchung_ |= 1; else
            if (sValue_.equals ("Nicht durchgeführt")) nNetzhautUntersuchung_ |= 2; else
            if (sValue_.equals ("Veranlasst")) nNetzhautUntersuchung_ |= 4; 
            else 
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
          } else
          if (sParameter_.equals ("Diabetesbezogene Über- bzw. Einweisung veranlasst"))
          {
            // Bit 1 is "Nein", and any of the three referral targets sets bit 2.
            if (sValue_.equals ("Nein")) nUeberweisung_ |= 1; else
            if (sValue_.equals ("Zur qualifizierten Einrichtung für das diabet. Fußsyndrom") ||
                sValue_.equals ("Zum diabetologisch qualifizierten Arzt bzw. zur diabetologisch qualifizierten Einrichtung") ||
                sValue_.equals ("Sonstige")) nUeberweisung_ |= 2;
            else 
              m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
          }
          else
            m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_); 
        break;
        
        // Reached for any section number outside 1 to 6.
        default :
          m_MeldungPool.addMeldung ("DM1-ZUL", sValue_, sParameter_);
      }
    }
    catch (Exception ex)
    {
      catchException (ex, "ErgebnistextHandler", "Prüfung");
    }
  }

  public void init () throws XPMException
  {
  }
}
