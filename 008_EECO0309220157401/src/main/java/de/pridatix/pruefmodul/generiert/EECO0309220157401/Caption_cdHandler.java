package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**  
* Handlerklasse zu xPM.<br>  
*/
public class Caption_cdHandler extends LeveloneHandler
{
   protected Caption_cdHandler (String ElementOderAttribut) throws XPMException
   {
      super(ElementOderAttribut);
      m_bStartEvent = true;
   }

   /**
    * Maps the DN caption to the section number that the result handlers switch on. An unknown
    * caption prints a line and sets m_nAbschnitt to 0, which matches no known section.
    */
   public void elementStart() throws XPMException
   {
      try {
         // Clears the parameter so that no value from the previous section is carried over.
         m_sParameter = "";
         m_sAbschnitt = m_Element.getAttributeValue("DN");
         if      (m_sAbschnitt.equals("Administrative Daten"))     m_nAbschnitt = 1;
         else if (m_sAbschnitt.equals("Anamnese- und Befunddaten")) m_nAbschnitt = 2;
         else if (m_sAbschnitt.equals("Relevante Ereignisse"))      m_nAbschnitt = 4;
         else if (m_sAbschnitt.equals("Medikamente"))               m_nAbschnitt = 5;
         else if (m_sAbschnitt.equals("Schulung"))                  m_nAbschnitt = 6;
         else if (m_sAbschnitt.equals("Behandlungsplanung"))        m_nAbschnitt = 7;
         else { System.out.println("Unbekannter Abschnitt: " + m_sAbschnitt); m_nAbschnitt = 0; }
      }
      catch (Exception e) {
         catchException(e, "Caption_cdHandler", "Initialisierung");
      }
   }
   
   public void elementEnde() throws XPMException
   {
   }
   
   public void init() throws XPMException
   {
   }
}
