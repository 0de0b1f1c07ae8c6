/*
 * Sorts id elements of the document header by their XPath and stores their values in inherited
 * fields. Provider ids go to the LANR, BSNR or hospital IK field according to the kind named in
 * RT, with the value taken from EX. Patient ids keep both their RT and EX attributes, and the
 * document id keeps its RT attribute.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0306120157401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends LeveloneHandler 
{
  protected IdHandler(String m_sAnnotation) throws XPMException
  {
    super(m_sAnnotation);
    
  }

  public void init() throws XPMException
  {
    
  }

  public void elementStart() throws XPMException
  {
    
  }
  
  public void elementEnde() throws XPMException
  {
    try
    {
      // The patient and document id branches sit inside this header test, so ids outside the
      // header path are ignored. Provider ids with any other RT kind are ignored too.
      if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/"))
      if (m_Element.getXPath().endsWith("provider/person/id"))      
          {
            m_sValue = m_Element.getAttributeValue("RT");
                        if (m_sValue.equals("LANR"))
            {
                            m_sProviderIdLANR = m_Element.getAttributeValue("EX");
            }
            else if (m_sValue.equals("BSNR"))
                          m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
                         
            else if (m_sValue.equals("Krankenhaus-IK"))
                           m_sKrankenhausIK = m_Element.getAttributeValue("EX");        
          }
      else if (m_Element.getXPath().endsWith("patient/person/id"))
        {
          m_sPatientIdEX = m_Element.getAttributeValue("EX");
          m_sPatientId = m_Element.getAttributeValue("RT");
        }
        else if (m_Element.getXPath().endsWith("clinical_document_header/id"))
      {
        m_sId = m_Element.getAttributeValue("RT");
        }
        
      }
    
    catch (Exception m_e)
    {
      catchException(m_e, "IdHandler", "Prüfung");
    }
    
  }
}
