package de.pridatix.xpm.modul.kvdt.common;

import de.pridatix.pruefmodul.io.AusgabeReport;
import de.pridatix.pruefmodul.pruefung.Element;
import de.pridatix.pruefmodul.pruefung.PruefEventHandler;
import de.pridatix.xpm.core.XPMException;

/**
 * Basis der Handler für die Sätze des Containers (z.B. Betriebsstättendaten).
 *
 */
public abstract class AbstractScon0Handler extends PruefEventHandler {

  /** Fehlerliste des Moduls; der Wurzel-Handler des Moduls setzt sie */
  protected static AusgabeReport FehlerListe = null;

  /** Gruppe der Fehlerliste, unter der die Meldungen des Satzes stehen */
  protected String m_sGruppe = "";

  /**
   * Konstruktor
   * @param xpath
   * @throws XPMException
   */
  protected AbstractScon0Handler(String xpath) throws XPMException {
    super(xpath);
  }

  /**
   * Übernimmt die Betriebsstättendaten des Satzes (BSNR, LANR) als Parameter der Liste.
   * @param liste
   */
  protected void setReportParameter(AusgabeReport liste) {
    setReportParameter(liste, "BSNR", "0201");
    setReportParameter(liste, "ARZT_NR", "0212");
  }

  private void setReportParameter(AusgabeReport liste, String sParameter, String sFeld) {
    Element feld = m_Element.getChild(m_Element.getName() + "f" + sFeld);
    if (feld != null) {
      liste.addParameter(sParameter, feld.getValue());
    }
  }

  /**
   * Schreibt die für den Satz gesammelten Meldungen unter die aktuelle Gruppe.
   */
  protected void writePDTMeldungen() {
    m_MeldungPool.reportMeldungen();
  }

  /**
   * KV-spezifische Regeln des Satzes. Das allgemeine Modul kennt keine; die Module einer KV
   * überschreiben dies.
   */
  protected void pruefeKVSpezifika() {
  }
}
