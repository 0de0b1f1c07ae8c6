package de.pridatix.pruefmodul.generiert.EEKHK0309220157401;

import de.pridatix.pruefmodul.XPMException;

/**
 * <b>PLAUSIPRUEFUNG</b><br/>
 * <br/>
 * Beschreibt das Handling fuer die Ereignisse fuer das Element "Id".<br/>
 * <br/>
 */
public class IdHandler extends LeveloneHandler {
  /**
   * Aufruf des Basiskonstruktors.
   * 
   * @param xpath XPath
   * @throws XPMException falls Fehler im Basiskonstruktor
   */
  protected IdHandler(String xpath) throws XPMException {
    super(xpath);
  }
  
  @Override
  public void init() throws XPMException {
    // keine zusaetzlichen Instanzen
  }
  
  @Override
  public void elementStart() throws XPMException {
    // keine zusaetzlichen Pruefungen
  }
  
  @Override
  public void elementEnde() throws XPMException {
    try {
      // nur Ids innerhalb des Dokumentkopfes
      if (m_Element.getXPath().startsWith("/levelone/clinical_document_header/")) {
        // RT decides which field receives EX. Other RT values are ignored, and a later ID of the
        // same kind overwrites an earlier one.
        if (m_Element.getXPath().endsWith("provider/person/id")) {
          m_sValue = m_Element.getAttributeValue("RT");
          if (m_sValue.equals("LANR")) {
            m_sProviderIdLANR = m_Element.getAttributeValue("EX");
          } else if (m_sValue.equals("BSNR")) {
            m_sProviderIdBSNR = m_Element.getAttributeValue("EX");
          } else if (m_sValue.equals("Krankenhaus-IK")) {
            m_sKrankenhausIK =m_Element.getAttributeValue("EX");
          } // ende elseif
        } else if (m_Element.getXPath().endsWith("patient/person/id")) {
          // For the patient, both EX and RT are kept.
          m_sPatientIdEX = m_Element.getAttributeValue("EX");
          m_sPatientId = m_Element.getAttributeValue("RT");
        } else if (m_Element.getXPath().endsWith("clinical_document_header/id")) {
          // Dokument-Id merken
          m_sId = m_Element.getAttributeValue("RT");
        }   
      } // ende if
    } catch (Exception e) {
      catchException(e, "IdHandler", "Prüfung");
    } // ende try-catch
  }
}
