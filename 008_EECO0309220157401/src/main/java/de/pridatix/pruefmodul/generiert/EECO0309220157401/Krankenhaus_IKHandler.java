package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * Handler implementation of element named "Krankenhaus_IK".
 * 
 */
public class Krankenhaus_IKHandler extends Clinical_document_headerHandler {

	/**
	 * Konstruktor des Krankenhaus_IKHandler.
	 * 
	 * @param sParent
	 *            (Name des Elternelements des aktuellen Handlers)
	 * @throws XPMException
	 */
	protected Krankenhaus_IKHandler(String sParent) throws XPMException {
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
			// Overwrites any value already held in m_sKrankenhausIK, so whichever end tag is
			// processed last determines the stored hospital IK.
			m_sKrankenhausIK = m_Element.getAttributeValue("EX");

		} catch (Exception e) {
			catchException(e, "Krankenhaus_IKHandler", "Prüfung");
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
