/*
 * Validates a statutory health insurance element once its end tag is reached. It reads the "V"
 * attribute of child elements and adds coded messages to m_MeldungPool for each failed check. The
 * checks compare coverage dates with the read-in date and test the characters of the insured
 * number. They also look up the payer in the KTS master data and test its validity against
 * m_dateKopf, compare coverage end and read-in date with m_sServiceTmr, look up three code tables
 * and test the provider identifiers. Any exception is handed to catchException instead of
 * propagating.
 */
package de.pridatix.pruefmodul.generiert.EECO0309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.util.Date;

/**
 * Handler implementation of element named "GesetzlicheKrankenversicherung".
 * 
 */
public class GesetzlicheKrankenversicherungHandler extends PatientHandler {

	/**
	 * Konstruktor des GesetzlicheKrankenversicherungHandler.
	 * 
	 * @param sParent
	 *          (Name des Elternelements)
	 * @throws XPMException
	 */
	protected GesetzlicheKrankenversicherungHandler(String sParent) throws XPMException {
		super(sParent);
	}

	/**
	 * Implementation des Start-Tag des Elements.
	 * 
	 * @throws XPMException
	 *           als Fehler-Basisklasse
	 */
	@Override
  public void elementStart() throws XPMException {
  }

	/**
	 * Implementation des End-Tag des Elements.
	 * 
	 * @throws XPMException
	 *           als Fehler-Basisklasse
	 */
	@Override
  public void elementEnde() throws XPMException {
		String sKTKennung;
		String sKABName;
		String sVersSchutzEnd;
		String sVersNummer;
		String sVersSchutzBeginn;
		String sDMPKennzeichnung;
		String sPersonenGruppe;
		String sWOP;
		String sEinleseDat;
		SatzKTS SKTS;

		try {
			sKTKennung = m_Element.getChildAttributeValue("Kostentraegerkennung", "V");
			sKABName = m_Element.getChildAttributeValue("KostentraegerAbrechnungsbereich", "V");
			sVersSchutzEnd = m_Element.getChildAttributeValue("VersicherungsschutzEnde", "V");
			sVersNummer = m_Element.getChildAttributeValue("Versichertennummer", "V");
			sEinleseDat = m_Element.getChildAttributeValue("Einlesedatum", "V");
			sVersSchutzBeginn = m_Element.getChildAttributeValue("VersicherungsschutzBeginn", "V");
			
			// Returns early for A records or when any of the three dates is empty, so this check
			// adds nothing in those cases.
			checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(sVersSchutzEnd, sEinleseDat, sVersSchutzBeginn);

			if (DatumLiegtInZukunft(sEinleseDat)) {
				m_MeldungPool.addMeldung("DMP-001", "Einlesedatum");
			}

			// Prüfung der Ziffern ab Position 2
			if (!m_bASatz && sVersNummer.length() > 1) {
				// Starts at index 1, so the first character may be anything. For "A12X", the loop
				// reports DMP-057 once at the 'X' and then stops.
				for (int i = 1; i < sVersNummer.length(); i++) {
					if ("0123456789".indexOf(sVersNummer.charAt(i)) == -1) {
						m_MeldungPool.addMeldung("DMP-057");
						break;
					}
				}
			}

			FehlerListe.addParameter("KASSE_NR", sKTKennung);
			// Prüfung IK
			SKTS = KTStamm.getKTSSatz(sKTKennung);

			// A null record means the payer key is not in the master data, and later checks that
			// need SKTS are skipped.
			if (SKTS == null) {
				m_MeldungPool.addMeldung("DMP-039", sKTKennung);
			}
			else {
				// Prüfung Kostenträgername mit Kostenträger IK nicht bei
				// ASatz
				if (!m_bASatz) {
					if (SKTS.getKTABNameNachFusion(sKABName) == null) {
						m_MeldungPool.addMeldung("DMP-048", sKABName, sKTKennung);
					}
				}
			}

			// Prüfung Gültigkeit des Kostenträgers
			IK xIK = null;
			if (SKTS != null) {
				xIK = SKTS.getIK(sKTKennung);
			}

			// Without a header date (m_dateKopf) no validity check runs.
			if (xIK != null && m_dateKopf != null) {
				Quartal gueltVon = xIK.getGueltigkeitsBeginn();
				Quartal gueltBis = xIK.getGueltigkeitsEnde();
				Quartal zeitGelt = SKTS.getGueltigkeitsEnde();
				SatzKTS SAufnKT = SKTS.getAufnehmenderKT();

				// DMP-040 is reported when the IK's validity starts after the header quarter or
				// ends before it. With neither bound set, it is also reported when the record's
				// own validity has ended before the header quarter and no absorbing payer is set.
				if ((gueltVon != null && gueltVon.compareTo(m_dateKopf) == 1)
					|| (gueltBis != null && gueltBis.compareTo(m_dateKopf) == -1)
					|| (gueltVon == null && gueltBis == null && zeitGelt != null && zeitGelt
						.compareTo(m_dateKopf) < 0 && SAufnKT == null)) {
					m_MeldungPool.addMeldung("DMP-040", sKTKennung);

				}

			}

			if (!(sVersSchutzEnd.equals("")) && !m_sServiceTmr.equals("")) {
				try {
					// Converts both values to a month count from characters 0-3 and 5-6. A
					// coverage end three months before m_sServiceTmr gives -3 and DMP-052, four
					// months before gives -4 and DMP-053. Non-numeric parts are ignored by the
					// inner catch, while too-short strings reach the outer catch.
					int iEndeVers = Integer.parseInt(sVersSchutzEnd.substring(0, 4)) * 12
						+ Integer.parseInt(sVersSchutzEnd.substring(5, 7));
					int iServTm = Integer.parseInt(m_sServiceTmr.substring(0, 4)) * 12
						+ Integer.parseInt(m_sServiceTmr.substring(5, 7));
					int iAltLetzt = iEndeVers - iServTm;

					if (iAltLetzt < -3) {
						m_MeldungPool.addMeldung("DMP-053");
					}
					else if (iAltLetzt < 0) {
						m_MeldungPool.addMeldung("DMP-052");
					}
				}
				catch (NumberFormatException e2) {
					// Hier wird nichts gemacht
				}
			}

			if (!(sEinleseDat.equals("")) && !m_sServiceTmr.equals("")) {

				if (datumBevor(m_sServiceTmr, sEinleseDat)) {
					m_MeldungPool.addMeldung("DMP-054");
				}
			}

			sDMPKennzeichnung = m_Element.getChildAttributeValue("DMP_Kennzeichnung", "V");

			// Empty values skip the lookup. All three tables report DMP-100, told apart only by
			// the message parameters.
			if (!sDMPKennzeichnung.isEmpty() && DMPTabelle.getKey(sDMPKennzeichnung) == null) {
				m_MeldungPool.addMeldung("DMP-100", sDMPKennzeichnung);
			}

			sPersonenGruppe = m_Element.getChildAttributeValue("BesonderePersonengruppe", "V");

			if (!sPersonenGruppe.isEmpty() && PersonenGruppeTabelle.getKey(sPersonenGruppe) == null) {
				m_MeldungPool.addMeldung("DMP-100", sPersonenGruppe, "BesonderePersonengruppe");
			}

			sWOP = m_Element.getChildAttributeValue("WOP", "V");

			if (!sWOP.isEmpty() && WOPTabelle.getKey(sWOP) == null) {
				m_MeldungPool.addMeldung("DMP-100", sWOP, "WOP");
			}

			// DMP-075 is reported when a hospital IK, a BSNR and a LANR are all present.
			if (m_sKrankenhausIK != null && m_sProviderIdBSNR != null && m_sProviderIdLANR != null) {
				m_MeldungPool.addMeldung("DMP-075");
			}
		}
		catch (Exception e4) {
			catchException(e4, "GesetzlicheKrankenversicherungHandler", "Prüfung");
		}

	}

