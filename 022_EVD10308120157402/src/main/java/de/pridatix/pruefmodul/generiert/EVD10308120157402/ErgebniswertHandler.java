/*
 * Validates one result value of a clinical observation when its element closes. The inherited
 * handler state supplies the section number nAbschnitt_ and the parameter name sParameter_. The V
 * attribute is parsed into the matching shared field, and the U attribute is checked against the
 * unit expected for that parameter. Findings go to m_MeldungPool. Any exception from parsing or
 * attribute access is passed to catchException, so a bad value ends the check of this element
 * without stopping the document.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class ErgebniswertHandler extends BeobachtungHandler {
    protected ErgebniswertHandler(String sElementName) throws XPMException {
        super(sElementName);
    }

    @Override
    public void init() throws XPMException {
    }

    @Override
    public void elementStart() throws XPMException {
    }

    /**
     * init and elementStart are empty, so every check of a result value runs here, once the
     * element and its attributes are available.
     */
    @Override
    public void elementEnde() throws XPMException {
        // In each branch sValue_ first holds the V value and is later overwritten with the U
        // value, so every numeric parse, the "-1" test and the decimal check must run before that
        // reassignment.
        try {
            sValue_ = m_Element.getAttributeValue("V");
            // Set before the switch, so a result counts as present even when its section or
            // parameter is rejected below.
            bErgebnis_ = true;
            // Section 2 holds measurements and findings, section 3 holds counts since the last
            // documentation; any other section rejects every result with DM1-ZUL.
            switch (nAbschnitt_) {
                case 2:
                    if (sParameter_.equals("Körpergröße")) { //Körpergröße
                        fKoerperGroesse_ = getFloat(sValue_, sParameter_);
                        if (sValue_.equals("-1")) { //Wert nicht bekannt
                            m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                        }
                        // The limit 2 is passed for height, so a value such as "1.75" is within
                        // it; HbA1c below passes 1.
                        pruefeNachkommastellen(sValue_, sParameter_, 2);
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("m")) { //Einheit m
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                        }
                    } else if (sParameter_.equals("Körpergewicht")) { //Körpergewicht
                        // Weight and both blood pressure values are parsed as integers, unlike
                        // height.
                        nKoerperGewicht_ = getInt(sValue_, sParameter_);
                        if (sValue_.equals("-1")) { //Wert nicht bekannt
                            m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                        }
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("kg")) { //Einheit kg
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                        }
                    } else if (sParameter_.equals("Blutdruck systolisch")) {
                        nBlutdruckSys_ = getInt(sValue_, sParameter_);
                        if (sValue_.equals("-1")) { //Wert nicht bekannt
                            m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                        }
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("mmHg")) { //Einheit mmHg
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                        }
                    } else if (sParameter_.equals("Blutdruck diastolisch")) {
                        nBlutdruckDias_ = getInt(sValue_, sParameter_);
                        if (sValue_.equals("-1")) { //Wert nicht bekannt
                            m_MeldungPool.addMeldung("DM1-ZUL2", sValue_, sParameter_);
                        }
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("mmHg")) { //Einheit mmHg
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                        }
                    } else if (sParameter_.equals("Serum-Kreatinin")) {
                        // Creatinine accepts two units: the unit decides which field is filled and
                        // whether decimals are checked. An unknown unit is reported as an invalid
                        // value, with the unit string as the value, instead of as a unit mismatch.
                        String sME = m_Element.getAttributeValue("U");
                        if (sME.equals("mg/dl")) {
                            fSerumKreatininMgDl_ = getFloat(sValue_, sParameter_);
                            pruefeNachkommastellen(sValue_, sParameter_, 2);
                        } else if (sME.equals("umol/l")) {
                            nSerumKreatininMmolL_ = getInt(sValue_, sParameter_);
                        } else {
                            m_MeldungPool.addMeldung("DM1-ZUL", sME, sParameter_);
                        }
                    } else if (sParameter_.equals("HbA1c")) {
                        fHbA1C_ = getFloat(sValue_, sParameter_);
                        if (sValue_.equals("-1")) { //Wert nicht bekannt
                            m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                        }
                        pruefeNachkommastellen(sValue_, sParameter_, 1);
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("%")) { //Einheit %
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                        }
                    } else if (sParameter_.equals("Fußstatus")) {
                        // The foot status records which grading scheme was used by OR-ing a bit
                        // into nFussStatus_: 8 for a Wagner grade from 0 to 5, 16 for an Armstrong
                        // grade from A to D. Because the bits are OR-ed, a document with both
                        // elements keeps both, e.g. 8 | 16 = 24 when starting from 0.
                        String sME = m_Element.getAttributeValue("U");
                        if (sME.equals("Wagner")) {
                            int nGrad = getInt(sValue_, sParameter_);
                            if (nGrad >= 0 && nGrad <= 5) {
                                nFussStatus_ |= 8;
                            } else {
                                // An out-of-range grade, e.g. 6, is reported under a label naming
                                // the scheme rather than under sParameter_.
                                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, "Grad nach Wagner");
                            }
                        } else if (sME.equals("Armstrong")) {
                            if (sValue_.equals("A") || sValue_.equals("B") || sValue_.equals("C") || sValue_.equals("D")) {
                                nFussStatus_ |= 16;
                            } else {
                                m_MeldungPool.addMeldung("DM1-ZUL", sValue_, "Grad nach Armstrong");
                            }
                        } else {
                            m_MeldungPool.addMeldung("DM1-ZUL", sME, sParameter_);
                        }
                    } else {
                        // A parameter name not known in section 2 is rejected with its value.
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    }
                    break;
                case 3:
                    if (sParameter_.equals("Relevante Ereignisse")) {
                        // This parameter is rejected whatever its value.
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    } else if (sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation")) {
                        nHypoglykaemien_ = getInt(sValue_, sParameter_);
                        // A negative count is reported only in a follow-up documentation
                        // (bVerlaufsDoku_); in a first documentation it is not reported.
                        if (bVerlaufsDoku_ && nHypoglykaemien_ < 0) { //Negativer Wert
                            m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
                        }
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("Anzahl")) { //Einheit Anzahl
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                        }
                    } else if (sParameter_.equals("Stationäre Aufenthalte wegen Nichterreichens des HbA1c-Wertes seit der letzten Dokumentation")) {
                        nHbA1CAufenthalte_ = getInt(sValue_, sParameter_);
                        if (bVerlaufsDoku_ && nHbA1CAufenthalte_ < 0) { //Negativer Wert
                            m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
                        }
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("Anzahl")) { //Einheit Anzahl
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                        }
                    } else if (sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation")) {
                        nDiabetesAufenthalte_ = getInt(sValue_, sParameter_);
                        if (bVerlaufsDoku_ && nDiabetesAufenthalte_ < 0) { //Negativer Wert
                            m_MeldungPool.addMeldung("DM1-WERT", sParameter_, sValue_, "Zahl größer oder gleich 0");
                        } else if (!bVerlaufsDoku_ && nDiabetesAufenthalte_ > 0) { //Notfallmäßige Behandlung ohne Verlaufsdokumentation
                            m_MeldungPool.addMeldung("DM1-VD", sParameter_);
                        }
                        sValue_ = m_Element.getAttributeValue("U");
                        if (!sValue_.equals("Anzahl")) { //Einheit Anzahl
                            m_MeldungPool.addMeldung("DM1-EINH", sParameter_, sValue_);
                        }
                    } else {
                        m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    }
                    break;
                default:
                    m_MeldungPool.addMeldung("DM1-ZUL", sValue_, sParameter_);
                    break;
            }
        } catch (Exception e) {
            // The class and phase labels tell catchException where the failure happened.
            catchException(e, "ErgebniswertHandler", "Prüfung");
        }
    }
}
