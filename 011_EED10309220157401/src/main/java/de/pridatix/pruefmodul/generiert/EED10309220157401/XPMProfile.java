/*
 * Builds the check profile for this schema. The constructor binds the schema file and the version
 * strings, then registers one event handler per element path, and sets the root handler. It then
 * attaches the fault list, the statistics list and four master-data tables. getInstance builds
 * this object on its first call and returns the same object afterwards, and unload clears a field
 * through reflection.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.EECO0309220157401.XPMFehlerListe;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.pruefung.MeldungPool;

import java.lang.reflect.Field;

/**
 * Automatisch generierte Klasse aus dem XPM-Framework für das Profil <strong>EED10309220157401</strong>.
 *
 */
public final class XPMProfile extends Profile 
{
    /**
     * While this is null, the next getInstance call builds a new profile and runs the whole
     * constructor again.
     */
    protected static XPMProfile instance = null;


	protected XPMProfile() throws XPMException
	{
	    super(new Pruefdatei(0, "DMP_DiabetesMellitus1.xsd", null));
	    m_sVersion = "EED103.09/22015/74/01";
	    m_sPaketVersion = "3.09";
	    m_sPackageName = "de.pridatix.pruefmodul.generiert.EED10309220157401";
	    m_Meldungen = XPMMeldungen.getInstance();

	    // Default-EventListener
		add( new LeveloneHandler("/levelone"));
		// The character class lets this one pattern match caption_cd nested under any path of
		// letters, digits, slashes, underscores and hyphens below levelone.
		add( new Caption_cdHandler("/levelone/[a-zA-Z0-9/_-]*/caption_cd"));
		add( new Clinical_document_headerHandler("/levelone/clinical_document_header"));
		add( new IdHandler("/levelone/clinical_document_header/id"));
		add( new Document_type_cdHandler("/levelone/clinical_document_header/document_type_cd"));
		add( new Service_tmrHandler("/levelone/clinical_document_header/service_tmr"));
		add( new Origination_dttmHandler("/levelone/clinical_document_header/origination_dttm"));
		add( new IdHandler2("/levelone/clinical_document_header/provider/person/id"));
		add( new IdHandler3("/levelone/clinical_document_header/patient/person/id"));
		add( new NmHandler("/levelone/clinical_document_header/patient/person/person_name/nm"));
		add( new Birth_dttmHandler("/levelone/clinical_document_header/patient/birth_dttm"));
		add( new BeobachtungHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung"));
		add( new ParameterHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Parameter"));
		add( new ErgebnistextHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebnistext"));
		add( new ErgebniswertHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Ergebniswert"));
		add( new Zeitpunkt_dttmHandler("/levelone/[a-zA-Z0-9/_-]*/Beobachtung/Zeitpunkt_dttm"));
		add( new GesetzlicheKrankenversicherungHandler("/levelone/clinical_document_header/patient/local_header/sciphox-ssu/GesetzlicheKrankenversicherung"));
	    setRootEvent( new XPMEventHandler("/", this ));
		// Fehler- und Statistiklister dem Profile hinzufügen
		add(XPMFehlerListe.getInstance());
		add(XPMStatistikListe.getInstance());
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
		
		add(XPMKTStamm.getInstance());
		add(XPMDMPTabelle.getInstance());
		add(XPMPersonenGruppeTabelle.getInstance());
		add(XPMWOPTabelle.getInstance());
        // This is the same name that XPMStatistikListe passes to its superclass constructor.
        m_sStatistikListe = "StatistikListe";

	}
	
    public static XPMProfile getInstance() throws XPMException
    {
        // The first call runs the constructor. An XPMException from it propagates and leaves
        // instance null, so a later call tries again.
        if( null == instance ) {
            instance = new XPMProfile();
        }
        return instance;
    }


	public void unload( Field field) throws IllegalAccessException 
	{
		// Field.set throws IllegalArgumentException when the field is not declared by this class
		// or a supertype. For a static field such as instance, the target object is ignored and
		// the shared value itself is set to null.
		field.set( this, null);
	}	
}
