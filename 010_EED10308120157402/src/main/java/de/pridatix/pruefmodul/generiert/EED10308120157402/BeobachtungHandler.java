/*
 * Tracks one observation through the shared static parameter name and result flag. Starting the
 * element clears both; at its end, a non-empty parameter that got no result is reported under
 * DM1-PAR, then both are reset for the next observation.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

//BeobachtungHandler7402
public class BeobachtungHandler extends LeveloneHandler
{
  /**
   * Static, so ErgebnistextHandler, which extends this class, reads and sets the very same two
   * values.
   */
  protected static String sParameter_ = "";
  protected static boolean bErgebnis_ = false;
 
  protected BeobachtungHandler (String aParentElement) throws XPMException
  {
    super (aParentElement);
    m_bStartEvent = true;
  }

  public void elementStart () throws XPMException
  {
    init ();
  }

  public void elementEnde () throws XPMException
  {
    try
    {
      if (bErgebnis_ == false)
      {
        if (sParameter_.length () > 0)
          m_MeldungPool.addMeldung ("DM1-PAR", sParameter_); 
      }
        
      bErgebnis_    = false;
      sParameter_   = "";
    }
    catch (Exception ex)
    {
      catchException (ex, "BeobachtungHandler", "Prüfung");
    }
  }

  public void init () throws XPMException
  {
    sParameter_   = "";
    bErgebnis_    = false;
  }
}
