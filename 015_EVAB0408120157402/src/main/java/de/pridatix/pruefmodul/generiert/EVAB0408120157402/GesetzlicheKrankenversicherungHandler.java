/*
 * Checks a statutory health insurance patient element when its end tag is reached. It reads the
 * child values (insurer ID, billing area, coverage dates, insurance number, read-in date, DMP
 * codes) and adds a numbered message to the shared pool for each rule that fails. The checks also
 * use inherited state: m_bASatz, the header date m_dateKopf, m_sServiceTmr, and the provider IDs
 * that IdHandler or Krankenhaus_IKHandler stored earlier. Any exception is handed to
 * catchException instead of propagating.
 */
package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends PatientHandler {   

protected GesetzlicheKrankenversicherungHandler(String sXPFad) throws XPMException {
super(sXPFad);                
}

/**
 * Adds DMP-077 when coverage ended before the read-in date or began after it. Both comparisons are
 * strict, so a coverage end on the read-in day itself does not fire.
 */
public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat (String sCversende,
																	String sCeinlesedat,
																	String sCversbeginn
																	)  throws Exception{
 	
Date versende;
Date einlesedatum;
Date versbeginn;
 	
try {
	
	// In the m_bASatz case this check is skipped, and so is the case where any of the three
	// strings is empty.
	if (!m_bASatz) {
		if ((!sCversende.isEmpty()) && (!sCeinlesedat.isEmpty()) && (!sCversbeginn.isEmpty()))
		{
		 		
			versende =  getDatum(sCversende, "VersicherungsschutzEnde");
			einlesedatum = getDatum(sCeinlesedat, "Einlesedatum");
			versbeginn =  getDatum(sCversbeginn, "Versicherungsschutzbeginn");
 			
			// If getDatum returns null for any of the three values, no message is added here.
			if ((einlesedatum != null) && (versbeginn != null) && (versende != null)) {
				if ((versende.before(einlesedatum)) ||
						versbeginn.after(einlesedatum)) {
						m_MeldungPool.addMeldung("DMP-077");
				}
			}
		}
	}	
} catch (Exception e){
catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung " +  "(checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
}    
	
	
} // Ende checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat



public void elementStart() throws XPMException{
}
 
   
public void elementEnde() throws XPMException{                             
	    String sKasse;// Kasse 
	    String sKTAB; // Abrechnungsbereich
	    String sVersende; // VersichetungsschutzEnde
	    String sVNR; // VersichertennNummer
	    String sEinlesedatum; 
	    String sVersbeginn;
	    String sDMP_Kennzeichen;
	    String sBesonderePersonengruppe;
	    String sWOP;
	   
try {
	sKasse = m_Element.getChildAttributeValue("Kostentraegerkennung", "V"); // Kasse
	sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V"); // Abrechnungsbereich
	sVersende =  m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V"); // VersichetungsschutzEnde
	sVNR = m_Element.getChildAttributeValue("Versichertennummer", "V"); // VersichertennNummer
	sEinlesedatum = m_Element.getChildAttributeValue("Einlesedatum", "V");
	sVersbeginn =  m_Element.getChildAttributeValue("VersicherungsschutzBeginn","V");
	//DMP-077
	checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat (sVersende, sEinlesedatum, sVersbeginn);
	 //DMP-001
	if (DatumLiegtInZukunft(sEinlesedatum))   
	    	m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");		 
	//DMP-057: ab dem zweiten Zeichen sind nur Ziffern erlaubt
	if ((!m_bASatz) && (sVNR.length() > 1))  {
		// Index 0 is deliberately not checked, so "A12X" adds DMP-057 once because of the break,
		// while "A1234" passes.
		for (int i=1; i< sVNR.length(); ++i) {
		    if ("0123456789".indexOf(sVNR.charAt(i))== -1){
	          m_MeldungPool.addMeldung("DMP-057");  
                  break;
		  }
		}      
	}
	
	 FehlerListe.addParameter("KASSE_NR", sKasse);
   // Kasse im KTStamm suchen
	SatzKTS satzkts = KTStamm.getKTSSatz(sKasse);  
	  // An insurer missing from KTStamm gets DMP-039, and all further insurer checks in the else
	  // branch are skipped.
	  if (satzkts == null) {
	  	m_MeldungPool.addMeldung("DMP-039",sKasse);
	  } else {
	  if (!m_bASatz)	 {          
		  // A billing area unknown for this insurer gives DMP-048, but not in the m_bASatz case.
		  if (satzkts.getKTABNameNachFusion(sKTAB) == null) {
			  m_MeldungPool.addMeldung("DMP-048",sKTAB, sKasse);
		  }
	  }
	  IK ik = null;
	  if (satzkts != null) { 
	  	ik = satzkts.getIK(sKasse);
	  }
	
	  if ((ik != null ) && (m_dateKopf != null )){
	  	 Quartal qb = ik.getGueltigkeitsBeginn();
	  	 Quartal qe = ik.getGueltigkeitsEnde();
	  	 
	  	 Quartal qeKTS = satzkts.getGueltigkeitsEnde();
	  	 SatzKTS aufnehmendSatzKts = satzkts.getAufnehmenderKT();
		  // DMP-040 fires when the header date lies before the IK validity begin or after its end.
		  // The test is for compareTo returning exactly 1 or -1. If the IK has neither bound, it
		  // fires only when the insurer record ended before the header date and has no absorbing
		  // insurer.
		  if (( (qb != null) && (qb.compareTo(m_dateKopf) == 1))
				|| ((qe != null) && (qe.compareTo(m_dateKopf) == -1))
				|| ((qb == null) && (qe == null) &&
				(  (qeKTS != null) && (qeKTS.compareTo(m_dateKopf) < 0) && (aufnehmendSatzKts == null) )
				  )) {
			  m_MeldungPool.addMeldung("DMP-040", sKasse);
		  	 }	   
	   }      
	  }
	
	// The try block is the body of this if. Characters 0-3 are taken as the year and 5-6 as the
	// month. For example, an end month of 2020-03 against 2020-07 gives 24243-24247 = -4, which
	// adds DMP-053, while -1 to -3 adds DMP-052. Non-numeric parts are silently ignored.
	if ((sVersende.isEmpty() == false) && (m_sServiceTmr.isEmpty() == false)) 
	try {
	    // Differenz in Monaten zwischen Versicherungsschutzende und m_sServiceTmr
	    int monate = ( (Integer.parseInt(sVersende.substring(0,4)) * 12 + Integer.parseInt(sVersende.substring(5, 7)))
				  - (Integer.parseInt(m_sServiceTmr.substring(0,4)) * 12 + Integer.parseInt(m_sServiceTmr.substring(5, 7))));
	  if (monate < -3) {
		  m_MeldungPool.addMeldung("DMP-053");
	  } else if (monate < 0) {
	  	m_MeldungPool.addMeldung("DMP-052");
	  }
	  }  catch (NumberFormatException nfe) {
	    
	  }
	// DMP-054
	  if ((sEinlesedatum.isEmpty() == false) && (m_sServiceTmr.isEmpty() == false)) {
	      // DMP-054 depends on datumBevor applied to m_sServiceTmr and the read-in date, in that
	      // argument order.
	      if (datumBevor(m_sServiceTmr, sEinlesedatum)) {
		 m_MeldungPool.addMeldung("DMP-054");
	      }  
	  }
	  //DMP-100
	  // DMP_Kennzeichnung	  
	  sDMP_Kennzeichen = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
	  // Each of the three codes is checked only when present. An unknown value gives DMP-100 with
	  // the value, plus the field name for the last two codes.
	  if ((sDMP_Kennzeichen.isEmpty() == false)
	  	&& (DMPTabelle.getKey(sDMP_Kennzeichen) == null))
	  	m_MeldungPool.addMeldung("DMP-100", sDMP_Kennzeichen);
	  // BesonderePersonengruppe
	  sBesonderePersonengruppe  = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
	  if ((sBesonderePersonengruppe.isEmpty() == false)
	  	&& (PersonenGruppeTabelle.getKey(sBesonderePersonengruppe) == null))
	  	m_MeldungPool.addMeldung("DMP-100", sBesonderePersonengruppe, "BesonderePersonengruppe");
	  // WOP
	  sWOP = m_Element.getChildAttributeValue("WOP", "V");
	  if ((sWOP.isEmpty() == false)
	   && (WOPTabelle.getKey(sWOP) == null))
	  	 m_MeldungPool.addMeldung("DMP-100", sWOP, "WOP");
	  // DMP-075
	  if ((m_sKrankenhausIK != null) &&  (m_sProviderIdBSNR != null) &&
	  	(m_sProviderIdLANR != null)) {
	  	// Fires only if all three provider IDs were set earlier in the document.
	  	m_MeldungPool.addMeldung("DMP-075");   
	  } 
} catch (Exception e){
catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
}

} // Ende elementEnde

public  void init() throws XPMException{
}  
} //GesetzlicheKrankenversicherungHandler
