/*
 * Checks one result value when its element closes. The value attribute V and the unit attribute U
 * are read, and the inherited parameter name sParameter_ and section number nAbschnitt_ select
 * which checks run. Accepted values go into inherited fields such as body height, weight, blood
 * pressure, creatinine, HbA1c, the foot-status bit mask and the count fields. Problems are
 * reported through m_MeldungPool by message key, and bErgebnis_ records that a value was seen.
 * Only elementEnde does any work; elementStart and init are empty.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

/* ***************************************************
 * ErgebniswertHandler
 * ***************************************************/
public class ErgebniswertHandler extends BeobachtungHandler {

   protected ErgebniswertHandler(String elementName) throws XPMException {
      super(elementName);
   }

   /**
    * Nothing is checked at the element start, because the attributes are only read at elementEnde.
    */
   @Override
   public void elementStart()throws XPMException {
   }

   @Override
   public void elementEnde() throws XPMException {
      // Any exception raised by the checks below is caught at the end and handed to catchException
      // with the handler name and the phase label.
      try {
         // der zu prüfende Wert aus dem Attribut "V" (Value)
         sValue_ = m_Element.getAttributeValue("V");
         bErgebnis_ = true; // merken, dass ein Ergebniswert vorhanden ist
         
         // satzabhängige Prüfungen
         switch (nAbschnitt_) {
            // Section 2 accepts only the parameter names listed here; any other name reaches the
            // final else and is reported as DM1-ZUL with its value and name.
            case 2: //Anamnese
               if (sParameter_.equals("Körpergröße")) {
                  // The value is converted first, and the -1 and two-decimal checks work on the
                  // same string; only afterwards is sValue_ overwritten with the unit, so the unit
                  // check must stay last.
                  fKoerperGroesse_ = getFloat(sValue_, sParameter_);
                  if (sValue_.equals("-1")) {
                     m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                  }
                  pruefeNachkommastellen(sValue_, sParameter_, 2);

                  // From here on sValue_ holds the unit, so a DM1-EINH message carries the
                  // parameter name and the unit actually given, for example cm instead of m.
                  sValue_ = m_Element.getAttributeValue("U");
                  if (!sValue_.equals("m"))
                     m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
               }
               else if (sParameter_.equals("Körpergewicht")) {
                  // Weight is read as an integer rather than a float and gets no decimal-place
                  // check; the expected unit is kg.
                  nKoerperGewicht_ = getInt(sValue_, sParameter_);
                  if (sValue_.equals("-1")) {
                     m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                  }

                  sValue_ = m_Element.getAttributeValue("U");
                  if (!sValue_.equals("kg"))
                     m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
               }
               else if (sParameter_.equals("Blutdruck systolisch")) {
                  // Systolic and diastolic pressure go to separate fields, and both expect mmHg.
                  nBlutdruckSys_ = getInt(sValue_, sParameter_);
                  if (sValue_.equals("-1")) {
                     m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                  }

                  sValue_ = m_Element.getAttributeValue("U");
                  if (!sValue_.equals("mmHg"))
                     m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
               }
               else if (sParameter_.equals("Blutdruck diastolisch")) {
                  nBlutdruckDias_ = getInt(sValue_, sParameter_);
                  if (sValue_.equals("-1")) {
                     m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                  }

                  sValue_ = m_Element.getAttributeValue("U");
                  if (!sValue_.equals("mmHg"))
                     m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
               }
               else if (sParameter_.equals("Serum-Kreatinin")) {
                  // The unit is read before anything is stored because it decides the target
                  // field: mg/dl gives a float checked for two decimals, umol/l gives an integer
                  // in nSerumKreatininMmolL_, and any other unit is reported with the unit itself
                  // as the rejected value.
                  String sUnit = m_Element.getAttributeValue("U");
                  if (sUnit.equals("mg/dl")) {
                     fSerumKreatininMgDl_ = getFloat(sValue_, sParameter_);
                     pruefeNachkommastellen(sValue_, sParameter_, 2);
                  }
                  else if (sUnit.equals("umol/l")) {
                     nSerumKreatininMmolL_ = getInt(sValue_, sParameter_);
                  }
                  else {
                     m_MeldungPool.addMeldung("DM1-ZUL", sUnit, sParameter_);
                  }
               }

               else if (sParameter_.equals("HbA1c")) {
                  fHbA1C_ = getFloat(sValue_, sParameter_);
                  if (sValue_.equals("-1")) {
                     m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                  }
                  // HbA1c allows one decimal place, while height and creatinine in mg/dl allow
                  // two.
                  pruefeNachkommastellen(sValue_, sParameter_, 1);

                  sValue_ = m_Element.getAttributeValue("U");
                  if (!sValue_.equals("%"))
                     m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
               }

               else if (sParameter_.equals("Fußstatus")) {
                  String sUnit = m_Element.getAttributeValue("U"); // Einheit, hier: nach Wagner oder nach Armstrong
                  if (sUnit.equals("Wagner")) {
                     // Wagner grades are integers in the closed range 0 to 5; a 6, for example, is
                     // reported and leaves nFussStatus_ unchanged.
                     int nGrad = getInt(sValue_, sParameter_);
                     if (nGrad < 0 || nGrad > 5) { // Spielraum 0-5
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, "Grad nach Wagner");
                     }
                     else {
                        // The OR keeps any bits already set, so a Wagner entry and an Armstrong
                        // entry in the same document give 8 | 0x10 = 24.
                        nFussStatus_ |= 8; // Bit für Grad nach Wagner
                     }
                  }
                  else if (sUnit.equals("Armstrong")) {
                     // Armstrong grades are compared as exact, case-sensitive strings, so a
                     // lowercase a is rejected.
                     if (!sValue_.equals("A") && !sValue_.equals("B") &&
                         !sValue_.equals("C") && !sValue_.equals("D")    ) {
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_,"Grad nach Armstrong");
                     }
                     else {
                        nFussStatus_ |= 0x10; // Bit für Grad nach Armstrong
                     }
                  }
                  else {
                     // An unknown classification unit is reported with the unit, not the value.
                     m_MeldungPool.addMeldung("DM1-ZUL", sUnit, sParameter_);
                  }

               }

               else
                  m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);

