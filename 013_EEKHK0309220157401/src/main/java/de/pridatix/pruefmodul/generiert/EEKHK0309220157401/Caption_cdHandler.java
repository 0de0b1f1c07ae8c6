package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Turns a section caption into the section number that the switch in ErgebnistextHandler uses.
 */
public class Caption_cdHandler extends LeveloneHandler
{
  protected Caption_cdHandler( String sParameterTyp) throws XPMException
  {
    super( sParameterTyp);
    m_bStartEvent = true; // Wird bei Abschnittswechsel benötigt.
  } // constructor

  public void elementStart() throws XPMException
  {
    try
    {
      // The parameter name is cleared at every section change, so a name from the previous section
      // is never checked against the new one.
      m_sParameter = "";
      m_sAbschnitt = m_Element.getAttributeValue( "DN");
      // The numbers must match the case labels in ErgebnistextHandler. Section 3 is never assigned
      // here, which matches its empty case. The comparisons are exact and case-sensitive.
      if( m_sAbschnitt.equals( "Administrative Daten"))
      {
        m_nAbschnitt = 1;
      } // if
      else if( m_sAbschnitt.equals( "Anamnese- und Befunddaten"))
      {
        m_nAbschnitt = 2;
      } // else if
      else if( m_sAbschnitt.equals( "Relevante Ereignisse"))
      {
        m_nAbschnitt = 4;
      } // else if
      else if( m_sAbschnitt.equals( "Medikamente"))
      {
        m_nAbschnitt = 5;
      } // else if
      else if( m_sAbschnitt.equals( "Schulung"))
      {
        m_nAbschnitt = 6;
      } // else if
      else if( m_sAbschnitt.equals( "Behandlungsplanung"))
      {
        m_nAbschnitt = 7;
      } // else if
      else
      {
        // An unknown caption is printed and sets m_nAbschnitt to 0, so the results that follow
        // are not checked under the previous section number.
        System.out.println( "Unbekannter Abschnitt: "+m_sAbschnitt);
        m_nAbschnitt = 0;
      } // else
    } // try
    catch( Exception e)
    {
      catchException( e, "Caption_cdHandler", "Initialisierung");
    } // catch
  } // elementStart

  public void elementEnde() throws XPMException
  {
  } // elementEnde
  
  public void init() throws XPMException
  {
  } // init

} // Caption_cdHandler
