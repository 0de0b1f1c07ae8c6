/*
 * Stores the EX attribute of a hospital IK element in m_sKrankenhausIK when the element closes,
 * replacing any earlier value; exceptions are passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0306120157401;

import de.pridatix.pruefmodul.XPMException;

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler 
{
  protected Krankenhaus_IKHandler(String m_sAnnotation) throws XPMException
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
      m_sKrankenhausIK = m_Element.getAttributeValue("EX");
      
    }
    catch (Exception m_e)
    {
      catchException(m_e, "Krankenhaus_IKHandler", "Prüfung");
    }
    
  }
  
}
