/*
 * Handles the end of an observation element and reports DMP-008 with the parameter name when
 * m_bErgebnis, the flag the result handlers set, is still false.
 */
package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**  
* Handlerklasse zu xPM.<br>  
*/
public class BeobachtungHandler extends LeveloneHandler
{
   protected BeobachtungHandler (String ElementOderAttribut) throws XPMException
   {
      super(ElementOderAttribut);
   }

   public void elementStart() throws XPMException
   {
   }
   
   public void elementEnde() throws XPMException
   {
      try {
         // An empty parameter name means no observation is pending, so nothing is reported.
         if (!m_bErgebnis && m_sParameter.length() > 0) {
            m_MeldungPool.addMeldung("DMP-008", m_sParameter);
         }
         // Both are cleared after each observation so a flag or name cannot carry over into the
         // next one.
         m_bErgebnis = false;
         m_sParameter = "";
      }
      catch (Exception e) {
         catchException(e, "BeobachtungHandler", "Prüfung");
      }
   }
   
   public void init() throws XPMException
   {
   }
}
