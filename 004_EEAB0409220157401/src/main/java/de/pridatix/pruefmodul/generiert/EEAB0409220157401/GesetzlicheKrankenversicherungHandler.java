/*
 * Checks the values of a Gesetzliche_Krankenversicherung element when it ends, and adds a message
 * code to m_MeldungPool for each failed check. The checks cover the coverage dates against the
 * reading date, the digits of the insured number, the cost-carrier lookup in KTStamm and its
 * validity against m_dateKopf, the coverage end and reading date against m_sServiceTmr, and table
 * lookups for three coded values. Several checks are skipped when m_bASatz is set. An exception
 * goes to catchException, which ends the remaining checks for that element.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.util.Date;

/*
 * Handler für Attribute GesetzlicheKrankenversicherung
 */

/*-XML-Tags
lvl1		Gesetzliche_Krankenversicherung
*/

public class GesetzlicheKrankenversicherungHandler extends PatientHandler {

	protected GesetzlicheKrankenversicherungHandler(final String sElement) throws XPMException {

		super(sElement);
	}

	/*
	 * Einlesedatum muss zwischen Versicherungsschutzbeginn und Versicherungsschutzende liegen
	 */

	public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat (String sVersSchEnd, String sElsdat, String sVerSchBeg)
		throws Exception {

		try {
			// An empty value for any of the three dates skips the whole check, and so does a set
			// m_bASatz.
			if ( !m_bASatz && !sVersSchEnd.isEmpty() && !sElsdat.isEmpty() && !sVerSchBeg.isEmpty() ) {

				Date dateVersEnd = getDatum( sVersSchEnd, "VersicherungsschutzEnde" );

				Date dateElsdat = getDatum( sElsdat, "Einlesedatum" );
				Date dateVersBeg = getDatum( sVerSchBeg, "Versicherungsschutzbeginn" );

				// If getDatum returns null for any value, no comparison is made and no message is
				// added.
				if ( dateElsdat != null  &&  dateVersBeg != null  &&  dateVersEnd != null ) {

					// The bounds are inclusive because before and after are strict, so a reading
					// date equal to the coverage begin or end passes without DMP-077.
					if( dateVersEnd.before( dateElsdat )  ||  dateVersBeg.after( dateElsdat ) ) {

						m_MeldungPool.addMeldung( "DMP-077" );
					}
				}
			}
		} catch (Exception e) {
			// The exception is reported here and not rethrown, so elementEnde goes on with its
			// other checks.
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		}
	}

    public void elementStart() throws XPMException {
	}

