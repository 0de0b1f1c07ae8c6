/*
 * Checks the date value of an observation when its element ends, using the parameter name, section
 * number and document date held in inherited fields.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.XPMException;

import java.util.Date;

public class Zeitpunkt_dttmHandler extends BeobachtungHandler
{
    protected Zeitpunkt_dttmHandler(String xPfad) throws XPMException
	{
		super(xPfad);
	}


    @Override
    public void elementStart() throws XPMException
    {
    	// Does nothing at element start, so the superclass start logic is skipped for this
    	// element.
    	return;
    }

    
    @Override
    public void elementEnde() throws XPMException
	{
		try {
			sValue_ = m_Element.getAttributeValue("V");
			bErgebnis_ = true;

			Date datum;
			switch( nAbschnitt_ ) {

				case 6:
					// Only section 6 with this parameter compares dates. DM1-A21 is raised when
					// the date lies before the document date, and nothing is raised when either
					// date is missing.
					if( sParameter_.equals("Nächste Dokumentationserstellung geplant am")) {
						datum = getDatum( sValue_, "Nächste Dokumentationserstellung geplant am");
						if( datum != null && dateDoku_ != null) {
							if( datum.before( dateDoku_ ) ) {
								m_MeldungPool.addMeldung( "DM1-A21", "Nächste Dokumentationserstellung geplant am");
							}
						}
					}
					else m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, this.sParameter_);
					break;

				default:
					// Every other section, and every other parameter in section 6, reports DM1-ZUL
					// with the raw value and the parameter name.
					m_MeldungPool.addMeldung( "DM1-ZUL", sValue_, this.sParameter_);
					break;
			}
		}
		catch (Exception e) {
			catchException(e, "Zeitpunkt_dttmHandler", "Prüfung");
		}
	}


	@Override
	public void init() throws XPMException 
	{
	}

}
