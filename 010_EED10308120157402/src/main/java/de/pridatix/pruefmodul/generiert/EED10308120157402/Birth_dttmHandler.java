/*
 * Checks the birth date attribute when its element ends, comparing it with the shared
 * documentation date, and leaves the birth date and the adult flag in shared fields for later
 * handlers.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

//Birth_dttmHandler7402
public class Birth_dttmHandler extends Clinical_document_headerHandler
{
  protected Birth_dttmHandler (String aParentElement) throws XPMException
  {
    super (aParentElement);
  }

  public void elementStart () throws XPMException
  {
  }

  public void elementEnde () throws XPMException
  {
    try
    {
      sValue_ = m_Element.getAttributeValue ("V");

      if (sValue_.isEmpty () == false)
      {
        Calendar  calendar = Calendar.getInstance ();

        dateGeburt_ = getDatum (sValue_, "Geburtsdatum");
        if (dateGeburt_ != null)
        {
          if (dateDoku_ != null)
          {
            // The birth must lie strictly before the documentation date, so a birth on the
            // documentation day itself is reported.
            if (dateGeburt_.before (dateDoku_) == false)
              m_MeldungPool.addMeldung ("DM1-A03", sValue_);
          }

          calendar.setTime (dateGeburt_);
          // Years up to and including 1900 are flagged, so 1900-12-31 is reported but 1901-01-01
          // is not.
          if (calendar.get (Calendar.YEAR) <= 1900)
            m_MeldungPool.addMeldung ("DM1-A03a", sValue_);

          FehlerListe.addParameter ("GEB_AM", formatDatum (dateGeburt_));
        }

        if (dateDoku_ != null && dateGeburt_ != null)
        {
          calendar.setTime (dateDoku_);
          // The documentation date is moved back 18 years, so 2020-03-15 gives 2002-03-15; a birth
          // on 2003-01-01 lies after it and clears bVollJaehrig_, which this handler only ever
          // clears.
          calendar.add (Calendar.YEAR, -18);
          if (dateGeburt_.after (calendar.getTime ()))
            bVollJaehrig_ = false;
        }
      }
    }
    catch (Exception ex)
    {
      catchException (ex, "Birth_dttmHandler", "Prüfung");
    }
  }

  public void init () throws XPMException
  {
  }
}
