package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * One observation block. The parameter name and result flag are static, so the nested result
 * handler can set bErgebnis_ for the block that encloses it, and all instances share them.
 */
public class BeobachtungHandler extends LeveloneHandler
{
  /* Parameterbezeichnung unter einer Beobachtung */
  protected static String sParameter_  = "";
  
  /* Es kam ein Ergebnis unter dieser Beobachtung */
  protected static boolean bErgebnis_  = false;

  
  /**
   * Konstruktor
   * 
   * @param    sFeld - Feldnameninhalt 				
   *  
   */
  protected BeobachtungHandler( String sFeld ) throws XPMException
  {
    super( sFeld );
    
    /* Das Element besteht aus dem gesamten Beobachtungs-Block */
    m_bStartEvent = true;
  }

  
  /**
   * Start-Element
   */
  public void elementStart() throws XPMException
  {
    init();
  }

  
  /**
   * Ende-Element
   */
  public void elementEnde() throws XPMException
  {
    try
    {
      /* Parameter ohne Ergebnis */
      if( !bErgebnis_ && sParameter_.length() > 0 )
        m_MeldungPool.addMeldung( "DM1-PAR", sParameter_ );
      
      // Cleared after the check so the next observation starts empty. An observation with no
      // parameter name is never reported.
      bErgebnis_ = false;
      sParameter_ = "";
    }
    catch( Exception ex )
    {
      catchException( ex, "BeobachtungHandler", "Prüfung" );
    }
  }

  
  /**
   * Initialisieren
   */
  public void init() throws XPMException
  {
    sParameter_ = "";
    bErgebnis_  = false;
  }
  
} // BeobachtungHandler
