/*
 * Builds the one profile of the Diabetes type 1 follow-up module and follows the same steps as the
 * other profiles: schema, version strings, message catalog, handlers keyed by XPath regex, root
 * handler, lists and master-data tables. The header ids are split over three handlers with fixed
 * paths, and a handler for the patient name is added. getInstance builds the object on its first
 * call and reuses it after that. unload sets a field to null through reflection.
 */
package de.pridatix.pruefmodul.generiert.EVD10308120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.EED10309220157401.XPMEventHandler;
import de.pridatix.pruefmodul.generiert.EECO0309220157401.XPMFehlerListe;
import de.pridatix.pruefmodul.generiert.EED10309220157401.XPMMeldungen;
import de.pridatix.pruefmodul.generiert.EED10309220157401.XPMStatistikListe;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.lang.reflect.Field;

/**
 * Profil der Verlaufsdokumentation Diabetes mellitus Typ 1 <strong>EVD10308120157402</strong>:
 * registriert die Handler mit ihren XPath-Mustern, den Wurzel-Handler, die Listen und die
 * Stammdaten. Wurzel-Handler, Statistikliste und Meldungskatalog sind die der erstmaligen
 * Dokumentation (EED1), die Fehlerliste die von EECO; der Titel des Prüfprotokolls folgt der
 * Dokumentart des Dokuments.
 */
public final class XPMProfile extends Profile
{
	/**
	 * Stays null until getInstance first runs; every later call reuses the object.
	 */
	protected static XPMProfile instance = null;

	protected XPMProfile() throws XPMException
	{
		super(new Pruefdatei(0, "DMP_DiabetesMellitus1.xsd", null));
		// The package version repeats the major.minor part of this string (03.08 gives 3.08), so
		// the two must change together.
		m_sVersion = "EVD103.08/12015/74/02";
		m_sPaketVersion = "3.08";
		m_sPackageName = "de.pridatix.pruefmodul.generiert.EVD10308120157402";
		m_Meldungen = XPMMeldungen.getInstance();

		add(new LeveloneHandler("/levelone"));
		add(new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
		add(new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		// Exact path, so only the document's own id reaches IdHandler here; provider and patient
		// ids go to the two handlers below.
		add(new IdHandler("/levelone/clinical_document_header/id"));
		add(new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		add(new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add(new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		// Arzt- und Patienten-Id enden auf dasselbe Element: je Pfad ein eigener Handler.
		add(new IdHandler2("/levelone/clinical_document_header/provider/person/id"));
		add(new IdHandler3("/levelone/clinical_document_header/patient/person/id"));
		// Patient name: only nm under person_name is matched, with no wildcard in the path.
		add(new NmHandler("/levelone/clinical_document_header/patient/person/person_name/nm"));
		add(new Birth_dttmHandler("/levelone/clinical_document_header/patient/birth_dttm"));
		add(new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		add(new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
		add(new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebnistext"));
		add(new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebniswert"));
		add(new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Zeitpunkt_dttm"));
		add(new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
		// This XPMEventHandler comes from the EED1 import, not from this package.
		setRootEvent(new XPMEventHandler("/", this));
		// The error list comes from EECO, while the statistics list comes from EED1.
		add(XPMFehlerListe.getInstance());
		add(XPMStatistikListe.getInstance());
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());

		add(XPMKTStamm.getInstance());
		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());
		// Muss dem Namen im Konstruktor von XPMStatistikListe entsprechen.
		m_sStatistikListe = "StatistikListe";
	}

	public static XPMProfile getInstance() throws XPMException
	{
		if (null == instance) {
			// A constructor failure leaves instance null, so the next call builds the profile
			// again.
			instance = new XPMProfile();
		}
		return instance;
	}

	public void unload(Field field) throws IllegalAccessException
	{
		// For a static field, Field.set ignores this and clears the value shared by all users.
		field.set(this, null);
	}
}
