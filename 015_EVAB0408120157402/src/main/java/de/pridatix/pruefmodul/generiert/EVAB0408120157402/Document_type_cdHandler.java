/*
 * Copies the document's V attribute into m_sDokumentTyp when its end tag is handled. The inherited
 * constructor still turns on start-tag events, but the empty elementStart override means no
 * "Header" group is opened for this element.
 */
package de.pridatix.pruefmodul.generiert.EVAB0408120157402;

import de.pridatix.pruefmodul.XPMException;

public class Document_type_cdHandler extends Clinical_document_headerHandler {

	// Konstruktion
	protected Document_type_cdHandler( String sQuelldatei ) throws XPMException {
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
			m_sDokumentTyp = m_Element.getAttributeValue( "V" );
		} catch ( Exception ausn ) {
			catchException( ausn, "Document_type_cdHandler", "Prüfung" );
		}
	}
}
