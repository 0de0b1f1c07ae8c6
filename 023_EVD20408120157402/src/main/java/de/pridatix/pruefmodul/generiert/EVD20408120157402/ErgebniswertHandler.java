/*
 * Checks a single result value of a documented observation when its element closes. It branches
 * first on the section number nAbschnitt_ and then on the parameter name in sParameter_, both
 * inherited state shared with the other handlers. Measured values are parsed into inherited fields
 * such as fKoerperGroesse_ or nHypoglykaemien_, and problems are reported as message codes in
 * m_MeldungPool rather than thrown. Most branches check the value attribute V and then read the
 * unit attribute U into the same sValue_ field, so value checks have to run before that overwrite.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler {
  protected ErgebniswertHandler(String id) throws XPMException {
    super(id);
  }


       public void elementStart() throws XPMException {
       }

       public void elementEnde() throws XPMException {

         try {

        sValue_ = m_Element.getAttributeValue("V");
        int    nValue = 0;
        String sEinheit;
        // bErgebnis_ is set to true on every call before any check, including calls that end in a
        // message.
        bErgebnis_ = true;
        
        // Pruefungen je nach Dokumentationsteil
        switch (nAbschnitt_) {
          
       // Section 2 holds measurements; a parameter name not matched by any branch falls through to
       // the final else and is reported as not allowed.
       case 2:
        //--------------------------------------------------------------------------------------------------------------
        if (sParameter_.equals("Körpergröße")) {
          fKoerperGroesse_ = getFloat( sValue_, sParameter_);
          // Only the literal text "-1" is reported here, so "-1.0", which parses to the same
          // number, passes this test.
          if ( sValue_.equals( "-1")) {
            m_MeldungPool.addMeldung( "DM2-ZUL2", sValue_, sParameter_);
          }
          // This is called before the unit overwrites sValue_; the last argument is the number of
          // decimals checked against, 2 here and 1 for HbA1c.
          pruefeNachkommastellen( sValue_, sParameter_, 2);
          // From here on sValue_ holds the unit, so the unit message gets the parameter name first
          // and the unit second.
          sValue_ = m_Element.getAttributeValue("U");
          if ( !sValue_.equals( "m")) {
            m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
          }
        } else
        //--------------------------------------------------------------------------------------------------------------
        if (sParameter_.equals("Körpergewicht")) {
          nKoerperGewicht_ = getInt( sValue_, sParameter_);
          if ( sValue_.equals( "-1")) {
            m_MeldungPool.addMeldung( "DM2-ZUL2", sValue_, sParameter_);
          }
          sValue_ = m_Element.getAttributeValue("U");
          if ( !sValue_.equals( "kg")) {
            m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
          }
        } else
        //--------------------------------------------------------------------------------------------------------------
        if (sParameter_.equals("Blutdruck systolisch")) {
          nBlutdruckSys_ = getInt( sValue_, sParameter_);
          if ( sValue_.equals( "-1")) {
            m_MeldungPool.addMeldung( "DM2-ZUL2", sValue_, sParameter_);
          }
          sValue_ = m_Element.getAttributeValue("U");
          if ( !sValue_.equals( "mmHg")) {
            m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
          }
        } else
        //--------------------------------------------------------------------------------------------------------------
        if (sParameter_.equals("Blutdruck diastolisch")) {
          nBlutdruckDias_ = getInt( sValue_, sParameter_);
          if ( sValue_.equals( "-1")) {
            m_MeldungPool.addMeldung( "DM2-ZUL2", sValue_, sParameter_);
          }
          sValue_ = m_Element.getAttributeValue("U");
          if ( !sValue_.equals( "mmHg")) {
            m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
          }
        } else
        //--------------------------------------------------------------------------------------------------------------
        if (sParameter_.equals("Serum-Kreatinin")) {
          // The unit picks which field receives the value: mg/dl fills the float field and checks
          // decimals, umol/l fills the int field, and anything else reports the unit itself under
          // DM2-ZUL and stores neither.
          sEinheit = m_Element.getAttributeValue("U");
          if ( sEinheit.equals( "mg/dl")) {
            fSerumKreatininMgDl_ = getFloat( sValue_, sParameter_);
            pruefeNachkommastellen( sValue_, sParameter_, 2);
          } else if ( sEinheit.equals( "umol/l")) {
            nSerumKreatininMmolL_ = getInt( sValue_, sParameter_);
          } else {
            m_MeldungPool.addMeldung( "DM2-ZUL", sEinheit, sParameter_);
          }
        } else
        //--------------------------------------------------------------------------------------------------------------
        if (sParameter_.equals("HbA1c")) {
          fHbA1C_ = getFloat( sValue_, sParameter_);
          // Unlike the other measurements, "-1" here reports DM2-ZUL instead of DM2-ZUL2.
          if ( sValue_.equals( "-1")) {
            m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_);
          }
          pruefeNachkommastellen( sValue_, sParameter_, 1);
          sValue_ = m_Element.getAttributeValue("U");
          if ( !sValue_.equals( "%")) {
            m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
          }
        } else
        //--------------------------------------------------------------------------------------------------------------
        if (sParameter_.equals("Fußstatus")) {
          sEinheit = m_Element.getAttributeValue("U");
          if ( sEinheit.equals( "Wagner")) {
            nValue = getInt( sValue_, sParameter_);
            // Wagner grades 0 through 5 are accepted; for example "6" or "-1" is reported under
            // the label "Grad nach Wagner".
            if ( 0 <= nValue && nValue <= 5) {
              // Bit 8 and bit 0x10 are separate, so a Wagner result and an Armstrong result in the
              // same document leave both set in nFussStatus_.
              nFussStatus_ |= 8; // Fußstatus nun nach Wagner bekannt
            } else {
              m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, "Grad nach Wagner");
            }
          } else if ( sEinheit.equals( "Armstrong")) {
            if ( sValue_.equals("A") || sValue_.equals("B") || sValue_.equals("C") || sValue_.equals("D")) {
              nFussStatus_ |= 0x10; // Fußstatus nun nach Armstrong bekannt
            } else {
              m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, "Grad nach Armstrong");
            }
          } else {
            m_MeldungPool.addMeldung( "DM2-ZUL", sEinheit, sParameter_);
          }
        } else {
          m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_);
        }
          break;
          
       // Section 3 holds events counted since the last documentation.
       case 3:
         //--------------------------------------------------------------------------------------------------------------
         if ( sParameter_.equals("Relevante Ereignisse")) {
           // This parameter is reported as not allowed whatever its value.
           m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_);
         } else
         //--------------------------------------------------------------------------------------------------------------
         if (sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation")) {
           nHypoglykaemien_ = getInt( sValue_, sParameter_);
           // A negative count is reported only in a follow-up documentation (bVerlaufsDoku_); in a
           // first documentation it is stored without a message.
           if ( bVerlaufsDoku_ && nHypoglykaemien_ < 0) {
             m_MeldungPool.addMeldung( "DM2-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
           }
           sValue_ = m_Element.getAttributeValue("U");
           if ( !sValue_.equals( "Anzahl")) {
             m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
           }
         } else
         //--------------------------------------------------------------------------------------------------------------
         if (sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")) {
           nDiabetesAufenthalte_ = getInt( sValue_, sParameter_);
           if ( bVerlaufsDoku_ && nDiabetesAufenthalte_ < 0) {
             m_MeldungPool.addMeldung( "DM2-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
           } else if ( !bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0) {
             m_MeldungPool.addMeldung( "DM2-VD", sParameter_);
           }
           sValue_ = m_Element.getAttributeValue("U");
           if ( !sValue_.equals( "Anzahl")) {
             m_MeldungPool.addMeldung( "DM2-EINH", sParameter_, sValue_);
           }
         } else {
           m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_);
         }
         break;
         
       // Any section other than 2 or 3 reports the value as not allowed without looking at the
       // parameter.
       default:
         m_MeldungPool.addMeldung( "DM2-ZUL", sValue_, sParameter_);
         break;
         
        }


         }catch (Exception ex) {
           // Any exception, including a parse failure from getInt or getFloat, ends the remaining
           // checks of this element and is passed to catchException with the class name and phase.
           catchException( ex, "ErgebniswertHandler", "Prüfung");
         }
       }

       public void init() throws XPMException {
       }

    }
