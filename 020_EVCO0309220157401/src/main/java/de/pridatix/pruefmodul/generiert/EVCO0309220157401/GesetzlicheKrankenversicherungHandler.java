/*
 * Checks a statutory health-insurance element once it has been read and reports each finding as a
 * DMP message code in m_MeldungPool. elementEnde reads the child values and compares the insurance
 * begin, end and reading dates with each other and with m_sServiceTmr. It also validates the
 * insured number, looks up the cost carrier in KTStamm against m_dateKopf, and checks three coded
 * fields against their tables. The date-range, insured-number and billing-area checks are skipped
 * when m_bASatz is set. Exceptions go to catchException rather than propagating.
 */
package de.pridatix.pruefmodul.generiert.EVCO0309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

public class GesetzlicheKrankenversicherungHandler extends de.pridatix.pruefmodul.generiert.EVCO0309220157401.PatientHandler
{
  protected GesetzlicheKrankenversicherungHandler(String tablePath)
    throws XPMException
  {
    super(tablePath);
  }

  /**
   * Takes end, reading date and begin in that order and adds DMP-077 when the reading date lies
   * outside the insurance period. Nothing is checked when m_bASatz is set, when any argument is
   * empty, or when any getDatum result is null. Equal dates pass: a reading date on the end date
   * gives no message, while one a day later makes before() true and adds DMP-077.
   */
  public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String iParameter0, String iParameter1, String iParameter2)
    throws Exception
  {
    try
    {
      if ((!m_bASatz) && (!iParameter0.isEmpty()) && (!iParameter1.isEmpty()) && (!iParameter2.isEmpty()))
      {
        java.util.Date __VersEnde = getDatum(iParameter0, "VersicherungsschutzEnde");
        java.util.Date __Einlesedatum = getDatum(iParameter1, "Einlesedatum");
        java.util.Date __VersBeginn = getDatum(iParameter2, "Versicherungsschutzbeginn");
        if ((__Einlesedatum != null) && (__VersBeginn != null) && (__VersEnde != null))
        {
          if (__VersEnde.before(__Einlesedatum) || __VersBeginn.after(__Einlesedatum)) 
          {
            m_MeldungPool.addMeldung("DMP-077");
          }
        }
      }
    }
    catch (Exception e)
    {
      catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
    }
  }

  public void init()
    throws de.pridatix.pruefmodul.XPMException
  {

  }

  public void elementStart()
    throws de.pridatix.pruefmodul.XPMException
  {
  }

  public void elementEnde()
    throws de.pridatix.pruefmodul.XPMException
  {
    try {
      // Daten vom Krankenkassen holen
      String __KasseNr = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
      String __KTABNr = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
      String __VersEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
      String __Vnr = m_Element.getChildAttributeValue("Versichertennummer", "V");
      String __Einlesedatum = m_Element.getChildAttributeValue("Einlesedatum", "V");
      String __VersBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
      
      // Arguments follow the parameter order end, reading date, begin, not the order the values
      // were read.
      checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(__VersEnde, __Einlesedatum, __VersBeginn);

      if (DatumLiegtInZukunft(__Einlesedatum)) {
        m_MeldungPool.addMeldung("DMP-001", "Einlesedatum"); // Einlesedatum liegt in der Zukunft
      }
      
      // The first character is never checked; only positions from index 1 on must be digits. For
      // example "A123456789" passes and "A12X45" adds DMP-057 once, since the loop breaks at the
      // first non-digit.
      if ((!m_bASatz) && (__Vnr.length() > 1))
      {
        for (int i=1;i<__Vnr.length();i++)
        {
          if ("0123456789".indexOf(__Vnr.charAt(i)) == -1)
          {
            // DMP-057: Versicherten-Nummer muss ab der 2. Stelle ausschließlich numerisch sein.
            m_MeldungPool.addMeldung("DMP-057"); 
            break;
          }
        }
      }

      FehlerListe.addParameter("KASSE_NR", __KasseNr);
      // Without a carrier record only DMP-039 is reported and every other cost-carrier check is
      // skipped.
      SatzKTS __KTS = KTStamm.getKTSSatz(__KasseNr);
      if (__KTS == null)
      {
        m_MeldungPool.addMeldung("DMP-039", __KasseNr);
      }
      else
      {
        if (!m_bASatz)
        {
          if (__KTS.getKTABNameNachFusion(__KTABNr) == null) {
              m_MeldungPool.addMeldung("DMP-048",__KTABNr,__KasseNr);
          }
        }
        
        IK __IK = null;
        if (__KTS != null) {
        	__IK = __KTS.getIK(__KasseNr);
        }
        // Validity is checked only when the IK record exists and a header date is known. The three
        // branches are exclusive, so DMP-040 is added at most once.
        if ((__IK != null) && (m_dateKopf != null))
        {
          Quartal __GueltigVon = __IK.getGueltigkeitsBeginn();
          Quartal __GueltigBis = __IK.getGueltigkeitsEnde();
          Quartal __KTSEnde = __KTS.getGueltigkeitsEnde();
         
          SatzKTS __Aufnehmender = __KTS.getAufnehmenderKT();
         
          // DMP-040 is reported when the IK validity starts after m_dateKopf or ends before it.
          // With no IK validity at all, it is reported when the carrier itself ended earlier and
          // has no absorbing carrier.
          if ((__GueltigVon != null) && (__GueltigVon.compareTo(m_dateKopf) == 1))
          {
          	m_MeldungPool.addMeldung("DMP-040", __KasseNr);
          }
          else if ((__GueltigBis != null) && (__GueltigBis.compareTo(m_dateKopf) == -1))
          {
        	  m_MeldungPool.addMeldung("DMP-040", __KasseNr);
          }
          else if 
          ((__GueltigVon == null) && (__GueltigBis == null) && 
           (__KTSEnde != null) && (__KTSEnde.compareTo(m_dateKopf) < 0) &&
           (__Aufnehmender == null))
          {
        	  m_MeldungPool.addMeldung("DMP-040", __KasseNr);
           }
        }
      }
	 
      if (!__VersEnde.equals("") && (!m_sServiceTmr.equals("")))
      {
        try
        {
          // Turns the "YYYY-MM" prefixes into month counts, ignoring days. For an end of 2021-03
          // and a service time of 2021-07, the difference is -4 and gives DMP-053. A difference of
          // -2 gives DMP-052, and the same month gives nothing.
          int __Gueltig = Integer.parseInt(__VersEnde.substring(0,4)) * 12 + Integer.parseInt(__VersEnde.substring(5,7));
          int __SEndeTmr = Integer.parseInt(m_sServiceTmr.substring(0, 4)) * 12 + Integer.parseInt(m_sServiceTmr.substring(5, 7));
          int __Diff = __Gueltig - __SEndeTmr;
            
          if (__Diff < -3) {
            // DMP_053: Das Ende des Versicherungsschutzes ist mehr als drei Monate vor dem Ende des Behandlungszeitraums.
            m_MeldungPool.addMeldung("DMP-053");
          }
          else if (__Diff < 0) { 
            m_MeldungPool.addMeldung("DMP-052"); // ENde des Versicherungsschutz liegt vor dem Ende des Behandlungszeitraums. 
          }
        } catch (NumberFormatException e) {
          // Datum ist unplausibel; Prüfung nicht durchführen
        }
      }

      // DMP-054 depends on datumBevor applied to m_sServiceTmr and the reading date, and only runs
      // when both are non-empty.
      if (!__Einlesedatum.equals("") && (!m_sServiceTmr.equals("")) && datumBevor(m_sServiceTmr, __Einlesedatum)) {
        m_MeldungPool.addMeldung("DMP-054");
      }
      // Each optional coded value is looked up in its table. An unknown value adds DMP-100 with
      // the value, plus the field name for the last two.
      String dmp_kennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
      if (!dmp_kennzeichnung.isEmpty()) {
        if (DMPTabelle.getKey(dmp_kennzeichnung) == null) {
          m_MeldungPool.addMeldung("DMP-100", dmp_kennzeichnung);
        }
      }
      String personengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
      if (!personengruppe.isEmpty()) {
        if (PersonenGruppeTabelle.getKey(personengruppe) == null) {
          m_MeldungPool.addMeldung("DMP-100", personengruppe, "BesonderePersonengruppe");
        }
      }
      String wop = m_Element.getChildAttributeValue("WOP", "V");
      if (!wop.isEmpty()) {
        if (WOPTabelle.getKey(wop) == null) {
          m_MeldungPool.addMeldung("DMP-100", wop, "WOP");
        }
      }

      // DMP-075: Krankenhaus-IK, BSNR und LANR sind alle angegeben.
      if ((m_sKrankenhausIK != null) && (m_sProviderIdBSNR != null) && (m_sProviderIdLANR != null)) {
        m_MeldungPool.addMeldung("DMP-075");
      }
      
    } catch (Exception e) {
      // Any failure from parsing, lookups or short date strings ends the remaining checks here.
      catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
    }
  }
}
