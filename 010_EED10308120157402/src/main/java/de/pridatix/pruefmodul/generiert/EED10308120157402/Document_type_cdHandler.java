/*
 * Sets the shared bVerlaufsDoku_ from the document type value by substring search: a value
 * containing EDMP_DIABETES1_EE clears it, and one containing EDMP_DIABETES1_EV sets it.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

//Document_type_cdHandler7402
public class Document_type_cdHandler extends Clinical_document_headerHandler
{
  protected Document_type_cdHandler (String aParentElement) throws XPMException
  {
    super (aParentElement);
  }

  public void elementStart () throws XPMException
  {
  }

  public void elementEnde () throws XPMException
  {
    try
    {
      sValue_ = m_Element.getAttributeValue ("V");

      // The EE test runs first, and a value that matches neither leaves the flag unchanged.
      if (sValue_.indexOf ("EDMP_DIABETES1_EE") != -1)
        bVerlaufsDoku_ = false;
      else
      if (sValue_.indexOf ("EDMP_DIABETES1_EV") != -1)
        bVerlaufsDoku_ = true;
    }
    catch (Exception ex)
    {
      catchException (ex, "Document_type_cdHandler", "Prüfung");
    }
  }

  public void init () throws XPMException
  {
  }
}
