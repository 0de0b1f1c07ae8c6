package de.pridatix.pruefmodul.generiert.KVDTP0501420177401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.format.Pruefdatei;
import de.pridatix.pruefmodul.generiert.EECO0309220157401.XPMFehlerListe;
import de.pridatix.pruefmodul.generiert.EECO0309220157401.XPMStatistikListe;
import de.pridatix.pruefmodul.pruefung.MeldungPool;
import de.pridatix.xpm.modul.kvdt.common.F9212Handler;
import de.pridatix.xpm.modul.kvdt.common.F9212Handler2;
import de.pridatix.xpm.modul.kvdt.common.SbesaHandler;

import java.lang.reflect.Field;

/**
 * Profil der KVDT-Prüfung <strong>KVDTP0501420177401</strong>. Die Elemente einer KVDT-Datei heißen
 * wie die Schlüssel des Meldungskatalogs: ein Satz "s" + Satzart (sbesa), ein Feld "s" + Satzart +
 * "f" + Feldkennung (sadt0f9212). Fehlerliste und Statistikliste haben denselben Aufbau wie die
 * der eDMP-Module und werden von dort genommen.
 */
public final class XPMProfile extends Profile
{
	protected static XPMProfile instance = null;

	protected XPMProfile() throws XPMException
	{
		super(new Pruefdatei(1, "KVDT", null));
		m_sVersion = "KVDTP05.01/42017/74/01";
		m_sPaketVersion = "5.01";
		m_sPackageName = "de.pridatix.pruefmodul.generiert.KVDTP0501420177401";
		m_Meldungen = XPMMeldungen.getInstance();

		add(new SbesaHandler("/xdtdata/sbesa"));
		add(new F9212Handler("/xdtdata/sadt0/sadt0f9212"));
		add(new F9212Handler2("/xdtdata/skad0/skad0f9212"));
		setRootEvent(new XPMEventHandler("/", this));
		add(XPMFehlerListe.getInstance());
		add(XPMStatistikListe.getInstance());
		MeldungPool.getInstance().setStandardAusgabe(getStandardAusgabe());
		// Muss dem Namen im Konstruktor von XPMStatistikListe entsprechen.
		m_sStatistikListe = "StatistikListe";
	}

	public static XPMProfile getInstance() throws XPMException
	{
		if (null == instance) {
			instance = new XPMProfile();
		}
		return instance;
	}

	public void unload(Field field) throws IllegalAccessException
	{
		field.set(this, null);
	}
}
