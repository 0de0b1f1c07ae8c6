package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;
import java.util.Date;

/**
 * Berechnet aus dem Geburtsdatum das Alter des Patienten am Tag der Erstellung (service_tmr), fehlt
 * dieser, am heutigen Tag. Gegen das Alter prüfen die Regeln zum Blutdruck (Pflicht erst ab 18
 * Jahren) und zur Einschreibung unter 5 Jahren.
 */
public class Birth_dttmHandler extends Clinical_document_headerHandler {

	// Konstruktion
	protected Birth_dttmHandler( String sQuelldatei ) throws XPMException {
		super( sQuelldatei ); // Konstruktion Mutterklasse
	}

	// Initialisierung
	public void init() throws XPMException {
	}

	// Starttag
	public void elementStart() throws XPMException {
	}

	// Endtag
	public void elementEnde() throws XPMException {
		try {
			String sGeburt = m_Element.getAttributeValue( "V" );
			if ( sGeburt.length() == 0 )
				return;
			Date dateGeburt = getDatum( sGeburt, "Geburtsdatum" );
			Date dateReferenz = m_sServiceTmr.length() > 0 ? getDatum( m_sServiceTmr, "Datum der Erstellung" ) : new Date();
			if ( dateGeburt != null && dateReferenz != null ) {
				Calendar geburt = Calendar.getInstance();
				geburt.setTime( dateGeburt );
				Calendar referenz = Calendar.getInstance();
				referenz.setTime( dateReferenz );
				m_nPatientenAlter = berechneAlter( geburt.get( Calendar.DAY_OF_MONTH ), geburt.get( Calendar.MONTH ) + 1,
						geburt.get( Calendar.YEAR ), referenz.get( Calendar.DAY_OF_MONTH ), referenz.get( Calendar.MONTH ) + 1,
						referenz.get( Calendar.YEAR ) );
			}
		} catch ( Exception ausn ) {
			catchException( ausn, "Birth_dttmHandler", "Prüfung" );
		}
	}
}
