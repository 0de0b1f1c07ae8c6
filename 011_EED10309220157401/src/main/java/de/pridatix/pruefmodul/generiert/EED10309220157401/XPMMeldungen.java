/*
 * Builds a catalogue whose codes all start with a prefix given to the constructor, so one set of
 * texts serves every module family; the no-argument constructor and getInstance supply DM1 and the
 * type 1 module name. Each %s in a text is filled, in order, by the arguments passed with the
 * code; XPMEventHandler, for example, reports prefix + "-ZUL" with the value first and the
 * parameter second, matching that text. The prefix must equal what the reporting handler's
 * getCodePraefix returns, or the codes it builds are not in this catalogue.
 */
package de.pridatix.pruefmodul.generiert.EED10309220157401;

import de.pridatix.pruefmodul.generiert.stamm.XPMDMPMeldungen;
import de.pridatix.pruefmodul.meldung.Meldung;

/**
 * Meldungskatalog der Diabetes-Module: die gemeinsamen DMP-Meldungen und die Meldungen der
 * Diabetes-Regeln, hier mit den Codes DM1-... für Diabetes mellitus Typ 1 (Erst- und
 * Verlaufsdokumentation). Die Texte gelten für alle Diabetes-Module; ein Modul mit eigenen Codes
 * (DM2-...) erbt sie über den Konstruktor mit Präfix und Modulname.
 */
public class XPMMeldungen extends XPMDMPMeldungen
{
	/**
	 * Holds the DM1 catalogue once getInstance has built it; a catalogue made through the
	 * two-argument constructor is not stored here.
	 */
	protected static XPMMeldungen instance = null;

	protected XPMMeldungen()
	{
		// Both strings equal what getCodePraefix and getDMPModul return in XPMEventHandler, so
		// codes built there exist here and the A10b text names the same module as the list titles;
		// change them together.
		this("DM1", "Diabetes mellitus Typ 1");
	}

