/*
 * Reads the birth date from the V attribute when the element closes. It reports the date if it is
 * not before the documentation date, or if its year is 1900 or earlier, and hands the formatted
 * date to the error list as GEB_AM. It also clears the shared bVollJaehrig_ flag when the person
 * is under 18 on the documentation date.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

import java.util.Calendar;

public class Birth_dttmHandler extends Clinical_document_headerHandler
{
protected Birth_dttmHandler( String sFeld ) throws XPMException{
	super( sFeld );
}

/**
 * Start-Element
 */
public void elementStart() throws XPMException{
}

/**
 * Ende-Element
 */
public void elementEnde() throws XPMException {
	try
	{
		sValue_ = m_Element.getAttributeValue( "V" );
		if( !sValue_.isEmpty() )
		{
			Calendar c = Calendar.getInstance();

			dateGeburt_ = getDatum( sValue_, "Geburtsdatum" );

			if( dateGeburt_ != null )
			{
				/* Plausibilität */
				if( dateDoku_ != null && !dateGeburt_.before( dateDoku_ ) )
					m_MeldungPool.addMeldung( "DM1-A03", sValue_ );

				c.setTime( dateGeburt_ );
				if( c.get( Calendar.YEAR ) <= 1900 )
					m_MeldungPool.addMeldung( "DM1-A03a", sValue_ );
				
				FehlerListe.addParameter( "GEB_AM", formatDatum( dateGeburt_ ) );
			}
			if( dateDoku_ != null && dateGeburt_ != null )
			{
				/* Volljährigkeit zum Dokumentationsdatum */
				c.setTime( dateDoku_ );
				// Example: a documentation date of 2020-03-10 minus 18 years gives 2002-03-10; a
				// birth date of 2002-03-11 lies after that, so bVollJaehrig_ becomes false.
				c.add( Calendar.YEAR, -18 );
				if( dateGeburt_.after( c.getTime() ) )
					bVollJaehrig_ = false;
			}
		}
	}
	catch( Exception ex )
	{
		catchException( ex, "Birth_dttmHandler", "Prüfung" );
	}
}  



/**
 * Initialisieren
 */
public void init() throws XPMException {
}
}
