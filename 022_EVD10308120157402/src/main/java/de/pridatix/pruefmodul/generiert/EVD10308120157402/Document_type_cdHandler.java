/*
 * Sets the shared bVerlaufsDoku_ flag from the V attribute when the element closes. It becomes
 * false if the value contains EDMP_DIABETES1_EE, true if it contains EDMP_DIABETES1_EV, and
 * otherwise stays as it was.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {
	
	protected Document_type_cdHandler( String sFeld ) throws XPMException{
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
			// The EE test runs first, so a value containing both substrings sets the flag to
			// false.
			if( sValue_.indexOf("EDMP_DIABETES1_EE") != -1 )
			{
				bVerlaufsDoku_ = false;
			}
			else if( sValue_.indexOf("EDMP_DIABETES1_EV") != -1 )
			{
				bVerlaufsDoku_ = true;
			}
		}
		catch( Exception ex )
		{
			catchException( ex, "Document_type_cdHandler", "Prüfung" );
		}
	}  
	
	
	
	/**
	 * Initialisieren
	 */
	public void init() throws XPMException {
	}
}
