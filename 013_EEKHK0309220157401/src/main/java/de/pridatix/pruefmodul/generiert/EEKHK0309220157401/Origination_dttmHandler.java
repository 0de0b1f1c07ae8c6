package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;

/**
 * Liest das Kopfdatendatum (origination_dttm, JJJJ-MM-TT): m_sDokdatum geht in den erwarteten
 * Dateinamen ein, m_dateKopf in die Gültigkeit des Kostenträgers und den Vergleich mit dem Datum der
 * Unterschrift.
 */
public class Origination_dttmHandler extends Clinical_document_headerHandler
{
  protected Origination_dttmHandler( String sParameterTyp) throws XPMException
  {
    super( sParameterTyp);
  } // constructor

  public void elementStart() throws XPMException
  {
  } // elementStart

  public void elementEnde() throws XPMException
  {
    try
    {
      m_sDokdatum = m_Element.getAttributeValue( "V");
      // Ein leeres Datum lässt m_dateKopf null; die Prüfungen gegen das Kopfdatum entfallen dann.
      if( m_sDokdatum.length() > 0)
      {
        m_SciphoxFormat.setLenient( true);
        try
        {
          m_dateKopf = m_SciphoxFormat.parse( m_sDokdatum);
          // Es darf nicht in der Zukunft liegen.
          if( m_dateKopf.after( Calendar.getInstance().getTime()))
          {
            m_MeldungPool.addMeldung( "DMP-001", "Kopfdatendatum");
          } // if
        } // try
        catch( ParseException e)
        {
          m_MeldungPool.addMeldung( "DMP-036", "Kopfdatendatum", m_sDokdatum);
        } // catch
        m_SciphoxFormat.setLenient( false);
      } // if
    } // try
    catch( Exception e)
    {
      catchException( e, "Origination_dttmHandler", "Prüfung");
    } // catch
  } // elementEnde

  public void init() throws XPMException
  {
  } // init

} // Origination_dttmHandler
