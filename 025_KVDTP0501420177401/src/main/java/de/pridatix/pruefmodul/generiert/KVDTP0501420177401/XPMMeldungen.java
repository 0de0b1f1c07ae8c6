/*
 * Builds one container that holds every message template and every display label this check module
 * uses, and hands out that single instance through getInstance. The constructor fills the
 * inherited MeldungContainer in two runs. First, 214 add calls register Meldung objects keyed by
 * ids such as "KVDT-R313". Then 329 add calls pair short keys such as "f5000" or "s0102f5035" with
 * readable German names for fields, record types and data packages. Nothing is registered until
 * the first getInstance call, and nothing in this class fills the %s gaps in the templates.
 */
package de.pridatix.pruefmodul.generiert.KVDTP0501420177401;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * The class is final, so no subclass can call the protected constructor. The protected members can
 * still be reached from other classes in the same package. Every entry is registered in the
 * constructor, so the contents are set once getInstance returns, unless something later calls the
 * inherited add methods again.
 */
public final class XPMMeldungen extends MeldungContainer
{
	/**
	 * Holds the cached container that getInstance returns. It starts as null and is assigned on
	 * the first getInstance call. Because the field is protected and not final, code in the same
	 * package could replace it or set it back to null. A null value makes the next getInstance
	 * build a new container and run all 543 add calls again.
	 */
	protected static XPMMeldungen instance = null;

