/*
 * Checks the statutory insurance block of the document header when its element closes, reading
 * each child element's V attribute. The payer identifier is looked up in the KT master data when
 * KTStamm is valid. Validity periods and the coverage end are compared with the shared
 * documentation date dateDoku_, and the insured number and code-table entries are checked. Two
 * public helper checks are called from elementEnde with the card read date. Each helper catches
 * its own exceptions, so one failing check does not skip the rest.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler {
    protected GesetzlicheKrankenversicherungHandler(String sElementName) throws XPMException {
        super(sElementName);
    }

    @Override
    public void init() throws XPMException {
    }

    @Override
    public void elementStart() throws XPMException {
    }

    /**
     * Reports DMP-077 when the coverage end lies before the card read date. The comparison needs
     * both dates to be non-null, and the whole check is skipped for an A record (bASatz_).
     */
    public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String sVersicherungsschutzEndeProEGK, String sEinlesedatum, String sVersicherungsschutzBeginnProEGK) throws Exception {
        try {
            if (!bASatz_) {
                Date dtVersicherungsschutzendedatum = getDatum(sVersicherungsschutzEndeProEGK, "VersicherungsschutzEnde");
                Date dtEinlesedatum = getDatum(sEinlesedatum, "Einlesedatum");
                getDatum(sVersicherungsschutzBeginnProEGK, "Versicherungsschutzbeginn");

                if (dtEinlesedatum != null && dtVersicherungsschutzendedatum != null && dtVersicherungsschutzendedatum.before(dtEinlesedatum)) {
                    m_MeldungPool.addMeldung("DMP-077");
                }
            }
        } catch (Exception e) {
            catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
        }
    }

    public void pruefeVknrBeiKVKFallUndFallNach414(String sEinlesedatum, String sVersichertennummer, String sVkNr) throws Exception {
        try {
            boolean bKvkFall = false;
            boolean bFallNach414 = false;

            // A KVK case is recognised by a digit as first character; the number needs at least
            // two characters, so a lone "5" is not a KVK case.
            if (sVersichertennummer != null && sVersichertennummer.length() > 1 && sVersichertennummer.substring(0, 1).matches("[0-9]")) {
                bKvkFall = true;
            }

            Date dtEinlesedatum = null;

            if (sEinlesedatum != null && !sEinlesedatum.isEmpty()) {
                dtEinlesedatum = getDatum(sEinlesedatum, "Einlesedatum");
            }

            // Only read dates strictly after the fixed cutoff count; a read date on the cutoff day
            // itself is not after it.
            if (dtEinlesedatum != null && dtEinlesedatum.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31"))) {
                bFallNach414 = true;
            }

            // The characters at index 2 to 4 of the VKNR form the number compared with 800. For
            // example, "38123" yields 123, which together with a KVK number and a late read date
            // reports DMP-078. VKNRs shorter than 5 characters are not checked.
            if (sVkNr != null && sVkNr.length() >= 5) {
                int i = 0;
                //Extrahiere die drei Ziffern ab dem dritten Zeichen.
                i = getInt(sVkNr.substring(2, 5), "AbrechnungsVKNR");

                if (bKvkFall && bFallNach414 && i < 800) {
                    m_MeldungPool.addMeldung("DMP-078");
                }
            }
        } catch (Exception e) {
            catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
        }
    }

    @Override
    public void elementEnde() throws XPMException {
        try {
            sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
            // Only a name made solely of whitespace is reported, e.g. "  " with trimmed length 0
            // and length 2; an empty name passes.
            if (sValue_.trim().length() == 0 && sValue_.length() > 0) {
                m_MeldungPool.addMeldung("DM1-A04", sValue_);
            }

            String sIK = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
            // The IK is registered as KASSE_NR before any lookup, so it is set even when the IK is
            // unknown.
            FehlerListe.addParameter("KASSE_NR", sIK);

            String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
            // All master-data checks are skipped when KTStamm is not valid.
            if (KTStamm.isValid()) {
                SatzKTS satzKTS = KTStamm.getKTSSatz(sIK);
                if (satzKTS == null) {
                    m_MeldungPool.addMeldung("DM1-IK", sIK);
                } else {
                    String vkNr = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");

                    // A VKNR mismatch is reported only if the master record has a number and the
                    // document gives a non-empty VKNR.
                    if (satzKTS.getKTNr() != null && vkNr.length() > 0 && !vkNr.equals(satzKTS.getKTNr())) {
                        m_MeldungPool.addMeldung("DM1-VKNR", vkNr, satzKTS.getKTNr());
                    }

                    IK ik = satzKTS.getIK(sIK);
                    if (ik != null && dateDoku_ != null) {
                        Quartal gdg_bis = satzKTS.getGueltigkeitsEnde();
                        Quartal ik_bis = ik.getGueltigkeitsEnde();
                        Quartal ik_ab = ik.getGueltigkeitsBeginn();
                        SatzKTS ktsect = satzKTS.getAufnehmenderKT();
                        // The IK is out of validity when its own validity starts after dateDoku_
                        // or ends before it. When the IK has no bounds of its own, the record's
                        // overall end decides, but only if the record has no receiving payer
                        // (getAufnehmenderKT).
                        if ((ik_ab != null && ik_ab.compareTo(dateDoku_) == 1) ||
                         (ik_bis != null && ik_bis.compareTo(dateDoku_) == -1) ||
                         (ik_ab == null && ik_bis == null && gdg_bis != null && gdg_bis.compareTo(dateDoku_) < 0 && ktsect == null)) {
                            m_MeldungPool.addMeldung("DM1-IKQ", sIK);
                        }
                    }
                    // The KTAB must resolve to a name after merger in the master record; otherwise
                    // DM1-KTAB is reported with KTAB and IK.
                    if (satzKTS.getKTABNameNachFusion(sKTAB) == null) {
                        m_MeldungPool.addMeldung("DM1-KTAB", sKTAB, sIK);
                    }
                }
            }

            sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
            Date dtVersicherungsschutzendedatum = getBisDatum(sValue_, "Versicherungsschutzendedatum der eGK");
            // A documentation date after the coverage end is graded by a three-month margin. For
            // example, two months after the end gives DM1-EGKGw, and four months gives DM1-EGKG.
            if (dateDoku_ != null && dtVersicherungsschutzendedatum != null && dateDoku_.after(dtVersicherungsschutzendedatum)) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dtVersicherungsschutzendedatum);
                calendar.add(Calendar.MONTH, 3);
                Date dateDoku3Monate = calendar.getTime();
                if (dateDoku_.after(dateDoku3Monate)) { //Dokumentationsdatum liegt länger als drei Monate nach dem Versicherungsschutzende
                    m_MeldungPool.addMeldung("DM1-EGKG");
                } else {
                    m_MeldungPool.addMeldung("DM1-EGKGw");
                }
            }

            sValue_ = m_Element.getChildAttributeValue("Einlesedatum", "V");
            Date dtEinlesedatum = pruefeDatum(sValue_, "Einlesedatum", true);
            if (dtEinlesedatum != null && dateDoku_ != null && dtEinlesedatum.after(dateDoku_)) {
                m_MeldungPool.addMeldung("DM1-EGK");
            }

            // The coverage end is read again as a raw string because sValue_ now holds the read
            // date.
            String vBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
            String vEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
            String sVKEGKNr = m_Element.getChildAttributeValue("Versichertennummer", "V");
            String sAbrechnungsVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
            
            // sValue_ still holds the read date read above, so these calls must stay before
            // sValue_ is reassigned to the insured number.
            pruefeVknrBeiKVKFallUndFallNach414(sValue_, sVKEGKNr, sAbrechnungsVKNR);
            checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(vEnde, sValue_, vBeginn);

            sValue_ = m_Element.getChildAttributeValue("Versichertennummer", "V");
            // Above 12 characters is reported. The loop starts at index 1, so the first character
            // may be anything. The break keeps it to one DM1-A06a per number, e.g. "A12B" is
            // reported once.
            if (sValue_.length() > 12) {
                m_MeldungPool.addMeldung("DM1-A06", sValue_);
            }
            for (int i = 1; i < sValue_.length(); i++) {
                char c = sValue_.charAt(i);
                if (c < '0' || c > '9') {
                    m_MeldungPool.addMeldung("DM1-A06a", sValue_);
                    break;
                }
            }
            String sDMPGr = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
            // Empty values pass for all three fields; a non-empty value must be a key of its
            // table, or DM1-ZUL2 is reported with the field name.
            if (!sDMPGr.isEmpty() && DMPTabelle.getKey(sDMPGr) == null) {
                m_MeldungPool.addMeldung("DM1-ZUL2", sDMPGr, "DMP_Kennzeichnung");
            }
            String sPersonengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
            if (!sPersonengruppe.isEmpty() && PersonenGruppeTabelle.getKey(sPersonengruppe) == null) {
                m_MeldungPool.addMeldung("DM1-ZUL2", sPersonengruppe, "BesonderePersonengruppe");
            }
            String sWOP = m_Element.getChildAttributeValue("WOP", "V");
            if (!sWOP.isEmpty() && WOPTabelle.getKey(sWOP) == null) {
                m_MeldungPool.addMeldung("DM1-ZUL2", sWOP, "WOP");
            }
        } catch (Exception e) {
            catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
        }
    }
}
