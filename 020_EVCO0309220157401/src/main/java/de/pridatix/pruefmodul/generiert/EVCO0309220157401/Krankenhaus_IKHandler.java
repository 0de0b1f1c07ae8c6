/*
 * Takes the EX attribute of the element into m_sKrankenhausIK when it ends. That field has the
 * same name IdHandler fills for provider ids typed Krankenhaus-IK, and the insurance handler tests
 * it for DMP-075.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;

public class Krankenhaus_IKHandler extends de.pridatix.pruefmodul.generiert.EVCO0309220157401.Clinical_document_headerHandler
{

  protected Krankenhaus_IKHandler(String tablePath)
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
      m_sKrankenhausIK = m_Element.getAttributeValue("EX");
    } catch (Exception e) {
      catchException(e, "Krankenhaus_IKHandler", "Prüfung");
    }
  }
}