	/**
	 * Initialisieren-Methode.
	 * 
	 * @throws XPMException
	 *           als Fehler-Basisklasse
	 */
	@Override
  public void init() throws XPMException {
	}

	public void checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat(String VersEnde, String EinleseDat,
		String VersBeginn) throws Exception {
		try {

			if (m_bASatz) {
				return;
			}
			if (VersEnde.isEmpty() || EinleseDat.isEmpty() || VersBeginn.isEmpty()) {
				return;
			}

			Date dVersEnde = getDatum(VersEnde, "VersicherungsschutzEnde");
			Date dEinleseDat = getDatum(EinleseDat, "Einlesedatum");
			Date dVersBeginn = getDatum(VersBeginn, "Versicherungsschutzbeginn");
			// Any date that getDatum returns as null ends the check without a message.
			if (dEinleseDat == null || dVersBeginn == null || dVersEnde == null) {
				return;
			}
			// Both comparisons are strict, so coverage that ends or begins on the read-in date
			// itself passes.
			if (dVersEnde.before(dEinleseDat) || dVersBeginn.after(dEinleseDat)) {
				m_MeldungPool.addMeldung("DMP-077");
			}
		}
		catch (Exception e) {
			catchException(e, "GesetzlicheKrankenversicherungHandler", "Prüfung (checkVersBeginnVorEinleseDatundVersEndeNachEinleseDat)");
		}

	}
}
