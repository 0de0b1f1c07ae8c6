/*
 * Holds one observation's parameter name and result flag in static fields shared with subclasses
 * such as ErgebnistextHandler. elementStart clears them, a result sets bErgebnis_, and elementEnde
 * reports on them and clears them.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Beobachtung.
 */
public class BeobachtungHandler extends LeveloneHandler
{
  protected static String sParameter_ = "";
  protected static boolean bErgebnis_ = false;

  protected BeobachtungHandler(String elementName) throws XPMException
  {
    super(elementName);
    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException
  {
    init();
  } 

  public void elementEnde() throws XPMException
  {
    try
      {
        // A named parameter with no recorded result gives DM1-PAR; an empty parameter name is
        // never reported.
        if (!bErgebnis_ && sParameter_.length() > 0) m_MeldungPool.addMeldung("DM1-PAR", sParameter_);
  
        bErgebnis_ = false;
        sParameter_ = "";
      }
    catch (Exception ex)
      {
        catchException(ex, "BeobachtungHandler", "Prüfung");
      }
  }

  public void init() throws XPMException
  {
    sParameter_ = "";
    bErgebnis_ = false;
  }
}
