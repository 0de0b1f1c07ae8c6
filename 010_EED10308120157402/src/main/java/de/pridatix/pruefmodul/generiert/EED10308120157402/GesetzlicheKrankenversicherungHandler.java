/*
 * Checks the statutory health insurance block of a document header when its element ends, reading
 * the "V" attribute of each child element. When KTStamm is valid, it looks the insurer ID up and
 * compares the VKNR, the validity quarters and the billing area. It then checks the insurance end
 * date and read-in date against the documentation date dateDoku_, the insured number's length and
 * digits, and three coded fields against lookup tables. The two public check methods are called
 * from elementEnde and each catches its own exceptions, so a failure there does not stop the later
 * checks. Findings go to m_MeldungPool, and the insurer ID goes to FehlerListe as KASSE_NR.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GesetzlicheKrankenversicherungHandler extends Clinical_document_headerHandler
{
    protected GesetzlicheKrankenversicherungHandler(String sElementName) 
            throws XPMException
    {
        super(sElementName);
    }
    
    /**
     * Does nothing when bASatz_ is set. Otherwise it parses all three dates, though the begin
     * date's result is unused, and reports DMP-077 when the insurance end lies strictly before the
     * read-in date; a null end or read-in date skips the comparison.
     */
    public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(
            String sVersEnde, String sEinleseDat, String sVersBeginn)
    throws Exception
    {
        try
        {
            if (!bASatz_)
            {
                Date dateVersEnde = getDatum(sVersEnde, "VersicherungsschutzEnde");
                Date dateEinleseDat = getDatum(sEinleseDat, "Einlesedatum");
                getDatum(sVersBeginn, "Versicherungsschutzbeginn");

                if (dateEinleseDat != null && dateVersEnde != null && dateVersEnde.before(dateEinleseDat))
                    m_MeldungPool.addMeldung("DMP-077");
            }
        }
        catch (Exception e)
        {
            catchException(e, "GesetzlicheKrankenversicherungHandler",
            			"Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
        }
    }
    
    
    /**
     * Reports DMP-078 only when three conditions all hold. The insured number has at least two
     * characters and starts with a digit. The read-in date is after a fixed cutoff. Characters 3
     * to 5 of the billing VKNR form a number below 800, e.g. "12345" gives 345. A VKNR shorter
     * than 5 characters skips the check.
     */
    public void pruefeVknrBeiKVKFallUndFallNach414(String sEinleseDat, String sVknr, String sAbrVKNR)
    throws Exception
    {
        try
        {
            int nErsteZifferIsZahl = 0;
            int nEinleseDatumNachStichtag = 0;
            
            if (sVknr != null && sVknr.length() > 1 && sVknr.substring(0, 1).matches("[0-9]") )
                nErsteZifferIsZahl = 1;
            
            Date dateEinleseDat = null;
            if (sEinleseDat != null && ! sEinleseDat.isEmpty())
                dateEinleseDat = getDatum(sEinleseDat, "Einlesedatum");
            
           	// The cutoff is parsed from a literal on each call; after() is strict, so a read-in
           	// date equal to the cutoff does not count.
           	if (dateEinleseDat != null && dateEinleseDat.after(new SimpleDateFormat("yyyy-MM-dd").parse("2014-12-31")))
           		nEinleseDatumNachStichtag = 1;
           		
            
            if (sAbrVKNR != null && sAbrVKNR.length() >= 5)
            {
                int nZaehler = 0;
                int nVknrNummer = getInt(sAbrVKNR.substring(2, 5),  "AbrechnungsVKNR");

                if (nErsteZifferIsZahl != 0 && nEinleseDatumNachStichtag != 0 && nVknrNummer < 800)
                    m_MeldungPool.addMeldung("DMP-078");
            }
        }
        catch (Exception e)
        {
            catchException(e, "GesetzlicheKrankenversicherungHandler",
            			"Prüfung (pruefeVknrBeiKVKFallUndFallNach414)");
        }
    }
    

    
    
    @Override
    public void elementStart() throws XPMException {
        
    }

    @Override
    public void elementEnde() throws XPMException {
        String sIK=null;
        try
        {
            sValue_ = m_Element.getChildAttributeValue("Kostentraegerbezeichnung", "V");
        	// Reports a name made only of whitespace, e.g. "  "; an empty name passes here.
        	if (sValue_.trim().length() == 0 && sValue_.length() > 0)
        		m_MeldungPool.addMeldung("DM1-A04", sValue_);
        	
            sIK = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
            // The insurer ID is registered as KASSE_NR before any lookup, whether or not it is
            // found.
            FehlerListe.addParameter("KASSE_NR", sIK);

            String sKTAB = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
        	
            // All master-data checks are skipped when KTStamm is not valid.
            if (KTStamm.isValid())
            {
            	SatzKTS aktKTS = KTStamm.getKTSSatz(sIK);
            	if (aktKTS == null)
            		m_MeldungPool.addMeldung("DM1-IK", sIK);
            	else
            	{
            		String sVKNR = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");
            		// An empty AbrechnungsVKNR or a record without a KT number skips this
            		// comparison.
            		if (aktKTS.getKTNr() != null && sVKNR.length() > 0 && !sVKNR.equals(aktKTS.getKTNr()))
            			m_MeldungPool.addMeldung("DM1-VKNR", sVKNR, aktKTS.getKTNr());

            		// prüfen, ob IK im angegebenen Abrechnungszeitraum der Dokumentation gültig ist
            		IK ik = aktKTS.getIK(sIK);
            		// The validity check needs both the IK entry and a documentation date.
            		if (ik != null && dateDoku_ != null)
            		{
            			Quartal quartalIkVon = ik.getGueltigkeitsBeginn();
            			Quartal quartalIkBis = ik.getGueltigkeitsEnde();
            			Quartal quartalKasseBis = aktKTS.getGueltigkeitsEnde();
            			SatzKTS aufnehmenderKT = aktKTS.getAufnehmenderKT();

            			// The IK is reported when its validity begins after the documentation
            			// quarter or ends before it, or when it has no bounds of its own and the
            			// insurer ended before the documentation with no absorbing insurer. The
            			// first two tests match compareTo results of exactly 1 and -1.
            			if ((quartalIkVon != null && quartalIkVon.compareTo(dateDoku_) == 1)
            					|| (quartalIkBis != null && quartalIkBis.compareTo(dateDoku_) == -1)
            					|| (quartalIkVon == null && quartalIkBis == null
	                				&& quartalKasseBis != null && quartalKasseBis.compareTo(dateDoku_) < 0
	                				&& aufnehmenderKT == null))
            			{
            				m_MeldungPool.addMeldung("DM1-IKQ", sIK);
            			}
            		}

            		// The billing area is looked up by its name after mergers; a null result
            		// reports sKTAB together with the IK.
            		if (aktKTS.getKTABNameNachFusion(sKTAB) == null)
            			m_MeldungPool.addMeldung("DM1-KTAB", sKTAB, sIK);
            	}
            }
            
            sValue_ = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
            Date dateVersichSchutzEnde = getBisDatum(sValue_, "Versicherungsschutzendedatum der eGK");
            // Dokumentation nach Ende des Versicherungsschutzes: Fehler ab drei Monaten danach, sonst Warnung
            if (dateDoku_ != null && dateVersichSchutzEnde != null
            		&& dateDoku_.after(dateVersichSchutzEnde))
            {
        		// Calendar.add moves the end three months ahead, clamping the day at month end;
        		// after() is strict, so a documentation falling exactly on that day still gets
        		// only the warning.
        		Calendar gCal = Calendar.getInstance();
        		gCal.setTime(dateVersichSchutzEnde);
        		gCal.add(Calendar.MONTH, 3);
            	Date date = gCal.getTime();
            	if (dateDoku_.after(date))
            		m_MeldungPool.addMeldung("DM1-EGKG");
            	else
            		m_MeldungPool.addMeldung("DM1-EGKGw");
            }
            
            sValue_ = m_Element.getChildAttributeValue("Einlesedatum", "V");
            Date dateEinleseDatum = pruefeDatum(sValue_, "Einlesedatum", true);

            // A read-in date after the documentation date reports DM1-EGK; a null on either side
            // skips it.
            if (dateEinleseDatum != null && dateDoku_ != null &&  dateEinleseDatum.after(dateDoku_))
                m_MeldungPool.addMeldung("DM1-EGK");
   
            String sVersichSchutzBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
            
            String sVersichSchutzEnde = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
            
            String sVersichertenNr = m_Element.getChildAttributeValue("Versichertennummer", "V");
            String sAbrVknr = m_Element.getChildAttributeValue("AbrechnungsVKNR", "V");

            // sValue_ still holds the read-in date here, which both calls need; it is overwritten
            // only after them.
            pruefeVknrBeiKVKFallUndFallNach414(sValue_, sVersichertenNr, sAbrVknr);
            checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sVersichSchutzEnde,
            		sValue_, sVersichSchutzBeginn);

        	// Prüfungen zur Versichertennummer
            sValue_ = m_Element.getChildAttributeValue("Versichertennummer", "V");
            // Over 12 characters reports DM1-A06, but the digit check below still runs.
            if (sValue_.length() > 12)
                m_MeldungPool.addMeldung("DM1-A06", sValue_);

            // numerische Prüfung (erstes Zeichen darf ein KVK-Kennzeichen sein)
            for (int i=1; i < sValue_.length(); i++)
            {
                char c = sValue_.charAt(i);
                if (c < '0' || c > '9')
                {
                    m_MeldungPool.addMeldung("DM1-A06a", sValue_);
                    break;
                }
            }

            
            String sDMPKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");
            // Empty codes are accepted; a non-empty code must be a key of its table, as for the
            // next two fields.
            if (! sDMPKennzeichnung.isEmpty() && DMPTabelle.getKey(sDMPKennzeichnung) == null)
                m_MeldungPool.addMeldung("DM1-ZUL2", sDMPKennzeichnung, "DMP_Kennzeichnung");

            String sPersonengruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");
            if (! sPersonengruppe.isEmpty() && PersonenGruppeTabelle.getKey(sPersonengruppe) == null)
                m_MeldungPool.addMeldung("DM1-ZUL2", sPersonengruppe, "BesonderePersonengruppe");

            String sWOP = m_Element.getChildAttributeValue("WOP", "V");
            if (! sWOP.isEmpty() && WOPTabelle.getKey(sWOP) == null)
                m_MeldungPool.addMeldung("DM1-ZUL2", sWOP, "WOP");
        }
        catch (Exception e)
        {
            catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
        }
    }

    @Override
    public void init() throws XPMException {
        
    }
}
