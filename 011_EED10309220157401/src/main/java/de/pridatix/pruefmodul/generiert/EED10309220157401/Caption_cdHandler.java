/*
 * When a caption element starts, reads its display name from attribute DN and opens a new error
 * group under that name. It maps the six known section titles to nAbschnitt_ 1 to 6 and marks that
 * entry in m_aAbschnitte; ErgebnistextHandler later switches on nAbschnitt_ to decide which
 * parameters and values are allowed.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Auswerten des Parts (=Abschnitt) anhand des Displayname.
 */
public class Caption_cdHandler extends LeveloneHandler
{
  protected Caption_cdHandler(String elementName) throws XPMException
  {
    super(elementName);
    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException
  {
    try
      {
        sValue_ = m_Element.getAttributeValue("DN");
        FehlerListe.newGroup(sValue_);

        if (sValue_.equals("Administrative Daten"))
          nAbschnitt_ = 1;
        else if (sValue_.equals("Anamnese- und Befunddaten"))
          nAbschnitt_ = 2;
        else if (sValue_.equals("Relevante Ereignisse"))
          nAbschnitt_ = 3;
        else if (sValue_.equals("Medikamente"))
          nAbschnitt_ = 4;
        else if (sValue_.equals("Schulung"))
          nAbschnitt_ = 5;
        else if (sValue_.equals("Behandlungsplanung"))
          nAbschnitt_ = 6;
        else
        {
          // An unknown title falls back to section 0, which ErgebnistextHandler sends to its
          // default branch, so every result in that section is reported as DM1-ZUL.
          nAbschnitt_ = 0;
          m_MeldungPool.addMeldung("DM1-ABS", sValue_);
        }

        m_aAbschnitte[nAbschnitt_] = true;
      }
    catch (Exception ex)
      {
        catchException(ex, "Caption_cdHandler", "Initialisierung");
      }

  }

  public void elementEnde() throws XPMException
  {
  }

  public void init() throws XPMException
  {
  }
}
