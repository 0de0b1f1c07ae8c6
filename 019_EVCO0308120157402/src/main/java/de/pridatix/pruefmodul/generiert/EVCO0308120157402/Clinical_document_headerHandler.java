/*
 * Opens a "Header" group in FehlerListe when the element starts, so messages that follow are
 * grouped under it. The constructor sets m_bStartEvent, as Caption_cdHandler does, because this
 * handler's work is in elementStart.
 */
package de.pridatix.pruefmodul.generiert.EVCO0308120157402;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler  extends LeveloneHandler
{
  protected Clinical_document_headerHandler( String name) throws XPMException
  { super( name);
    m_bStartEvent = true;
  }

  public void init() throws XPMException
  {

  }

  public void elementStart() throws XPMException
  { try
    { FehlerListe.newGroup("Header");
    }  
    catch (Exception ex)
    { catchException( ex, "Clinical_document_headerHandler", "Initialisierung");
    }
  }

  public void elementEnde() throws XPMException
  {
 
  }
 
}