	/**
	 * @param p Präfix der Codes, z.B. "DM1"
	 * @param sDMPModul Name des Moduls, wie er unter 'Einschreibung wegen' steht
	 */
	protected XPMMeldungen(String p, String sDMPModul)
	{
		// Kopfdaten
		add(new Meldung(p + "-A01", 2, "Die DMP-Fallnummer ist nicht angegeben. ", 2, 5, false));
		add(new Meldung(p + "-A01F", 2, "Die DMP-Fallnummer '%s' ist länger als 7 Stellen. ", 2, 5, false));
		add(new Meldung(p + "-A02", 2, "Der Name des Patienten ist nicht angegeben. ", 2, 5, false));
		// Takes the birth date as given; A03a uses the same argument for its year check.
		add(new Meldung(p + "-A03", 2, "Das Geburtsdatum %s liegt nicht vor dem Datum der Erstellung. ", 2, 5, false));
		add(new Meldung(p + "-A03a", 2, "Das Geburtsdatum %s ist unplausibel: Das Geburtsjahr muss nach 1900 liegen. ", 2, 5, false));
		// Two placeholders: the BSNR first, then the RT of the patient id; A07b, A08a and A08b
		// take the same order for the document id and the hospital IK.
		add(new Meldung(p + "-A07a", 2, "Die BSNR '%s' stimmt nicht mit der Kennung (RT) '%s' der Patienten-ID überein. ", 2, 5, false));
		add(new Meldung(p + "-A07b", 2, "Die BSNR '%s' stimmt nicht mit der Kennung (RT) '%s' der Dokument-ID überein. ", 2, 5, false));
		add(new Meldung(p + "-A07c", 2, "Zur BSNR ist keine LANR angegeben. ", 2, 5, false));
		add(new Meldung(p + "-A07d", 2, "Zur LANR ist keine BSNR angegeben. ", 2, 5, false));
		// Takes two arguments, the BSNR and the hospital IK, and none for the RT values it
		// mentions.
		add(new Meldung(p + "-A07e", 2, "Weder die BSNR '%s' noch das Krankenhaus-IK '%s' stimmt mit der Kennung (RT) der Patienten-ID oder der Dokument-ID überein. ", 2, 5, false));
		add(new Meldung(p + "-A08", 2, "BSNR, LANR und Krankenhaus-IK dürfen nicht alle zugleich angegeben werden. ", 2, 5, false));
		add(new Meldung(p + "-A08a", 2, "Das Krankenhaus-IK '%s' stimmt nicht mit der Kennung (RT) '%s' der Patienten-ID überein. ", 2, 5, false));
		add(new Meldung(p + "-A08b", 2, "Das Krankenhaus-IK '%s' stimmt nicht mit der Kennung (RT) '%s' der Dokument-ID überein. ", 2, 5, false));
		add(new Meldung(p + "-A08c", 2, "Es ist weder eine BSNR noch eine LANR noch ein Krankenhaus-IK angegeben. ", 2, 5, false));
		add(new Meldung(p + "-IK2", 2, "Das Krankenhaus-IK '%s' muss genau 9 Stellen lang sein. ", 2, 5, false));
		add(new Meldung(p + "-A09", 2, "Das Datum der Erstellung (service_tmr) liegt vor dem Datum origination_dttm. ", 2, 5, false));

		// Versicherung
		add(new Meldung(p + "-A04", 2, "Die Kostenträgerbezeichnung '%s' besteht nur aus Leerzeichen. ", 2, 5, false));
		add(new Meldung(p + "-A06", 2, "Die Versichertennummer '%s' ist länger als 12 Stellen. ", 2, 5, false));
		add(new Meldung(p + "-A06a", 2, "Die Versichertennummer '%s' darf ab der zweiten Stelle nur Ziffern enthalten. ", 2, 5, false));
		add(new Meldung(p + "-IK", 2, "Die Kostenträgerkennung '%s' ist in der Kostenträger-Stammdatei nicht enthalten. ", 2, 5, false));
		add(new Meldung(p + "-IKQ", 2, "Die Kostenträgerkennung '%s' ist im Quartal der Dokumentation nicht gültig. ", 2, 5, false));
		add(new Meldung(p + "-KTAB", 2, "Der Kostenträgerabrechnungsbereich '%s' ist für die Kostenträgerkennung '%s' nicht zulässig. ", 2, 5, false));
		add(new Meldung(p + "-VKNR", 2, "Die Abrechnungs-VKNR '%s' passt nicht zur Kostenträgerkennung (VKNR laut Stammdatei: '%s'). ", 2, 5, false));
		// Pairs with EGKGw below: the same text but with 'mehr als' instead of 'bis zu', and 2
		// rather than 1 as the second argument.
		add(new Meldung(p + "-EGKG", 2, "Das Ende des Versicherungsschutzes liegt mehr als drei Monate vor dem Datum der Erstellung. ", 2, 5, false));
		// Bis zu drei Monate nach Ende des Versicherungsschutzes nur Warnung (w).
		add(new Meldung(p + "-EGKGw", 1, "Das Ende des Versicherungsschutzes liegt bis zu drei Monate vor dem Datum der Erstellung. ", 2, 5, false));
		// Unplausibel, aber nicht sicher falsch, daher Warnung.
		add(new Meldung(p + "-EGK", 1, "Das Einlesedatum der Versichertenkarte liegt nach dem Datum der Erstellung. ", 2, 5, false));

		// Einschreibung
		add(new Meldung(p + "-A10", 2, "Eine Einschreibung wegen Diabetes mellitus Typ 1 und Typ 2 zugleich ist nicht zulässig. ", 2, 5, false));
		add(new Meldung(p + "-A10a", 2, "Eine Einschreibung wegen Asthma bronchiale und COPD zugleich ist nicht zulässig. ", 2, 5, false));
		// The module name is joined into the text when the catalogue is built, so this text has no
		// %s and its report needs no argument.
		add(new Meldung(p + "-A10b", 2, "Im Feld 'Einschreibung wegen' fehlt die Angabe '" + sDMPModul + "'. ", 2, 5, false));
		add(new Meldung(p + "-A11", 2, "Die Angabe 'Modul-Teilnahme Chronische Herzinsuffizienz' ist nur bei Einschreibung wegen KHK zulässig. ", 2, 5, false));
		add(new Meldung(p + "-A11b", 2, "Bei Einschreibung wegen KHK ist die Angabe 'Modul-Teilnahme Chronische Herzinsuffizienz' erforderlich. ", 2, 5, false));
		// Altersplausibilitäten wie DMP-071 und DMP-073, daher nur Warnung.
		add(new Meldung(p + "-ASTH", 1, "Einschreibung wegen Asthma bronchiale bei einem Patienten unter 5 Jahren. Bitte prüfen Sie das Alter und die Einschreibung. ", 2, 5, false));
		add(new Meldung(p + "-COPD", 1, "Einschreibung wegen COPD bei einem Patienten unter 18 Jahren. Bitte prüfen Sie das Alter und die Einschreibung. ", 2, 5, false));

		// Aufbau der Dokumentation
		add(new Meldung(p + "-ABS", 2, "Der Abschnitt '%s' ist in dieser Dokumentation nicht vorgesehen. ", 2, 5, false));
		add(new Meldung(p + "-FELD", 2, "Der Parameter '%s' ist in diesem Abschnitt nicht zulässig. ", 2, 5, false));
		// Nur beim Aufnahmesatz, daher nur Warnung.
		add(new Meldung(p + "-FELDW", 1, "Der Parameter '%s' ist in einer Erstdokumentation nicht vorgesehen. ", 2, 5, false));
		add(new Meldung(p + "-PAR", 2, "Zum Parameter '%s' ist kein Ergebnis angegeben. ", 2, 5, false));
		add(new Meldung(p + "-PAR2", 2, "Unter dem Parameter '%s' sind keine weiteren Parameter zulässig. ", 2, 5, false));
		// The outer parameter comes first and the nested one second; PAR2 above takes only the
		// outer one.
		add(new Meldung(p + "-PAR3", 2, "Unter dem Parameter '%s' ist der Parameter '%s' nicht zulässig. ", 2, 5, false));
		add(new Meldung(p + "-XMLB", 2, "Beim Parameter '%s' sind die Beobachtungen zu tief geschachtelt. ", 2, 5, false));
		// The given schema name comes first, the expected one second.
		add(new Meldung(p + "-XMLS", 2, "Der angegebene Schemaname '%s' ist nicht erlaubt. Erwartet wird '%s'. ", 2, 5, false));

		// Werte und Angaben
		add(new Meldung(p + "-FEHL", 2, "Das Pflichtfeld '%s' ist nicht angegeben. ", 2, 5, false));
		// pruefeJaNein reports WDSP when more than one bit is set: 'Ja' (1) together with 'Nein'
		// (2) gives 3, whose bitCount of 2 exceeds 1; a value of 0 reports FEHL above, with the
		// parameter as its only argument.
		add(new Meldung(p + "-WDSP", 2, "Die Angaben bei '%s' widersprechen sich: Nur eine Angabe ist zulässig. ", 2, 5, false));
		// codiere reports this with the rejected value first and the parameter second, so
		// 'Vielleicht' given for a Ja/Nein field fills the first %s.
		add(new Meldung(p + "-ZUL", 2, "Der Wert '%s' ist für den Parameter '%s' nicht zulässig. ", 2, 5, false));
		add(new Meldung(p + "-ZUL2", 2, "Der Wert '%s' ist im Feld '%s' nicht zulässig. ", 2, 5, false));
		// pruefeNachkommastellen fills the three %s with parameter, value and limit: for '2.345'
		// with nStellen 2 the '.' is at index 1 and 5 - 1 - 1 = 3 digits follow, more than 2, so
		// the text ends 'zulässig: höchstens 2 Nachkommastellen'.
		add(new Meldung(p + "-WERT", 2, "Beim Parameter '%s' ist der Wert '%s' nicht zulässig (zulässig: %s). ", 2, 5, false));
		add(new Meldung(p + "-EINH", 2, "Beim Parameter '%s' ist die Einheit '%s' nicht zulässig. ", 2, 5, false));
		add(new Meldung(p + "-VD", 2, "Der Parameter '%s' darf nur in einer Verlaufsdokumentation angegeben werden. ", 2, 5, false));
		// Systolic value first, diastolic second.
		add(new Meldung(p + "-A15", 2, "Der systolische Blutdruck (%s mmHg) muss größer sein als der diastolische Blutdruck (%s mmHg). ", 2, 5, false));
		add(new Meldung(p + "-ERK", 2, "Bei 'Begleiterkrankungen' darf 'Keine der genannten Erkrankungen' nicht mit einer Erkrankung kombiniert werden. ", 2, 5, false));
		add(new Meldung(p + "-SK", 2, "Das Serum-Kreatinin ist in beiden Einheiten (mg/dl und umol/l) angegeben; zulässig ist nur ein Wert. ", 2, 5, false));
		add(new Meldung(p + "-003", 2, "Bei auffälligem Fußstatus sind der Grad nach Wagner und der Grad nach Armstrong anzugeben. ", 2, 5, false));
		add(new Meldung(p + "-003a", 2, "Ein Grad nach Wagner oder Armstrong ist angegeben, obwohl der Fußstatus 'Nicht erhoben' oder 'Unauffällig' ist. ", 2, 5, false));
		add(new Meldung(p + "-003b", 2, "Ein Grad nach Wagner oder Armstrong darf nur bei auffälligem Fußstatus angegeben werden. ", 2, 5, false));
		add(new Meldung(p + "-005", 2, "Bei 'Relevante Ereignisse' darf 'Keine der genannten Ereignisse' nicht mit einem Ereignis kombiniert werden. ", 2, 5, false));
		add(new Meldung(p + "-A21", 2, "Das Datum im Feld '%s' liegt vor dem Datum der Erstellung. ", 2, 5, false));

		// Dateiname
		add(new Meldung(p + "-KONV", 2, "Der Dateiname '%s' entspricht nicht der Konvention für die Dokumentationsart %s: Erwartet werden neun Ziffern, ein Unterstrich und '%s'. ", 2, 5, false));
		// The expected hospital IK fills the first %s, the file name the second.
		add(new Meldung(p + "-KONV2", 2, "Der Dateiname muss mit dem Krankenhaus-IK '%s' beginnen: '%s'. ", 2, 5, false));
		add(new Meldung(p + "-ZIP", 2, "Die Dokumentation liegt im ZIP-Archiv nicht im Verzeichnis '%s'. ", 2, 5, false));
	}

	/**
	 * Always builds the DM1 variant through the no-argument constructor; another prefix needs the
	 * two-argument constructor, whose result getInstance never returns.
	 */
	public static XPMMeldungen getInstance()
	{
		if (instance == null)
			instance = new XPMMeldungen();
		return instance;
	}
}
