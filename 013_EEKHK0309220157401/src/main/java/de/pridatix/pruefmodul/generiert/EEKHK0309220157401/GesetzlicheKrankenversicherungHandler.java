package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.util.Date;

/**
 * <b>PLAUSIPRUEFUNG</b><br/>
 * <br/>
 * Beschreibt das Handling fuer die Ereignisse fuer das Element "GesetzlicheKrankenversicherung".
 * <br/>
 * <br/>
 */
public class GesetzlicheKrankenversicherungHandler extends PatientHandler {
  /**
   * Aufruf des Basiskonstruktors.
   * 
   * @param xpath XPath
   * @throws XPMException falls Fehler im Basiskonstruktor
   */
  protected GesetzlicheKrankenversicherungHandler(String xpath) throws XPMException {
    super(xpath);     
  }
  
  @Override
  public void init() throws XPMException {
    // keine zusaetzlichen Instanzen
  }
  
  @Override
  public void elementStart() throws XPMException {
    // keine zusaetzlichen Pruefungen
  }
  
  /**
   * Prüfung der Gültigkeit von Einlesedatum, VersicherungsschutzEnde, VersicherungsschutzBeginn.<br/>
   * Die Daten sind nur gültig, wenn<br/>
   *   - Einlesedatum >= VersicherungsschutzBeginn UND<br/>
   *   - Einlesedatum <= VersicherungsschutzEnde<br/>
   * <br/>
   * Sind diese Voraussetzungen nicht erfüllt, wird 
   * die Meldung DMP-077 ausgegeben.
   * 
   * @param strCheckVersEnde Checkwert VersicherungsschutzEnde
   * @param strCheckEinlesedatum Checkwert Einlesedatum
   * @param strCheckVersBeginn Checkwert VersicherungsschutzBeginn
   * @throws Exception
   */
  public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String strCheckVersEnde, String strCheckEinlesedatum, String strCheckVersBeginn) throws Exception {
		// The check is skipped for an A-Satz, when any of the three values is empty, or when any
		// date yields null. Both bounds are inclusive: a coverage end equal to the Einlesedatum
		// passes, because before() is strict.
		try {
  			if (!m_bASatz) {
  	      
  				if (  !strCheckVersEnde.isEmpty()
  						&& !strCheckEinlesedatum.isEmpty()
  						&& !strCheckVersBeginn.isEmpty())
  				{
  					Date versEnde = getDatum(strCheckVersEnde,"VersicherungsschutzEnde");
  					Date einlesedatum = getDatum(strCheckEinlesedatum,"Einlesedatum");
  					Date versBeginn = getDatum(strCheckVersBeginn,"Versicherungsschutzbeginn");
  	
  					if ((einlesedatum != null) && (versBeginn != null) && (versEnde != null)){
  						if ( versEnde.before(einlesedatum) || versBeginn.after(einlesedatum)   )  {
  							m_MeldungPool.addMeldung("DMP-077");
  						}
  					}
  				}
  			}

		} catch (Exception e) {
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		} // ende try-catch
  }

  @Override
  public void elementEnde() throws XPMException {    
    try {           
      String sKasseNr = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");   
      String sKostentraegerAbrechnungsbereich = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
      String sCheckVersEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
      String sVersNr = m_Element.getChildAttributeValue("Versichertennummer", "V");
      String sCheckEinlesedatum = m_Element.getChildAttributeValue("Einlesedatum","V");
      String sCheckVersBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
    
      // This runs first. It catches its own exceptions, so a bad date here does not stop the
      // checks below.
      checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sCheckVersEnde, sCheckEinlesedatum, sCheckVersBeginn);
      
      if (DatumLiegtInZukunft(sCheckEinlesedatum))
        m_MeldungPool.addMeldung("DMP-001","Einlesedatum");     
      
      // Pruefung der Versichertennummer, darf außer der ersten Stelle nur Ziffern enthalten!
      if (!m_bASatz) {
        // The first character may be anything. Every later character must be a digit. The break
        // limits the result to one DMP-057 per number, and numbers of length 0 or 1 are not
        // checked.
        if (sVersNr.length() > 1){
          for (int i = 1; i < sVersNr.length(); i++) {
            // keine Ziffer enthalten
            if ("0123456789".indexOf(sVersNr.charAt(i)) == -1) { 
              m_MeldungPool.addMeldung("DMP-057");
              break;
            }
          }
        }
      }    
      
      // setze Kasse_Nr als zusaetzlichen Parameter
      FehlerListe.addParameter("KASSE_NR", sKasseNr);
      
      // pruefe Kostentraegerkennung im KTS
      SatzKTS objSatzKTS = KTStamm.getKTSSatz(sKasseNr);
      // An unknown Kostentraegerkennung reports DMP-039, and the KTAB and IK validity checks are
      // then skipped.
      if (objSatzKTS == null) { 
        m_MeldungPool.addMeldung("DMP-039", sKasseNr);
      } else {
        if (!m_bASatz) {
          // pruefe KTAB-Namen
          if (objSatzKTS.getKTABNameNachFusion(sKostentraegerAbrechnungsbereich) == null) { 
            // kein KTAB-NAME gefunden
            m_MeldungPool.addMeldung("DMP-048", sKostentraegerAbrechnungsbereich, 
                                                sKasseNr);           
          } // ende if 
        } // ende if
        // pruefe IK-Gueltigkeit
        IK objIK = null;
        if (objSatzKTS != null) {
          objIK = objSatzKTS.getIK(sKasseNr);
        } // ende if
        if (objIK != null) {
          if (m_dateKopf != null) {
            Quartal qGueltigkeitBeginn = objIK.getGueltigkeitsBeginn();
            Quartal qGueltigkeitEnde =  objIK.getGueltigkeitsEnde(); 
            Quartal dateEndeGueltigkeitStamm = objSatzKTS.getGueltigkeitsEnde();
            SatzKTS objNachfolgeKT = objSatzKTS.getAufnehmenderKT();
              // DMP-040 is reported if the IK starts after the header quarter or ends before it.
              // If the IK has no dates, it is reported when the KTS record itself ended before the
              // header quarter and has no receiving Kostentraeger.
              if ((qGueltigkeitBeginn != null && qGueltigkeitBeginn.compareTo(m_dateKopf) == 1)
                  || (qGueltigkeitEnde != null && qGueltigkeitEnde.compareTo(m_dateKopf) == -1)
                  || (qGueltigkeitBeginn == null 
                      && qGueltigkeitEnde == null 
                      && dateEndeGueltigkeitStamm != null
                      && dateEndeGueltigkeitStamm.compareTo(m_dateKopf) < 0
                      && objNachfolgeKT == null)
                  ) { 
                m_MeldungPool.addMeldung("DMP-040", sKasseNr);          
              } // ende if
          } // ende if
        } // ende if
      } // ende else
               
      //Prüfung Abstand VersicherungsschutzEnde zum Dokumentationsdatum in Monaten
      //wird nur aktiviert, wenn das VersicherungsschutzEnde vorhanden ist
      if (!sCheckVersEnde.equals("") && !m_sServiceTmr.equals("")) {
        try { 
    			// The difference is in whole months, taken from the "yyyy-MM" prefix. Example: end
    			// 2024-03 against service 2024-07 gives 24291 - 24295 = -4, which reports DMP-053.
    			// A result of -1 to -3 reports DMP-052. A value shorter than seven characters
    			// throws outside this inner catch and reaches the outer handler.
    			int nAbstandEnde	  = 12 *  Integer.parseInt(sCheckVersEnde.substring(0, 4)) + Integer.parseInt(sCheckVersEnde.substring(5, 7))
    		                - (12 * Integer.parseInt(m_sServiceTmr.substring(0, 4)) + Integer.parseInt(m_sServiceTmr.substring(5, 7)));
        	if (nAbstandEnde < -3) 
        	{
        		m_MeldungPool.addMeldung("DMP-053");
        	} else {
    	    	if (nAbstandEnde < 0) {
    	    		m_MeldungPool.addMeldung("DMP-052");
    	    	}          		
        	}
        } catch (NumberFormatException e) {
        	// nicht numerische Datumsteile werden ignoriert
        }
      } // ende if
      
      if (!sCheckEinlesedatum.equals("") && !m_sServiceTmr.equals("")){
        // Reports DMP-054 according to datumBevor applied to the service time and the
        // Einlesedatum. It runs only when both values are present.
        if (datumBevor(m_sServiceTmr, sCheckEinlesedatum)){
          m_MeldungPool.addMeldung("DMP-054");
        }
      }

      String sDmpKZ = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
      // The three key fields are optional. A value is checked only if present, and one not found
      // in its table reports DMP-100 with the field name.
      if (!sDmpKZ.isEmpty()) {      
        if (DMPTabelle.getKey(sDmpKZ) == null) {
          m_MeldungPool.addMeldung("DMP-100", sDmpKZ, "DMP_Kennzeichnung");
        }
      }

      String sPersonenKreis = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
      if (!sPersonenKreis.isEmpty()) {      
        if (PersonenGruppeTabelle.getKey(sPersonenKreis) == null) {
          m_MeldungPool.addMeldung("DMP-100", sPersonenKreis, "BesonderePersonengruppe");
        }
      }
      
      String sWOP = m_Element.getChildAttributeValue("WOP","V");
      if (!sWOP.isEmpty()) {
        if (WOPTabelle.getKey(sWOP) == null) {
          m_MeldungPool.addMeldung("DMP-100", sWOP, "WOP");
        }
      }
      
      // Only IDs stored by IdHandler or Krankenhaus_IKHandler before this element ends are seen
      // here. All three must be set to report DMP-075.
      if (m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null) {
          m_MeldungPool.addMeldung("DMP-075");  
      }

    } catch (Exception e) {
      catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
    } // ende try-catch
   
  }
}
