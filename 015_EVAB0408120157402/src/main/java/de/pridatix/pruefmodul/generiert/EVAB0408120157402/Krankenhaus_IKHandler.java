/*
 * Stores the EX attribute as m_sKrankenhausIK when the element ends. This is the same field
 * IdHandler fills for provider ids typed Krankenhaus-IK, and any exception goes to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {

   protected Krankenhaus_IKHandler (String sXPFad) throws XPMException {
   super(sXPFad);  
   }


    public void elementStart() throws XPMException{
	 
      }

    public void elementEnde() throws XPMException{
	   try {
	        m_sKrankenhausIK = m_Element.getAttributeValue("EX");
      
           } catch (Exception e){
           catchException(e, "Krankenhaus_IKHandler", "Prüfung");
           }   
		   
     } // Ende elementEnde
           
    public  void init() throws XPMException{
	   
    }

} // Ende class Krankenhaus_IKHandler