	/**
	 * Registers everything in one pass: first all message templates, then all labels. The
	 * inherited container receives the entries in the order of these add calls. Because the
	 * constructor is protected, outside code obtains the shared object through getInstance rather
	 * than with new.
	 */
	protected XPMMeldungen()
	{
		// Each Meldung gets, in this order, an id, a small integer, the template text, the number
		// 2, a second number and a boolean. The fourth argument is 2 in every entry of this list.
		// The fifth is 5, except in the XPM run entries further down, where it is -1. The boolean
		// is true only from KVDT-R521 to KVDT-R710. The gaps in FDATE take the faulty date first
		// and then the field name. For example, "20171332" and "Leistungstag (Feld 5000)" would
		// read "Die Datumsangabe '20171332' im Feld 'Leistungstag (Feld 5000)' ist falsch."
		add(new Meldung("KVDT-FDATE", 2, "Formatfehler: Die Datumsangabe '%s' im Feld '%s' ist falsch. ", 2, 5, false));
		// The first gap takes the fee number (GNR) and the second takes the field that has no
		// entry. The order of the arguments must follow the sentence: here the number comes first,
		// the field second.
		add(new Meldung("KVDT-FEHL", 2, "Zu der GNR '%s' wurde keine Angabe im Feld '%s' gemacht. ", 2, 5, false));
		// This entry and KVDT-FFKW below have the same text word for word. They differ only in the
		// id and in the second argument, 2 here and 1 there. The same check can therefore be
		// reported at either level by choosing the id. Editing one text does not change the other.
		add(new Meldung("KVDT-FFK", 2, "Die Feldkennung '%s' mit dem Wert '%s' darf höchstens einmal zu einer GNR angegeben werden. ", 2, 5, false));
		add(new Meldung("KVDT-FFKW", 1, "Die Feldkennung '%s' mit dem Wert '%s' darf höchstens einmal zu einer GNR angegeben werden. ", 2, 5, false));
		// The first gap takes the field id and the second takes its value. The text covers a field
		// that appears before any GNR line, so the caller must have both the field id and the
		// value to pass in.
		add(new Meldung("KVDT-FK5001", 2, "Die Feldkennung '%s' mit dem Wert '%s' darf erst hinter einer GNR angegeben werden. ", 2, 5, false));
		// The second argument here is 0, the same value the generic "Info:" entry uses further
		// down. The gaps reverse the usual value-then-field order: the diagnosis certainty comes
		// first and the ICD code second.
		add(new Meldung("KVDT-FK3674", 0, "Bitte überprüfen Sie die Diagnosensicherheit '%s' für folgenden ICD-Code '%s'. Als Dauerdiagnosen im Sinne der Abrechnung sind Diagnosen zu sehen, die gesichert sind oder einen Zustand nach einer gesicherten Diagnose beschreiben (Zusatzkennzeichen G oder Z). In spezifischen Konstellationen oder Grenzfällen können ausnahmsweise auch Verdachts- oder Ausschlussdiagnosen (Zusatzkennzeichen V oder A) quartalsübergreifend vorkommen. Bitte prüfen Sie, ob die mit Kennzeichen V oder A kategorisierten Dauerdiagnosen im Sinne der Abrechnung sachgerecht sind. ", 2, 5, false));
		// The first gap takes the content of field 9106 and the second takes the text the file
		// name must start with. The fixed sentence points to a chapter of the record description,
		// and that reference is part of the registered text.
		add(new Meldung("KVDT-FILE", 2, "Verwendeter Zeichensatz laut Feld 9106 mit Inhalt '%s' ist nicht kompatibel mit dem Aufbau des Dateinamens der Abrechnung. Der Dateiname muss mit einem '%s' beginnen, siehe KVDT-Satzbeschreibung (Kapitel 1.9 'Der Datenträger'). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// The first gap is the quoted file name. The second gap sits between two sentences with no
		// quotes around it, so it takes a whole explanatory sentence rather than a single value.
		// The naming pattern in quotes is fixed text, not a placeholder.
		add(new Meldung("KVDT-FILE2", 1, "Der Dateiname '%s' entspricht nicht der Dateinamenskonvention gemäß 'Zhhnnnnnnnnn_TT.MM.JJJJ_hh.mm.[CON|VIK|WTK]'. %s Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// The first gap takes the name of the data package and the second takes the list of record
		// types, of which at least one is required. The list goes in as a single string argument.
		add(new Meldung("KVDT-FSATZ", 2, "Im %s-Datenpaket muss mindestens eins der folgenden Sätze angegeben werden: %s. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// There is only one gap: the service day from which field 5000 stops being in ascending
		// order. For example, "12.05.2017" yields "ab dem '12.05.2017' nicht aufsteigend
		// sortiert".
		add(new Meldung("KVDT-FSORT", 2, "Die Angaben zum 'Leistungstag (FK 5000)' sind ab dem '%s' nicht aufsteigend sortiert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// The single gap takes the full VKNR. The text is about its first two digits, but the code
		// passes the whole number.
		add(new Meldung("KVDT-R017", 2, "Die ersten beiden Stellen der VKNR '%s' können keinem UKV/OKV-Bereich zugeordnet werden. Die VKNR ist falsch. Bitte korrigieren. ", 2, 5, false));
		// The allowed ICD shapes (ann, ann.n and so on) are fixed text. This entry and KVDT-R043
		// below differ in the field they name (3673 versus 6001), and R043 also lists "aaa". Keep
		// the two texts separate when the formats change.
		add(new Meldung("KVDT-R022", 2, "Formatfehler: Die Eingabe '%s' im Feld 'Dauerdiagnose' (FK 3673) ist ungültig. Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R043", 2, "Formatfehler: Die Eingabe '%s' im Feld 'ICD-Code' (FK 6001) ist ungültig. Erlaubt ist ein Format gemäß ann, ann.n, ann.nn, ann.n-, aaa. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// R048 takes the whole value of field 3005 and describes its overall shape. R048a takes
		// the same value and describes only positions 2 to 7 as a date. These are two ids, so a
		// caller reports one or the other depending on which part fails.
		add(new Meldung("KVDT-R048", 2, "Formatfehler: Die Kennziffer SA '%s' im Feld '3005' entspricht nicht dem Format: nddddddnnnnnnnnnnnnna[a][a][a][a][a][a]. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R048a", 2, "Formatfehler: Die Kennziffer SA '%s' im Feld '3005' ist ungültig. Die Stellen 2 bis 7 entsprechen nicht dem Format 'TTMMJJ'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// R050 and R056 further down share this text, at second arguments 2 and 1. The same holds
		// for the pair R063 and R064. In all four, the gaps take the LANR value first and then the
		// field name.
		add(new Meldung("KVDT-R050", 2, "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));
		add(new Meldung("KVDT-R063", 2, "Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ", 2, 5, false));
		add(new Meldung("KVDT-R064", 1, "Wenn die LANR '%s' im Feld '%s' mit '555555' beginnt, muss sie dem Format 555555nff (n = 0...9, f = Fachgruppencode) entsprechen. ", 2, 5, false));
		add(new Meldung("KVDT-R056", 1, "Die LANR '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));
		// The second argument is 0 here. The gaps follow the value-then-field order of the LANR
		// entries above.
		add(new Meldung("KVDT-R059", 0, "Die ASV-Teamnummer '%s' im Feld '%s' ist falsch bzw. unplausibel. ", 2, 5, false));
		// There is only one gap, and it takes the field name, not the value. The required shape
		// "74kknnn63" is fixed text.
		add(new Meldung("KVDT-R062", 2, "Die BSNR SAPV im Feld '%s' muss dem Format '74kknnn63' entsprechen. ", 2, 5, false));
		add(new Meldung("KVDT-R151", 2, "Falsche(s) Zeichen '%s' in Statusergänzung/DMP-Kennzeichnung (FK 4113). ", 2, 5, false));
		// R160 and R164 below have the same text, both with second argument 1. Only the id tells
		// them apart. The gap takes the recipient value that is no longer allowed.
		add(new Meldung("KVDT-R160", 1, "Im Feld 'Empfänger (FK 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5, false));
		add(new Meldung("KVDT-R162", 2, "Die ersten beiden Stellen der Arztnummer/BSNR '%s' können keinem UKV/OKV-Bereich zugeordnet werden. ", 2, 5, false));
		add(new Meldung("KVDT-R164", 1, "Im Feld 'Empfänger (FK 9102)' ist die '%s' nicht mehr erlaubt. ", 2, 5, false));
		// There is no gap, so the registered text is the complete message. The required character
		// set and the value 4 for field 9106 are written into the sentence itself.
		add(new Meldung("KVDT-R182", 2, "Der verwendete Zeichensatz ist nicht der ISO-8859-15 Zeichensatz. Die Angabe im Feld 'Verwendeter Zeichensatz (FK 9106)' muss den Wert 4 beinhalten. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// R201 and R202 both use second argument 0. R201 ends with a sentence telling the reader
		// to ignore the message for temporary payers. Each takes one gap: the payer key or the IK.
		add(new Meldung("KVDT-R201", 0, "Kasse VKNR/KTAB '%s' ist nicht in der Stammdatei. Falls es sich um einen temporär angelegten Kostenträger handelt, ignorieren Sie bitte diese Meldung. ", 2, 5, false));
		add(new Meldung("KVDT-R202", 0, "Das IK '%s' ist nicht in der Stammdatei. ", 2, 5, false));
		add(new Meldung("KVDT-R203", 1, "Die GNR '%s' ist in der GO-Stammdatei nicht definiert. ", 2, 5, false));
		// R204 (second argument 1) and R213 below (second argument 2) share wording apart from the
		// "länger als 12 Monate" clause. The stronger case is registered at the higher value.
		add(new Meldung("KVDT-R204", 1, "Die Prüfnummer '%s' Ihrer Praxissoftware ist nicht gültig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ", 2, 5, false));
		add(new Meldung("KVDT-R210", 1, "Gilt nur für Datensätze des aktuellen Abrechnungsquartals (FK 9204): Die 'Gebührenordnung (FK 4121)' des Patientensatzes muss identisch sein mit der Gebührenordnung des Kostenträgers. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R211", 1, "Der Wert '%s' existiert nicht in der Schlüsseltabelle S_NVV_RV_Zertifikat. ", 2, 5, false));
		add(new Meldung("KVDT-R213", 2, "Die Prüfnummer '%s' Ihrer Praxissoftware ist länger als 12 Monate nicht gültig. Wahrscheinlich ist die Software nicht mehr zertifiziert. Bitte wenden Sie sich an Ihr Softwarehaus. ", 2, 5, false));
		// The two OMIM entries differ only in the letter in the id and text, G or P. Each takes
		// the rejected code as its single gap.
		add(new Meldung("KVDT-R220G", 2, "Der Wert '%s' ist kein gültiger OMIM-G-Kode. ", 2, 5, false));
		add(new Meldung("KVDT-R220P", 2, "Der Wert '%s' ist kein gültiger OMIM-P-Kode. ", 2, 5, false));
		// The first gap takes the field name and the second takes the limit date the value must be
		// earlier than.
		add(new Meldung("KVDT-R304", 2, "Das Datum im Feld '%s' muss im Zeitraum vor dem '%s' liegen. ", 2, 5, false));
		// The letters a to d mark four variants of one card-type rule. Each variant is registered
		// under its own id with its full condition as fixed text and no gaps. The group KVDT-R794a
		// to R794c further down follows the same pattern with shorter conditions.
		add(new Meldung("KVDT-R306a", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) nicht vorhanden ist und es keine Auftragsleistung oder Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 21, 27 oder 28) ist, dann muss der Kartentyp (FK 3004) den Inhalt 2 oder 3 haben. ", 2, 5, false));
		add(new Meldung("KVDT-R306b", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109), 'Versichertennummer eGK des Patienten' (FK 3119) und 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ", 2, 5, false));
		add(new Meldung("KVDT-R306c", 1, "Falls die 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden und das 'Einlesedatum der Versichertenkarte' (FK 4109) nicht vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ", 2, 5, false));
		add(new Meldung("KVDT-R306d", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) nicht vorhanden ist und es eine Auftragsleistung oder Laboratoriumsuntersuchung (Scheinuntergruppe gleich 21, 27 oder 28) ist, dann muss der Kartentyp (FK 3004) den Inhalt 0, 2 oder 3 haben. ", 2, 5, false));
		add(new Meldung("KVDT-R307", 1, "Wenn die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind, und sind es keine Auftragsleistungen bzw. Laboratoriumsuntersuchungen als Auftragsleistung bzw. Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften (Scheinuntergruppe Feld 4239 ungleich 21, 27 oder 28), dann muss auch die CDM Version (FK 3006) vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R308", 1, "Die CDM Version (FK 3006) muss größer oder gleich dem Wert 5.1.0 sein. ", 2, 5, false));
		// The first gap names the date being compared and the second is the service day from field
		// 5000. R318 below uses the same two-gap layout for the opposite comparison, greater than
		// or equal.
		add(new Meldung("KVDT-R313", 2, "'%s' muss kleiner oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
		add(new Meldung("KVDT-R315", 1, "Der Leistungstag (FK 5000) muss kleiner oder gleich dem Versicherungsschutz Ende (FK 4110) sein. ", 2, 5, false));
		add(new Meldung("KVDT-R316", 2, "Der Anreisetag (FK 4264) muss kleiner oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
		add(new Meldung("KVDT-R317", 2, "Der Abreisetag (FK 4265) muss größer oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
		add(new Meldung("KVDT-R318", 2, "Der '%s' muss größer oder gleich dem Leistungstag '%s' (FK 5000) sein. ", 2, 5, false));
		add(new Meldung("KVDT-R319", 2, "Die (N)BSNR des Erstveranlassers (FK 4217) darf nicht identisch zum Inhalt des Feldes '(N)BSNR des Überweisers' (FK 4218) sein. Bitte überprüfen Sie Ihre Eintragungen. ", 2, 5, false));
		add(new Meldung("KVDT-R320", 2, "Bei Überweisungsscheinen (Satzart 0102) muss der Eintrag 'Überweisung an' (FK 4220) übertragen werden, wenn es keine Laboratoriumsuntersuchung (Scheinuntergruppe ungleich 27 oder 28) ist. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// This entry has no gaps, so the text is complete as registered and does not name the
		// service day or quarter involved.
		add(new Meldung("KVDT-R324", 2, "Der Leistungstag (FK 5000) muss im Quartalszeitraum (FK 4101) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R328", 2, "Bei Überweisungsscheinen (Satzart 0102) muss entweder das Feld '(N)BSNR des Überweisers' (FK 4218) oder das Feld 'Überweisung von anderen Ärzten' (FK 4219) oder das Feld 'ASV-Teamnummer des Überweisers' (FK 4226)vorhanden sein. Nur eines der Felder 4218, 4219 und 4226 ist bei einem Überweisungsschein zulässig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R331", 2, "Bei einer Ambulanten Behandlung (Satzart0101) ist als Scheinuntergruppe (FK 4239) nur '00' erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R354", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 30 für Belegärztliche Behandlung hat, muss eine Information über den Zeitraum der stationären Behandlung (FK 4233) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R356", 2, "Bei Überweisungsscheinen (Satzart 0102) ist als Scheinuntergruppe (FK 4239) nur 20 (Selbstausstellung), 21 (Auftragsleistungen), 23 (Konsiliaruntersuchung), 24 (Mit-/ Weiterbehandlung), 26 (Stationäre Mitbehandlung, Vergütung nach ambulanten Grundsätzen), 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R363", 2, "Der Leistungstag (FK 5000) muss im angegebenen Gültigkeitszeitraum (FK 4125) liegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R382", 2, "Das Feld 'Durchführung als Kompaktkur' (FK 4262) ist nur dann möglich, wenn die Kurart (FK 4261) folgende Werte annimmt:   1 = Ambulante Vorsorgeleistung zur Krankheitsverhütung   2 = Ambulante Vorsorgeleistung bei bestehenden Krankheiten Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R383", 2, "Ist 'Kompaktkur nicht möglich (FK 4271)', dann muss auch die Durchführung als Kompaktkur (FK 4262) genehmigt worden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R404", 2, "Hat die Scheinuntergruppe (FK 4239) den Wert 27 (Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss das Feld 'Kurativ/Präventiv/bei belegärztlicher Behandlung' (FK 4221) vorhanden sein. Hat die Scheinuntergruppe (FK 4239) einen Wert ungleich 27 oder 28, dann darf das Feld 4221 nicht vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R426", 2, "Bei einer Belegärztlichen Behandlung (Satzart 0103) ist als Scheinuntergruppe (FK 4239) nur 30 (Belegärztliche Behandlung),  31 (Belegärztliche Mitbehandlung) oder 32 (Urlaubs- bzw. Krankheitsvertretung bei belegärztlicher Behandlung)  erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R427", 2, "Bei einem Notfalldienst/Vertreter/Notfall (Satzart 0104), so sind in der Scheinuntergruppe (FK 4239) nur die Werte 41-46 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// This text names fields 2709 and 2711 only by number and has no gap. It is one of the few
		// entries here whose sentence does not end with a full stop.
		add(new Meldung("KVDT-R428", 2, "Die Kombination der Felder 2709 und 2711 muss eindeutig sein ", 2, 5, false));
		add(new Meldung("KVDT-R431", 2, "Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) ist, darf die (N)BSNR des Erstveranlassers (FK 4217) oder die ASV-Teamnummer des Erstveranlassers (FK 4225) vorhanden sein. In diesem Fall dürfen aber nicht beide Felder 4217 und 4225 gleichzeitig übertragen werden. ", 2, 5, false));
		add(new Meldung("KVDT-R432", 2, "Nur wenn die Scheinuntergruppe (FK 4239) gleich 27 (Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung) oder 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften) ist, darf das Feld 4229 (Ausnahmeindikation) vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R475", 2, "Ist das Feld 'Hilfsmittelbezeichnung' (FK 0919) vorhanden, muss auch entweder das Feld 'Pharmazentralnummer Hilfsmittel' (FK 0922) oder das Feld 'Hilfsmittelnummer' (FK 0920) vorhanden sein. Bitte setzen Sie sich gegebenenfalls mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R478", 2, "Ungültige Patienten-Postleitzahl '%s'. Sollte es sich um einen im Ausland lebenden Patienten handeln, geben Sie bitte 99999 als Postleitzahl an. ", 2, 5, false));
		add(new Meldung("KVDT-R479", 2, "Die Angabe der PLZ (FK 3112) oder 'Postfach PLZ' (FK 3121) fehlt. Nur bei einen im Ausland lebenden Patienten (FK 3114 ungleich D bzw. FK 3124 ungleich D) gilt: Ist ein Einlesedatum der Versichertenkarte (FK 4109) vorhanden, dann darf die PLZ und 'Postfach PLZ' fehlen. ", 2, 5, false));
		add(new Meldung("KVDT-R480", 1, "Das Einlesedatum der Versichertenkarte (FK 4109) muss innerhalb des Quartals des Behandlungstages liegen. ", 2, 5, false));
		// The second argument is -1 here, outside the 0 to 3 used by the generic entries. The R735
		// group further down is the only other set that uses it.
		add(new Meldung("KVDT-R482", -1, "Bei von der KVK eingelesenen Patientenstammdaten mit Statusergänzung (FK 4113) 1=West, 4=Sozialhilfeempfänger, 9=Ost bzw. DMP-Kennzeichnung (M, X, A, C, K, L, E, N, D, F, S, P), ist als Kostenträger-Abrechnungsbereich nur Primärabrechnung (FK 4106 mit Inhalt 00) zulässig. ", 2, 5, false));
		add(new Meldung("KVDT-R484", 2, "Für den ICD-Code '%s' (FK 6001) wurde keine Diagnosesicherheit (FK 6003) angegeben. ", 2, 5, false));
		add(new Meldung("KVDT-R484a", 2, "Für die Dauerdiagnose (ICD-Code) '%s' (FK 3673) wurde keine Diagnosesicherheit Dauerdiagnose (FK 3674) angegeben. ", 2, 5, false));
		add(new Meldung("KVDT-R485", 2, "Die Angaben der Patientenadressdaten (FK 3107 und Feld 3113) sind unvollständig. Bitte ergänzen. ", 2, 5, false));
		add(new Meldung("KVDT-R486", 2, "Mindestens eines der Felder ICD-Code (FK 6001) oder Dauerdiagnose (ICD-Code) (FK 3673) muss vorhanden sein. ", 2, 5, false));
		// These ICD checks put the gap in different grammatical slots. R817 and R491 place it
		// before "Patienten" ("für %s Patienten"). R489 and R761 place it after ("für Patienten
		// %s"). The value passed must fit the slot of the id used.
		add(new Meldung("KVDT-R817", 1, "Bitte ICD-Kodierung überprüfen: '%s' gilt überwiegend nur für %s Patienten. ", 2, 5, false));
		add(new Meldung("KVDT-R489", 1, "Bitte ICD-Kodierung überprüfen: '%s' gilt nur für Patienten %s. ", 2, 5, false));
		add(new Meldung("KVDT-R490", 1, "Bitte ICD-Kodierung überprüfen: Diagnosen dieses Kodes '%s' sind in Mitteleuropa sehr selten. ", 2, 5, false));
		add(new Meldung("KVDT-R491", 1, "Bitte ICD-Kodierung überprüfen: '%s' gilt nur für %s Patienten. Bitte Diagnosenausnahmetatbestand Feld 6008 bzw. 3677 eingeben. ", 2, 5, false));
		add(new Meldung("KVDT-R492", 2, "Bitte ICD-Kodierung überprüfen: ICD Kode '%s' ist gegenwärtig ohne Inhalt und deshalb für die Verschlüsselung nicht zugelassen. ", 2, 5, false));
		add(new Meldung("KVDT-R496", 2, "Formatfehler: Die GNR '%s' im Feld '5001' ist ungültig. Erlaubt ist ein Format gemäß 'G-alpha[n[n[n[n]]][K-alpha[aerw]]][/Lkz]' oder '[G-alpha]n[n[n[n]]][K-alpha[aerw]][/Lkz]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R497", 2, "Formatfehler: Die GNR '%s' im Feld '5001' ist ungültig. Erlaubt ist ein Format gemäß 'nnnnn' oder 'nnnnn[G-alpha]'. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// From here to KVDT-R710 the last constructor argument is true. Every other entry in the
		// list passes false. The one gap takes the marker that was found, and the text names 'N'
		// as the only allowed one.
		add(new Meldung("KVDT-R521", 2, "Ungültiges Kennzeichen '%s' für eine poststationäre Behandlung. Erlaubtes Kennzeichen: 'N'. ", 2, 5, true));
		add(new Meldung("KVDT-R700", 1, "Der OPS im freien Begründungstext '%s' (FK 5009) ist als OP-Schlüssel im Feld 5035 zu dokumentieren. ", 2, 5, true));
		add(new Meldung("KVDT-R701", 1, "Die Abrechnung der GNR '%s' erfordert die Angabe des OP-Datums im Feld 5034. ", 2, 5, true));
		// The second gap takes what the GNR needs, which is any text the caller supplies. The
		// other entries in this block take only a GNR or a key.
		add(new Meldung("KVDT-R702", 1, "Die Abrechnung der GNR '%s' erfordert die Angabe von '%s'. ", 2, 5, true));
		add(new Meldung("KVDT-R703", 1, "Mindestens ein OP Schlüssel im Feld 5035 muss in der GO-Stammdatei bei der GNR '%s' definiert sein. Die OP-Schlüssel im Feld 5035 sind im Rahmen des EBM's nicht zulässig. ", 2, 5, true));
		add(new Meldung("KVDT-R704", 1, "Für die Abrechnung der GNR '%s' sind die GNR als Begründung im Feld 5036 nicht definiert. ", 2, 5, true));
		add(new Meldung("KVDT-R705", 1, "Der OP-Schlüssel '%s' erfordert die Angabe einer Seitenlokalisation (FK 5041). ", 2, 5, true));
		add(new Meldung("KVDT-R707", 1, "Wenn das Feld Mengenangabe Kontrast- /Arzneimittel (FK 5042) existiert, darf kein Multiplikator (FK 5005) vorhanden sein. ", 2, 5, true));
		add(new Meldung("KVDT-R709", 1, "Wenn die erste Stelle von Kennziffer SA (FK 3005) gleich '0' ist, dann ist keine Abrechnung über SADT möglich. Der Schein muss dann direkt mit dem Kostenträger abgerechnet werden. ", 2, 5, true));
		// The limit is written as 10.000 Euro, while the label for field 5012 further down says
		// the field holds cents. The limit therefore equals 1,000,000 in field units. The gap
		// takes the stored content, not a converted amount.
		add(new Meldung("KVDT-R710", 1, "Der Inhalt '%s' von Sachkosten/Materialkosten (FK 5012) sollte kleiner als 10.000,- Euro sein. ", 2, 5, true));
		// Several ids share texts with only the second argument differing. R715 and R733 are both
		// 2, while R731 has the same text at 1. R716, R730 and R732 are identical and all at 2.
		// Each check keeps its own id, so changing one text leaves the others as they are.
		add(new Meldung("KVDT-R715", 2, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
		add(new Meldung("KVDT-R716", 2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
		// Both gaps take values, in the order the sentence names them: the referrer's BSNR first,
		// then the BSNR of the place of service. R720b below compares against the ASV team number
		// instead.
		add(new Meldung("KVDT-R720", 2, "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des Überweisers' (FK 4218) mit dem Wert '%s' von '(N)BSNR des Ortes der Leistungserbringung' (FK 5098) identisch sein. ", 2, 5, false));
		add(new Meldung("KVDT-R720b", 2, "Hat die Scheinuntergruppe (Feld 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von '(N)BSNR des Überweisers' (Feld 4218) mit dem Wert '%s' von 'ASV Teamnummer' (Feld 5100) identisch sein. ", 2, 5, false));
		add(new Meldung("KVDT-R721", 2, "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Überweisers' (FK 4242) mit dem Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5099) identisch sein. ", 2, 5, false));
		// This entry has no gap. It states a rule between field 3116 and field 3004 without
		// quoting either value.
		add(new Meldung("KVDT-R722", 2, "Wenn der KV-Bereich (FK 3116) gleich '00' ist, dann muss der Kartentyp (FK 3004) vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R723", 1, "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5099) mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ", 2, 5, false));
		add(new Meldung("KVDT-R724", 1, "Hat die Scheinuntergruppe (FK 4239) den Wert 28 (Anforderungsschein für Laboratoriumsuntersuchungen bei Laborgemeinschaften), dann muss der Wert '%s' von 'Lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten' (FK 5098) mit einem der Werte aus dem Betriebsstättendaten-Satz übereinstimmen. ", 2, 5, false));
		add(new Meldung("KVDT-R728", 2, "Der ICD %s ist zum Abrechnungszeitraum nicht gültig. ", 2, 5, false));
		add(new Meldung("KVDT-R729", 2, "Zu diesem Abrechnungsschein muss mindestens ein primärer ICD-Code angegeben werden. ", 2, 5, false));
		add(new Meldung("KVDT-R730", 2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
		add(new Meldung("KVDT-R731", 1, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
		add(new Meldung("KVDT-R732", 2, "Unbekannte BSNR: '%s'. Diese (N)BSNR des Ortes der Leistungserbringung (FK 5098) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
		add(new Meldung("KVDT-R733", 2, "Unbekannte LANR: '%s'. Diese lebenslange Arztnummer (LANR) des Vertragsarztes/ Vertragspsychotherapeuten (FK 5099) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
		// The gap comes after a finished sentence, so whatever the caller passes is appended as
		// extra detail.
		add(new Meldung("KVDT-R734", 1, "Bei bundesweiten SKT Bundeswehr wird die Personenkennziffer erwartet. %s ", 2, 5, false));
		add(new Meldung("KVDT-R735", -1, "%s ", 2, 5, false));
		add(new Meldung("KVDT-R735W", -1, "%s ", 2, 5, false));
		add(new Meldung("KVDT-R735I", -1, "%s ", 2, 5, false));
		// The first gap takes the content of field 9261 and the second takes the content of field
		// 9260, in that order.
		add(new Meldung("KVDT-R738", 2, "Der Inhalt '%s' im Feld 'Anzahl Teilabrechnungen' (FK 9261) muss kleiner oder gleich dem Inhalt '%s' von Feld 'Abrechnungsteil x von y' (FK 9260) sein. ", 2, 5, false));
		add(new Meldung("KVDT-R740", 1, "Wenn im Feld 'Abrechnung von Laborleistungen' (FK 0300) der Wert '1' (ja) angegeben wurde, dann muss das Feld 'pnSD/uu-Analysen' (FK 0301) und mindestens ein Feld 'Analyt-ID' (FK 0304) vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R741", 1, "Wenn im Feld 'pnSD/uu-Analysen' (FK 0301) der Wert '1' (ja - ausschließlich) oder '2' (ja - teilweise) angegeben wurde, dann muss das Feld 'Gerätetyp' (FK 0302) vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R743", 1, "Wenn im Feld 'enthaltene Datenpakete dieser Datei' (FK 9132) der Wert 1 angegeben wurde, dann muss der Satz 'Ringversuchszertifikate' (rvsa) vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R744", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 21 für Auftragsleistungen hat, muss eine Angabe zum Auftrag (FK 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R746", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 31 für Belegärztliche Mitbehandlung hat, müssen Informationen über (N)BSNR des Überweisers (FK 4218) und Auftrag (FK 4205) oder Diagnose/Verdachtsdiagnose (FK 4207) oder Befund/Medikation (FK 4208) vorliegen. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R748", 1, "Wenn im Feld 'RV Zertifikat' (FK 0305) der Wert '2' (pnSD/uu-Analyse) angegeben wurde, dann muss mindestens ein Feld 'Gerätetyp' (FK 0302) vorhanden sein. ", 2, 5, false));
		// There are three gaps: the fee position, the materials and the analytes. The last two are
		// unquoted and sit inside running text, so they take ready-made lists.
		add(new Meldung("KVDT-R749", 1, "Die zur Abrechnung angesetzte Gebührenordnungsposition '%s' erfordert möglicherweise ein oder mehrere Ringversuchs-Zertifikate. Bitte überprüfen Sie, ob die Gebührenordnungsposition evtl. in Verbindung mit den Materialien %s und auf Basis folgender Analyte %s erbracht wurde und ergänzen Sie ggf. ein entsprechendes RV-Zertifikat im RVSA-Datensatz. Sie können diese Warnung ignorieren, sofern hiervon abweichende Materialien oder Analyte untersucht wurden. ", 2, 5, false));
		add(new Meldung("KVDT-R750", 1, "Die Betriebs- (BSNR) oder Nebenbetriebsstättennummer '%s' im Ringversuchszertifikate-Satz muss mit einem der Werte aus dem Betriebsstättendatensatz übereinstimmen. ", 2, 5, false));
		add(new Meldung("KVDT-R754", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 28 für Anforderungsschein für Laboratorium-suntersuchungen bei Laborgemeinschaften (Muster 10a) hat, dann sind als Inhalte von Kurativ/Präventiv/ESS/bei belegärztlicher Behandlung (FK 4221) nur 1, 2 und 4 erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R755", 2, "Wenn die Scheinuntergruppe (FK 4239) den Wert 27 für Überweisungsschein für Laboratoriumsuntersuchungen als Auftragsleistung hat, dann muss eine Angabe zu Auftrag (FK 4205) vorhanden sein. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-R761", 1, "Bitte ICD-Kodierung überprüfen: '%s' gilt überwiegend nur für Patienten %s. ", 2, 5, false));
		add(new Meldung("KVDT-R762", 2, "Der LANR-Ersatzwert '888888800' ist nicht mehr zulässig. ", 2, 5, false));
		// The first gap takes the KV scope value and the second takes the VKNR. The order follows
		// the sentence.
		add(new Meldung("KVDT-R763", 1, "Nicht zulässiger KV-Geltungsbereich '%s' für VKNR '%s'! Bitte korrigieren Sie den Kostenträger. ", 2, 5, false));
		// The whole rule, with both quarter conditions and all fee numbers, is fixed text with no
		// gap, so changing the listed numbers means editing this literal.
		add(new Meldung("KVDT-R770", 2, "Wenn Inhalt von FK 4101 kleiner-gleich 22016, dann gilt: Wenn die Gebührennummer gleich 11320[A-Z], 11321[A-Z] oder 11322[A-Z] ist, dann müssen die Felder 'OMIM-G-Kode des untersuchten Gens' (FK 5070) und 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) vorhanden sein. Die Angabe [A-Z] bezeichnet einen optionalen Buchstaben von A bis Z. Wenn Feldinhalt des Feldes FK 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von 5001 = 11511[G-alpha], 11512[G-alpha], 11516[G-alpha], 11517[G-alpha], 11518[G-alpha] oder 11521 [G-alpha], dann müssen die Felder 5070 und 5071 genau einmal vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R772", 2, "Wenn die Angabe im Feld 'OMIM-G-Kode des untersuchten Gens' (FK 5070) gleich 999999 ist, dann muss mindestens ein Feld 'Gen-Name' (FK 5072) vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R773", 2, "Wenn die Angabe im Feld 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) gleich 999999 ist, dann muss mindestens ein Feld 'Art der Erkrankung' (FK 5073) vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R774", 2, "Wenn die Angabe im Feld 'CDM Version' (FK 3006) größer oder gleich 5.2.0 ist, dann muss das Feld WOP (FK 3116) vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R789", 1, "Unbekannte ASV Teamnummer: '%s'. Diese ASV Teamnummer (Feld 5100) wurde im Betriebsstättendaten-Satz nicht definiert. ", 2, 5, false));
		add(new Meldung("KVDT-R775", 2, "Ab dem Quartal 4/2014 gilt: Falls das Feld 'CDM Version' (FK 3006) und 'letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) und vorhanden ist, dann muss das Feld 'Versicherungsschutz Beginn' (FK 4133) vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R776", 2, "Falls das Feld 'Letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) vorhanden ist, muss mindestens eins der Felder 'Versichertennummer' (FK 3105) bzw. 'Versicherten-ID' (FK 3119) vorhanden sein. Zusätzlich gilt: Wenn Feld 'Kartentyp/-generation eGK' (FK 3004) vorhanden ist, muss Feld 'Versicherten-ID' (FK 3119) vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R777", 2, "Ab dem Quartal 4/2014 gilt: Falls das Feld 'Letzter Einlesetag der Versichertenkarte im Quartal' (FK 4109) vorhanden ist und die Scheinuntergruppe (FK 4239) ungleich 21, 27, 28 muss das Feld 'Kostenträgername' (FK 4134) vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R778", 2, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '7' oder '8' ist, dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '01' für Sozialversicherungsabkommen (SVA) sein. ", 2, 5, false));
		add(new Meldung("KVDT-R779", 2, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '6' (BVG), dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '02' für Bundesversorgungsgesetz (BVG) sein. ", 2, 5, false));
		add(new Meldung("KVDT-R780", 2, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '4' (BSHG), dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung sein. ", 2, 5, false));
		add(new Meldung("KVDT-R827", 1, "Falls ein Feld Einlesedatum (FK 4109) und keine Feld Angabe zu 'Besondere Personengruppe' (FK 4131) vorhanden ist, dann muss der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung sein. ", 2, 5, false));
		// Like R775 and R777, this text opens with "Ab dem Quartal 4/2014 gilt:". The period is
		// written into the message rather than passed in as an argument.
		add(new Meldung("KVDT-R782", 1, "Ab dem Quartal 4/2014 gilt: Wenn eine Angabe zu 'Versicherungsschutz Beginn' (FK 4133) vorhanden ist, dann muss das Leistungsdatum (FK 5000) größer oder gleich dem 'Versicherungsschutz Beginn' sein. Bitte prüfen Sie den Sachverhalt, ggf. wird dieses Problem durch eine fehlerhaft personalisierte eGK verursacht. ", 2, 5, false));
		add(new Meldung("KVDT-R783", 2, "Wenn der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung und kein Einlesedatum (FK 4109) vorhanden ist, dann muss die 'Postfach PLZ' (FK 3121) in der PLZ-Stammdatei vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R784", 2, "Wenn eine Angabe zu 'CDM Version' (FK 3006) vorhanden ist, muss der Wohnsitzländercode (FK 3114) und/oder 'Postfach Wohnsitzländercode' (FK 3124) vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R790", 2, "Wenn das Scheinquartal (FK4101) größer gleich 1/2015 ist dann gilt: wenn der Einlesetag vorhanden ist (FK4109) und der Kartentyp nicht (FK3004) dann muss der Inhalt der Stellen 3-5 der VKNR (FK4104) größer-gleich 800 sein ", 2, 5, false));
		add(new Meldung("KVDT-R791", 2, "Falls FK 4109 vorhanden ist und der Feldinhalt größer-gleich 01.01.2015, dann müssen die Felder 3004, 3006, 3119, 4133 und 4134 vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R794a", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109) und 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden sind und das Feld 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) nicht vorhanden ist, dann muss der Kartentyp (FK 3004) den Inhalt 2 oder 3 haben. ", 2, 5, false));
		add(new Meldung("KVDT-R794b", 1, "Falls die Felder 'Einlesedatum der Versichertenkarte' (FK 4109), 'Versichertennummer eGK des Patienten' (FK 3119) und 'Zulassungsnummer (mobiles Lesegerät)' (FK 4108) vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ", 2, 5, false));
		add(new Meldung("KVDT-R794c", 1, "Falls die 'Versichertennummer eGK des Patienten' (FK 3119) vorhanden und das 'Einlesedatum der Versichertenkarte' (FK 4109) nicht vorhanden sind, dann muss der Kartentyp (FK 3004) den Inhalt 0 haben. ", 2, 5, false));
		add(new Meldung("KVDT-R795", 2, "Falls FK 4109 vorhanden ist und der Feldinhalt kleiner-gleich 31.12.2014, muss min-destens eins der Felder 3105 bzw. 3119 vorhanden sein. Zusätzlich gilt: Wenn Feld 3004 vorhanden ist, muss Feld 3119 vorhanden sein. Feld 3105 kann vorhanden sein. ", 2, 5, false));
		// R813 to R815 take the required version of the ADT, KADT or SADT record description as
		// their only gap. The ids differ only in which description they name.
		add(new Meldung("KVDT-R813", 1, "Die Version der ADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));
		add(new Meldung("KVDT-R814", 1, "Die Version der KADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));
		add(new Meldung("KVDT-R815", 1, "Die Version der SADT-Satzbeschreibung muss '%s' entsprechen. ", 2, 5, false));
		add(new Meldung("KVDT-R816", 2, "Ab dem Quartal 4/2015 gilt: Wenn die Gebührennummer gleich 11233[A-Z] ist, dann muss Feld 'OMIM-P-Kode (Art der Erkrankung)' (FK 5071) vorhanden sein, die Felder 'OMIM-G-Kode des untersuchten Gens' (FK 5070) und 'Gen-Name' (FK 5072) dürfen dagegen nicht vorhanden sein.Die Angabe [A-Z] bezeichnet einen optionalen Buchstaben von A bis Z. ", 2, 5, false));
		add(new Meldung("KVDT-R818", 1, "Wenn die Angabe zu 'Besondere Personengruppe' (FK 4131) gleich '9' (Empfänger von Gesundheitsleistungen nach den §§ 4 und 6 des Asylbewerberleistungsgesetzes (AsylbLG)), dann soll der Kostenträger-Abrechnungsbereich (FK 4106) gleich '00' für Primärabrechnung sein. ", 2, 5, false));
		// The backslashes before the quote marks let literal double quotes around UUU appear
		// inside the Java string. The same escaping is used in the entries down to R843.
		add(new Meldung("KVDT-R828", 2, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt des Feldes 5001 = 11302[G-alpha], 11303[G-alpha] oder 19402[G-alpha], dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. Die Feldkennungen 5070 und 5071 dürfen nicht übertragen werden. ", 2, 5, false));
		add(new Meldung("KVDT-R829", 2, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], 19424[G-alpha], 19425[G-alpha], 19451[G-alpha], 19452[G-alpha],  19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha], dann muss das Feld 5070 genau einmal je GNR vorhanden sein  und es muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R830", 2, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], 19425[G-alpha], 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha] dann muss das Feld FK 5070 mindestens einmal je Feld 5001 vorhanden sein  und es muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R834", 2, "Wenn der Feldinhalt des Feldes 5001 = 11449[G-alpha], 11513[G-alpha], 11514[G-alpha] oder 11522 [G-alpha], müssen die Felder FK 5070 und FK 5071 mindestens einmal je Feld 5001 vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R836", 2, "Entweder mindestens ein Feld FK 0212 oder mindestens ein Feld FK 0223 muss vorhanden sein. Es können auch beide Feldkennungen vorkommen. ", 2, 5, false));
		add(new Meldung("KVDT-R837", 2, "Wenn der Inhalt des Feldes 8000 = 0101, 0102 oder 0104, dann gilt: Entweder ein Feld 5099 oder ein Feld 5101 muss vorhanden sein.  ", 2, 5, false));
		add(new Meldung("KVDT-R838", 0, "Wenn Feld 4239 = 28 und wenn Feld 4226 vorhanden ist, dann müssen die Inhalte der Felder 4226 und 5100 identisch sein.  ", 2, 5, false));
		add(new Meldung("KVDT-R839", 0, "Wenn Feld 5101 vorhanden ist, dann gilt: der Wert in Feld 5101 muss mit einem der Werte aus Feld 0223 (SA \"besa\") übereinstimmen, sofern kein Vorquartalsfall vorliegt (Inhalt von Feld 4101 = Feld 9204 (adt0)).  ", 2, 5, false));
		add(new Meldung("KVDT-R840", 2, "Wenn ein Feld 4217 vorhanden ist, dann muss ein Feld 4241 vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R841", 2, "Wenn ein Feld 4218 vorhanden ist, dann muss ein Feld 4242 vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R842", 0, "Wenn Feld 4239 = 28 und wenn Feld 4249 vorhanden ist, dann müssen die Inhalte der Felder 4249 und 5101 identisch sein. ", 2, 5, false));
		add(new Meldung("KVDT-R843", 2, "Wenn Feldinhalt des Feldes 4101 größer-gleich 42016, dann gilt: Wenn Feldinhalt des Feldes 5001 = 32901[G-alpha], 32902[G-alpha], 32904[G-alpha], 32906[G-alpha], 32908[G-alpha], 32910[G-alpha] oder 32911[G-alpha], dann muss mindestens ein Feld 6001 mit einem Inhalt ungleich des Ersatzwertes \"UUU\" vorhanden sein. Die Feldkennungen 5070 und 5071 dürfen nicht übertragen werden. ", 2, 5, false));
		add(new Meldung("KVDT-R844", 1, "Wenn ein Feld 4225 vorhanden ist, dann muss entweder ein Feld 4241 oder ein Feld 4248 vorhanden sein.  ", 2, 5, false));
		add(new Meldung("KVDT-R845", 1, "Wenn Feldinhalt von 4239 ungleich 28 und wenn ein Feld 4226 vorhanden ist, dann muss entweder ein Feld 4242 oder ein Feld 4249 vorhanden sein. Wenn Feldinhalt von 4239 = 28 und wenn ein Feld 4226 vorhanden ist, dann muss ein Feld 4242 vorhanden sein. Das Feld 4249 darf nicht vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R847", 0, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von Feld 5001 = 19421[G-alpha], 19451[G-alpha] oder 19452[G-alpha], dann soll das Feld 5071 genau einmal je Feld 5001 vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-R848", 0, "Wenn Feldinhalt des Feldes 4101 größer-gleich 32016, dann gilt: Wenn Feldinhalt von Feld 5001 = 19424[G-alpha], 19425[G-alpha], 19453[G-alpha], 19454[G-alpha] oder 19456[G-alpha], dann sollte das Feld 5071 mindestens einmal je Feld 5001 vorhanden sein. ", 2, 5, false));
		// R849 to R852 describe pair and exclusion rules for fields 4244 and 4250 to 4256 as fixed
		// text with no gaps, all at second argument 1.
		add(new Meldung("KVDT-R849", 1, "Das Feld 4244 darf nur übertragen werden, wenn die Felder 4250, 4252, 4253, 4255 und 4256 nicht befüllt sind. Die Felder 4250, 4252, 4253, 4255 und 4256 dürfen nur übertragen werden, wenn das Feld 4244 nicht befüllt ist. ", 2, 5, false));
		add(new Meldung("KVDT-R850", 1, "Die Felder 4252 und 4253 dürfen nur gemeinsam übertragen werden. ", 2, 5, false));
		add(new Meldung("KVDT-R851", 1, "Die Felder 4255 und 4256 dürfen nur gemeinsam übertragen werden. ", 2, 5, false));
		add(new Meldung("KVDT-R852", 1, "Wenn das Feld 4255 befüllt ist, muss auch das Feld 4252 befüllt sein. ", 2, 5, false));
		// The gap takes the duplicated GOP that was found in fields 4253 or 4256.
		add(new Meldung("KVDT-R853", 1, "In einem Psychotherapie-Informationsblock (FK 4235 ff.) darf eine GOP in den Feldern 4253 und 4256 nicht mehrfach übertragen werden. Gefundener doppelter Wert: '%s'. ", 2, 5, false));
		add(new Meldung("KVDT-R857", 2, "Im Betriebsstättendaten-Satz muss das Feld 0201 (BSNR oder NBSNR) oder das Feld 0213 vorhanden sein. ", 2, 5, false));
		// RABG, RKAB and RSU each take the unrecognised value as their only gap, and the template
		// has no closing full stop.
		add(new Meldung("KVDT-RABG", 2, "Unbekanntes Abrechnungsgebiet: '%s' ", 2, 5, false));
		add(new Meldung("KVDT-RAV", 1, "Die BSNR '%s' ist nicht in der Arztverzeichnis-Stammdatei (SDAV). ", 2, 5, false));
		add(new Meldung("KVDT-RDP1", 2, "Das Datenpaket '%s' wurde nicht im Containersatz deklariert. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-RDP2", 2, "Das Datenpaket '%s' wurde im Containersatz deklariert, ist aber in der Abrechnungsdatei nicht vorhanden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("KVDT-RGOS", 2, "Die GOS-Datei '%s' existiert nicht. ", 2, 5, false));
		add(new Meldung("KVDT-RKAB", 2, "Unbekannter Kostenträger-Abrechnungsbereich: '%s' ", 2, 5, false));
		add(new Meldung("KVDT-RQL1", 2, "Dieser Behandlungsfall kann erst im nächsten Quartal abgerechnet werden. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// The first gap takes the payer key and the second takes the billing point in time. RQL3
		// below takes the case quarter and the billing quarter, with the limit of 8 quarters
		// written into the text.
		add(new Meldung("KVDT-RQL2", 1, "Die Kasse VKNR/KTUG '%s' ist zum Abrechnungszeitpunkt '%s' ungültig. ", 2, 5, false));
		add(new Meldung("KVDT-RQL3", 2, "Das Scheinquartal '%s' weicht um mehr als 8 Quartale vom Abrechnungsquartal '%s' ab. ", 2, 5, false));
		// The first gap takes the quarter the module is meant for and the second takes the quarter
		// of the file. The wording assumes the two differ.
		add(new Meldung("KVDT-RQL4", 1, "Dieses Prüfmodul ist für das Quartal '%s' bestimmt. Die Abrechnung ist aus dem Quartal '%s'. Bitte setzen Sie das aktuelle Prüfmodul ein. ", 2, 5, false));
		add(new Meldung("KVDT-RSU", 2, "Unbekannte Scheinuntergruppe: '%s' ", 2, 5, false));
		// The SKT1 to SKT5 entries and the statistics entries that follow all use second argument
		// 0, the same value as the generic "Info:" entry.
		add(new Meldung("KVDT-SKT1", 0, "Zusätzlich erforderliche zulässige Werte in Feld '4123' (Personenkreis/Untersuchungskategorie) beinhalten nicht diesen Wert: '%s' ", 2, 5, false));
		add(new Meldung("KVDT-SKT2", 0, "Erforderliche Zusatzangabe in Feld '4124' (SKT-Zusatzangaben) sind nicht vorhanden. ", 2, 5, false));
		add(new Meldung("KVDT-SKT3", 0, "Zusätzlich erforderliche Abrechnungsinformationen SKT in Feld '4125' sind nicht vorhanden. ", 2, 5, false));
		add(new Meldung("KVDT-SKT4", 0, "Für diesen sonstigen Kostenträger ist diese Satzart: '%s' unzulässig. ", 2, 5, false));
		add(new Meldung("KVDT-SKT5", 0, "Für diesen sonstigen Kostenträger ist diese Versichertenart MFR (FK 3108): '%s' unzulässig. ", 2, 5, false));
		// The first gap takes a euro sum and the second takes a number of forms. The text is
		// already in euros, so the value passed must already be converted. STSMNS below uses the
		// same order for the part that falls on late forms.
		add(new Meldung("KVDT-STSM", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. In der geprüften Abrechnungsdatei summieren sich die Werte der von Ihnen als EURO/Cent-Wert erfassten Sach- und Materialkosten auf EUR %s und wurden insgesamt auf %s Abrechnungsschein(en) im laufenden Quartal zum Ansatz gebracht. ", 2, 5, false));
		add(new Meldung("KVDT-STSMNS", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung. Bezogen auf die Gesamtsumme der Sach- und Materialkosten entfällt auf Nachzüglerscheine folgender Betrag: EUR %s - Ansatz bei %s Abrechnungsschein(en). ", 2, 5, false));
		// The first gap takes the figure for field 4218 and the second the figure for field 4219.
		// A percent sign follows each gap in the text. STUE below uses the same layout for all
		// referral forms.
		add(new Meldung("KVDT-STSU27", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Laboratoriumsuntersuchung als Auftragsleistung (Scheinuntergruppe 27). Überweisung von Vertragsärzten (FK 4218): %s %. Überweisung von anderen Ärzten (FK 4219): %s %. ", 2, 5, false));
		add(new Meldung("KVDT-STUE", 0, "Dies ist keine Fehlermeldung, sondern eine statistische Auswertung für Überweisungsscheine. Überweisung von Vertragsärzten (FK 4218): %s %. Überweisung von anderen Ärzten (FK 4219): %s %. ", 2, 5, false));
		// The first gap takes how often the check ran and the second takes the failing share.
		add(new Meldung("KVDT-ST4242", 0, "Die lebenslange Arztnummer des Überweisers wurde %s Mal auf korrekte Prüfziffer geprüft. In %s % der Fälle war die Arztnummer jedoch fehlerhaft. ", 2, 5, false));
		// These six entries cover field 4132 (DK) and field 4131 (BP) over three treatment
		// periods. The periods are fixed text. The second arguments are 2, 2, 1, 1, 2, 2. BP03
		// names field 4132 in its text.
		add(new Meldung("KVDT-DK01", 2, "Ist das Datum der Behandlung kleiner Q3 2017, dann sind für das Feld DMP_Kennzeichen ( FK 4132) die folgenden Werte 1, 2, 3, 4, 5 und 6 zulässig. ", 2, 5, false));
		add(new Meldung("KVDT-BP01", 2, "Ist das Datum der Behandlung kleiner Q3 2017,  dann sind für das Feld BesonderePersonengruppe (FK 4131) nur die Werte 4, 6, 7, 8 und 9 zulässig. ", 2, 5, false));
		add(new Meldung("KVDT-DK02", 1, "Ist das Datum der Behandlung größer gleich Q3 2017 und kleiner gleich Q4 2017, dann sollen die Werte für das Feld 'DMP-Kennzeichen' mit führender Null übertragen werden. Wenn kein DMP-Kennzeichen vorhanden ist, soll 00 übertragen werden. ", 2, 5, false));
		add(new Meldung("KVDT-BP02", 1, "Ist das Datum der Behandlung größer gleich Q3 2017 und kleiner gleich Q4 2017, dann sollen die Werte für das Feld 'Besondere Personengruppe' mit führender Null übertragen werden. Wenn keine besondere Personengruppe vorhanden ist, soll 00 übertragen werden. ", 2, 5, false));
		add(new Meldung("KVDT-DK03", 2, "Ist das Datum der Behandlung größer Q4 2017 dann sind für das Feld DMP_Kennzeichen (FK 4132) die Werte 00, 01, 02, 03, 04, 05 und 06 zulässig, das Feld muss immer vorhanden sein. ", 2, 5, false));
		add(new Meldung("KVDT-BP03", 2, "Ist das Datum der Behandlung größer Q4 2017 dann sind für das Feld BesonderePersonengruppe (FK 4132) die Werte 00, 01, 02, 03, 04, 05 und 06 zulässig, das Feld muss immer vorhanden sein. ", 2, 5, false));
		// The XDT entries report faults at the level of lines and characters. CRLF takes the
		// location of the error as its only gap.
		add(new Meldung("XDT-CRLF", 2, "Fehler in %s. Die Zeile hat kein gültiges KVDT-Format (CR/LF fehlt oder mehrfach). Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// There are three gaps: the text, the field name and the unquoted character code. CHARZ
		// below takes the line and the quoted code.
		add(new Meldung("XDT-CHARF", 2, "Der Text '%s' im Feld '%s' enthält ungültige(s) Zeichen mit Zeichencodewert %s. Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false));
		add(new Meldung("XDT-CHARZ", 2, "Die Zeile '%s' enthält ungültige(s) Zeichen mit Zeichencodewert '%s'. Bitte ersetzen Sie das/die Zeichen! ", 2, 5, false));
		add(new Meldung("XDT-FK", 2, "'%s' diese Feldkennung ist in diesem Satz nicht erlaubt. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// XDT-INH, XDT-LEER and XDT-LEN each take one gap that starts the message, so it must
		// carry enough to find the faulty line or field.
		add(new Meldung("XDT-INH", 2, "'%s'  hat keinen Inhalt. Bitte ergänzen Sie die Daten! ", 2, 5, false));
		add(new Meldung("XDT-LEER", 2, "'%s'. Eine leere Zeile ist laut KVDT Datensatzbeschreibung nicht zulässig. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		add(new Meldung("XDT-LEN", 2, "'%s'. Die Länge der Zeile wurde nicht korrekt angegeben. Bitte setzen Sie sich mit Ihrem Systemhaus in Verbindung. ", 2, 5, false));
		// From here to XPM-Abbruch, and again in XPM-JAVA-VER, the fifth argument is -1 instead of
		// 5. The gaps take the file name, then a date, then a time.
		add(new Meldung("XPM-Start", 0, "Die Prüfung der Datei '%s' wurde am %s um %s gestartet. ", 2, -1, false));
		// The gaps take a date, a time and the error level, in that order.
		add(new Meldung("XPM-Ende", 0, "Die Prüfung wurde am %s um %s mit dem Errorlevel %s beendet. ", 2, -1, false));
		// The four counts are taken in the order stated: Abbruchfehler, Fehler, Warnungen, Infos.
		// That is the reverse of the second arguments 3, 2, 1, 0 used in the four entries below.
		add(new Meldung("XPM-Status", 0, "Gesamtergebnis: Abbruchfehler: %s, Fehler: %s, Warnungen: %s, Infos: %s. ", 2, -1, false));
		// These four wrap free text with a fixed prefix. Their second arguments follow the prefix:
		// Info 0, Warnung 1, Fehler 2, Abbruchfehler 3.
		add(new Meldung("XPM-Info", 0, "Info: %s ", 2, -1, false));
		add(new Meldung("XPM-Warnung", 1, "Warnung: %s ", 2, -1, false));
		add(new Meldung("XPM-Fehler", 2, "Fehler: %s ", 2, -1, false));
		add(new Meldung("XPM-Abbruch", 3, "Abbruchfehler: %s ", 2, -1, false));
		// The XML entries add no prefix, so the argument is the whole message. They use second
		// arguments 1 to 3 but keep 5 as the fifth argument, unlike the XPM entries.
		add(new Meldung("XML-Warnung", 1, "%s ", 2, 5, false));
		add(new Meldung("XML-Fehler", 2, "%s ", 2, 5, false));
		add(new Meldung("XML-Abbruch", 3, "%s ", 2, 5, false));
		// Both gaps take a Java version string. The text names the platform vendor and the quarter
		// from which support ends as fixed wording.
		add(new Meldung("XPM-JAVA-VER", 0, "Der offizielle Support Ihrer Java Version %s wurde seitens Oracle eingestellt. Bitte veranlassen Sie daher durch Ihren Systembetreuer eine Aktualisierung auf eine neuere Java Version, da ab dem dritten Quartal 2015 die Java Version %s nicht mehr unterstützt wird. ", 2, -1, false));
		// From here on the two-string add overload pairs a key with a label. Keys of the form "f"
		// plus a four-digit number name a field in general. The label repeats that number in
		// brackets, so readers can match it to the record description.
		add("f0124", "Telefonnummer des SV (Feld 0124)");
		add("f0123", "Ort des SV (Feld 0123)");
		add("f0126", "Regionaler Systembetreuer SB (Feld 0126)");
		add("f0125", "Telefaxnummer des SV (Feld 0125)");
		add("f0128", "PLZ des SB (Feld 0128)");
		add("f0127", "Strasse des SB (Feld 0127)");
		// Keys such as "s0102f5035" join a record type ("s0102") with a field ("f5035"). Field
		// 5035 therefore has both this entry and the general "f5035" further down, and each can
		// carry its own text.
		add("s0102f5035", "OP-Schlüssel (Feld 5035)");
		// The field keys are not sorted. New entries can go anywhere, since each key stands on its
		// own.
		add("f9204", "Abrechnungsquartal (Feld 9204)");
		add("f0129", "Ort des SB (Feld 0129)");
		add("f0122", "PLZ des SV (Feld 0122)");
		add("f0121", "Strasse des SV (Feld 0121)");
		add("f9102", "Empfänger (Feld 9102)");
		add("f9103", "Erstellungsdatum (Feld 9103)");
		add("f9106", "Verwendeter Zeichensatz (Feld 9106)");
		// "sadt0", "skad0" and "ssad0" name whole data packages. "scon0" below names the container
		// record. These keys have no field part.
		add("sadt0", "ADT Datenpaket");
		add("s0102f5020", "Wiederholungsuntersuchung (Feld 5020)");
		add("s0104f3673", "Dauerdiagnose (Feld 3673)");
		add("f9213", "Version verwendeter Stammdatei (Feld 9213)");
		add("f9212", "Version der Satzbeschreibung (Feld 9212)");
		// SADT record types keep their letter names after the "s" ("ssad1", "ssad2", "ssad3"), so
		// their field keys read "ssad1f5012" and so on.
		add("ssad1f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("f0111", "Email-Adresse des SV (Feld 0111)");
		add("f9122", "Erstellungsdatum SADT-Datenpaket (Feld 9122)");
		add("f9115", "Erstellungsdatum ADT-Datenpaket (Feld 9115)");
		add("f9116", "Erstellungsdatum KADT-Datenpaket (Feld 9116)");
		add("f4102", "Ausstellungsdatum (Feld 4102)");
		add("f4101", "Quartal (Feld 4101)");
		add("f4104", "Abrechnungs-VKNR (Feld 4104)");
		add("f9117", "Erstellungsdatum AODT-Datenpaket (Feld 9117)");
		add("f4106", "Kostenträger-Abrechnungsbereich (KTAB) (Feld 4106)");
		add("f9901", "Systeminterner Parameter (Feld 9901)");
		add("f4108", "Zulassungsnummer (mobiles Lesegerät) (Feld 4108)");
		add("s0104f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
		add("f4299", "Lebenslange Arztnummer (LANR) des Vertragspsychotherapeuten (Feld 4299)");
		add("f4109", "Letzter Einlesetag der Versichertenkarte im Quartal (Feld 4109)");
		add("f0105", "KBV-Prüfnummer (Feld 0105)");
		add("f0102", "Softwareverantwortlicher (SV) (Feld 0102)");
		add("f0103", "Software (Feld 0103)");
		add("f9132", "Enthaltene Datenpakete dieser Datei (Feld 9132)");
		add("f3012", "Error-Code (Feld 3012)");
		add("scon0", "Container-Satz");
		add("f3013", "Prüfziffer des Fachdienstes (Feld 3013)");
		add("f3010", "Datum und Uhrzeit der Onlinepruefung (Feld 3010)");
		add("f3011", "Ergebnis der Onlineprüfung und -aktualisierung (Feld 3011)");
		add("ssad2f5000", "Leistungstag (Feld 5000)");
		add("ssad2f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("f3116", "WOP (Feld 3116)");
		add("f3115", "Anschriftenzusatz (Feld 3115)");
		add("f4111", "Kostentraegerkennung (Feld 4111)");
		add("f4110", "Versicherungsschutz Ende (Feld 4110)");
		add("f3119", "Versicherten-ID (Feld 3119)");
		add("f3110", "Geschlecht (Feld 3110)");
		add("f3114", "Wohnsitzländercode (Feld 3114)");
		add("f3113", "Ort (Feld 3113)");
		add("f3112", "PLZ (Feld 3112)");
		add("f0203", "(N)BSNR-Bezeichnung (Feld 0203)");
		add("f0201", "Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) (Feld 0201)");
		add("f3005", "Kennziffer SA (Feld 3005)");
		add("s0102f5042", "Mengenangabe KM / AM (Feld 5042)");
		add("f3006", "CDM Version (Feld 3006)");
		add("f0205", "Straße der (N)BSNR-Adresse (Feld 0205)");
		add("f5101", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des LE (Feld 5101)");
		// This key joins the ADT package with field 9260. It has the same label as the general
		// "f9260" further down.
		add("sadt0f9260", "Anzahl Teilabrechnungen (Feld 9260)");
		add("f5100", "ASV-Teamnummer des Vertragsarztes (Feld 5100)");
		add("f0305", "RV-Zertifikat (Feld 0305)");
		add("f3003", "Schein-ID (Feld 3003)");
		add("f0304", "Analyt-ID (Feld 0304)");
		add("s0103f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
		add("f3004", "Kartentyp/-generation eGK (Feld 3004)");
		add("f0303", "Hersteller (Feld 0303)");
		add("f0302", "Gerätetyp (Feld 0302)");
		add("s0103f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("f0301", "pnSD/uu-Analysen (Feld 0301)");
		add("s0103f5000", "Leistungstag (Feld 5000)");
		add("f0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
		add("f3000", "Patientennummer (Feld 3000)");
		add("f4124", "SKT-Zusatzangaben (Feld 4124)");
		add("f3105", "Versichertennummer (Feld 3105)");
		add("f4123", "Personenkreis/Untersuchungskategorie (Feld 4123)");
		add("f3104", "Titel (Feld 3104)");
		// This label has no bracketed field number, unlike the labels around it.
		add("f3300", "Image-ID für eingescannte Scheine");
		add("f4126", "SKT-Bemerkungen (Feld 4126)");
		add("f3107", "Straße (Feld 3107)");
		add("f4125", "Gültigkeitszeitraum von bis (Feld 4125)");
		add("ssad2f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("f3109", "Hausnummer (Feld 3109)");
		add("f3108", "Versichertenart (Feld 3108)");
		add("f4122", "Abrechnungsgebiet (Feld 4122)");
		add("f4121", "Gebührenordnung (Feld 4121)");
		add("f0208", "Telefonnummer (Feld 0208)");
		add("f0209", "Telefaxnummer (Feld 0209)");
		add("f3101", "Name (Feld 3101)");
		add("f3100", "Namenszusatz (Feld 3100)");
		add("f3103", "Geburtsdatum (Feld 3103)");
		add("f3102", "Vorname (Feld 3102)");
		add("f3677", "Diagnosenausnahmetatbestand Dauerdiagnosen (Feld 3677)");
		add("f3676", "Diagnosenerläuterung Dauerdiagnose (Feld 3676)");
		add("f3673", "Dauerdiagnose (ICD-Code) (Feld 3673)");
		add("s0104f5035", "OP-Schlüssel (Feld 5035)");
		add("f4270", "Verhaltenspräventive Maßnahmen durchgeführt (Feld 4270)");
		add("f4271", "Kompaktkur nicht möglich (Feld 4271)");
		add("f3675", "Seitenlokalisation Dauerdiagnose (Feld 3675)");
		add("s0102f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
		add("f3674", "Diagnosesicherheit Dauerdiagnose (Feld 3674)");
		// "s0109f4267" and the general "f4267" carry the same text, spelling included. Editing one
		// leaves the other as it is.
		add("s0109f4267", "Bewiligte Kurverlängerung in Wochen (Feld 4267)");
		add("s0102f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)");
		add("s0102f4253", "Bewilligte GOP für den Versicherten (Feld 4253)");
		add("f4267", "Bewiligte Kurverlängerung in Wochen (Feld 4267)");
		add("f4266", "Kurabbruch am (Feld 4266)");
		add("f4269", "Verhaltenspräventive Maßnahmen angeregt (Feld 4269)");
		add("f4268", "Bewiligungsdatum Kurverlängerung (Feld 4268)");
		add("f4263", "Genehmigte Kurdauer in Wochen (Feld 4263)");
		add("f4262", "Durchführung als Kompaktkur (Feld 4262)");
		add("f9251", "HMV-Prüfnummer (Feld 9251)");
		add("f4265", "Abreisetag (Feld 4265)");
		add("f9250", "AVWG-Prüfnummer der AVS (Feld 9250)");
		add("f4264", "Anreisetag (Feld 4264)");
		add("ssad3f5000", "Leistungstag (Feld 5000)");
		add("ssad3f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("skad0", "KADT Datenpaket");
		add("s0104f5020", "Wiederholungsuntersuchung (Feld 5020)");
		add("s0103f3673", "Dauerdiagnose (Feld 3673)");
		add("f4261", "Kurart (Feld 4261)");
		add("s0101f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("s0101f5000", "Leistungstag (Feld 5000)");
		add("f3122", "Postfach Ort (Feld 3122)");
		add("f4257", "Anzahl der abgerechneten GOPen für die Bezugsperson (Feld 4257)");
		add("f3123", "Postfach (Feld 3123)");
		add("f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)");
		add("f3124", "Postfach Wohnsitzländercode (Feld 3120)");
		add("f4255", "Gesamtanzahl bewilligter Therapieeinheiten für die Bezugsperson (Feld 4255)");
		add("f4254", "Anzahl der abgerechneten GOPen für den Versicherten (Feld 4254)");
		add("f9261", "Abrechnungsteil x von y  (Feld 9261)");
		add("f4253", "Bewilligte GOP für den Versicherten (Feld 4253)");
		add("f3120", "Vorsatzwort (Feld 3120)");
		add("f9260", "Anzahl Teilabrechnungen (Feld 9260)");
		add("f4252", "Gesamtanzahl bewilligter Therapieeinheiten für den Versicherten (Feld 4252)");
		add("f3121", "Postfach PLZ (Feld 3121)");
		add("f4251", "Durchführungsart der Kombinationsbehandlung (Feld 4251)");
		add("s0109f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("s0109f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("ssad2f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
		add("s0102f3673", "Dauerdiagnose (Feld 3673)");
		add("s0102f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("s0101f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("s0104f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("s0102f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
		add("f9231", "Steuerdatei-Version (Feld 9231)");
		add("f9230", "Prüfmodul-Version (Feld 9230)");
		add("f9232", "Prüfergebnis (Feld 9232)");
		add("s0103f4218", "(N)BSNR des Überweisers (Feld 4218)");
		add("ssad0", "SADT Datenpaket");
		add("f0132", "Release-Stand der Software (Feld 0132)");
		add("f6008", "Diagnosenausnahmetatbestand (Feld 6008)");
		// "ssad2", "ssad1" and "ssad3" label record types rather than fields. Their labels name
		// the record in quotes, the same way the numbered types "s0101" to "s0109" do further
		// down.
		add("ssad2", "Satzart: SADT-Überweisung 'sad2'");
		add("f0130", "Telefonnummer des SB (Feld 0130)");
		add("ssad1", "Satzart: SADT-ambulante Behandlung 'sad1'");
		add("f0131", "Telefaxnummer des SB (Feld 0131)");
		add("s0103f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
		add("s0102f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("f9236", "Name der geprüften Datei (Feld 9236)");
		add("f6001", "ICD-Code (Feld 6001)");
		add("f9237", "Enthaltene Datenpakete der Datei (Feld 9237)");
		add("f9234", "Prüfdatum (Feld 9234)");
		add("f6003", "Diagnosesicherheit (Feld 6003)");
		add("f9235", "Prüfzeit (Feld 9235)");
		add("s0103f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("s0104f5000", "Leistungstag (Feld 5000)");
		add("f6004", "Seitenlokalisation (Feld 6004)");
		add("s0103f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("s0104f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("s0102f5000", "Leistungstag (Feld 5000)");
		add("s0101f5020", "Wiederholungsuntersuchung (Feld 5020)");
		add("f6006", "Diagnosenerläuterung (Feld 6006)");
		// Keys for the certificate record start with "srvsa". Its fields then follow as
		// "srvsaf0300" to "srvsaf0304".
		add("srvsa", "Satzart: Ringversuchszertifikate 'rvsa'");
		add("ssad3f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("ssad3", "Satzart: SADT-belegärztliche Behandlung 'sad3'");
		add("f4229", "Ausnahmeindikation (Feld 4229)");
		add("srvsaf0304", "Analyt-ID (Feld 0304)");
		add("f4226", "ASV-Teamnummer des Überweisers (Feld 4226)");
		add("srvsaf0301", "pnSD/uu-Analysen (Feld 0301)");
		add("f4225", "ASV-Teamnummer des Erstveranlassers (Feld 4225)");
		add("srvsaf0300", "Abrechnung von (zertifikatspflichtigen) Laborleistungen (Feld 0300)");
		add("srvsaf0302", "Gerätetyp (Feld 0302)");
		add("f4220", "Überweisung an (Feld 4220)");
		add("f4221", "Kurativ/Präventiv/ESS/bei belegärztlicher Behandlung (Feld 4221)");
		add("s0102f4226", "ASV-Teamnummer des Überweisers (Feld 4226)");
		add("s0102f4225", "ASV-Teamnummer des Erstveranlassers (Feld 4225)");
		add("s0104f5042", "Mengenangabe KM / AM (Feld 5042)");
		add("s0101f5042", "Mengenangabe KM / AM (Feld 5042)");
		// The bare record-type keys "s0101" to "s0104" and "s0109" each give the record number in
		// quotes at the end of the label.
		add("s0101", "Satzart: Ambulante Behandlung '0101'");
		add("s0103", "Satzart: Belegärztliche Behandlung '0103'");
		add("s0102", "Satzart: Überweisung '0102'");
		add("f5024", "GNR-Zusatzkennzeichen poststationär erbrachte Leistungen (Feld 5024)");
		add("s0104", "Satzart: Notfalldienst/Vertretung '0104'");
		add("f5023", "GO-Nummern-Zusatz (Feld 5023)");
		add("f5021", "Jahr der letzten Krebsfrüherkennungsuntersuchung (Feld 5021)");
		add("s0109", "Satzart: Kurärztliche Behandlung '0109'");
		add("ssad2f4218", "(N)BSNR des Überweisers (Feld 4218)");
		add("f5026", "Entlassungsdatum (Feld 5026)");
		add("f5025", "Aufnahmedatum (Feld 5025)");
		add("f4219", "Überweisung von anderen Ärzten (Feld 4219)");
		add("s0104f6001", "ICD-Code (Feld 6001)");
		add("f5040", "Patientennummer (EDV) des FEK-Bogens (Feld 5040)");
		add("f5041", "Seitenlokalisation OPS (Feld 5041)");
		add("f4217", "(N)BSNR des Erstveranlassers des Erstveranlassers (Feld 4217)");
		add("f5042", "Mengenangabe KM / AM (Feld 5042)");
		// The general "f4218" and the record-specific "s0102f4218" below carry different texts.
		// The general one adds "des Erstveranlassers", and the same applies to "f4217". Keep this
		// in mind when editing either form.
		add("f4218", "(N)BSNR des Überweisers des Erstveranlassers (Feld 4218)");
		add("s0102f4218", "(N)BSNR des Überweisers (Feld 4218)");
		add("s0102f4217", "(N)BSNR des Erstveranlassers des Erstveranlassers (Feld 4217)");
		add("s0101f5035", "OP-Schlüssel (Feld 5035)");
		add("f5099", "Lebenslange Arztnummer (LANR) des Vertragsarztes/Vertragspsychotherapeuten (Feld 5099)");
		add("f5035", "OP-Schlüssel (Feld 5035)");
		add("f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("f5034", "OP-Datum (Feld 5034)");
		add("ssad1f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("f5037", "Gesamt-Schnitt-Naht-Zeit (Minuten) (Feld 5037)");
		add("ssad1f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f5036", "GNR als Begründung (Feld 5036)");
		add("f5038", "Komplikation (Feld 5038)");
		add("f5072", "Gen-Name (Feld 5072)");
		add("s0101f6001", "ICD-Code (Feld 6001)");
		add("f5073", "Art der Erkrankung (Feld 5073)");
		add("f4248", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des Erstveranlasser (Feld 4248)");
		add("f4249", "Pseudo-LANR (für Krankenhausärzte im Rahmen der ASV-Abrechnung) des Überweiser (Feld 4249)");
		add("f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
		add("f4243", "Weiterbehandelnder Arzt (Feld 4243)");
		add("f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
		add("f4246", "Anzahl abgerechneter Leistungen (Feld 4246)");
		add("f4247", "Antragsdatum (des Anerkennungsbescheides) (Feld 4247)");
		add("f4244", "Bewilligte Leistung (Feld 4244)");
		// "version" is one of the few keys that names neither a field nor a record. Its label
		// describes the version of the data set description.
		add("version", "Versionsnummer der Datensatzbeschreibung");
		add("f4245", "Anzahl bewilligter Leistungen (Feld 4245)");
		add("s0102f4241", "Lebenslange Arztnummer (LANR) des Erstveranlassers (Feld 4241)");
		add("s0103f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("s0103f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
		add("s0102f4244", "Bewilligte Leistung (Feld 4244)");
		add("s0102f4242", "Lebenslange Arztnummer (LANR) des Überweisers (Feld 4242)");
		add("s0101f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
		add("s0109f3010", "Datum und Uhrzeit der Onlineprüfung und -aktualisierung (Timestamp) (Feld 3010)");
		add("f5043", "Einheit KM / AM (Feld 5043)");
		add("ssad2f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f4239", "Scheinuntergruppe (Feld 4239)");
		add("ssad2f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("s0102f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
		add("f4233", "Stationäre Behandlung von bis (Feld 4233)");
		add("f4234", "Anerkannte Psychotherapie (Feld 4234)");
		add("f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
		add("f4236", "Abklärung somatischer Ursachen vor Aufnahme einer Psychotherapie (Feld 4236)");
		add("s0104f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("s0104f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("s0102f4234", "Anerkannte Psychotherapie (Feld 4234)");
		add("ssad3f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("ssad3f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f0219", "Titel des Arztes (Feld 0219)");
		add("f4131", "Besondere Personengruppe (Feld 4131)");
		add("f4132", "DMP-Kennzeichnung (Feld 4132)");
		add("f4133", "Versicherungsschutz Beginn (Feld 4133)");
		add("f4134", "Kostenträgername (Feld 4134)");
		add("s0103f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("s0102f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("s0102f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("s0101f4234", "Anerkannte Psychotherapie (Feld 4234)");
		add("s0101f4235", "Datum des Anerkennungsbescheides (Feld 4235)");
		add("f0218", "E-Mail der (N)BSNR/Praxis (Feld 0218)");
		add("f0215", "PLZ der (N)BSNR-Adresse (Feld 0215)");
		add("f0216", "Ort der (N)BSNR-Adresse (Feld 0216)");
		add("f0211", "Arztname/Erläuterung (Feld 0211)");
		add("f0212", "Lebenslange Arztnummer (LANR) (Feld 0212)");
		add("s0102f6001", "ICD-Code (Feld 6001)");
		// Keys for the practice-site record start with "sbesa" and are followed by the field, for
		// example "sbesaf0201".
		add("sbesaf0201", "Betriebs- (BSNR) oder Nebenbetriebsstättennummer (NBSNR) (Feld 0201)");
		add("s0104f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("s0103f5020", "Wiederholungsuntersuchung (Feld 5020)");
		add("s0101f5070", "OMIM-G-Kode des untersuchten Gens (Feld 5070)");
		add("s0104f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f0220", "Arztvorname (Feld 0220)");
		add("s0109f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("f0221", "Namenszusatz des Arztes (Feld 0221)");
		add("s0109f5000", "Leistungstag (Feld 5000)");
		add("s0101f5071", "OMIM-P-Kode (Art der Erkrankung) (Feld 5071)");
		add("f0222", "ASV-Teamnummer (Feld 0222)");
		add("f0223", "Pseudo-LANR für Krankenhausärzte im Rahmen der ASV-Abrechnung (Feld 0223)");
		add("f4202", "Unfall, Unfallfolgen (Feld 4202)");
		add("sbesaf0212", "Lebenslange Arztnummer (LANR) (Feld 0212)");
		add("f4207", "Diagnose/Verdachtsdiagnose (Feld 4207)");
		add("sbesaf0211", "Arztname/Erläuterung (Feld 0211)");
		add("s0101f4250", "Kombinationsbehandlung aus Einzel- und Gruppentherapie (Feld 4250)");
		add("f4206", "Mutm. Tag der Entbindung (Feld 4206)");
		add("f4205", "Auftrag (Feld 4205)");
		add("f4204", "Eingeschränkter Leistungsanspruch gemäß §16 Abs. 3a SGB V (Feld 4204)");
		add("s0101f4253", "Bewilligte GOP für den Versicherten (Feld 4253)");
		add("f4208", "Befund/Medikation (Feld 4208)");
		add("f5005", "Multiplikator (Feld 5005)");
		add("f5006", "Um-Uhrzeit (Feld 5006)");
		add("s0103f5035", "OP-Schlüssel (Feld 5035)");
		add("s0101f4256", "Bewilligte GOP für die Bezugsperson (Feld 4256)");
		add("f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("f5002", "Art der Untersuchung (Feld 5002)");
		// "xdtdata" maps to the bare word "KVDT", the shortest label in the list.
		add("xdtdata", "KVDT");
		add("f5000", "Leistungstag (Feld 5000)");
		add("sbesa", "Satzart: Betriebsstättendaten 'besa'");
		add("f5009", "Freier Begründungstext (Feld 5009)");
		add("s0102f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("s0102f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f5008", "DKM (Feld 5008)");
		add("s0101f3673", "Dauerdiagnose (Feld 3673)");
		add("s0103f6001", "ICD-Code (Feld 6001)");
		add("s0109f6001", "ICD-Code (Feld 6001)");
		add("sbesaf0223", "Pseudo-LANR für Krankenhausärzte im Rahmen der ASV-Abrechnung (Feld 0223)");
		add("f5020", "Wiederholungsuntersuchung (Feld 5020)");
		add("s0101f4244", "Bewilligte Leistung (Feld 4244)");
		add("ssad1f5001", "Gebührennummer (GNR) (Feld 5001)");
		add("f5015", "Organ (Feld 5015)");
		add("f5016", "Name des Arztes (Feld 5016)");
		add("f5017", "Besuchort bei Hausbesuchen (Feld 5017)");
		add("s0103f5042", "Mengenangabe KM / AM (Feld 5042)");
		add("f5011", "Sachkosten-Bezeichnung (Feld 5011)");
		add("ssad1f5000", "Leistungstag (Feld 5000)");
		add("f5012", "Sachkosten/Materialkosten in Cent (Feld 5012)");
		add("f5013", "Prozent der Leistung (Feld 5013)");
		add("s0101f5098", "(N)BSNR des Ortes der Leistungserbringung (Feld 5098)");
		add("f5018", "Zone bei Besuchen (Feld 5018)");
		add("s0101f5099", "Lebenslange Arztnummer (LANR) des Leistungserbringers (Feld 5099)");
		add("f5019", "Erbringungsort/Standort des Gerätes (Feld 5019)");
		// These three keys are the names of XML Schema built-in types. Each maps to a German name
		// for that type rather than to a field.
		add("dateTime", "Datumsangabe");
		add("gYearMonth", "Jahr-Monat");
		add("float", "Fließkommazahl");
	}

	/**
	 * Returns the shared container. The first call builds it and every later call returns the same
	 * object for as long as the static field is not changed.
	 */
	public static XPMMeldungen getInstance()
	{
		// The check makes construction lazy: no template or label is registered until someone
		// first asks for the instance.
		if (instance == null)
		{
			// Runs the constructor, which makes all 543 add calls, and caches the result so later
			// calls skip that work.
			instance = new XPMMeldungen();
		}
		// Returns the cached container. Callers all share this one object, so anything added to it
		// later is seen by every other user of getInstance.
		return instance;
	}

}
