/*
 * Interprets a result text at the end of its element. The V attribute is matched first by the
 * current section number, then by the parameter name in m_sParameter. Each allowed answer ORs its
 * own power-of-two bit into an int mask kept per question, so answers accumulate instead of
 * overwriting. An answer outside the list produces DMP-003 with the text and the parameter; a
 * parameter not known for the section produces DMP-007 with the parameter type. m_bErgebnis is set
 * for every result; it is the flag BeobachtungHandler's elementEnde tests before reporting
 * DMP-008.
 */
package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

public class ErgebnistextHandler extends BeobachtungHandler
{
  protected ErgebnistextHandler( String sParameterTyp) throws XPMException
  {
    super( sParameterTyp);
  } // constructor

  public void elementStart() throws XPMException
  {
  } // elementStart

  /**
   * Overrides BeobachtungHandler.elementEnde without calling it, so that method's DMP-008 check
   * and its reset of m_bErgebnis and m_sParameter do not run for this element. The value is read
   * once and compared with String.equals, which is exact and case-sensitive, so 'ja' or a trailing
   * blank is reported rather than accepted. Any exception, for example from a null value at its
   * first equals call, goes to catchException tagged as Prüfung, and the remaining steps for this
   * element are skipped.
   */
  public void elementEnde() throws XPMException
  {
    try
    {
      String sErgebnistext = m_Element.getAttributeValue( "V");
      // Set before the section check, so a result counts as present even when it lands in section
      // 0 or 3, or is rejected with DMP-003 or DMP-007.
      m_bErgebnis = true;
        // The numbers are those Caption_cdHandler assigns from the caption's DN attribute: 1
        // administrative data, 2 history and findings, 4 events, 5 medication, 6 training, 7
        // treatment planning. It never assigns 3, and it uses 0 for an unknown caption.
        switch( m_nAbschnitt)
        {
          case 1: // AdministrativeDaten
          {
            // Several enrolment diagnoses can be combined because each has its own bit: KHK
            // followed by Diabetes mellitus Typ 2 gives 1 | 4 = 5, and COPD alone gives 16.
            if( m_sParameter.equals( "Einschreibung wegen"))
            {
              if( sErgebnistext.equals( "KHK"))
              {
                m_nEinschreibungWegen |= 1;
              } // if
              else if( sErgebnistext.equals( "Diabetes mellitus Typ 1"))
              {
                m_nEinschreibungWegen |= 2;
              } // else if
              else if( sErgebnistext.equals( "Diabetes mellitus Typ 2"))
              {
                m_nEinschreibungWegen |= 4;
              } // else if
              else if( sErgebnistext.equals( "Asthma bronchiale"))
              {
                m_nEinschreibungWegen |= 8;
              } // else if
              else if( sErgebnistext.equals( "COPD"))
              {
                m_nEinschreibungWegen |= 16;
              } // else if
              else
              {
                // An unlisted diagnosis is reported as DMP-003 with the text and the parameter
                // name, and it leaves m_nEinschreibungWegen unchanged.
                m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
              } // else
            } // if
            else if( m_sParameter.equals( "Modul-Teilnahme Chronische Herzinsuffizienz"))
            {
              // Ja and Nein use separate bits rather than a boolean, so the mask tells apart no
              // answer (0), Ja (1), Nein (2) and both given (3). The same layout recurs for the
              // other Ja/Nein questions below.
              if( sErgebnistext.equals( "Ja"))
              {
                m_nModulTeilnahme |= 1;
              } // if
              else if( sErgebnistext.equals( "Nein"))
              {
                m_nModulTeilnahme |= 2;
              } // else if
              else
              {
                m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
              } // else
            } // else if
            else
            {
              // A parameter name not expected in this section is reported as DMP-007, with
              // getParameterTyp() in place of the result text; the same fallback closes every
              // section below.
              m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
            } // else
          } // case 1
          break;

          case 2: // Anamnese- und Befunddaten
          {
              if( m_sParameter.equals( "Raucher"))
              {
                if( sErgebnistext.equals( "Ja"))
                {
                  m_nRaucher |= 1;
                } // if
                else if( sErgebnistext.equals( "Nein"))
                {
                  m_nRaucher |= 2;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // if
              else if( m_sParameter.equals( "Begleiterkrankungen"))
              {
                // Ten comorbidity answers occupy bits 1 through 512, so the mask fits in the low
                // ten bits: Arterielle Hypertonie and KHK give 1 | 8 = 9. Keine der genannten
                // Erkrankungen has its own bit 512, so combining it with a disease stays visible,
                // for example 512 | 1 = 513.
                if( sErgebnistext.equals( "Arterielle Hypertonie"))
                {
                  m_nBegleiterkrankungen |= 1;
                } // if
                else if( sErgebnistext.equals( "Fettstoffwechselstörung"))
                {
                  m_nBegleiterkrankungen |= 2;
                } // else if
                else if( sErgebnistext.equals( "Diabetes mellitus"))
                {
                  m_nBegleiterkrankungen |= 4;
                } // else if
                else if( sErgebnistext.equals( "KHK"))
                {
                  m_nBegleiterkrankungen |= 8;
                } // else if
                else if( sErgebnistext.equals( "AVK"))
                {
                  m_nBegleiterkrankungen |= 16;
                } // else if
                else if( sErgebnistext.equals( "Schlaganfall"))
                {
                  m_nBegleiterkrankungen |= 32;
                } // else if
                else if( sErgebnistext.equals( "Chronische Herzinsuffizienz"))
                {
                  m_nBegleiterkrankungen |= 64;
                } // else if
                else if( sErgebnistext.equals( "Asthma bronchiale"))
                {
                  m_nBegleiterkrankungen |= 128;
                } // else if
                else if( sErgebnistext.equals( "COPD"))
                {
                  m_nBegleiterkrankungen |= 256;
                } // else if
                else if( sErgebnistext.equals( "Keine der genannten Erkrankungen"))
                {
                  m_nBegleiterkrankungen |= 512;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // else if
              else if( m_sParameter.equals( "Serum-Kreatinin"))
              {
                // The text is stored before it is validated, so m_sSerumKreatinin keeps the last
                // value given for this parameter even when that value is then reported.
                m_sSerumKreatinin = sErgebnistext;
                // Only Nicht bestimmt is accepted; every other text is reported as DMP-003 and
                // leaves m_bSerumKreatininNichtBestimmt unchanged.
                if( sErgebnistext.equals( "Nicht bestimmt"))
                {
                  // A boolean rather than a mask: a repeated Nicht bestimmt leaves it true, and
                  // this class never sets it back to false.
                  m_bSerumKreatininNichtBestimmt = true;
                } // if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // else if
              else if( m_sParameter.equals( "Angina pectoris"))
              {
                // Typisch sets 1, Atypisch 2 and Nein 4, so a mask of 5 shows that a typical
                // angina and Nein were both given.
                if( sErgebnistext.equals( "Typisch"))
                {
                  m_nAnginaPectoris |= 1;
                } // if
                else if( sErgebnistext.equals( "Atypisch"))
                {
                  m_nAnginaPectoris |= 2;
                } // else if
                else if( sErgebnistext.equals( "Nein"))
                {
                  m_nAnginaPectoris |= 4;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // else if
              else if( m_sParameter.equals( "Serum-Elektrolyte"))
              {
                // Bestimmt sets 1 and Nicht bestimmt 2; both given yields 3.
                if( sErgebnistext.equals( "Bestimmt"))
                {
                  m_nSerumElektrolyte |= 1;
                } // if
                else if( sErgebnistext.equals( "Nicht bestimmt"))
                {
                  m_nSerumElektrolyte |= 2;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // else if
              else
              {
                m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
              } // else
          } // case 2
          break;

          // Caption_cdHandler never assigns 3, so its mapping never leads here. A result in this
          // branch would be neither stored nor reported, although m_bErgebnis is already true.
          case 3: // Klinischer Befunddokumentation ist nicht in KHK-Modul enthalten.
          {
          } // case 3
          break;

          case 4: // Relevante Ereignisse
          {
              // Herzinfarkt sets 1, another acute coronary syndrome 2 and Nein 4; Herzinfarkt and
              // Nein together give 5.
              if( m_sParameter.equals( "Akutes Koronarsyndrom"))
              {
                if( sErgebnistext.equals( "Herzinfarkt"))
                {
                  m_nAkutesKoronarsyndrom |= 1;
                } // if
                else if( sErgebnistext.equals( "Andere Form des akuten Koronarsyndroms"))
                {
                  m_nAkutesKoronarsyndrom |= 2;
                } // else if
                else if( sErgebnistext.equals( "Nein"))
                {
                  m_nAkutesKoronarsyndrom |= 4;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // if
              else if( m_sParameter.equals( "Diagnostische und/oder koronartherapeutische Intervention"))
              {
                // Angiography and intervention can both be documented, giving 1 | 2 = 3. Keine
                // sets 4, so combining it with either of the others stays visible as 5 or 6.
                if( sErgebnistext.equals( "Koronarangiographie"))
                {
                  m_nIntervention |= 1;
                } // if
                else if( sErgebnistext.equals( "Koronartherapeutische Intervention"))
                {
                  m_nIntervention |= 2;
                } // else if
                else if( sErgebnistext.equals( "Keine"))
                {
                  m_nIntervention |= 4;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // else if
              else
              {
                m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
              } // else
          } // case 4
          break;

          case 5: // Medikamente
          {
              // The four drug classes share one layout, each in its own mask: Ja 1, Nein 2,
              // Kontraindikation 4. For example, Nein and then Kontraindikation for the same class
              // gives 6.
              if( m_sParameter.equals( "Thrombozytenaggregationshemmer"))
              {
                if( sErgebnistext.equals( "Ja"))
                {
                  m_nThromboHemmer |= 1;
                } // if
                else if( sErgebnistext.equals( "Nein"))
                {
                  m_nThromboHemmer |= 2;
                } // else if
                else if( sErgebnistext.equals( "Kontraindikation"))
                {
                  m_nThromboHemmer |= 4;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // if
              else if( m_sParameter.equals( "Betablocker"))
              {
                if( sErgebnistext.equals( "Ja"))
                {
                  m_nBetablocker |= 1;
                } // if
                else if( sErgebnistext.equals( "Nein"))
                {
                  m_nBetablocker |= 2;
                } // else if
                else if( sErgebnistext.equals( "Kontraindikation"))
                {
                  m_nBetablocker |= 4;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
             } // else if
              else if( m_sParameter.equals( "ACE-Hemmer"))
              {
                if( sErgebnistext.equals( "Ja"))
                {
                  m_nACEHemmer |= 1;
                } // if
                else if( sErgebnistext.equals( "Nein"))
                {
                  m_nACEHemmer |= 2;
                } // else if
                else if( sErgebnistext.equals( "Kontraindikation"))
                {
                  m_nACEHemmer |= 4;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // else if
              else if( m_sParameter.equals( "HMG-CoA-Reduktase-Hemmer"))
              {
                if( sErgebnistext.equals( "Ja"))
                {
                  m_nReduktaseHemmer |= 1;
                } // if
                else if( sErgebnistext.equals( "Nein"))
                {
                  m_nReduktaseHemmer |= 2;
                } // else if
                else if( sErgebnistext.equals( "Kontraindikation"))
                {
                  m_nReduktaseHemmer |= 4;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // else if
              else if( m_sParameter.equals( "Sonstige Medikation"))
              {
                // Sonstige Medikation has no Kontraindikation answer, so only bits 1 and 2 can be
                // set; Kontraindikation here is reported as DMP-003.
                if( sErgebnistext.equals( "Ja"))
                {
                  m_nSonstMedikation |= 1;
                } // if
                else if( sErgebnistext.equals( "Nein"))
                {
                  m_nSonstMedikation |= 2;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // else if
              else
              {
                m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
              } // else
          } // case 5
          break;

          case 6: // Schulung
          {
              // Recommended training sets Diabetes-Schulung 1, Hypertonie-Schulung 2 and Keine 4;
              // recommending both trainings gives 3.
              if( m_sParameter.equals( "Schulung empfohlen (bei aktueller Dokumentation)"))
              {
                if( sErgebnistext.equals( "Diabetes-Schulung"))
                {
                  m_nSchulungEmpfohlen |= 1;
                } // if
                else if( sErgebnistext.equals( "Hypertonie-Schulung"))
                {
                  m_nSchulungEmpfohlen |= 2;
                } // else if
                else if( sErgebnistext.equals( "Keine"))
                {
                  m_nSchulungEmpfohlen |= 4;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // if
              else if( m_sParameter.equals( "Empfohlene Schulung(en) wahrgenommen"))
              {
                // Only the two training names are accepted. Nothing is stored for this parameter,
                // so attendance is recorded only through the separate Diabetes-Schulung and
                // Hypertonie-Schulung parameters.
                if( !sErgebnistext.equals( "Diabetes-Schulung") && !sErgebnistext.equals( "Hypertonie-Schulung"))
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // if
              } // else if
              else if( m_sParameter.equals( "Diabetes-Schulung"))
              {
                // Each answer first passes the mask and its own value to testBit, and only then
                // ORs that value in. An answer is therefore reported as DMP-050 only when testBit
                // already finds it from an earlier result. Values: Ja 1, Nein 2, War aktuell nicht
                // möglich 4, Bei letzter Dokumentation keine Schulung empfohlen 8.
                if( sErgebnistext.equals( "Ja"))
                {
                  if( testBit( m_nDiabetesSchulungWahrgenommen, 1))
                  {
                    m_MeldungPool.addMeldung( "DMP-050", sErgebnistext, m_sParameter);
                  } // if 
                  // Only a repeat of the same answer is checked: Ja followed by Nein gives 1 | 2 =
                  // 3 without DMP-050.
                  m_nDiabetesSchulungWahrgenommen |= 1;
                } // if
                else if( sErgebnistext.equals( "Nein"))
                {
                  if( testBit( m_nDiabetesSchulungWahrgenommen, 2))
                  {
                    m_MeldungPool.addMeldung( "DMP-050", sErgebnistext, m_sParameter);
                  } // if 
                  m_nDiabetesSchulungWahrgenommen |= 2;
                } // else if
                else if( sErgebnistext.equals( "War aktuell nicht möglich"))
                {
                  if( testBit( m_nDiabetesSchulungWahrgenommen, 4))
                  {
                    m_MeldungPool.addMeldung( "DMP-050", sErgebnistext, m_sParameter);
                  } // if 
                  m_nDiabetesSchulungWahrgenommen |= 4;
                } // else if
                else if( sErgebnistext.equals( "Bei letzter Dokumentation keine Schulung empfohlen"))
                {
                  if( testBit( m_nDiabetesSchulungWahrgenommen, 8))
                  {
                    m_MeldungPool.addMeldung( "DMP-050", sErgebnistext, m_sParameter);
                  } // if 
                  m_nDiabetesSchulungWahrgenommen |= 8;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // else if
              else if( m_sParameter.equals( "Hypertonie-Schulung"))
              {
                // Same scheme as the Diabetes training, on its own mask
                // m_nHypertonieSchulungWahrgenommen with the values 1, 2, 4 and 8.
                if( sErgebnistext.equals( "Ja"))
                {
                  if( testBit( m_nHypertonieSchulungWahrgenommen, 1))
                  {
                    m_MeldungPool.addMeldung( "DMP-050", sErgebnistext, m_sParameter);
                  } // if 
                  m_nHypertonieSchulungWahrgenommen |= 1;
                } // if
                else if( sErgebnistext.equals( "Nein"))
                {
                  if( testBit( m_nHypertonieSchulungWahrgenommen, 2))
                  {
                    m_MeldungPool.addMeldung( "DMP-050", sErgebnistext, m_sParameter);
                  } // if 
                  m_nHypertonieSchulungWahrgenommen |= 2;
                } // else if
                else if( sErgebnistext.equals( "War aktuell nicht möglich"))
                {
                  if( testBit( m_nHypertonieSchulungWahrgenommen, 4))
                  {
                    m_MeldungPool.addMeldung( "DMP-050", sErgebnistext, m_sParameter);
                  } // if 
                  m_nHypertonieSchulungWahrgenommen |= 4;
                } // else if
                else if( sErgebnistext.equals( "Bei letzter Dokumentation keine Schulung empfohlen"))
                {
                  if( testBit( m_nHypertonieSchulungWahrgenommen, 8))
                  {
                    m_MeldungPool.addMeldung( "DMP-050", sErgebnistext, m_sParameter);
                  } // if 
                  m_nHypertonieSchulungWahrgenommen |= 8;
                } // else if
                else
                {
                  // An unlisted answer is reported as DMP-003 and sets no bit, so it never takes
                  // part in the repeat check.
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // else if
              else
              {
                m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
              } // else
          } // case 6
          break;

          case 7: // Behandlungsplanung
          {
              // Wished information offers can be combined: Tabakverzicht 1, Ernährungsberatung 2,
              // Körperliches Training 4; all three give 7.
              if( m_sParameter.equals( "Vom Patienten gewünschte Informationsangebote"))
              {
                if( sErgebnistext.equals( "Tabakverzicht"))
                {
                  m_nInformationsangebote |= 1;
                } // if
                else if( sErgebnistext.equals( "Ernährungsberatung"))
                {
                  m_nInformationsangebote |= 2;
                } // else if
                else if( sErgebnistext.equals( "Körperliches Training"))
                {
                  m_nInformationsangebote |= 4;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // if
              else if( m_sParameter.equals( "Dokumentationsintervall"))
              {
                // Quartalsweise sets 1 and Jedes zweite Quartal 2; both given yields 3.
                if( sErgebnistext.equals( "Quartalsweise"))
                {
                  m_nIntervall |= 1;
                } // if
                else if( sErgebnistext.equals( "Jedes zweite Quartal"))
                {
                  m_nIntervall |= 2;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // else if
              else if( m_sParameter.equals( "Regelmäßige Gewichtskontrolle empfohlen?"))
              {
                // Ja sets 1, Nein 2 and Nicht erforderlich 4, each in m_nGewichtskontrolle.
                if( sErgebnistext.equals( "Ja"))
                {
                  m_nGewichtskontrolle |= 1;
                } // if
                else if( sErgebnistext.equals( "Nein"))
                {
                  m_nGewichtskontrolle |= 2;
                } // else if
                else if( sErgebnistext.equals( "Nicht erforderlich"))
                {
                  m_nGewichtskontrolle |= 4;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // else if
              else if( m_sParameter.equals( "KHK-bezogene Über- bzw. Einweisung veranlasst"))
              {
                // Ja sets 1 and Nein 2 in m_nWeisungVeranlasst.
                if( sErgebnistext.equals( "Ja"))
                {
                  m_nWeisungVeranlasst |= 1;
                } // if
                else if( sErgebnistext.equals( "Nein"))
                {
                  m_nWeisungVeranlasst |= 2;
                } // else if
                else
                {
                  m_MeldungPool.addMeldung( "DMP-003", sErgebnistext, m_sParameter);
                } // else
              } // else if
              else
              {
                m_MeldungPool.addMeldung( "DMP-007", getParameterTyp(), m_sParameter);
              } // else
          } // case 7
          break;

          // Section 0, which Caption_cdHandler sets for an unknown caption, and any other unlisted
          // number end here. The result is neither stored nor reported, though m_bErgebnis has
          // already been set to true.
          default:
          // Fehlerbehandlung fehlt noch.
          // Sollte eigentlich nicht vorkommen.
          break;
        } // switch         
    } // try
    catch( Exception e)
    {
      // The exception is passed on together with this class name and the Prüfung label.
      catchException( e, "ErgebnistextHandler", "Prüfung");
    } // catch  
  } // elementEnde
  
  public void init() throws XPMException
  {
  } // init

} // ErgebnistextHandler
