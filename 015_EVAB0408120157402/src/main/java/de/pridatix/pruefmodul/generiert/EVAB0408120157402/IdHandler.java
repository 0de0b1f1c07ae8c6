/*
 * Records identifiers from id elements under the clinical document header into inherited fields,
 * chosen by how the path ends. For provider ids, the RT value (LANR, BSNR or Krankenhaus-IK)
 * selects which field receives EX. For the patient id, both EX and RT are stored, and for the
 * document id, RT is stored. GesetzlicheKrankenversicherungHandler later reads the provider
 * fields.
 */
package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends LeveloneHandler {   

protected IdHandler(String sXPFad) throws XPMException {
super(sXPFad);                
}


public void elementStart() throws XPMException{
}
 
   
public void elementEnde() throws XPMException{                             
try {
	if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/")) {
	
		if (m_Element.getXPath().endsWith("provider/person/id")) {
	  		m_sValue = m_Element.getAttributeValue("RT");
	  		// An RT value outside the three known types leaves all provider fields unchanged.
	  		if (m_sValue.equals("LANR")) m_sProviderIdLANR = m_Element.getAttributeValue("EX");
	  		else if (m_sValue.equals("BSNR")) m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
	  		else if (m_sValue.equals("Krankenhaus-IK")) m_sKrankenhausIK = m_Element.getAttributeValue("EX");
	  		  		
	  	} else if (m_Element.getXPath().endsWith("patient/person/id")) {
	  		m_sPatientIdEX = m_Element.getAttributeValue("EX");
	  		m_sPatientId = m_Element.getAttributeValue("RT");
	  		
	  	} else if (m_Element.getXPath().endsWith("clinical_document_header/id")) {
	   		m_sId = m_Element.getAttributeValue("RT");
	  		
	  	} 	
	}

} catch (Exception e){
catchException(e, "IdHandler", "Prüfung");
}      
	          

} // Ende elementEnde
  

public  void init() throws XPMException{
}
} //IdHandler
