/*
 * Checks the statutory health insurance block of a patient when its element closes. elementEnde
 * reads the child values and validates the dates against the read-in date and the service time
 * m_sServiceTmr. It checks the insurance number and looks up the payer in KTStamm for existence,
 * billing area and validity at the header date m_dateKopf. It then verifies three coded fields
 * against their tables and flags a document that carries all three provider ids. Several checks
 * are skipped while m_bASatz is set, and every finding goes to m_MeldungPool as a DMP message.
 */
package de.pridatix.pruefmodul.generiert.EVKHK0306120157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler 
{
  protected GesetzlicheKrankenversicherungHandler(String m_sAnnotation) throws XPMException
  {
    super(m_sAnnotation);
    
  }
  public void init() throws XPMException
  {
    
  }

	/**
	 * Adds DMP-077 when cover had ended before the read-in date or only starts after it. The
	 * comparisons are strict, so cover ending or starting on the read-in day passes. Skipped when
	 * m_bASatz is set, when any of the three strings is empty, or when any of them yields no date.
	 */
	public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String versEnde, String einlesedatum, String versBeginn) throws Exception
	{
		try
		{
			if (!m_bASatz)
			{
				if (!versEnde.isEmpty()==true && !einlesedatum.isEmpty()==true && !versBeginn.isEmpty()==true)
				{
					Date dateVersEnde = getDatum(versEnde, "VersicherungsschutzEnde");
					Date dateEinlDatum = getDatum(einlesedatum, "Einlesedatum");
					Date dateVersBeginn = getDatum(versBeginn, "Versicherungsschutzbeginn");
					if (dateEinlDatum != null && dateVersBeginn != null && dateVersEnde != null)
					{
						if (dateVersEnde.before(dateEinlDatum) || dateVersBeginn.after(dateEinlDatum))
						{
							m_MeldungPool.addMeldung("DMP-077");
						}
					}
				}
			}
		}
		catch (Exception m_e)
		{
			catchException(m_e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		}
	}
	
  public void elementStart() throws XPMException
  {
    
  }
  
  public void elementEnde() throws XPMException
  {
    try
    {
      
      String m_sKostentraegerkennung = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
      String m_sKTABNr = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
      String m_sVersEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
      String m_sVersNr = m_Element.getChildAttributeValue("Versichertennummer", "V");
      String m_sEinlesedatum = m_Element.getChildAttributeValue("Einlesedatum", "V");
      String m_sVersBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");

			checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(m_sVersEnde, m_sEinlesedatum, m_sVersBeginn);

      if (DatumLiegtInZukunft(m_sEinlesedatum))
        m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");
      
      if (! m_bASatz)
      {
        // The first character is not checked; every later one must be a digit. A123456789 passes,
        // while A12B adds DMP-057 once, because the loop stops at the first bad character.
        if (m_sVersNr.length() > 1)
        {
          String m_sValidKst = "0123456789";
          
          for (int m_k=1; m_k < m_sVersNr.length(); m_k++)
          {
            if (m_sValidKst.indexOf(m_sVersNr.charAt(m_k)) == -1)
            {
              m_MeldungPool.addMeldung("DMP-057");
              break;
            }
          }
        }
      }
      FehlerListe.addParameter("KASSE_NR", m_sKostentraegerkennung);
      // An unknown payer id adds DMP-039 and skips the billing area and validity checks.
      SatzKTS m_KTSSatz = KTStamm.getKTSSatz(m_sKostentraegerkennung);
      if (m_KTSSatz == null)
        m_MeldungPool.addMeldung("DMP-039", m_sKostentraegerkennung);
      else
      {
        if (! m_bASatz)
          if (m_KTSSatz.getKTABNameNachFusion(m_sKTABNr) == null)
          m_MeldungPool.addMeldung("DMP-048", m_sKTABNr, m_sKostentraegerkennung);
        
        // Prüfung ob eine gültige IK-Nummer vorliegt
        IK m_IK = null;
        if (m_KTSSatz!=null) m_IK = m_KTSSatz.getIK(m_sKostentraegerkennung);
        if (m_IK != null && m_dateKopf != null)
        {
          Quartal m_qGueltigBeginn = m_IK.getGueltigkeitsBeginn();
          Quartal m_qGueltigEnde = m_IK.getGueltigkeitsEnde();
          Quartal m_qGueltigEndeKT = m_KTSSatz.getGueltigkeitsEnde();
          SatzKTS m_aufnKT = m_KTSSatz.getAufnehmenderKT();
          
          // DMP-040 is added in three cases: the IK validity starts after the header date, or it
          // ends before it, or there is no IK range at all while the payer's own validity ended
          // before it and no receiving payer is recorded.
          if ((m_qGueltigBeginn != null && m_qGueltigBeginn.compareTo(m_dateKopf)==1) ||
              (m_qGueltigEnde != null && m_qGueltigEnde.compareTo(m_dateKopf)==-1) ||
              (m_qGueltigBeginn == null && m_qGueltigEnde == null && m_qGueltigEndeKT != null && m_qGueltigEndeKT.compareTo(m_dateKopf) < 0 && m_aufnKT == null))
          {
            m_MeldungPool.addMeldung("DMP-040", m_sKostentraegerkennung);
          }
         }
      }
      
      if (!m_sVersEnde.equals("") && !m_sServiceTmr.equals(""))
      {
        try
        {
          // Both values are read as year and month from positions 0-3 and 5-6 and turned into a
          // month count, for example 2012-05 gives 2012*12+5 = 24149. Cover ending 1 to 3 months
          // before the service month adds DMP-052, and more than 3 months adds DMP-053. A
          // non-numeric part skips both checks.
          int m_nVersEnde = Integer.parseInt(m_sVersEnde.substring(0,4)) * 12 + Integer.parseInt(m_sVersEnde.substring(5,7));
          
          int m_nServiceTmr = Integer.parseInt(m_sServiceTmr.substring(0,4)) * 12 + Integer.parseInt(m_sServiceTmr.substring(5,7));
          if ((m_nVersEnde - m_nServiceTmr) < -3)
            m_MeldungPool.addMeldung("DMP-053");
          else if ((m_nVersEnde - m_nServiceTmr) < 0)
            m_MeldungPool.addMeldung("DMP-052");
        }
        catch (NumberFormatException m_eNFE)
        {}
      }
      
      if (! m_sEinlesedatum.equals("") && ! m_sServiceTmr.equals(""))
        if (datumBevor(m_sServiceTmr, m_sEinlesedatum))
          m_MeldungPool.addMeldung("DMP-054");
      String m_sDMPKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
            if ( ! m_sDMPKennzeichnung.isEmpty())
            {
            	// A non-empty value unknown to the table adds DMP-100 with the value and field
            	// name; the two checks below work the same way.
            	if (DMPTabelle.getKey(m_sDMPKennzeichnung)==null)
            	{
            		m_MeldungPool.addMeldung("DMP-100", m_sDMPKennzeichnung, "DMP_Kennzeichnung");
            	}
            }

            String m_sBesonderePersonengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
            if ( ! m_sBesonderePersonengruppe.isEmpty())
            {
            	if (PersonenGruppeTabelle.getKey(m_sBesonderePersonengruppe)==null)
            	{
            		m_MeldungPool.addMeldung("DMP-100", m_sBesonderePersonengruppe, "BesonderePersonengruppe");
            	}
            }

            String m_sWOP = m_Element.getChildAttributeValue("WOP", "V");
            if ( ! m_sWOP.isEmpty())
            {
            	if (WOPTabelle.getKey(m_sWOP)==null)
            	{
            		m_MeldungPool.addMeldung("DMP-100", m_sWOP, "WOP");
            	}
            }

           
     // DMP-075 is added only when the hospital IK, BSNR and LANR are all set when this element
     // ends. IdHandler and Krankenhaus_IKHandler assign fields of these names.
     if (m_sKrankenhausIK!=null)
           if (m_sProviderIdBSNR!=null)
           if (m_sProviderIdLANR!=null)
           {
        	   m_MeldungPool.addMeldung("DMP-075");
           }

      
    }
    catch (Exception m_e)
    {
      // Exceptions from any check end here, tagged with the class name and phase.
      catchException(m_e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
    }
    
  }
  
}
