/*
 * Collects identifiers from id elements under the clinical document header when each element ends,
 * and stores them in fields for later checks. Provider ids are sorted by their RT type into the
 * LANR, BSNR or hospital-IK field, each taking the EX value. Patient ids keep both EX and RT, and
 * the document id keeps RT. Elements outside the header prefix are ignored.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

public class IdHandler extends de.pridatix.pruefmodul.generiert.EVCO0309220157401.LeveloneHandler
{

  protected IdHandler(String tablePath)
    throws XPMException
  {
    super(tablePath);
  }

  public void init()
    throws de.pridatix.pruefmodul.XPMException
  {

  }

  public void elementStart()
    throws de.pridatix.pruefmodul.XPMException
  {
  }

  public void elementEnde()
    throws de.pridatix.pruefmodul.XPMException
  {
    try {
      if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/"))
      {
        // The suffix tests run in order and only the first match applies. The last one matches
        // only the header's own id because the prefix already includes the header.
        if (m_Element.getXPath().endsWith("provider/person/id"))
        { 
          m_sValue = m_Element.getAttributeValue("RT");
          // RT values other than the three listed leave all provider fields unchanged.
          if (m_sValue.equals("LANR")) 
          {
            m_sProviderIdLANR = m_Element.getAttributeValue("EX");
          }
          else if (m_sValue.equals("BSNR")) 
          {
            m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
          }
          else if (m_sValue.equals("Krankenhaus-IK")) 
          {
            m_sKrankenhausIK = m_Element.getAttributeValue("EX");
          }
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
    } catch (Exception e) {
      catchException(e, "IdHandler", "Prüfung");
    }
  }
}
