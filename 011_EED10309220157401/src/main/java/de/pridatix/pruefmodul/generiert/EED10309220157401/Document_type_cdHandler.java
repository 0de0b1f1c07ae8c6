/*
 * At element end, reads attribute V and sets bVerlaufsDoku_ to false when it contains
 * EDMP_DIABETES1_EE and to true when it contains EDMP_DIABETES1_EV.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * DMP-Dokumenttyp: Validierung und ermittlung Verlaufsdokumentation
 */
public class Document_type_cdHandler extends Clinical_document_headerHandler
{

  protected Document_type_cdHandler(String elementName) throws XPMException
  {
    super(elementName);
  }

  public void elementStart() throws XPMException
  {
  }

  public void elementEnde() throws XPMException
  {
    try
      {
        sValue_ = m_Element.getAttributeValue("V");

        // indexOf lets the code appear anywhere in the value. A value containing neither code
        // leaves bVerlaufsDoku_ unchanged.
        if (sValue_.indexOf("EDMP_DIABETES1_EE") != -1) // Erstdokumentation
          bVerlaufsDoku_ = false;
        else if (sValue_.indexOf("EDMP_DIABETES1_EV") != -1) // Verlaufsdokumentation
          bVerlaufsDoku_ = true;
      }
    catch (Exception ex)
      {
        catchException(ex, "Document_type_cdHandler", "Prüfung");
      }
  }

  public void init() throws XPMException
  {
  }
}
