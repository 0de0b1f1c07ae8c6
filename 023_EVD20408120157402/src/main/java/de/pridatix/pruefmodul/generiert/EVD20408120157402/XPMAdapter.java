/*
 * Serves as the module's entry point. It returns the module's profile singleton. When saving the
 * default files, it registers four input tables and two output lists on the inherited adapter,
 * then delegates to the three-argument save with the profile's package name.
 */
package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;
import de.pridatix.pruefmodul.format.Profile;
import de.pridatix.pruefmodul.generiert.EECO0309220157401.XPMFehlerListe;
import de.pridatix.pruefmodul.generiert.EED10309220157401.XPMStatistikListe;
import de.pridatix.pruefmodul.generiert.stamm.XPMDMPTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMKTStamm;
import de.pridatix.pruefmodul.generiert.stamm.XPMPersonenGruppeTabelle;
import de.pridatix.pruefmodul.generiert.stamm.XPMWOPTabelle;
import de.pridatix.pruefmodul.io.PruefAdapter;

/**
 * <p>Diese Klasse stellt die zentrale Ansprechstelle des Pr&uuml;fmoduls dar.
 */
public final class XPMAdapter extends PruefAdapter {
  
  // == public methods ===============================================================  

  //-----------------------------------------------------------------------------

  public Profile getProfile()
    throws XPMException  {

    return XPMProfile.getInstance();
  }

  //-----------------------------------------------------------------------------

  public void saveVorgabedateien(String vorgabeVerzeichnis
                               , String ausgabeVerzeichnis)
    throws XPMException  {
      // The four master-data tables are registered first, and the inherited save below is called
      // only after all six files have been added.
      addEingabedatei(XPMKTStamm.getInstance());
      addEingabedatei(XPMDMPTabelle.getInstance());
      addEingabedatei(XPMPersonenGruppeTabelle.getInstance());
      addEingabedatei(XPMWOPTabelle.getInstance());

      addAusgabedatei(XPMFehlerListe.getInstance());
      addAusgabedatei(XPMStatistikListe.getInstance());
      // The package name comes from the same profile singleton that getProfile returns.
      saveVorgabedateien(vorgabeVerzeichnis, ausgabeVerzeichnis,
                         getProfile().getPackageName());
  }
}
