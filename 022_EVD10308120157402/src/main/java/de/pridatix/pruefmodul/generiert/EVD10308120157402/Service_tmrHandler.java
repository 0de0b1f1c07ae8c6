/*
 * Checks the V attribute of the element as a creation date through pruefeDatum and keeps the
 * result in dateDoku_ for later checks.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class Service_tmrHandler extends Clinical_document_headerHandler 
{


   protected Service_tmrHandler(String pName) throws XPMException 
   {
      super (pName);
   }


   public void elementStart() throws XPMException 
   {
   }


   public void elementEnde() throws XPMException 
   {
      try
      {
         // The third argument is false; any exception is handed to catchException instead of
         // escaping.
         dateDoku_ = pruefeDatum (m_Element.getAttributeValue("V"), "Datum der Erstellung (service_tmr)", false);
      }
      catch (Exception e)
        {catchException (e,"Service_tmrHandler","Prüfung");}
   }


   public void init() throws XPMException
   {
   }

}
