/*
 * Validates the document header when its element ends: the case number, the name, and how the
 * practice number, doctor number and hospital code match the patient and document IDs. The start
 * of the element clears the case number, document ID and name and opens the "Header" message
 * group. The checks read these static fields together with sBSNr_, sLANr_, sKrankenhausIK_ and
 * sPatientenIdRT_. The birth date and document type handlers extend this class and replace start,
 * end and init with their own bodies.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

//Clinical_document_headerHandler7402
public class Clinical_document_headerHandler extends LeveloneHandler
{
  /**
   * Static, so every header handler shares these values until init clears them again.
   */
  protected static String sDMPFallNr_    = "";
  protected static String sDokumentIdRT_ = "";
  protected static String sName_         = "";

  protected Clinical_document_headerHandler (String aParentElement) throws XPMException
  {
    super (aParentElement);
    m_bStartEvent = true;
  }

  public void elementStart () throws XPMException
  {
    init ();

    try
    {
      FehlerListe.newGroup ("Header");
    }
    catch (Exception ex)
    {
      catchException (ex, "Clinical_document_headerHandler", "Initialisierung");
    }
  }

  public void elementEnde () throws XPMException
  {
    try
    {
      // An empty case number and an overlong one get different codes: "12345678" has eight
      // characters and is reported with its value.
      if (sDMPFallNr_.isEmpty ())
      {
        m_MeldungPool.addMeldung ("DM1-A01");
      }
      else
        if (sDMPFallNr_.length () > 7)
      {
        m_MeldungPool.addMeldung ("DM1-A01F", sDMPFallNr_);
      }

      // Commas count as blanks, so a name of only commas and spaces, such as " , ", counts as
      // missing.
      if (sName_.replace (',', ' ').trim ().isEmpty ())
        m_MeldungPool.addMeldung ("DM1-A02");

      // A practice number selects the doctor checks; the hospital code checks apply only when no
      // practice number is given.
      if (sBSNr_.isEmpty () == false)
      {
        if ((sLANr_.isEmpty () == false) && 
            (sKrankenhausIK_.isEmpty () == false)) // Es duerfen nicht LANR und IK zugleich gelten.
          m_MeldungPool.addMeldung ("DM1-A08");

        // The practice number must equal both the patient and the document ID; these two mismatch
        // codes are skipped when a hospital code is also present.
        if (sBSNr_.equals (sPatientenIdRT_) == false)
        {
          if (sKrankenhausIK_.isEmpty ()) // Die Prüfung kommt nur für Arzt durch.
            m_MeldungPool.addMeldung ("DM1-A07a", sBSNr_, sPatientenIdRT_);
        }

        if (sBSNr_.equals (sDokumentIdRT_) == false)
        {
          if (sKrankenhausIK_.isEmpty ())  // Die Prüfung kommt nur für Arzt durch.
            m_MeldungPool.addMeldung ("DM1-A07b", sBSNr_, sDokumentIdRT_);
        }

        if (sLANr_.isEmpty ()) // Fuer Ärzte muss die LANr vorhanden sein.
          m_MeldungPool.addMeldung ("DM1-A07c");
      } 
      else
      if (sKrankenhausIK_.isEmpty () == false)
      {

        // In the hospital branch the hospital code is compared with the same two IDs.
        if (sKrankenhausIK_.equals (sPatientenIdRT_) == false)
        {
          if (sBSNr_.isEmpty ()) // Die Prüfung kommt nur für Krankenhäuser durch.
            m_MeldungPool.addMeldung ("DM1-A08a", sKrankenhausIK_, sPatientenIdRT_);
        }
        
        if (sKrankenhausIK_.equals (sDokumentIdRT_) == false)
        {
          if (sBSNr_.isEmpty ()) // Die Prüfung kommt nur für Krankenhäuser durch.
            m_MeldungPool.addMeldung ("DM1-A08b", sKrankenhausIK_, sDokumentIdRT_);
        }

        // The hospital code must be exactly nine characters long.
        if (sKrankenhausIK_.length () != 9)
          m_MeldungPool.addMeldung ("DM1-IK2", sKrankenhausIK_);
      }


      // Reported outside both branches, and only when practice number and hospital code are both
      // present and neither equals the patient or the document ID.
      if ((sBSNr_.isEmpty () == false) && (sKrankenhausIK_.isEmpty () == false)) // Fehlermeldung nur einmal
      {
        if ((sBSNr_.equals (sPatientenIdRT_) == false) && 
            (sBSNr_.equals (sDokumentIdRT_) == false))
          if ((sKrankenhausIK_.equals (sPatientenIdRT_) == false) && 
              (sKrankenhausIK_.equals (sDokumentIdRT_) == false)) 
            m_MeldungPool.addMeldung ("DM1-A07e", sBSNr_, sKrankenhausIK_);
      }
             
      // A doctor number given without a practice number is reported.
      if (sLANr_.isEmpty () == false)
        if (sBSNr_.isEmpty ())
          m_MeldungPool.addMeldung ("DM1-A07d");

      // Reported when hospital code, doctor number and practice number are all empty.
      if (sKrankenhausIK_.isEmpty ())
        if (sLANr_.isEmpty ())
          if (sBSNr_.isEmpty ())
            m_MeldungPool.addMeldung ("DM1-A08c");
    }
    catch (Exception ex)
    {
      catchException (ex, "Clinical_document_headerHandler", "Prüfung");
    }
  }

  public void init () throws XPMException
  {
    sDMPFallNr_    = "";
    sDokumentIdRT_ = "";
    sName_         = "";
  }
}
