/*
 * Checks the document header once its whole block has closed. At start it clears the case number,
 * document id and name and opens a "Header" group in the error list. At end it checks those values
 * and the shared sBSNr_, sLANr_ and sKrankenhausIK_ against one another and against the patient
 * and document ids, adding one message per broken rule. The three fields are static, so every
 * instance shares them, including the birth-date and document-type subclasses.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class Clinical_document_headerHandler extends LeveloneHandler
{

	protected static String sDMPFallNr_    = "";
	protected static String sDokumentIdRT_ = "";
	protected static String sName_         = "";

	
/**
 * Konstruktor
 *
 * @param    sFeld - Feldnameninhalt
 *
 */
protected Clinical_document_headerHandler( String sFeld ) throws XPMException{
	super( sFeld );

	/* Das Element besteht aus dem gesamten Header-Block */
	m_bStartEvent = true;
}


/**
 * Start-Element
 */
public void elementStart() throws XPMException{
	init();
	try
	{
		FehlerListe.newGroup( "Header" );
	}
	catch( Exception ex )
	{
		catchException( ex, "Clinical_document_headerHandler", "Initialisierung" );
	}
}

/**
 * Ende-Element
 */
public void elementEnde() throws XPMException  {
	try
	{
		if( sDMPFallNr_.isEmpty() )	
			m_MeldungPool.addMeldung( "DM1-A01" );
		else if( sDMPFallNr_.length() > 7 )	
			m_MeldungPool.addMeldung( "DM1-A01F", sDMPFallNr_ );

		
		// Commas are turned into spaces before trimming, so a name made only of commas and blanks,
		// such as ", ", still counts as empty.
		if( sName_.replace(',', ' ').trim().isEmpty() )
			m_MeldungPool.addMeldung( "DM1-A02" );
		
		
		// The two branches exclude each other: when sBSNr_ is set, the sKrankenhausIK_ branch is
		// skipped, while the checks after this block run in every case.
		if( !sBSNr_.isEmpty() )
		{
			if( !sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty() )
				m_MeldungPool.addMeldung( "DM1-A08" );

			if( !sBSNr_.equals( sPatientenIdRT_ ) && sKrankenhausIK_.isEmpty() )
				m_MeldungPool.addMeldung( "DM1-A07a", sBSNr_, sPatientenIdRT_ );
			
			if( !sBSNr_.equals( sDokumentIdRT_ ) && sKrankenhausIK_.isEmpty() )
				m_MeldungPool.addMeldung( "DM1-A07b", sBSNr_, sDokumentIdRT_ );
			
			if( sLANr_.isEmpty() )
				m_MeldungPool.addMeldung( "DM1-A07c" );
		}
		else if( !sKrankenhausIK_.isEmpty() )
		{
			if( !sKrankenhausIK_.equals( sPatientenIdRT_ ) && sBSNr_.isEmpty() )
				m_MeldungPool.addMeldung( "DM1-A08a", sKrankenhausIK_, sPatientenIdRT_ );

			if( !sKrankenhausIK_.equals( sDokumentIdRT_ ) && sBSNr_.isEmpty() )
				m_MeldungPool.addMeldung( "DM1-A08b", sKrankenhausIK_, sDokumentIdRT_ );

			if( sKrankenhausIK_.length() != 9 )
				m_MeldungPool.addMeldung( "DM1-IK2", sKrankenhausIK_ );
		}
		
		// This applies only when both identifiers are set and neither matches either id. For
		// example, sBSNr_ "A", sKrankenhausIK_ "B" and both ids "C" add DM1-A07e.
		if( !sBSNr_.isEmpty() && !sKrankenhausIK_.isEmpty() &&
				!sBSNr_.equals( sPatientenIdRT_ )         &&
				!sBSNr_.equals( sDokumentIdRT_ )          &&
				!sKrankenhausIK_.equals( sPatientenIdRT_ ) && 
				!sKrankenhausIK_.equals( sDokumentIdRT_ )          )
			m_MeldungPool.addMeldung( "DM1-A07e", sBSNr_, sKrankenhausIK_ );
		
		if( !sLANr_.isEmpty() && sBSNr_.isEmpty() )
			m_MeldungPool.addMeldung( "DM1-A07d" );

		// When none of the three identifiers is present, only DM1-A08c and DM1-A07c-free checks
		// apply, since both branches above were skipped.
		if( sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty() )
			m_MeldungPool.addMeldung( "DM1-A08c" );
	}
	catch( Exception ex )
	{
		catchException( ex, "Clinical_document_headerHandler", "Prüfung" );
	}
}  


/**
 * Initialisieren
 */
public void init() throws XPMException{
	
	sDMPFallNr_    = "";
	sDokumentIdRT_ = "";
	sName_         = "";
}


}
