/*
 * Validates the V attribute of the closing element as the creation date via pruefeDatum and stores
 * the result in the inherited dateDoku_, with errors passed to catchException.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler {
  
  protected Service_tmrHandler(String sXPath) throws XPMException
    { super(sXPath); }

  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
  
    try {  
      dateDoku_ = pruefeDatum(m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);  
    }
    catch (Exception e)
      { catchException(e, "Service_tmrHandler", "Prüfung"); }
      
  }

  public void init() throws XPMException {
  }  
  
}