	public void elementEnde() throws XPMException {

		try {
			String sKostenTraegerkennung = m_Element.getChildAttributeValue( "Kostentraegerkennung", "V" );
			String sAbrechnungsbereich = m_Element.getChildAttributeValue( "KostentraegerAbrechnungsbereich", "V" );
			String sVersSchEnd = m_Element.getChildAttributeValue( "VersicherungsschutzEnde", "V" );
			String sVersNr = m_Element.getChildAttributeValue( "Versichertennummer", "V" );
			String sElsdat = m_Element.getChildAttributeValue( "Einlesedatum", "V" );			

			String sVerSchBeg = m_Element.getChildAttributeValue( "VersicherungsschutzBeginn", "V" );

			checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat( sVersSchEnd, sElsdat, sVerSchBeg );

			if ( DatumLiegtInZukunft( sElsdat ) ) {

				m_MeldungPool.addMeldung("DMP-001", "Einlesedatum" );
			}

			// The first character is exempt, and the loop starts at index 1. For example, "A123"
			// passes, while "A12B" adds DMP-057 once, because of the break.
			if ( !m_bASatz  && sVersNr.length() > 1 ) {

				// Versichertennummer ab der zweiten Stelle nur Ziffern
				for ( int i=1; i < sVersNr.length(); i++ ) {

					if ( "0123456789".indexOf( sVersNr.charAt(i)) == -1 ) {

							m_MeldungPool.addMeldung( "DMP-057" );
							break;
					}
				}
			}

			FehlerListe.addParameter( "KASSE_NR", sKostenTraegerkennung );

			SatzKTS ktsSatz = KTStamm.getKTSSatz( sKostenTraegerkennung );

			if ( ktsSatz == null ) {

				m_MeldungPool.addMeldung( "DMP-039", sKostenTraegerkennung );
			
			} else {

				// Skipped when m_bASatz is set. A null name for the given Abrechnungsbereich adds
				// DMP-048.
				if ( !m_bASatz && ktsSatz.getKTABNameNachFusion(sAbrechnungsbereich) == null ) {

					m_MeldungPool.addMeldung( "DMP-048", sAbrechnungsbereich, sKostenTraegerkennung );
				}

				IK ik = null;

				if ( ktsSatz != null ) {

					ik = ktsSatz.getIK( sKostenTraegerkennung );
				}

				if ( ik != null && m_dateKopf != null ) {

					Quartal qGueltigVon = ik.getGueltigkeitsBeginn();	// Quartal
					Quartal qGueltigBis = ik.getGueltigkeitsEnde();		// Quartal
					Quartal qGueltigBisKolgesetzt = ktsSatz.getGueltigkeitsEnde();

					SatzKTS aufnehmenderKT = ktsSatz.getAufnehmenderKT();                                   

					// DMP-040 is added in three cases: the IK validity begins after m_dateKopf; it
					// ends before m_dateKopf; or the IK has no bounds, the record's own end lies
					// before m_dateKopf and there is no aufnehmender KT.
					if ( ( qGueltigVon != null  &&  qGueltigVon.compareTo( m_dateKopf ) == +1 )
					||
						 ( qGueltigBis != null  &&  qGueltigBis.compareTo( m_dateKopf ) == -1	)
					||
						 ( qGueltigVon == null && qGueltigBis == null && qGueltigBisKolgesetzt != null && qGueltigBisKolgesetzt.compareTo( m_dateKopf ) < 0 && aufnehmenderKT == null )
					) {

						m_MeldungPool.addMeldung( "DMP-040", sKostenTraegerkennung );
					}
				}
			}
			if ( !sVersSchEnd.isEmpty() && !m_sServiceTmr.isEmpty() ) {					

				// Only NumberFormatException is absorbed here. A value too short for substring
				// throws StringIndexOutOfBoundsException, which reaches the outer catch and ends
				// the remaining checks.
				try {
					// Characters 0-3 are read as the year and 5-6 as the month, giving a month
					// count. For example, an end of 2023-01 gives 24277 and a timer of 2023-05
					// gives 24281, so the difference is -4 and DMP-053 is added. A difference of
					// -1 to -3 adds DMP-052, and 0 or more adds nothing.
					int nVersEnd = Integer.parseInt( sVersSchEnd.substring ( 0, 4 ) )*12 + Integer.parseInt( sVersSchEnd.substring ( 5, 7 ) );
					int nTmr     = Integer.parseInt( m_sServiceTmr.substring ( 0, 4 ) )*12 + Integer.parseInt( m_sServiceTmr.substring ( 5, 7 ) );

					int diffAktuellVersEnd = nVersEnd - nTmr;

					if ( diffAktuellVersEnd < -3 ) {

						m_MeldungPool.addMeldung( "DMP-053" );

					} else {

						if ( diffAktuellVersEnd < 0 ) {

							m_MeldungPool.addMeldung( "DMP-052" );

						}
					}					
				} catch ( NumberFormatException nfe ) {
					// nicht numerische Datumsangaben werden hier nicht gemeldet
				}
			}
			if ( !sElsdat.isEmpty() && ! m_sServiceTmr.isEmpty() ) {

				if ( datumBevor( m_sServiceTmr, sElsdat ) ) {

					m_MeldungPool.addMeldung( "DMP-054" );
				}
			}
			String sDmpKz = m_Element.getChildAttributeValue( "DMP_Kennzeichnung", "V" );

			if ( !sDmpKz.isEmpty() ) {
				
				// A null key means the value is missing from the table. The same code DMP-100 is
				// used for all three lookups, and the added field name tells them apart.
				if (DMPTabelle.getKey( sDmpKz ) == null ) {

					m_MeldungPool.addMeldung( "DMP-100", sDmpKz );
				}
			}
			String	sBPG = m_Element.getChildAttributeValue( "BesonderePersonengruppe", "V" );

			if ( !sBPG.isEmpty()  ) {

				if ( PersonenGruppeTabelle.getKey( sBPG ) == null ) {

					m_MeldungPool.addMeldung( "DMP-100", sBPG, "BesonderePersonengruppe" );
				}
			}
			String sWOP = m_Element.getChildAttributeValue( "WOP", "V" );

			if ( !sWOP.isEmpty()  ) {

				if ( WOPTabelle.getKey( sWOP ) == null ) {

					m_MeldungPool.addMeldung( "DMP-100", sWOP , "WOP");
				}
			}
			// Provider-ID doppelt angegeben
			if ( m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null ) {

				// Added only when the Krankenhaus-IK, the BSNR and the LANR provider ids are all
				// non-null. These fields are filled by IdHandler and Krankenhaus_IKHandler.
				m_MeldungPool.addMeldung( "DMP-075" );
			}
		} catch (Exception e) {
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}
	}
	public void init() throws XPMException {
	}
}
