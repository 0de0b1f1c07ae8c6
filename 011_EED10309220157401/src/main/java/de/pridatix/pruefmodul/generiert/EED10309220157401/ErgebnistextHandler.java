/*
 * Evaluates one result value at the end of a result element. It reads attribute V and sets
 * bErgebnis_ so that BeobachtungHandler.elementEnde does not report a missing result. It then uses
 * the section from Caption_cdHandler (nAbschnitt_) and the current parameter name (sParameter_) to
 * decide which values are allowed. Accepted values are OR-ed into shared bit fields or counted by
 * increment, so repeated results for one parameter accumulate; any pairing not listed is reported
 * as DM1-ZUL with the value and the parameter.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Sichten und auswerten der Atttribute des Abschnitts.
 */
public class ErgebnistextHandler extends BeobachtungHandler
{

  protected ErgebnistextHandler(String elementName) throws XPMException
  {
    super(elementName);
  }

  public void elementStart() throws XPMException
  {
  }

  public void elementEnde() throws XPMException
  {
    try
      {
        sValue_ = m_Element.getAttributeValue("V");
        // Set before the switch, so even a rejected value counts as a result for the surrounding
        // observation.
        bErgebnis_ = true;
  
        // nAbschnitt_ is set by Caption_cdHandler when the section caption starts. Section 0, or
        // any number outside 1 to 6, goes to the default branch.
        switch (nAbschnitt_)
        {
          case 1 : // Administrative Daten
            // Enrolment reasons are bit flags in nEinschreibung_: KHK 1, type 1 diabetes 2, type 2
            // diabetes 4, asthma 8 and COPD 16. For example, KHK plus type 1 diabetes gives 1 | 2
            // = 3.
            if (sParameter_.equals("Einschreibung wegen"))
            {
              if (sValue_.equals("KHK"))
                nEinschreibung_ |= 1;
              else if (sValue_.equals("Diabetes mellitus Typ 1"))
                nEinschreibung_ |= 2;
              else if (sValue_.equals("Diabetes mellitus Typ 2"))
                nEinschreibung_ |= 4;
              else if (sValue_.equals("Asthma bronchiale"))
              {
                nEinschreibung_ |= 8;
  
                // ist Patient zum Zeitpunkt der Dokumentation älter als 5 Jahre (ohne Toleranz) ?
                if (dateDoku_ != null && dateGeburt_ != null)
                {
                  // An Asthma enrolment needs the patient to be older than exactly 5 years on the
                  // documentation date. The check is skipped when dateDoku_ or dateGeburt_ is unset.
                  Calendar temp = Calendar.getInstance();
                  temp.setTime(dateDoku_);
                  // The cutoff is the documentation date minus 5 years. A birth date one day after
                  // the cutoff means the patient is not older than 5 and adds DM1-ASTH, while a
                  // birth date on the cutoff passes.
                  temp.add(Calendar.YEAR, -5);
                  if (dateGeburt_.after(temp.getTime())) m_MeldungPool.addMeldung("DM1-ASTH");
                }
              }
              else if (sValue_.equals("COPD"))
              {
                nEinschreibung_ |= 16;
                // Birth_dttmHandler clears bVollJaehrig_ for patients under 18. This check
                // therefore depends on the birth date element having ended before this result.
                if (!bVollJaehrig_) m_MeldungPool.addMeldung("DM1-COPD");
              }
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
            else if (sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz"))
              nModulTeilnahme_ |= codiereJaNein(sValue_, sParameter_);
            else
              m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            break;
  
          case 2 : // Anamnese- und Befunddaten
            if (sParameter_.equals("Raucher"))
              nRaucher_ |= codiereJaNein(sValue_, sParameter_);
  
            else if (sParameter_.equals("Begleiterkrankungen"))
            {
              // Bit 1 means none of the listed conditions and bit 2 means any listed condition.
              // Giving both answers yields 3, which this handler does not reject.
              if (sValue_.equals("Keine der genannten Erkrankungen"))
                nBegleitErkrankungen_ |= 1;
              else if (sValue_.equals("Arterielle Hypertonie") || sValue_.equals("Fettstoffwechselstörung")
                                                               || sValue_.equals("KHK") || sValue_.equals("AVK") || sValue_.equals("Schlaganfall")
                                                               || sValue_.equals("Chronische Herzinsuffizienz") || sValue_.equals("Asthma bronchiale")
                                                               || sValue_.equals("COPD"))
                nBegleitErkrankungen_ |= 2;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
  
            else if (sParameter_.equals("Serum-Kreatinin"))
            {
              // Only "Nicht bestimmt" is accepted as a text result for serum creatinine, and it
              // sets a boolean rather than a bit.
              if (sValue_.equals("Nicht bestimmt"))
                bSerumKreatininNichtBestimmt_ = true;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
  
            else if (sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung"))
            {
              // Albumin, pulse, sensitivity and foot status each map their three allowed answers
              // to bits 1, 2 and 4 in the order listed. For example, "Ja" and "Nein" both given
              // for albumin yields 2 | 4 = 6.
              if (sValue_.equals("Nicht untersucht"))
                nAusscheidung_ |= 1;
              else if (sValue_.equals("Ja"))
                nAusscheidung_ |= 2;
              else if (sValue_.equals("Nein"))
                nAusscheidung_ |= 4;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
  
            else if (sParameter_.equals("Pulsstatus"))
            {
              if (sValue_.equals("Nicht erhoben"))
                nPulsstatus_ |= 1;
              else if (sValue_.equals("Unauffällig"))
                nPulsstatus_ |= 2;
              else if (sValue_.equals("Auffällig"))
                nPulsstatus_ |= 4;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
  
            else if (sParameter_.equals("Sensibilitätsprüfung"))
            {
              if (sValue_.equals("Nicht durchgeführt"))
                nSensibilitaet_ |= 1;
              else if (sValue_.equals("Unauffällig"))
                nSensibilitaet_ |= 2;
              else if (sValue_.equals("Auffällig"))
                nSensibilitaet_ |= 4;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
  
            else if (sParameter_.equals("Fußstatus"))
            {
              if (sValue_.equals("Nicht erhoben"))
                nFussStatus_ |= 1;
              else if (sValue_.equals("Unauffällig"))
                nFussStatus_ |= 2;
              else if (sValue_.equals("Auffällig"))
                nFussStatus_ |= 4;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
  
            else if (sParameter_.equals("Spätfolgen"))
            {
              // Several late complications can be recorded at once: nephropathy plus retinopathy
              // gives 1 | 4 = 5.
              if (sValue_.equals("Diabetische Nephropathie"))
                nSpaetfolgen_ |= 1;
              else if (sValue_.equals("Diabetische Neuropathie"))
                nSpaetfolgen_ |= 2;
              else if (sValue_.equals("Diabetische Retinopathie"))
                nSpaetfolgen_ |= 4;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
  
            else
              m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
  
            break;
  
          case 3 : // Relevante Ereignisse
            if (sParameter_.equals("Relevante Ereignisse"))
            {
              // Any of the four listed events sets bit 2 and "Keine der genannten Ereignisse" sets
              // bit 1. Several events still set only bit 2, so the field records whether an event
              // occurred, not which one.
              if (sValue_.equals("Nierenersatztherapie") || sValue_.equals("Erblindung") || sValue_.equals("Amputation") || sValue_.equals("Herzinfarkt"))
                nRelEreignisse_ |= 2;
              else if (sValue_.equals("Keine der genannten Ereignisse"))
                nRelEreignisse_ |= 1;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
            else
              m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            break;
  
          case 4 : // Medikamente
            // Insulin and the other antihypertensive medication use codiereJaNein, and the four
            // blocker and inhibitor entries use codiereJaNeinKontra. Each result is OR-ed into its
            // own field.
            if (sParameter_.equals("Insulin oder Insulin-Analoga"))
              nInsulinAnaloga_ |= codiereJaNein(sValue_, sParameter_);
            else if (sParameter_.equals("Thrombozytenaggregationshemmer"))
              nTAHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
            else if (sParameter_.equals("Betablocker"))
              nBetaBlocker_ |= codiereJaNeinKontra(sValue_, sParameter_);
            else if (sParameter_.equals("ACE-Hemmer"))
              nACEHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
            else if (sParameter_.equals("HMG-CoA-Reduktase-Hemmer"))
              nHMGHemmer_ |= codiereJaNeinKontra(sValue_, sParameter_);
            else if (sParameter_.equals("Sonstige antihypertensive Medikation"))
              nAHMedikation_ |= codiereJaNein(sValue_, sParameter_);
            else
              m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            break;
  
          case 5 : // Schulung
            // "Keine" sets bit 1 and either training type sets bit 2, so recommending both
            // trainings still leaves the value at 2.
            if (sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)"))
            {
              if (sValue_.equals("Keine"))
                nSchulungEmpfohlen_ |= 1;
              else if (sValue_.equals("Diabetes-Schulung") || sValue_.equals("Hypertonie-Schulung"))
                nSchulungEmpfohlen_ |= 2;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
            else if (sParameter_.equals("Diabetes-Schulung"))
              nDiabetesSchulung_ |= codiereSchulung(sValue_, sParameter_);
            else if (sParameter_.equals("Hypertonie-Schulung"))
              nHypertonieSchulung_ |= codiereSchulung(sValue_, sParameter_);
            else
              m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            break;
  
          case 6 : // Behandlungsplanung
            // Unlike the flag fields, nInfos_, nIntervall_ and nVereinbarungHbA_ are counters:
            // each accepted value adds one, so two requested offers give nInfos_ = 2.
            if (sParameter_.equals("Vom Patienten gewünschte Informationsangebote"))
            {
              if (sValue_.equals("Tabakverzicht") || sValue_.equals("Ernährungsberatung") || sValue_.equals("Körperliches Training"))
                nInfos_++;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
            else if (sParameter_.equals("Dokumentationsintervall"))
            {
              // An interval given twice raises nIntervall_ to 2, so a duplicate answer shows in
              // the count.
              if (sValue_.equals("Quartalsweise") || sValue_.equals("Jedes zweite Quartal"))
                nIntervall_++;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
            else if (sParameter_.equals("Zielvereinbarung HbA1c"))
            {
              if (sValue_.equals("Halten") || sValue_.equals("Senken") || sValue_.equals("Anheben"))
                nVereinbarungHbA_++;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
            else if (sParameter_.equals("Ophthalmologische Netzhautuntersuchung"))
            {
              // Retina examination done sets 1, not done sets 2, arranged sets 4.
              if (sValue_.equals("Durchgeführt"))
                nNetzhautUntersuchung_ |= 1;
              else if (sValue_.equals("Nicht durchgeführt"))
                nNetzhautUntersuchung_ |= 2;
              else if (sValue_.equals("Veranlasst"))
                nNetzhautUntersuchung_ |= 4;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
            else if (sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst"))
            {
              // "Nein" sets bit 1 and any of the three referral targets sets bit 2.
              if (sValue_.equals("Nein"))
                nUeberweisung_ |= 1;
              else if (sValue_.equals("Zur qualifizierten Einrichtung für das diabet. Fußsyndrom")
                  || sValue_.equals("Zum diabetologisch qualifizierten Arzt bzw. zur diabetologisch qualifizierten Einrichtung")
                  || sValue_.equals("Sonstige"))
                nUeberweisung_ |= 2;
              else
                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
            else
              m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            break;
  
          // Reached for section 0 or any other unlisted number; every value here is reported as
          // not allowed.
          default :
            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
        }
      }
    catch (Exception ex)
      {
        catchException(ex, "ErgebnistextHandler", "Prüfung");
      }
  }

  public void init() throws XPMException
  {
  }
}
