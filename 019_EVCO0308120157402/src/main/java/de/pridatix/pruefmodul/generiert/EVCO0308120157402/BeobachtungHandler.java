/*
 * Closes each observation: if no result handler has marked the current parameter as answered,
 * reports DMP-008 with its name. It then clears the flag and the name, so the next observation
 * starts empty.
 */
package de.pridatix.pruefmodul.generiert.EVCO0308120157402;

import de.pridatix.pruefmodul.XPMException;

public class BeobachtungHandler  extends LeveloneHandler
{
  protected BeobachtungHandler( String name) throws XPMException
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
    { if (!m_bErgebnis && m_sParameter.length() > 0)
         m_MeldungPool.addMeldung( "DMP-008", m_sParameter);
      m_bErgebnis = false;
      m_sParameter = "";
    }
    catch (Exception ex)
    { catchException( ex, "BeobachtungHandler", "Prüfung");
    }
  }
 
}
