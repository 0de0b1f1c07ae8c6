/*
 * Maps a section caption's display name to a section number in the shared nAbschnitt_, which
 * ErgebnistextHandler switches on. It also opens a message group named after the caption and marks
 * the section as seen in m_aAbschnitte.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

//Caption_cdHandler7402
public class Caption_cdHandler extends LeveloneHandler
{
  protected Caption_cdHandler (String aParentElement) throws XPMException
  {
    super (aParentElement);
    m_bStartEvent = true;
  }

  public void elementStart () throws XPMException
  {
    try
    {
      sValue_ = m_Element.getAttributeValue ("DN");

      FehlerListe.newGroup (sValue_);
      // An unknown caption is reported with its name and leaves nAbschnitt_ at its previous value,
      // which is then marked as seen again.
      if (sValue_.equals ("Administrative Daten")) nAbschnitt_ = 1; else
      if (sValue_.equals ("Anamnese- und Befunddaten")) nAbschnitt_ = 2; else
      if (sValue_.equals ("Relevante Ereignisse")) nAbschnitt_ = 3; else
      if (sValue_.equals ("Medikamente")) nAbschnitt_ = 4; else
      if (sValue_.equals ("Schulung")) nAbschnitt_ = 5; else
      if (sValue_.equals ("Behandlungsplanung")) nAbschnitt_ = 6; else
        m_MeldungPool.addMeldung ("DM1-ABS", sValue_);

      m_aAbschnitte [nAbschnitt_] = true;
    }
    catch (Exception ex)
    {
      catchException (ex, "Caption_cdHandler", "Initialisierung");
    }
  }

  public void elementEnde () throws XPMException
  {
  }

  public void init () throws XPMException
  {
  }
}
