/*
 * Checks the DN attribute of each observation parameter element against the field names allowed
 * for the current section, and adds a message code to m_MeldungPool for each name that does not
 * fit. On element end, a parameter that sits directly under an observation is stored in
 * sFirstParameter_. A parameter whose path ends in the nested Parameter path is instead checked
 * against that stored value. Every parameter, nested or not, then goes through the per-section
 * name check chosen by nAbschnitt_. The stored name is shared state across calls, so results
 * depend on the order in which elements end.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler 
{
   /**
    * Path suffix that marks a parameter inside a nested observation; both path strings are static
    * and are reassigned by init.
    */
   protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter"; 
   protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen"; 


   /**
    * Sets the inherited m_bStartEvent flag to true after the superclass constructor has run.
    */
   protected ParameterHandler(String pName) throws XPMException 
   {
      super (pName);
      m_bStartEvent = true;
   }


   public void elementStart() throws XPMException 
   {
      init();
   }


   public void elementEnde() throws XPMException 
   {
      try
      {
         // Read first, because both the nesting check and the section switch below work on this DN
         // value.
         sParameter_ = m_Element.getAttributeValue("DN");
         
         // A nested parameter is only valid under the parent parameter "Empfohlene Schulung(en)
         // wahrgenommen", and then only as "Diabetes-Schulung" or "Hypertonie-Schulung"; anything
         // else gives DM1-PAR2 or DM1-PAR3.
         if ( m_Element.getXPath().endsWith( c2BEOBACHTUNGEN_XPATH ))
         {
            if ( !sFirstParameter_.equals( "Empfohlene Schulung(en) wahrgenommen" ))
               m_MeldungPool.addMeldung( "DM1-PAR2", sFirstParameter_ );
            else
            if ( !sParameter_.equals( "Diabetes-Schulung" ) && !sParameter_.equals( "Hypertonie-Schulung" ))
               m_MeldungPool.addMeldung( "DM1-PAR3", sFirstParameter_, sParameter_ );
               
            // Even a valid nested parameter gets DM1-XMLB if its path also contains the doubly
            // nested Beobachtungen segment.
            if ( m_Element.getXPath().indexOf( c3BEOBACHTUNGEN_XPATH ) !=  -1 ) 
               m_MeldungPool.addMeldung( "DM1-XMLB", sParameter_ );
         }
         else sFirstParameter_ = sParameter_;


         // Each case whitelists the DN names of one section and reports any other name as
         // DM1-FELD; a value of nAbschnitt_ outside 1 to 6 skips the check.
         switch (nAbschnitt_)
         {
            case  1 : if ( !sParameter_.equals( "Einschreibung wegen" ) && 
                           !sParameter_.equals( "Modul-Teilnahme Chronische Herzinsuffizienz" ))
                         m_MeldungPool.addMeldung( "DM1-FELD", sParameter_ );
                      break;
            case  2 : if ( !sParameter_.equals( "Körpergröße" ) && 
                           !sParameter_.equals( "Körpergewicht" ) && 
                           !sParameter_.equals( "Blutdruck systolisch" ) && 
                           !sParameter_.equals( "Blutdruck diastolisch" ) && 
                           !sParameter_.equals( "Raucher" ) && 
                           !sParameter_.equals( "Begleiterkrankungen" ) && 
                           !sParameter_.equals( "Serum-Kreatinin" ) && 
                           !sParameter_.equals( "HbA1c" ) && 
                           !sParameter_.equals( "Pathologische Urin-Albumin-Ausscheidung" ) && 
                           !sParameter_.equals( "Pulsstatus" ) && 
                           !sParameter_.equals( "Sensibilitätsprüfung" ) && 
                           !sParameter_.equals( "Fußstatus" ) && 
                           !sParameter_.equals( "Spätfolgen" ))
                         m_MeldungPool.addMeldung( "DM1-FELD", sParameter_ );
                      break;
            case  3 : if ( !sParameter_.equals( "Relevante Ereignisse" ) && 
                           !sParameter_.equals( "Schwere Hypoglykämien seit der letzten Dokumentation" ) && 
                           !sParameter_.equals( "Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation" ) && 
                           !sParameter_.equals( "Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation" ))
                         m_MeldungPool.addMeldung( "DM1-FELD", sParameter_ );
                      break;
            case  4 : if ( !sParameter_.equals( "Insulin oder Insulin-Analoga" ) &&
                           !sParameter_.equals( "Thrombozytenaggregationshemmer" ) &&
                           !sParameter_.equals( "Betablocker" ) &&
                           !sParameter_.equals( "ACE-Hemmer" ) &&
                           !sParameter_.equals( "HMG-CoA-Reduktase-Hemmer" ) &&
                           !sParameter_.equals( "Sonstige antihypertensive Medikation" ))
                         m_MeldungPool.addMeldung( "DM1-FELD", sParameter_ );
                      break;
            case  5 : if ( !sParameter_.equals( "Schulung empfohlen (bei aktueller Dokumentation)" ) &&
                           !sParameter_.equals( "Diabetes-Schulung" ) &&
                           !sParameter_.equals( "Hypertonie-Schulung" ))
                      {
                         // The recommended-training parameter is only flagged outside a Verlaufs
                         // documentation: DM1-FELDW when bASatz_ is true, otherwise DM1-FELD.
                         if ( sParameter_.equals( "Empfohlene Schulung(en) wahrgenommen" ))
                         {
                            if ( !bVerlaufsDoku_)
                               if ( bASatz_ )
                                  m_MeldungPool.addMeldung( "DM1-FELDW", sParameter_ );
                               else m_MeldungPool.addMeldung( "DM1-FELD", sParameter_ );
                         }
                         else m_MeldungPool.addMeldung( "DM1-FELD", sParameter_ );
                      }
                      break;
            case  6 : if ( !sParameter_.equals( "Vom Patienten gewünschte Informationsangebote" ) && 
                           !sParameter_.equals( "Dokumentationsintervall" ) && 
                           !sParameter_.equals( "Nächste Dokumentationserstellung geplant am" ) && 
                           !sParameter_.equals( "Zielvereinbarung HbA1c" ) && 
                           !sParameter_.equals( "Ophthalmologische Netzhautuntersuchung" ) && 
                           !sParameter_.equals( "Diabetesbezogene Über- bzw. Einweisung veranlasst" ))
                         m_MeldungPool.addMeldung( "DM1-FELD", sParameter_ );
                      break;
         }
      }
      catch (Exception e)
        {catchException (e,"ParameterHandler","Prüfung");}
   }


   /**
    * Called from elementStart, so the two static XPath strings are reset before every parameter
    * element.
    */
   public void init() throws XPMException
   {
      c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
      c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
   }

}
