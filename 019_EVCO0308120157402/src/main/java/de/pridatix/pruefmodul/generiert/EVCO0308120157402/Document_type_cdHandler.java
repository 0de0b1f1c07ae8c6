/*
 * Records the element's V attribute as the document type when the element ends. Its empty
 * elementStart replaces the inherited one, so this handler opens no "Header" group of its own.
 */
package de.pridatix.pruefmodul.generiert.EVCO0308120157402;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler  extends Clinical_document_headerHandler
{
  protected Document_type_cdHandler( String name) throws XPMException
  { super( name);
  }

  public void init() throws XPMException
  {

  }

  public void elementStart() throws XPMException
  {

  }

  public void elementEnde() throws XPMException
  { try
    { m_sDokumentTyp = m_Element.getAttributeValue( "V");
    }
    catch (Exception ex)
    { catchException( ex, "Document_type_cdHandler", "Prüfung");
    }
  }
 
}
