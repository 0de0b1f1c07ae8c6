package de.pridatix.pruefmodul.generiert.EVD20408120157402;

import de.pridatix.pruefmodul.XPMException;

/**
 * Elementhandler Header.
 * Setzte Statusvariablen zurück.
 *
 */
public class Clinical_document_headerHandler
	extends LeveloneHandler
{
	/**
	 * Static header state, cleared by init() at every header start so values never carry over to
	 * the next document.
	 */
	protected static String	sDMPFallNr_ = ""; // Fallnummer = Dokumentennummer.
	protected static String sDokumentIdRT_ = ""; // Dokumentennummer BSNrRT oder IKRT.
	protected static String sName_ = "";		// Vorname, Nachname.

	protected Clinical_document_headerHandler(String sPf) throws XPMException
	{
		super(sPf);
		m_bStartEvent = true;
	}

	/**
	 * XML-Element wird begonnen.
	 */
	@Override
	public void elementStart() throws XPMException
	{
		// Reset first, so the checks in elementEnde see only this document's values.
		init();
		try
		{
			// Header ist im Prüfergebnis eine eigene Gruppe!
			FehlerListe.newGroup("Header");
		}
		catch(Exception e)
		{
			catchException(e, "Clinical_document_headerHandler", "Initialisierung");
		}
	}

	/**
	 * XML-Element wird abgeschlossen.
	 */
	@Override
	public void elementEnde() throws XPMException
	{
		try
		{
			// Fallnummer muss angegeben und höchstens 7-stellig sein!
			if ( sDMPFallNr_.isEmpty() )
				m_MeldungPool.addMeldung("DM2-A01");
			else if ( sDMPFallNr_.length() > 7 )
				m_MeldungPool.addMeldung("DM2-A01F", sDMPFallNr_);
			// Name muss angegeben sein.
			if ( sName_.replace(',', ' ').trim().isEmpty() )
				m_MeldungPool.addMeldung("DM2-A02");
			// Dokumentationsrealtionen.
			if ( !sBSNr_.isEmpty() )
			{
				// With a BSNr, a LANr together with a hospital IK is reported. DM2-A07a and A07b
				// apply only when no hospital IK is given.
				if ( !sLANr_.isEmpty() && !sKrankenhausIK_.isEmpty() )
					m_MeldungPool.addMeldung("DM2-A08"); // nicht möglich!
				if ( !sBSNr_.equals(sPatientenIdRT_) && sKrankenhausIK_.isEmpty() )
					m_MeldungPool.addMeldung("DM2-A07a", sBSNr_, sPatientenIdRT_);
				if ( !sBSNr_.equals(sDokumentIdRT_) && sKrankenhausIK_.isEmpty() )
					m_MeldungPool.addMeldung("DM2-A07b", sBSNr_, sDokumentIdRT_);
				if ( sLANr_.isEmpty() )
					m_MeldungPool.addMeldung("DM2-A07c");
			}
			// Krankenhaus IKNR prüfen, wenn keine BSNr angegeben.
			else if ( !sKrankenhausIK_.isEmpty() )
			{
				if ( !sKrankenhausIK_.equals(sPatientenIdRT_) && sBSNr_.isEmpty() )
					m_MeldungPool.addMeldung("DM2-A08a", sKrankenhausIK_, sPatientenIdRT_);
				if ( !sKrankenhausIK_.equals(sDokumentIdRT_) && sBSNr_.isEmpty() )
					m_MeldungPool.addMeldung("DM2-A08b", sKrankenhausIK_,sDokumentIdRT_);
				// IKNR muss 9-stellig sein, Prüfziffer nicht.
				if ( sKrankenhausIK_.length() != 9 )
					m_MeldungPool.addMeldung("DM2-IK2", sKrankenhausIK_);
			}
			// With both BSNr and IK present, DM2-A07e is reported only if neither matches either
			// RT id.
			if ( !sBSNr_.isEmpty() && !sKrankenhausIK_.isEmpty() )
				if ( !sBSNr_.equals(sPatientenIdRT_) && !sBSNr_.equals(sDokumentIdRT_)
						&& !sKrankenhausIK_.equals(sPatientenIdRT_) && !sKrankenhausIK_.equals(sDokumentIdRT_) )
					m_MeldungPool.addMeldung("DM2-A07e", sBSNr_, sKrankenhausIK_);
			// Nur LANr ohne BSNr!
			if ( !sLANr_.isEmpty() && sBSNr_.isEmpty() )
				m_MeldungPool.addMeldung("DM2-A07d");
			// Keine Dokumentationsbeziehung!
			if ( sKrankenhausIK_.isEmpty() && sLANr_.isEmpty() && sBSNr_.isEmpty() )
				m_MeldungPool.addMeldung("DM2-A08c");
		}
		catch(Exception e)
		{
			catchException(e, "Clinical_document_headerHandler", "Prüfung");
		}
	}

	/**
	 * Prüfungs-Elementhandler initialisieren/Formalprüfung.
	 * @throws XPMException
	 */
	@Override
	public void init() throws XPMException
	{
		sDMPFallNr_ = "";
		sDokumentIdRT_ = "";
		sName_ = "";
	}
}
