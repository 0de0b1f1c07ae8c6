/*
 * Gathers header data in static fields and validates it when the header element ends. elementStart
 * clears the case number, document id and name and opens the Header error group. elementEnde then
 * checks the case number and name and compares the BSNR or hospital IK with sPatientenIdRT_ and
 * sDokumentIdRT_, adding a message for each mismatch or missing identifier.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Sammeln und Prüfen der Headerdaten: DMP-Fall-Nr., Name und BSNR (LANR) oder IK.
 */
public class Clinical_document_headerHandler extends LeveloneHandler
{

  protected static String sDMPFallNr_ = "";
  protected static String sDokumentIdRT_ = "";
  protected static String sName_ = "";

  protected Clinical_document_headerHandler(String elementName) throws XPMException
  {
    super(elementName);
    m_bStartEvent = true;
  }

  public void elementStart() throws XPMException
  {
    // init runs first so that values from an earlier header are dropped; sBSNr_, sLANr_ and
    // sKrankenhausIK_ are not reset here.
    init();

    try
      {
        // Fehlerklasse initialisieren
        FehlerListe.newGroup("Header");
      }
    catch (Exception ex)
      {
        catchException(ex, "Clinical_document_headerHandler", "Initialisierung");
      }
  }

  public void elementEnde() throws XPMException
  {
    // An empty case number gives DM1-A01, and one of 8 or more characters gives DM1-A01F. A name
    // made only of commas and spaces, such as " , ", counts as missing and gives DM1-A02.
    try
      {
        // DMP-Fall-Nr
        if (sDMPFallNr_.isEmpty())
          m_MeldungPool.addMeldung("DM1-A01");
        else if (sDMPFallNr_.length() > 7)
          m_MeldungPool.addMeldung("DM1-A01F", sDMPFallNr_);

        // Name
        if (sName_.replace(',', ' ').trim().isEmpty())
          m_MeldungPool.addMeldung("DM1-A02");

        // Betriebsstättennummer / Krankenhaus-IK / LANR
        if (!sBSNr_.isEmpty())
        {
          if (!sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty())
            m_MeldungPool.addMeldung("DM1-A08");

          // BSNR
          if (!sBSNr_.equals(sPatientenIdRT_) && sKrankenhausIK_.isEmpty())
            m_MeldungPool.addMeldung("DM1-A07a", sBSNr_, sPatientenIdRT_);

          // Each of the two id comparisons reports on its own, so a BSNR that matches neither id
          // gives both DM1-A07a and DM1-A07b.
          if (!sBSNr_.equals(sDokumentIdRT_) && sKrankenhausIK_.isEmpty())
            m_MeldungPool.addMeldung("DM1-A07b", sBSNr_, sDokumentIdRT_);

          if (sLANr_.isEmpty())
            m_MeldungPool.addMeldung("DM1-A07c");
        }
        else if (!sKrankenhausIK_.isEmpty()) // Krankenhaus-IK ?
        {
          if (!sKrankenhausIK_.equals(sPatientenIdRT_) && sBSNr_.isEmpty())
            m_MeldungPool.addMeldung("DM1-A08a", sKrankenhausIK_, sPatientenIdRT_);

          if (!sKrankenhausIK_.equals(sDokumentIdRT_) && sBSNr_.isEmpty())
            m_MeldungPool.addMeldung("DM1-A08b", sKrankenhausIK_, sDokumentIdRT_);

          // A hospital IK must have exactly 9 characters; this check is only reached when no BSNR
          // is present.
          if (sKrankenhausIK_.length() != 9)
            m_MeldungPool.addMeldung("DM1-IK2", sKrankenhausIK_);
        }

        // Checked after the branches: a BSNR and an IK both present, with neither matching either
        // id, gives DM1-A07e.
        if (!sBSNr_.isEmpty() && !sKrankenhausIK_.isEmpty()
                && !sBSNr_.equals(sPatientenIdRT_) && !sBSNr_.equals(sDokumentIdRT_)
                && !sKrankenhausIK_.equals(sPatientenIdRT_) && !sKrankenhausIK_.equals(sDokumentIdRT_))
          m_MeldungPool.addMeldung("DM1-A07e", sBSNr_, sKrankenhausIK_);

        if (!sLANr_.isEmpty() && sBSNr_.isEmpty())
          m_MeldungPool.addMeldung("DM1-A07d");

        if (sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty())
          m_MeldungPool.addMeldung("DM1-A08c");
      }
    catch (Exception ex)
      {
        catchException(ex, "Clinical_document_headerHandler", "Prüfung");
      }
  }

  public void init() throws XPMException
  {
    sDMPFallNr_ = "";
    sDokumentIdRT_ = "";
    sName_ = "";
  }
}