               break;
               
            case 3: //Zwischenanamnese
               // Any value given under this name is reported as DM1-ZUL.
               if (sParameter_.equals("Relevante Ereignisse"))
                  m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
               else if (sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation")) {
                  nHypoglykaemien_ = getInt(sValue_, sParameter_);
                  // The non-negative rule applies only when bVerlaufsDoku_ is set; in other
                  // documents a negative count is stored without a message.
                  if (bVerlaufsDoku_) { //nur in VerlaufsDokus
                     if (nHypoglykaemien_ < 0)
                        m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
                  }

                  sValue_ = m_Element.getAttributeValue("U");
                  if (!sValue_.equals("Anzahl"))
                     m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
               }
               else if (sParameter_.equals("Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation")) {
                  nHbA1CAufenthalte_ = getInt(sValue_, sParameter_);
                  if (bVerlaufsDoku_) { //nur in VerlaufsDokus
                     if (nHbA1CAufenthalte_ < 0)
                        m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
                  }

                  sValue_ = m_Element.getAttributeValue("U");
                  if (!sValue_.equals("Anzahl"))
                     m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
               }
               else if (sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")) {
                  nDiabetesAufenthalte_ = getInt(sValue_, sParameter_);
                  // Here the document type decides the rule: follow-up documents reject negative
                  // numbers, and other documents reject any count above 0 with DM1-VD. So 0 passes
                  // in both cases, while 2 is flagged only outside follow-up documents.
                  if (bVerlaufsDoku_) { //nur in VerlaufsDokus
                     if (nDiabetesAufenthalte_ < 0)
                        m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
                  } else { //nur in EingangsDokus
                     if (nDiabetesAufenthalte_ > 0)
                        m_MeldungPool.addMeldung("DM1-VD", sParameter_);
                  }

                  sValue_ = m_Element.getAttributeValue("U");
                  if (!sValue_.equals("Anzahl"))
                     m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
               }
               else
                  m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
               break;

            // Sections other than 2 and 3 accept no result values; each one is reported with its
            // value and parameter name.
            default:
               m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
               break;
         }
         
      }
      catch(Exception e) {
         catchException(e,"ErgebniswertHandler", "Prüfung");
      }
   }

   @Override
   public void init() throws XPMException  {
   }
}
