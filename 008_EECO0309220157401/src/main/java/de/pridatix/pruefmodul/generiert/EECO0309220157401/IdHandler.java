package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler implementation of element named "id".
 * 
 */
public class IdHandler extends LeveloneHandler {

	/**
	 * Konstruktor des IdHandler.
	 * 
	 * @param sParent
	 *            - Name des Elternelements des Handlers)
	 */
	protected IdHandler(String sParent) throws XPMException {
		super(sParent);
	}

	/**
	 * Implementation des Start-Tag des Elements.
	 * 
	 * @throws XPMException
	 *             als Fehler-Basisklasse
	 */
	@Override
  public void elementStart() throws XPMException {
	}

	/**
	 * Implementation des End-Tag des Elements.
	 * 
	 * @throws XPMException
	 *             als Fehler-Basisklasse
	 */
	@Override
  public void elementEnde() throws XPMException {
		try {

			// Only ids inside the document header are evaluated; ids elsewhere are ignored.
			if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/")) {
				if (m_Element.getXPath().endsWith("provider/person/id")) {
					m_sValue = m_Element.getAttributeValue("RT");

					// Only the RT values LANR, BSNR and Krankenhaus-IK store their EX; any other
					// RT is ignored.
					if (m_sValue.equals("LANR")) {
						m_sProviderIdLANR = m_Element.getAttributeValue("EX");
					} else if (m_sValue.equals("BSNR")) {
						m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
					} else if (m_sValue.equals("Krankenhaus-IK")) {
						m_sKrankenhausIK = m_Element.getAttributeValue("EX");
					}
				} else if (m_Element.getXPath().endsWith("patient/person/id")) {
					// Speicherung der Patientennummer
					m_sPatientIdEX = m_Element.getAttributeValue("EX");
					// For the patient, RT and EX are kept in separate fields.
					m_sPatientId = m_Element.getAttributeValue("RT");
				}
				else if (m_Element.getXPath().endsWith("clinical_document_header/id")) {
					// The header's own id keeps its RT value, not EX.
					m_sId = m_Element.getAttributeValue("RT");

				}
			}

		} catch (Exception e) {
			catchException(e, "IdHandler", "Prüfung");
		}
	}

	/**
	 * Initialisieren-Methode.
	 * 
	 * @throws XPMException
	 *             als Fehler-Basisklasse
	 */
	@Override
  public void init() throws XPMException {
	}

}
