/*
 * Checks one result element when it closes. It reads the value attribute "V" and marks that a
 * result was seen. Using the section number nAbschnitt_ and parameter name sParameter_ already
 * held in inherited state, it parses the value into a shared field, checks decimal places and the
 * unit attribute "U", and files messages in m_MeldungPool. Section 2 covers body measures, lab
 * values and foot status, and section 3 covers counts since the last documentation, where
 * bVerlaufsDoku_ changes which rules apply. Any other section or parameter name is reported as not
 * allowed, and exceptions go to catchException instead of escaping.
 */
package de.pridatix.pruefmodul.generiert.EED10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler
{
    protected ErgebniswertHandler(String sElementName) throws XPMException
    {
        super(sElementName);
    }

    /**
     * Nothing is done at element start; all checks run in elementEnde.
     */
    @Override
    public void elementStart() throws XPMException {
        
    }

    @Override
    public void elementEnde() throws XPMException {
        try
        {
            // sValue_ holds the raw value first and is later overwritten with the unit in most
            // branches, so each branch parses the value before it reads "U".
            sValue_ = m_Element.getAttributeValue("V");
            // Set before the switch, so a result counts as present even when its section or
            // parameter is rejected below.
            bErgebnis_ = true;
            
            // nAbschnitt_ and sParameter_ are not set here; they must already be filled for this
            // element before elementEnde runs.
            switch (nAbschnitt_)
            {
                // Daten für die Patientenqualifizierung
                case 2:
                {
                    // Parameter names are compared exactly and case-sensitively, with umlauts
                    // written as Unicode escapes; a name that differs in any character falls
                    // through to the final else and is reported as DM1-ZUL.
                    if (sParameter_.equals("K\u00f6rpergr\u00f6\u00dfe"))
                    {
                        // The value is parsed before the "-1" test, so "-1" is stored as -1.0 and
                        // also reported; the test is a plain string compare, so "-1.0" does not
                        // trigger it.
                        fKoerperGroesse_ = getFloat(sValue_, sParameter_);
                        // DMP-Evaluation - Prüfung auf Zeichenminimum
                        if (sValue_.equals("-1"))
                            m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                        
                        // Height allows up to 2 decimal places, e.g. "1.75" with unit "m".
                        pruefeNachkommastellen(sValue_, sParameter_, 2);

                        // Because sValue_ now holds the unit, DM1-EINH receives the unit rather
                        // than the measured value; the compare is exact, so "M" or "cm" is
                        // reported.
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("m"))
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                    }
                    else if (sParameter_.equals("K\u00f6rpergewicht"))
                    {
                        // Weight is parsed as an integer, so no decimal-place check follows; it
                        // must carry the unit "kg".
                        nKoerperGewicht_ = getInt(sValue_, sParameter_);
                        // DMP-Evaluation - Prüfung auf Zeichenminimum
                        if (sValue_.equals("-1"))
                            m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                        
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("kg"))
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                    }
                    else if (sParameter_.equals("Blutdruck systolisch"))
                    {
                        // Systolic and diastolic pressure follow the same pattern as weight, both
                        // requiring the unit "mmHg".
                        nBlutdruckSys_ = getInt(sValue_, sParameter_);
                        // DMP-Evaluation - Prüfung auf Zeichenminimum
                        if (sValue_.equals("-1"))
                            m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                        
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("mmHg"))
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                    }
                    else if (sParameter_.equals("Blutdruck diastolisch"))
                    {
                        nBlutdruckDias_ = getInt(sValue_, sParameter_);
                        // DMP-Evaluation - Prüfung auf Zeichenminimum
                        if (sValue_.equals("-1"))
                            m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                        
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("mmHg"))
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                    }
                    else if (sParameter_.equals("Serum-Kreatinin"))
                    {
                        // The unit is kept in its own variable here because it decides how the
                        // value is parsed, not only whether it is accepted.
                        String sEinheit= m_Element.getAttributeValue("U");

                        // With "mg/dl" the value is a decimal with at most 2 places stored in
                        // fSerumKreatininMgDl_; with "umol/l" it is an integer stored in
                        // nSerumKreatininMmolL_; any other unit is itself reported as not allowed
                        // and nothing is stored.
                        if (sEinheit.equals("mg/dl"))
                        {
                            fSerumKreatininMgDl_ = getFloat(sValue_, sParameter_);
                            pruefeNachkommastellen(sValue_, sParameter_, 2);
                        }
                        else if (sEinheit.equals("umol/l"))
                            nSerumKreatininMmolL_ = getInt(sValue_, sParameter_);
                        else
                            m_MeldungPool.addMeldung("DM1-ZUL", sEinheit, sParameter_);
                    }
                    else if (sParameter_.equals("HbA1c"))
                    {
                        fHbA1C_ = getFloat(sValue_, sParameter_);
                        // DMP-Evaluation - Prüfung auf Zeichenminimum
                        if (sValue_.equals("-1"))
                            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                        
                        // HbA1c allows 1 decimal place, e.g. "7.4", and must carry the unit "%".
                        pruefeNachkommastellen(sValue_, sParameter_, 1);

                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("%"))
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                    }
                    else if (sParameter_.equals("Fu\u00dfstatus"))
                    {
                        // nGrad is only assigned in the Wagner branch.
                        int nGrad;
                        String sEinheit = m_Element.getAttributeValue("U");
                        // The unit names the grading scale: Wagner expects an integer grade from 0
                        // to 5 and sets bit 8 in nFussStatus_, Armstrong expects a letter A to D
                        // and sets bit 16. Since bits are OR-ed in, results on both scales leave
                        // both bits set. An out-of-range grade is reported under the scale name,
                        // e.g. "6" on Wagner gives DM1-ZUL with "Grad nach Wagner".
                        if (sEinheit.equals("Wagner"))
                        {
                            nGrad = getInt(sValue_, sParameter_);
                            if (nGrad >=0 && nGrad <= 5)
                                nFussStatus_ |= 8;
                            else
                                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, "Grad nach Wagner");
                        }
                        else if (sEinheit.equals("Armstrong"))
                        {
                            // Letters are compared case-sensitively, so "a" is rejected.
                            if (sValue_.equals("A") || sValue_.equals("B") || sValue_.equals("C") || 
                                sValue_.equals("D"))
                                nFussStatus_ |= 16;
                            else
                                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, "Grad nach Armstrong");
                        }
                        else
                            m_MeldungPool.addMeldung("DM1-ZUL", sEinheit, sParameter_);
                    }
                    else
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    break;
                }
                    
                // DMP-Evaluation
                case 3:
                {
                    // This parameter is reported as DM1-ZUL whatever its value.
                    if (sParameter_.equals("Relevante Ereignisse"))
                    {
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    }
                    // Verlaufsdokumentation
                    else if (sParameter_.equals("Schwere Hypoglyk\u00e4mien seit der letzten Dokumentation"))
                    {
                        // In a follow-up documentation (bVerlaufsDoku_ true) a negative count such
                        // as -1 is reported with the expected range; otherwise a negative count
                        // passes without a message. The unit must be "Anzahl".
                        nHypoglykaemien_ = getInt(sValue_, sParameter_);
                        // bei Evaluation sind nur Zahlen ">=0" erlaubt
                        if (bVerlaufsDoku_ && nHypoglykaemien_ < 0)
                            m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_, "Zahl gr\u00f6\u00dfer oder gleich 0");

                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("Anzahl"))
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                    }
                    else if (sParameter_.equals("Station\u00e4re Aufenthalte wegen Nichterreichens " + 
                    							"des HbA1c-Wertes seit der letzten Dokumentation"))
                    {
                        nHbA1CAufenthalte_ = getInt(sValue_, sParameter_);
                        // bei Evaluation sind nur Zahlen ">=0" erlaubt
                        if (bVerlaufsDoku_ && nHbA1CAufenthalte_ < 0)
                            m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_, "Zahl gr\u00f6\u00dfer oder gleich 0");

                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("Anzahl"))
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                    }
                    else if (sParameter_.equals("Station\u00e4re notfallm\u00e4\u00dfige " + 
                    		"Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))
                    {
                        // Emergency stays add a second rule: without follow-up documentation any
                        // count above zero, e.g. 1, is reported as DM1-VD. The else-if means
                        // DM1-WERT and DM1-VD never both fire for one value.
                        nDiabetesAufenthalte_ = getInt(sValue_, sParameter_);
                        // bei Evaluation sind nur Zahlen ">=0" erlaubt
                        if (bVerlaufsDoku_ && nDiabetesAufenthalte_ < 0)
                            m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_, "Zahl gr\u00f6\u00dfer oder gleich 0");
                        // Qualitätssicherung:
                        // Aufenthalt ungleich Null und keine Evaluation
                        else if (!bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0)
                            m_MeldungPool.addMeldung("DM1-VD", sParameter_);

                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("Anzahl"))
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                    }
                    else
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    break;
                }

                // Sections other than 2 and 3 accept no parameter at all.
                default:
                    m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
            }
        }
        catch (Exception e)
        {
            // The handler name and the "Prüfung" label tell catchException where the parse or
            // lookup failure happened.
            catchException(e, "ErgebniswertHandler", "Pr\u00fcfung");
        }
    }

    @Override
    public void init() throws XPMException {
        
    }
}
