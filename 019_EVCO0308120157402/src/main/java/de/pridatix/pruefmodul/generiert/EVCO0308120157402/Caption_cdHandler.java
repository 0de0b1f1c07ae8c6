package de.pridatix.pruefmodul.generiert.EVCO0308120157402;

import de.pridatix.pruefmodul.XPMException;

public class Caption_cdHandler  extends LeveloneHandler
{
  protected Caption_cdHandler( String name) throws XPMException
  { super( name);
    // This flag is inherited as set, so subclasses of this handler also keep it.
    m_bStartEvent = true;
  }

  public void init() throws XPMException
  {
  }

  /**
   * Clears the parameter and maps the section caption to the section number. The result handlers
   * switch on that number.
   */
  public void elementStart() throws XPMException
  { try
    { m_sParameter = "";
      m_sAbschnitt = m_Element.getAttributeValue("DN");
      // The numbers are 1, 2, 4, 5, 6 and 7, and no caption maps to 3. An unknown caption is
      // printed. In that case m_nAbschnitt is set to 0, which matches no known section.
      if ( m_sAbschnitt.equals("Administrative Daten"))
         m_nAbschnitt = 1;
      else if ( m_sAbschnitt.equals("Anamnese- und Befunddaten"))
         m_nAbschnitt = 2;
      else if ( m_sAbschnitt.equals("Relevante Ereignisse"))
         m_nAbschnitt = 4;
      else if ( m_sAbschnitt.equals("Medikamente"))
         m_nAbschnitt = 5;
      else if ( m_sAbschnitt.equals("Schulung"))
         m_nAbschnitt = 6;
      else if ( m_sAbschnitt.equals("Behandlungsplanung"))
         m_nAbschnitt = 7;
      else 
      { m_nAbschnitt = 0;
        System.out.println( "Unbekannter Abschnitt: " + m_sAbschnitt);
      }
    }  
    catch (Exception ex)
    { catchException( ex, "Caption_cdHandler", "Initialisierung");
    }
  }

  public void elementEnde() throws XPMException
  {
 
  }
 
}
