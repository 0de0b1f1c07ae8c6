/*
 * Validates the DN attribute of each Parameter element once the element ends, and reports a
 * message to the inherited message pool whenever the name is not allowed. A Parameter whose path
 * does not end in the nested observation path is remembered in sFirstParameter_. Nested Parameters
 * that follow are checked against that remembered name, so the result depends on document order.
 * Separately, nAbschnitt_ selects the list of allowed names for the current section.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

public class ParameterHandler extends BeobachtungHandler {

	protected static String  c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
	protected static String  c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";

	protected ParameterHandler(String sElementPfad_) throws XPMException {
		super(sElementPfad_);
		m_bStartEvent = true;
	}

	@Override
	public void elementStart() throws XPMException {
		// Resetting the static paths here means each element is checked against the declared
		// paths, even if other code changed these shared statics.
		init();
	}

	

	/**
	 * <p>Endmethode für <em>Parameter<em>.</p>
	 * <p>Diese Methode wird aufgerufen, wenn <em>Parameter In ParameterHandler</em> beendet wird.
	 * Hier können Attribute geprüft werden.</p>
	 * 
	 * @throws XPMException wenn ein Fehler auftritt.
	 */
	@Override
	public void elementEnde() throws XPMException {
		try {
			sParameter_ = m_Element.getAttributeValue("DN");
			
			// In the nested case the inner Parameter is compared with the outer one: outer
			// "Empfohlene Schulung(en) wahrgenommen" with nested "Diabetes-Schulung" yields no
			// message, while any other nested name yields DM2-PAR3.
			if (m_Element.getXPath().endsWith(c2BEOBACHTUNGEN_XPATH)) {
				
					if (!sFirstParameter_.equals("Empfohlene Schulung(en) wahrgenommen"))
						m_MeldungPool.addMeldung("DM2-PAR2",sFirstParameter_);
					
					else if (!(sParameter_.equals("Diabetes-Schulung") || sParameter_.equals("Hypertonie-Schulung")))
						m_MeldungPool.addMeldung("DM2-PAR3", sFirstParameter_, sParameter_); 

					// This check is separate from the chain above, so DM2-XMLB can be added
					// together with DM2-PAR2 or DM2-PAR3 when the path contains a further
					// Beobachtungen level.
					if ((m_Element.getXPath().indexOf(c3BEOBACHTUNGEN_XPATH))!= -1)
						m_MeldungPool.addMeldung("DM2-XMLB", sParameter_);
			}
			else {
				// Only non-nested Parameters update the remembered name that later nested checks
				// use.
				sFirstParameter_ = sParameter_;
			}
			
			// The section checks run for nested and outer Parameters alike, and a section number
			// outside 1 to 6 skips them.
			switch (nAbschnitt_) {
				case 1: //Einschreibung
						if (!sParameter_.equals("Einschreibung wegen") && !sParameter_.equals("Modul-Teilnahme Chronische Herzinsuffizienz")) {
							m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
						}
						break;
				case 2: //Stammdaten
						if (!(sParameter_.equals("Körpergröße") || sParameter_.equals("Körpergewicht")|| sParameter_.equals("Blutdruck systolisch") ||
							  sParameter_.equals("Blutdruck diastolisch") || sParameter_.equals("Raucher")|| sParameter_.equals("Begleiterkrankungen") ||
							  sParameter_.equals("Serum-Kreatinin") || sParameter_.equals("HbA1c") || sParameter_.equals("Pathologische Urin-Albumin-Ausscheidung") ||
							  sParameter_.equals("Pulsstatus") || sParameter_.equals("Sensibilitätsprüfung") || sParameter_.equals("Fußstatus") ||
							  sParameter_.equals("Spätfolgen"))) {
								  m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
							}
						break;	
				case 3: //BedrohlicheSituationen
						if (!(sParameter_.equals("Relevante Ereignisse") || sParameter_.equals("Schwere Hypoglykämien seit der letzten Dokumentation") || sParameter_.equals("Stationäre notfallmäßige Behandlung wegen Diabetes mellitus seit der letzten Dokumentation"))) {
							m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
						}	
						break;
				case 4: //Medikamententherapie
						if (!(sParameter_.equals("Insulin oder Insulin-Analoga") || sParameter_.equals("Glibenclamid") || sParameter_.equals("Metformin") || 
							  sParameter_.equals("Sonstige orale antidiabetische Medikation") || sParameter_.equals("Thrombozytenaggregationshemmer") ||
							  sParameter_.equals("Betablocker") || sParameter_.equals("ACE-Hemmer") || sParameter_.equals("HMG-CoA-Reduktase-Hemmer") ||
							  sParameter_.equals("Sonstige antihypertensive Medikation"))) {
							
								m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
						}
						break;
				case 5: //Schulungen
						if (!((sParameter_.equals("Schulung empfohlen (bei aktueller Dokumentation)") || sParameter_.equals("Diabetes-Schulung") || sParameter_.equals("Hypertonie-Schulung")))) {
							// This name raises no message in follow-up documentation, when
							// bVerlaufsDoku_ is set. Otherwise it is reported as DM2-FELDW when
							// bASatz_ is set, and as DM2-FELD when it is not.
							if (sParameter_.equals("Empfohlene Schulung(en) wahrgenommen")) {
								if (!bVerlaufsDoku_) {
									if (bASatz_)
										m_MeldungPool.addMeldung("DM2-FELDW",sParameter_);
									else m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
								}
							}
							else
								m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
						}
						break;
				case 6:
						if (!(sParameter_.equals("Vom Patienten gewünschte Informationsangebote")|| sParameter_.equals("Dokumentationsintervall")|| sParameter_.equals("Nächste Dokumentationserstellung geplant am")||
							sParameter_.equals("Zielvereinbarung HbA1c")|| sParameter_.equals("Ophthalmologische Netzhautuntersuchung")|| sParameter_.equals("Diabetesbezogene Über- bzw. Einweisung veranlasst"))) {
							m_MeldungPool.addMeldung("DM2-FELD", sParameter_);
						}
						break;
				default:
					break;
			}
		} catch (Exception e) {
			// Any exception thrown during the checks is handed to catchException together with the
			// handler name and the label "Prüfung".
			catchException(e, "ParameterHandler", "Prüfung");
		}
	}


	@Override
	public void init() throws XPMException {
		c2BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Parameter";
		c3BEOBACHTUNGEN_XPATH = "Beobachtung/Beobachtungen/Beobachtung/Beobachtungen";
	}
}
