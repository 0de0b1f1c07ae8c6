/*
 * Copies id attributes from the clinical document header into handler fields when an id element
 * ends. The RT attribute of a provider person id decides which of three fields receives its EX
 * value. A patient person id stores both EX and RT, and the document id stores RT.
 */
package de.pridatix.pruefmodul.generiert.EEAB0409220157401;

import de.pridatix.pruefmodul.XPMException;

/*-XML-Tags
 * levelone
 * clinical_document_header:id, provider:id, patient:id'
*/

public class IdHandler extends LeveloneHandler {

    protected IdHandler(final String sElement) throws XPMException {

            super(sElement);
    }
    public void elementStart() throws XPMException {

    }
    public void elementEnde() throws XPMException {

    	try {

    		// Ids outside the header are ignored. The path suffixes are tested in order, and the
    		// first match wins.
    		if ( m_Element.getXPath().startsWith( "/levelone/clinical_document_header/" ) ) {

    			// /levelone/clinical_document_header/provider/person/id
    			if (m_Element.getXPath().endsWith("provider/person/id")) {

    				m_sValue = m_Element.getAttributeValue("RT");

    				// An RT value other than the three listed leaves all provider fields
    				// unchanged.
    				if (m_sValue.equals("LANR")) {

    					m_sProviderIdLANR = m_Element.getAttributeValue("EX");

	
					} else if (m_sValue.equals("BSNR")) {
	
						m_sProviderIdBSNR = m_Element.getAttributeValue("EX");

					} else if (m_sValue.equals("Krankenhaus-IK")) {

						m_sKrankenhausIK = m_Element.getAttributeValue("EX");
					}
				}

				// /levelone/clinical_document_header/patient/person/id
				else if (m_Element.getXPath().endsWith("patient/person/id")) {

					m_sPatientIdEX = m_Element.getAttributeValue("EX");
					m_sPatientId = m_Element.getAttributeValue("RT");
				}

				// /levelone/clinical_document_header/id
				else if (m_Element.getXPath().endsWith("clinical_document_header/id")) {

					m_sId = m_Element.getAttributeValue("RT");
				}
			}
		}
	 	catch (Exception e) {
	 		// The exception is reported, not rethrown, so fields already assigned keep their
	 		// values.
	 		catchException(e, "IdHandler", "Prüfung");
	 	}
	 }

	 	public void init() throws XPMException {
	 	}
}
