/*
 * Root handler of the KVDT check. The constructor stores the profile and the error and statistics
 * list objects in static fields, so they hold the values from the root handler built last.
 * elementEnde fills the parameters of the check report from the data pool and the profile, and
 * adds the result text for the return code and the message counts. fillStatisticReport fills the
 * statistics list the same way, with file counts for each outcome.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501420177401;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.EECO0309220157401.XPMFehlerListe;
import de.pridatix.pruefmodul.generiert.EECO0309220157401.XPMStatistikListe;
import de.pridatix.xpm.modul.kvdt.common.AbstractScon0Handler;

/**
 * Wurzel-Handler der KVDT-Prüfung: gibt den Satz-Handlern die Fehlerliste des Moduls und füllt
 * die Parameter des Prüfprotokolls und der Fehlerstatistik.
 */
public class XPMEventHandler extends AbstractScon0Handler
{
	/** Index ist der Rückgabewert 0 bis 3 */
	protected static final String m_Ergebnistext[] = { "Ok", "Warnung", "Fehlerhaft", "Abbruch" };
	/**
	 * Static, like the inherited FehlerListe, so it is overwritten each time a root handler is
	 * constructed.
	 */
	protected static XPMStatistikListe StatistikListe = null;
	protected static Profile m_Profile = null;

	protected XPMEventHandler(String sName, Profile prof) throws XPMException
	{
		super(sName);
		m_Profile = prof;
		FehlerListe = XPMFehlerListe.getInstance();
		StatistikListe = XPMStatistikListe.getInstance();
	}

	public void elementEnde() throws XPMException
	{
		try {
			FehlerListe.addParameter("TITEL", "Prüfprotokoll KVDT");
			FehlerListe.addParameter("DATEI", m_DatenPool.getString("XPM_FILE"));
			FehlerListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			FehlerListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			FehlerListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			FehlerListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			// XPM_RETURN_CODE must parse as an int from 0 to 3; code 1, for example, gives
			// "Warnung". A non-number or a value outside that range throws, catchException handles
			// it, and the parameters after this line stay unset.
			int nReturnCode = Integer.parseInt(m_DatenPool.getString("XPM_RETURN_CODE"));
			FehlerListe.addParameter("ERGEBNIS_TEXT", m_Ergebnistext[nReturnCode]);
			// Passed as an int, while the other parameters are passed as strings.
			FehlerListe.addParameter("RETURN_CODE", nReturnCode);
			FehlerListe.addParameter("INFOS", String.valueOf(m_MeldungPool.getInfoCounts()));
			FehlerListe.addParameter("WARNUNGEN", String.valueOf(m_MeldungPool.getWarningCounts()));
			FehlerListe.addParameter("FEHLER", String.valueOf(m_MeldungPool.getErrorCounts()));
			FehlerListe.addParameter("ABBRUCH", String.valueOf(m_MeldungPool.getCancelErrorCounts()));
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung");
		}
	}

	public void fillStatisticReport() throws XPMException
	{
		try {
			StatistikListe.addParameter("TITEL", "Fehlerstatistik KVDT");
			StatistikListe.addParameter("DATEIEN", m_DatenPool.getString("XPM_FILES"));
			StatistikListe.addParameter("DATUM", m_DatenPool.getString("XPM_DATE"));
			StatistikListe.addParameter("ZEIT", m_DatenPool.getString("XPM_TIME"));
			StatistikListe.addParameter("XPM_VERSION", m_DatenPool.getString("XPM_VERSION"));
			StatistikListe.addParameter("KBV_TAB_VERSION", m_Profile.getVersion());
			// File counts joined as ok/warning/error/cancelled, e.g. 5, 2, 1 and 0 files give
			// "5/2/1/0".
			StatistikListe.addParameter("STATUS", m_MeldungPool.getOkFilesCounts() + "/" + m_MeldungPool.getWarningFilesCounts() + "/"
					+ m_MeldungPool.getErrorFilesCounts() + "/" + m_MeldungPool.getCancelFilesCounts());
		}
		catch (Exception e) {
			catchException(e, "XPMEventHandler", "Prüfung (fillStatisticReport)");
		}
	}
}
