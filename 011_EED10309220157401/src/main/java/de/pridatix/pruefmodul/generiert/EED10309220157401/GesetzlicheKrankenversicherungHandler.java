package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/* **********************************************************
 * GesetzlicheKrankenversicherungHandler
 * **********************************************************/
public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler {

   protected GesetzlicheKrankenversicherungHandler(String elementName) throws XPMException {
      super(elementName);
   }

   /**
    * DM-Prüfung, ob das Versicherungsschutzendedatum vor dem Einlesedatum liegt.
    * Prüfungen nicht bei Aufnahmesätzen.
    * 
    * @param versEnde Versicherungsschutzendedatum
    * @param einlesedatum Einlesedatum
    * @param versBeginn Versicherungsschutzbeginndatum
    * @throws Exception
    */
   public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String versEnde, String einlesedatum, String versBeginn) throws Exception {
      try {
         if (!bASatz_) //nicht auf A-Satz prüfen
         {
            Date dVersEnde = getDatum(versEnde, "VersicherungsschutzEnde");
            Date dEinlesedatum = getDatum(einlesedatum, "Einlesedatum"); 
            getDatum(versBeginn, "Versicherungsschutzbeginn");
   
            if ((dEinlesedatum != null) && (dVersEnde != null)) {
               if (dVersEnde.before(dEinlesedatum)) {
                  m_MeldungPool.addMeldung("DMP-077");
               }
            }
         }
      }
      catch (Exception e) {
         catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
      }
   }

   /**
    * DM-Prüfung: Bei KVK-Fall (erste Stelle der Versichertennummer ist eine Ziffer) und
    * Einlesedatum nach dem 31.12.2014 darf die KT-Nummer der Abrechnungs-VKNR nicht unter 800 liegen.
    * 
    * @param einlesedatumText Einlesedatum
    * @param versichertennummer Versichertennummer
    * @param abrechnungsVknr Abrechnungs-VKNR
    * @throws Exception
    */
   public void pruefeVknrBeiKVKFallUndFallNach414(String einlesedatumText, String versichertennummer, String abrechnungsVknr) throws Exception {
      try {
         boolean kvkFall = false;
         boolean nach2014 = false;

         // KVK-Fall
         if (versichertennummer != null)  {
            // A one-character number never counts as a KVK case.
            if (versichertennummer.length() > 1) {
               if (versichertennummer.substring(0,1).matches("[0-9]")) { //erste Stelle ist eine Ziffer
                  kvkFall = true; //dies ist ein KVK-Fall
               }
            }
         }

         // Einlesedatum nach 2014
         Date edat = null;

         if ((einlesedatumText != null) && !einlesedatumText.isEmpty()) {
            edat = getDatum(einlesedatumText, "Einlesedatum");
         }

         if (edat != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date stichtag = sdf.parse("2014-12-31");
            // A read-in date at midnight on 31.12.2014 is not after the cutoff; the next day is.
            if (edat.after(stichtag)) {
               nach2014 = true; //das Einlesedatum liegt nach dem 31.12.2014
            }
         }

         // Characters three to five of the VKNR; shorter VKNRs are skipped without a message.
         if ((abrechnungsVknr != null) && (abrechnungsVknr.length() >= 5)) {
            int kt = getInt(abrechnungsVknr.substring(2,5), "AbrechnungsVKNR");

            if (kvkFall && nach2014 && (kt < 800)) { //DM-Prüfung
               m_MeldungPool.addMeldung("DMP-078");
            }
         }
      }
      catch (Exception e) {
         catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
      }
   }

   @Override
   public void elementStart() throws XPMException {
   }

   @Override
   public void elementEnde() throws XPMException {
      try {
         // Kostenträgerbezeichnung
         sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
         // Only a non-empty value made of blanks is reported; an empty name is not.
         if ((sValue_.trim().length() == 0) && sValue_.length() > 0) {
            m_MeldungPool.addMeldung("DM1-A04", sValue_); // nur Leerzeichen
         }

         String sKTIK = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
         // Registered before the lookups, so KASSE_NR is available to every message raised below.
         FehlerListe.addParameter("KASSE_NR", sKTIK);
         
         String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");

         // Cost-bearer checks run only when the master data could be loaded.
         if (KTStamm.isValid()) {//KT-Stammdaten wurden gefunden
            SatzKTS ktSatz = KTStamm.getKTSSatz(sKTIK);
            if (ktSatz == null) {
               // IK nicht in den KT-Stammdaten gefunden
               m_MeldungPool.addMeldung("DM1-IK", sKTIK);
            } else {// IK in den KT-Stammdaten gefunden
         
               // Prüfung der Abrechnungs-VKNR
               String sVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
               if (ktSatz.getKTNr() != null) {
                  // An empty VKNR is not compared.
                  if ((sVKNR.length() > 0) && (!sVKNR.equals(ktSatz.getKTNr()))) {
                     // die Abrechnungs-VKNR passt nicht zum KT-IK
                     m_MeldungPool.addMeldung("DM1-VKNR", sVKNR, ktSatz.getKTNr());
                  }
               }

               // Prüfung, ob das IK im Dokumentationsquartal gültig ist
               IK ikObjekt = ktSatz.getIK(sKTIK);
               // Reported when the IK starts after or ends before the documentation quarter. If
               // the IK has no validity, the cost bearer's end is used, but only when no receiving
               // cost bearer exists after a merger.
               if (ikObjekt != null && dateDoku_ != null) {
                  Quartal GueltBegin = ikObjekt.getGueltigkeitsBeginn();
                  Quartal GueltEnde  = ikObjekt.getGueltigkeitsEnde();

                  Quartal  GueltEndeKT = ktSatz.getGueltigkeitsEnde();
                  SatzKTS ktFusionsSatz = ktSatz.getAufnehmenderKT();

                  // Eintragung entspricht nicht den Regeln, wenn
                  // - GueltBegin nach dem Dokumentationsquartal liegt
                  // - GueltEnde vor dem Dokumentationsquartal liegt
                  // - beim IK keine Gültigkeit definiert ist, die Gültigkeit des KT vor dem Dokumentationsquartal endet und kein aufnehmender KT existiert
                  if ( (GueltBegin != null && GueltBegin.compareTo(dateDoku_) == 1    ) ||
                       (GueltEnde != null && GueltEnde.compareTo(dateDoku_) == -1     ) ||
                       (GueltBegin == null && GueltEnde == null && GueltEndeKT != null && GueltEndeKT.compareTo(dateDoku_) < 0 && ktFusionsSatz == null)) {
                     m_MeldungPool.addMeldung("DM1-IKQ", sKTIK);
                  }
               }
                  
               // Prüfung, ob die KTAB zum Kostenträger gehört
               if ((ktSatz.getKTABNameNachFusion(sKTAB))== null) {
                  m_MeldungPool.addMeldung("DM1-KTAB", sKTAB, sKTIK);
               } // if KTAB gefunden  
            } // if IK gefunden 
         } // if KTStamm zugreifbar

         
         // prüfen, ob das Dokumentationsdatum nach dem VersicherungsschutzEnde liegt
         sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
         Date dVerEnde = getBisDatum(sValue_, "Versicherungsschutzendedatum der eGK");
         if (dateDoku_ != null && dVerEnde != null) {
            if (dateDoku_.after(dVerEnde)) {
               Calendar cal1 = Calendar.getInstance();
               cal1.setTime(dVerEnde);
               // Within three months after the end only the warning DM1-EGKGw is raised.
               // Calendar.add clamps the day, so an end on 30 November gives a limit at the end of
               // February.
               cal1.add(Calendar.MONTH, 3); // drei Monate nach Versicherungsschutzende
               Date stichtmp = cal1.getTime();

               if (dateDoku_.after(stichtmp)) {
                  m_MeldungPool.addMeldung("DM1-EGKG");
               }
               else
               {
                  m_MeldungPool.addMeldung("DM1-EGKGw");
               }
            }
         }
         
         // Prüfung, ob das Einlesedatum nach dem Dokumentationsdatum liegt
         sValue_ = m_Element.getChildAttributeValue("Einlesedatum", "V");
         // sValue_ now holds the read-in date and is passed to both checks below. It must not be
         // reassigned before them.
         Date dEinl = pruefeDatum(sValue_, "Einlesedatum", true);
         if (dEinl != null && dateDoku_ != null) {
            if (dEinl.after(dateDoku_)) {
               m_MeldungPool.addMeldung("DM1-EGK"); // EinleseDat liegt nach Dokumentationsdatum
            }
         }

         
         String sVersBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
         // Read again because sValue_ was overwritten with the read-in date.
         String sVersEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");

         String versichertenNr = m_Element.getChildAttributeValue("Versichertennummer", "V");
         String abrechnungVknr = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
         // Prüfung
         pruefeVknrBeiKVKFallUndFallNach414(sValue_, versichertenNr, abrechnungVknr);

         checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sVersEnde, sValue_, sVersBeginn);
         
         // Versichertennummer darf höchstens 12stellig sein
         sValue_ = m_Element.getChildAttributeValue("Versichertennummer","V");
         // Reported when longer than 12 characters. The loop starts at index 1 so the first
         // character may be a letter, and only the first bad character is reported.
         if (sValue_.length() > 12) {
            m_MeldungPool.addMeldung("DM1-A06", sValue_);
         }
         //alle außer der evtl. ersten Ziffer 0-9
         for (int i = 1; i < sValue_.length(); i++) {
            char c=sValue_.charAt(i);
            if (c < '0' || c > '9') {
               m_MeldungPool.addMeldung("DM1-A06a", sValue_);
               break;
            }
         }
               
         // DMP-Kennzeichnung prüfen
         String dmpKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
         // Empty codes are allowed; a non-empty code must be a key of its table.
         if (!dmpKennzeichnung.isEmpty()) {
            if (DMPTabelle.getKey(dmpKennzeichnung) == null) {
               m_MeldungPool.addMeldung("DM1-ZUL2", dmpKennzeichnung, "DMP_Kennzeichnung");
            }
         }

         // Besondere Gruppe prüfen
         String besondereGruppen = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
         if (!besondereGruppen.isEmpty()) {
            if (PersonenGruppeTabelle.getKey(besondereGruppen) == null) {
               m_MeldungPool.addMeldung("DM1-ZUL2", besondereGruppen, "BesonderePersonengruppe");
            }
         }

         // WOP prüfen
         String wop = m_Element.getChildAttributeValue("WOP", "V");
         if (!wop.isEmpty()) {
            if (WOPTabelle.getKey(wop) == null) {
               m_MeldungPool.addMeldung("DM1-ZUL2", wop, "WOP");
            }
         }
      }
      catch (Exception e) {
         catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
      }
   }

   @Override
   public void init() throws XPMException {
   }

}
