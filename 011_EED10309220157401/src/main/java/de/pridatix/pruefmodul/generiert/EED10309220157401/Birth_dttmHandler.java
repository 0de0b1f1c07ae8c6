/*
 * At element end, reads the birth date from attribute V and reports it if it is not before the
 * documentation date or has a year of 1900 or earlier. It records the date as GEB_AM and clears
 * bVollJaehrig_ when the patient is under 18 on the documentation date.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

/**
 * Geburtsdatum: Validierung und ermittlung volljährig zum Dokumentationsdatum
 */
public class Birth_dttmHandler extends Clinical_document_headerHandler {

  protected Birth_dttmHandler(String elementName) throws XPMException {
    super(elementName);
  }

  public void elementStart() throws XPMException {
  }

  public void elementEnde() throws XPMException {
    try {
      sValue_ = m_Element.getAttributeValue("V");
      if (!sValue_.isEmpty()) {
        Calendar temp = Calendar.getInstance();
        dateGeburt_ = getDatum(sValue_, "Geburtsdatum");
        if (dateGeburt_ != null) {
          // A birth date equal to the documentation date is also reported, since only a strictly
          // earlier date passes. All date checks are skipped when getDatum returns null.
          if (dateDoku_ != null && !dateGeburt_.before(dateDoku_))
            m_MeldungPool.addMeldung("DM1-A03", sValue_);

          temp.setTime(dateGeburt_);
          if (temp.get(Calendar.YEAR) <= 1900)
            m_MeldungPool.addMeldung("DM1-A03a", sValue_);
          FehlerListe.addParameter("GEB_AM", formatDatum(dateGeburt_));
        }

        if (dateDoku_ != null && dateGeburt_ != null)
        {
          // ist Patient zum Zeitpunkt der Dokumentation volljährig ?
          temp.setTime(dateDoku_);
          // Subtracting 18 years from the documentation date gives the cutoff. A birth exactly on
          // the cutoff is not after it and counts as of age, while a birth one day later clears
          // bVollJaehrig_.
          temp.add(Calendar.YEAR, -18);
          if (dateGeburt_.after(temp.getTime())) bVollJaehrig_ = false;
        }
      }
    }
    catch (Exception ex)
    {
      catchException(ex, "Birth_dttmHandler", "Prüfung");
    }
  }

  public void init() throws XPMException {
  }
}
