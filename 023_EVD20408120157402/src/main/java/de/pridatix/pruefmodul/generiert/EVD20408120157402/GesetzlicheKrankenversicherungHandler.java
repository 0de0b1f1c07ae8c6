/*
 * Checks the statutory health insurance block of the document header when its element closes. It
 * covers the carrier name, the carrier identifier and billing area against the master data in
 * KTStamm, and the insurance end date and read-in date against the documentation date dateDoku_.
 * It also covers the insurance number and three code fields looked up in tables. elementEnde reads
 * each child element's V attribute and reports findings as codes in m_MeldungPool. The two public
 * helper checks are called from it with the raw read-in date string, and each catches its own
 * exceptions.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler {
  protected GesetzlicheKrankenversicherungHandler(String id) throws XPMException {
    super(id);
  }

  
  /**
   * Prüfe, ob das Versicherungsschutzende vor dem Einlesedatum liegt.
   * Ausnahme: Beim A-Satz entfällt die Prüfung.
   * @param versBeginn das Versicherungsschutzende
   * @param einleseDat das Einlesedatum, mit dem verglichen wird
   * @param enteredBy der Versicherungsschutzbeginn
   * @throws Exception 
   */
  public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String versBeginn, String einleseDat, String enteredBy) throws Exception{
    try {
      // A-Satz documents skip the whole comparison.
      if(!bASatz_){
        // The first argument is parsed as the insurance end date; elementEnde passes the
        // VersicherungsschutzEnde value in this position.
        Date vsb = getDatum( versBeginn, "VersicherungsschutzEnde");
        Date ed =  getDatum( einleseDat, "Einlesedatum");
        getDatum( enteredBy , "Versicherungsschutzbeginn");
        // DMP-077 follows only when the end date lies strictly before the read-in date; equal
        // dates pass, and a null result for either date skips the check.
        if(ed != null && vsb != null){
          if(vsb.before( ed))
            m_MeldungPool.addMeldung( "DMP-077");
        }
      }
    }
    catch (Exception ex) {
      catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
    }
  }
  
  /**
   * Prüft, ob bei einer Versichertennummer mit Ziffernbeginn und einem Einlesedatum nach dem 31.12.2014
   * die Stellen 3 bis 5 der VKNR kleiner als 800 sind.
   * @param einleseDat Einlesedatum 
   * @param versichertenNr Versichertennummer der eGK
   * @param abrechnungsVkNr VKNR des abrechnungsberechtigten Arztes 
   * @throws Exception 
   */
  public void pruefeVknrBeiKVKFallUndFallNach414(String einleseDat, String versichertenNr, String abrechnungsVkNr) throws Exception{
    // The three conditions are gathered into flags first. DMP-078 is added only when all of them
    // hold: the insurance number starts with a digit, the read-in date lies after the reference
    // date parsed below, and characters 3 to 5 of the VKNR form a number below 800.
    try {
      boolean erstesZeichenIsZiffer = false;
      boolean datIsNach = false;
      // A number of length 1 never counts as starting with a digit, because the length must exceed
      // 1.
      if(versichertenNr != null && versichertenNr.length() >1){
        // trifft den Fall Ziffernbegin
        if(versichertenNr.substring( 0, 1).matches("[0-9]")){
          erstesZeichenIsZiffer = true;
        } 
      }
      
      Date einleseDatum = null;
      if(einleseDat != null && !einleseDat.isEmpty()){
        einleseDatum = getDatum( einleseDat, "Einlesedatum");
      }
      
      if(einleseDatum!=null){
        Date refDat = new SimpleDateFormat( "yyyy-MM-dd").parse("2014-12-31");
        // after() is strict, so a read-in date equal to the reference instant does not count.
        if(einleseDatum.after(refDat))
          datIsNach = true;
      }
      
      if(abrechnungsVkNr != null && abrechnungsVkNr.length() >= 5){
        int vknr = 0;
        // substring(2, 5) takes the characters at indexes 2 to 4; for example "01234xyz" gives
        // "234", which is 234 and below 800. A VKNR shorter than 5 characters skips the check
        // entirely.
        vknr = getInt( abrechnungsVkNr.substring( 2, 5),"AbrechnungsVKNR");
        if(erstesZeichenIsZiffer){
          if(datIsNach){
            if(vknr < 800){
              m_MeldungPool.addMeldung( "DMP-078");
            }
          }
        }
      }
    }
    catch (Exception ex) {
      catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
    }
  }

       public void elementStart() throws XPMException {
       }

       public void elementEnde() throws XPMException {
         try {

        // -- Kostentraegerbezeichnung --------------------------------------------------------------
        sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung","V");
        // Only a name made up entirely of whitespace is reported; for example "  " gives DM2-A04,
        // while an empty name passes.
        if ( sValue_.trim().length() == 0 && sValue_.length() > 0) {
          m_MeldungPool.addMeldung( "DM2-A04", sValue_);
        }

        // -- Kostentraegerkennung --------------------------------------------------------------
        String sIK = m_Element.getChildAttributeValue("Kostentraegerkennung","V");
        FehlerListe.addParameter( "KASSE_NR", sIK);
        String sKTAB_NAME = m_Element.getChildAttributeValue( "KostentraegerAbrechnungsbereich","V");

        // Carrier checks run only when the master data is loaded; otherwise the identifier is
        // neither looked up nor reported.
        if ( KTStamm.isValid()) {
          SatzKTS ktsSatz = KTStamm.getKTSSatz( sIK);
          if ( ktsSatz == null) {
            // Kostenträgeridentifikationsnummer nicht bekannt!
            m_MeldungPool.addMeldung( "DM2-IK", sIK);
          } else {
            // Prüfung auf gleiche VKNR wie in der KTS-Datei
            String sKTNR = m_Element.getChildAttributeValue( "AbrechnungsVKNR", "V");
            // An empty AbrechnungsVKNR or a record without its own VKNR skips the comparison.
            if ( ktsSatz.getKTNr() != null && sKTNR.length() > 0 && !sKTNR.equals(ktsSatz.getKTNr())) {
              m_MeldungPool.addMeldung( "DM2-VKNR", sKTNR, ktsSatz.getKTNr());
            }            

            // ist IK fuer Datum der Doku gueltig
            IK ik = ktsSatz.getIK( sIK);
            // Validity against the documentation date needs both the identifier entry and a
            // documentation date.
            if ( ik != null && dateDoku_ != null) {
              Quartal gueltigAb  = ik.getGueltigkeitsBeginn();
              Quartal gueltigBis = ik.getGueltigkeitsEnde();
              Quartal utilGueltigAb =  ktsSatz.getGueltigkeitsEnde();
              SatzKTS uebernehmenderKT =  ktsSatz.getAufnehmenderKT(); 

              // Ohne Gültigkeit der IK zählt das Gültigkeitsende des Kostenträgers, sofern kein aufnehmender Kostenträger existiert
              if ( gueltigAb   != null && gueltigAb.compareTo(  dateDoku_) ==  1 ||
                   gueltigBis  != null && gueltigBis.compareTo( dateDoku_) == -1 ||
                  (gueltigAb   == null && gueltigBis  == null  
                     && utilGueltigAb != null && utilGueltigAb.compareTo( dateDoku_) < 0
                     && uebernehmenderKT == null ) ) {
                m_MeldungPool.addMeldung( "DM2-IKQ", sIK);
              }
            }
            
            // ist kostentraegerAbrechnungsbereich bekannt ?
            String sKTAB_NAME_Name = ktsSatz.getKTABNameNachFusion( sKTAB_NAME);
            // The billing area is resolved through getKTABNameNachFusion; a null result reports
            // the given area name together with the identifier.
            if ( sKTAB_NAME_Name == null){
              // Kostenträgerabrechnungsbereich zum Kostenträger nicht in KTS bekannt
              m_MeldungPool.addMeldung( "DM2-KTAB", sKTAB_NAME, sIK);
            }
          }
        }
        
        // -- jetzt Vergleich Datume  -----------------------------------------
        sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde","V");
        Date eGKEnddatum = getBisDatum( sValue_, "Versicherungsschutzendedatum der eGK");
        // Only documentation dated after the end date is checked; three months added to the end
        // date separate the stronger message from the weaker one.
        if ( dateDoku_ != null && eGKEnddatum != null && dateDoku_.after( eGKEnddatum)) {
          Calendar cal = Calendar.getInstance();
          cal.setTime( eGKEnddatum);
          // Calendar.add clamps the day of month, so an end date on the 31st moved into a shorter
          // month lands on that month's last day.
          cal.add(Calendar.MONTH, 3);
          Date gueltigUntil = cal.getTime();
          if ( dateDoku_.after( gueltigUntil)){
            // Doku mehr als drei Monate nach Ende der Gueltigkeit eGK
            m_MeldungPool.addMeldung( "DM2-EGKG");
          } else {
           // Doku hoechstens drei Monate nach Ende der Gueltigkeit eGK
            m_MeldungPool.addMeldung( "DM2-EGKGw");
          }
        }

        sValue_ = m_Element.getChildAttributeValue("Einlesedatum","V");
        // The read-in date string stays in sValue_ until the insurance number block overwrites it,
        // so the two helper calls below must stay before that read.
        Date einleseDat = pruefeDatum( sValue_, "Einlesedatum", true);
        if ( einleseDat != null && dateDoku_ != null && einleseDat.after( dateDoku_)) {
          // Doku vor Einlesedatum
          m_MeldungPool.addMeldung( "DM2-EGK");
        }

        String versBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn","V");
        String versEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde","V");
        String sVersNr = m_Element.getChildAttributeValue("Versichertennummer","V");
        String sVkNr = m_Element.getChildAttributeValue("AbrechnungsVKNR","V");
        // Both helpers catch their own exceptions, so a failure inside them does not stop the
        // checks that follow.
        pruefeVknrBeiKVKFallUndFallNach414(sValue_, sVersNr, sVkNr);
        checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(versEnde, sValue_, versBeginn);
            
        // -- Versichertennummer --------------------------------------------------------------------
        sValue_ = m_Element.getChildAttributeValue("Versichertennummer","V");
        if ( sValue_.length() > 12) {
            m_MeldungPool.addMeldung( "DM2-A06", sValue_);
        }
        // The loop starts at index 1, so the first character may be a letter: "A123456789" passes,
        // while "A12B" reports DM2-A06a once and stops.
        for ( int i = 1; i < sValue_.length(); i++) {
            char c = sValue_.charAt( i);
            if ( c < '0' || '9' < c) {
                m_MeldungPool.addMeldung( "DM2-A06a", sValue_);
                break;
            }
        }
        
        // -- DMP Kennzeichnung -------------------------------------------------------------------------------------
        String sDMPKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung","V");
        // Empty code fields are allowed; a non-empty value with no key in its table is reported
        // together with the field name.
        if ( !sDMPKennzeichnung.isEmpty() && DMPTabelle.getKey( sDMPKennzeichnung) == null){
            m_MeldungPool.addMeldung( "DM2-ZUL2", sDMPKennzeichnung, "DMP_Kennzeichnung");
        }
        
        // -- Besondere Personengruppe -------------------------------------------------------------------------------------
        String sPersonengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe","V");
        if ( !sPersonengruppe.isEmpty() && PersonenGruppeTabelle.getKey( sPersonengruppe) == null){
            m_MeldungPool.addMeldung( "DM2-ZUL2", sPersonengruppe, "BesonderePersonengruppe");
        }
        
        // -- WOP ---------------------------------------------------------------------------------------
        String sWOP = m_Element.getChildAttributeValue("WOP","V");
        if ( !sWOP.isEmpty() && WOPTabelle.getKey( sWOP) == null){
            m_MeldungPool.addMeldung( "DM2-ZUL2", sWOP, "WOP");
        }
        
         }catch (Exception ex) {
           // An exception here skips all remaining checks of this element.
           catchException( ex, "GesetzlicheKrankenversicherungHandler", "Prüfung");
         }
       }

       public void init() throws XPMException {
       }

    }
