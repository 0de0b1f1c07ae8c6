/*
 * Reads the V attribute of the origination date element into the shared m_sDokdatum, which
 * LeveloneHandler uses to build the expected file name. The value is also parsed into m_dateKopf
 * for the future-date check here and the signature-order check there.
 */
package de.pridatix.pruefmodul.generiert.EVCO0308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class Origination_dttmHandler
  extends Clinical_document_headerHandler
{
  protected Origination_dttmHandler(String sName)
    throws XPMException
  {
    super(sName);
  }
  
  public void elementStart()
    throws XPMException
  {}
  
  public void elementEnde()
    throws XPMException
  {
    try
    {
      m_sDokdatum = m_Element.getAttributeValue("V");
      if (m_sDokdatum.length() > 0)
      {
        // Leniency is turned on only for this parse and off again afterwards. An empty attribute
        // skips parsing and leaves m_dateKopf null.
        m_SciphoxFormat.setLenient(true);
        try
        {
          m_dateKopf = m_SciphoxFormat.parse(m_sDokdatum);
          Date now = Calendar.getInstance().getTime();
          if (m_dateKopf.after(now)) {
            m_MeldungPool.addMeldung("DMP-001", "Kopfdatendatum");
          }
        }
        catch (ParseException e)
        {
          m_MeldungPool.addMeldung("DMP-036", "Kopfdatendatum", m_sDokdatum);
        }
        m_SciphoxFormat.setLenient(false);
      }
    }
    catch (Exception Exc)
    {
      catchException(Exc, "Origination_dttmHandler", "Prüfung");
    }
  }
  
  public void init()
    throws XPMException
  {}
}
