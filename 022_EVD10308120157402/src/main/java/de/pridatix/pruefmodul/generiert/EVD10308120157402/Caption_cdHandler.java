package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler extends LeveloneHandler
{
  /**
   * Konstruktor
   * 
   * @param    sFeld - Feldnameninhalt 				
   *  
   */
  protected Caption_cdHandler( String sFeld ) throws XPMException
  {
    super( sFeld );
    
    /* Abschnitt bereits beim Start-Element bestimmen */
    m_bStartEvent = true;
  }

  
  /**
   * Start-Element
   */
  public void elementStart() throws XPMException
  {
    try
    {
    	
      // The section is set at start time so the nested result handlers already see it. Each
      // caption opens its own message group.
      sValue_ = m_Element.getAttributeValue( "DN" );
      FehlerListe.newGroup( sValue_ );
      
      // Exact, case-sensitive match. The numbers 1 to 6 select the case in ErgebnistextHandler.
      if( sValue_.equals( "Administrative Daten" ) )
        nAbschnitt_ = 1;
      else if( sValue_.equals( "Anamnese- und Befunddaten" ) )
        nAbschnitt_ = 2;
      else if( sValue_.equals( "Relevante Ereignisse" ) )
        nAbschnitt_ = 3;
      else if( sValue_.equals( "Medikamente" ) )
        nAbschnitt_ = 4;
      else if( sValue_.equals( "Schulung" ) )
        nAbschnitt_ = 5;
      else if( sValue_.equals( "Behandlungsplanung" ) )
          nAbschnitt_ = 6;
      else
      {
        nAbschnitt_ = 0;
        m_MeldungPool.addMeldung( "DM1-ABS", sValue_ );
      }

      // For an unknown caption, nAbschnitt_ is 0, so no known section is marked and the
      // following results are not checked against a previous section.
      m_aAbschnitte[nAbschnitt_] = true;
    }
    catch( Exception ex )
    {
      catchException( ex, "Caption_cdHandler", "Initialisierung" );
    }
  }

  
  /**
   * Ende-Element
   */
  public void elementEnde() throws XPMException
  {
		/* Sonst nichts */
	
  }  
  
  
  /**
   *  Initialisieren
   */
  public void init() throws XPMException
  {
  }

}
