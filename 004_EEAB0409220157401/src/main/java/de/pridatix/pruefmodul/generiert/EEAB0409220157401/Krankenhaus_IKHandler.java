/*
 * Stores the EX attribute of a Krankenhaus_IK element in m_sKrankenhausIK when the element ends.
 * This is the field GesetzlicheKrankenversicherungHandler tests for DMP-075, and IdHandler also
 * assigns it.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/*
 * Handler für Attribute Krankenhaus_IK
 */

/*-XML-Tags
lvl3		clinical_document_header Krankenhaus_IK
*/

public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {

	protected Krankenhaus_IKHandler(final String sElement) throws XPMException {

		super(sElement);
	}

	public void elementStart() throws XPMException {
	}

	public void elementEnde() throws XPMException {

		try {

			m_sKrankenhausIK = m_Element.getAttributeValue( "EX" );

		} catch (Exception e) {

			catchException(e, "Krankenhaus_IKHandler", "Prüfung");
		}
	}
	public void init() throws XPMException {
	}
}
