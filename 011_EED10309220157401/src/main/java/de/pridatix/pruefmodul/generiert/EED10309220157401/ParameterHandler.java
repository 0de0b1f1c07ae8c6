/*
 * Checks each Parameter element when it ends: its DN attribute is compared with the name list
 * allowed for the current section, nAbschnitt_, and any other name is reported as DM1-FELD. A
 * Parameter that is not nested stores its name in sFirstParameter_. A Parameter nested inside a
 * Beobachtung's Beobachtungen is then checked against that stored name, so the outer element must
 * be processed before its nested ones. The name list for each section lives in the switch in
 * elementEnde.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

/*
@pms@ HandlerKlasse ParameterHandler
 */
public class ParameterHandler extends BeobachtungHandler {


    /**
     * Static, so every instance shares these paths; init writes the same values back at each
     * element start.
     */
    protected static String c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    protected static String c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
    
       
    /**
     * Konstruktor
     * @param className dieser Klassenname
     */
    protected ParameterHandler(String className) throws XPMException {
        super(className);
        // Sets the inherited start-event flag, which pairs with the StartEventEin tag on
        // elementStart.
        m_bStartEvent = true;
    }


    /**
     * Initialisierungsmethode
     * @pms@ Initialisierer StartEventEin Ja
     */
    public void elementStart() throws XPMException {
        // Only resets the two static XPath fields; no per-element state is cleared here.
        init();
    }
    
    /**
     * Prüfmethode
     * @pms@ Prüfung StartEventAus Ja
     */
    public void elementEnde() throws XPMException {
        try {
            // The DN attribute holds the parameter's display name, which every later check
            // compares against literal names.
            sParameter_ = m_Element.getAttributeValue("DN");
            
            // Matches a nested parameter, e.g. an XPath ending in
            // "Beobachtung/Beobachtungen/Beobachtung/Parameter".
            if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH))
            {
               // Only "Empfohlene Schulung(en) wahrgenommen" may carry sub-parameters; under any
               // other outer name, DM1-PAR2 reports that outer name.
               if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
               {
            	   m_MeldungPool.addMeldung("DM1-PAR2", sFirstParameter_);
               } 	
               else
               {
            	   // Under that outer name, only the two training kinds are accepted; DM1-PAR3
            	   // reports both the outer and the inner name.
            	   if (!sParameter_.equals("Diabetes-Schulung") && !sParameter_.equals("Hypertonie-Schulung"))
            	   {
            		   m_MeldungPool.addMeldung("DM1-PAR3", sFirstParameter_, sParameter_);
            	   }
               }

               // A substring test rather than an end test, so deeper nesting such as
               // ".../Beobachtung/Beobachtungen/Beobachtung/Beobachtungen/Beobachtung/Parameter"
               // also reports DM1-XMLB.
               if (m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH) != -1)               	   
            	   m_MeldungPool.addMeldung("DM1-XMLB", sParameter_);
            }
            else
            {
            	// A non-nested parameter becomes the reference name for the nested parameters that
            	// follow it.
            	sFirstParameter_ = sParameter_;
            }	
            
            // Nested parameters also pass through this switch, so "Diabetes-Schulung" in section 5
            // is accepted both here and by the nested check.
            switch (nAbschnitt_)
            {
            case 1:   // Einschreibung wegen
               if (   !sParameter_.equals("Einschreibung wegen")
                  && !sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz") // TODO: wohin ?
            	  )
                  m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
               break;
            case 2:   // Basisdaten 
               if (   !sParameter_.equals("Körpergröße")
                 && !sParameter_.equals("Körpergewicht")
                 && !sParameter_.equals("Blutdruck systolisch") // TODO: wohin ?
                 && !sParameter_.equals("Blutdruck diastolisch") // TODO: wohin ?
                 && !sParameter_.equals("Raucher")
                 && !sParameter_.equals("Begleiterkrankungen")
                  && !sParameter_.equals("Serum-Kreatinin") // TODO: wohin ?
                  && !sParameter_.equals("HbA1c")
                  && !sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung") // TODO: wohin ?
                  && !sParameter_.equals("Pulsstatus") // TODO: wohin ?
                  && !sParameter_.equals("Sensibilitätsprüfung") // TODO: wohin ?
                  && !sParameter_.equals("Fußstatus") // TODO: wohin ?
                  && !sParameter_.equals("Spätfolgen") // TODO: wohin ?
            	  )
                  m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
               break;
            case 3:   // Relevante Ereignisse
               if (   !sParameter_.equals("Relevante Ereignisse")
                   && !sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation") // TODO: wohin ?
                   && !sParameter_.equals("Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation") // TODO: wohin ?
                   && !sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation") // TODO: wohin ?
            	  )
                  m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
               break;
            case 4:   // Medikation
               if (   !sParameter_.equals("Insulin oder Insulin-Analoga")
                   && !sParameter_.equals("Thrombozytenaggregationshemmer") // TODO: wohin ?
                   && !sParameter_.equals("Betablocker") // TODO: wohin ?
                   && !sParameter_.equals("ACE-Hemmer") // TODO: wohin ?
                   && !sParameter_.equals("HMG-CoA-Reduktase-Hemmer") // TODO: wohin ?
                   && !sParameter_.equals("Sonstige antihypertensive Medikation") // TODO: wohin ?
            	  )
                  m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
               break;
            case 5:   // Spezielle Schulungsinteress
            	// Three names are always accepted in section 5; the fourth depends on the document
            	// type.
            	if (!sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") 
            			&& !sParameter_.equals("Diabetes-Schulung") 
            			&& !sParameter_.equals("Hypertonie-Schulung"))
            	{
            		if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
            		{
            			// Bei Verlaufsdokumentation zulässig, beim A-Satz nur als Warnung gemeldet
            			if (bVerlaufsDoku_)
            			{
            				// OK
            			}
            			else
            			{   			
            				// Outside a follow-up document, an A record downgrades the error to
            				// the warning DM1-FELDW; any other document gets DM1-FELD.
            				if (bASatz_)
            				{
           		               m_MeldungPool.addMeldung("DM1-FELDW", sParameter_);
            				}
            				else
            				{
            					m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
            				}
            			}
            		}
            		else
            		{
            			// Any name not covered above is an error in section 5.
            			m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
            		}
            	}	
            	break;
               		
            case 6:   // Organisatorische Hinweise
               if (   !sParameter_.equals("Vom Patienten gewünschte Informationsangebote")
                   && !sParameter_.equals("Dokumentationsintervall") 
                   && !sParameter_.equals("Nächste Dokumentationserstellung geplant am") 
                   && !sParameter_.equals("Zielvereinbarung HbA1c")  // TODO: wohin ?
                   && !sParameter_.equals("Ophthalmologische Netzhautuntersuchung")  // TODO: wohin ?
                   && !sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst")  // TODO: wohin ?
            	  )
                  m_MeldungPool.addMeldung("DM1-FELD", sParameter_);
               break;

            // Section numbers outside 1 to 6 leave the name unchecked.
            default: 
            }
            
            
        }
        catch (Exception e)
        {
            // Every exception, including a null DN failing in equals, is passed to the inherited
            // handler with the class and phase names.
            catchException(e, "ParameterHandler", "Prüfung");
        }
    }

    /*
     * @pms@ Initialisierer Art InitReferenzdaten
     */
    public void init() throws XPMException
    {
    	// Restores the declared values, so a change made to these static fields elsewhere is
    	// overwritten on the next element start.
    	c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
    	c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
    }
    
}
