/*
 * Fills the message catalogue shared by the eDMP modules. The protected constructor adds one
 * Meldung per code, and Java runs it before the body of any subclass constructor, so a module
 * catalogue that extends this abstract class starts with these entries and then adds its own.
 * Every entry uses the same shape: the code, the value 1 or 2, a German text with zero or more %s
 * slots, and then the fixed values 2, 5 and false. A check that raises a code has to supply as
 * many values as its text has slots, in the order they appear.
 */
package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.pruefmodul.meldung.Meldung;
import de.pridatix.pruefmodul.meldung.MeldungContainer;

/**
 * Die DMP-Meldungen, die alle eDMP-Module gemeinsam haben. Der Meldungskatalog jedes Moduls
 * (XPMMeldungen) erbt sie und ergänzt die Meldungen seiner Indikation.
 */
public abstract class XPMDMPMeldungen extends MeldungContainer
{
	/**
	 * The add calls run in ascending code order, and no code appears twice. The numbering is not
	 * contiguous, for example 009, 024, 033 to 035, 047 and 056 are not added here.
	 */
	protected XPMDMPMeldungen()
	{
		// The second argument is 2 here and for every code except DMP-050, DMP-052, DMP-054,
		// DMP-071 and DMP-073, which pass 1. The comments at those codes tie 1 to a warning and 2
		// to an error.
		add(new Meldung("DMP-001", 2, "Das %s liegt in der Zukunft. ", 2, 5, false));
		add(new Meldung("DMP-002", 2, "Das Pflichtfeld %s ist nicht angegeben. ", 2, 5, false));
		// This text has two slots: the value comes first, then the parameter name. DMP-043 uses
		// the same order for a unit.
		add(new Meldung("DMP-003", 2, "Der Wert '%s' ist für den Parameter '%s' nicht zulässig. ", 2, 5, false));
		// Compares the RT of the patient ID with the RT of the document ID. DMP-068 separately
		// ties the document ID's RT to the BSNR or the Krankenhaus-IK.
		add(new Meldung("DMP-004", 2, "Die Kennung (RT) der Patienten-ID '%s' stimmt nicht mit der Kennung (RT) der Dokument-ID '%s' überein. ", 2, 5, false));
		// Three slots: the actual name, the pattern and the expected name. DMP-065 uses the same
		// order for the part of the name from the eleventh character on, and DMP-059 covers the
		// first ten characters.
		add(new Meldung("DMP-005", 2, "Der Dateiname '%s' entspricht nicht dem Muster '%s'. Erwartet wird der Dateiname '%s'. ", 2, 5, false));
		add(new Meldung("DMP-006", 2, "Die Kennung %s muss genau 9 Stellen lang sein. ", 2, 5, false));
		add(new Meldung("DMP-007", 2, "Ein Element '%s' zum Parameter '%s' ist in diesem Abschnitt nicht zulässig. ", 2, 5, false));
		add(new Meldung("DMP-008", 2, "Zum Parameter '%s' ist kein Ergebnis angegeben. ", 2, 5, false));
		// DMP-010 is for decimal values and DMP-011 for whole numbers. Both take the field name
		// first and the value second, which is the reverse of DMP-003.
		add(new Meldung("DMP-010", 2, "Im Feld '%s' ist der Wert '%s' keine gültige Zahl (Dezimaltrennzeichen ist der Punkt). ", 2, 5, false));
		add(new Meldung("DMP-011", 2, "Im Feld '%s' ist der Wert '%s' keine gültige ganze Zahl. ", 2, 5, false));
		// DMP-012 limits a field to one entry, and DMP-013 is the yes/no form of the same rule.
		// Each takes only the field name.
		add(new Meldung("DMP-012", 2, "Bei %s ist nur eine Angabe erlaubt. ", 2, 5, false));
		add(new Meldung("DMP-013", 2, "Bei %s darf nur eine Antwort angegeben werden, entweder 'Ja' oder 'Nein'. ", 2, 5, false));
		// DMP-014, DMP-016, DMP-017 and DMP-045 form the blood-pressure rules. A reading of 120/80
		// passes all four. A reading of 80/120 passes both ranges but raises DMP-016.
		add(new Meldung("DMP-014", 2, "Der systolische Blutdruck muss zwischen 50 und 300 mmHg liegen. ", 2, 5, false));
		// One slot for the reading as given, so a value such as '120.5' gets this text even when
		// it lies inside its range.
		add(new Meldung("DMP-015", 2, "Der Blutdruckwert '%s' ist ohne Nachkommastellen anzugeben. ", 2, 5, false));
		add(new Meldung("DMP-016", 2, "Der systolische Blutdruck muss größer sein als der diastolische Blutdruck. ", 2, 5, false));
		add(new Meldung("DMP-017", 2, "Der diastolische Blutdruck muss zwischen 30 und 180 mmHg liegen. ", 2, 5, false));
		// DMP-018, DMP-019, DMP-041 and DMP-042 follow one pattern: an exclusive answer ('Keine
		// der genannten Erkrankungen', 'Nein', 'Ja' or 'Keine') combined with another entry. Each
		// takes only the field name.
		add(new Meldung("DMP-018", 2, "Bei %s darf 'Keine der genannten Erkrankungen' nicht mit einer weiteren Angabe kombiniert werden. ", 2, 5, false));
		add(new Meldung("DMP-019", 2, "Bei %s darf 'Nein' nicht mit einer weiteren Angabe kombiniert werden. ", 2, 5, false));
		add(new Meldung("DMP-020", 2, "Der angegebene Schemaname '%s' ist nicht erlaubt. Erwartet wird '%s'. ", 2, 5, false));
		// For body height in metres, 1.75 passes both DMP-021 and DMP-022. A value of 1.8 fails
		// only DMP-022, and 2.60 fails only DMP-021.
		add(new Meldung("DMP-021", 2, "Die Körpergröße muss zwischen 0.00 und 2.50 m liegen. ", 2, 5, false));
		add(new Meldung("DMP-022", 2, "Die Körpergröße ist in Metern mit zwei Nachkommastellen anzugeben (z.B. 1.75). ", 2, 5, false));
		add(new Meldung("DMP-023", 2, "Das Körpergewicht muss zwischen 0 und 300 kg liegen. ", 2, 5, false));
		// One slot for the expected directory inside the ZIP archive.
		add(new Meldung("DMP-025", 2, "Die Dokumentation liegt im ZIP-Archiv nicht im Verzeichnis '%s'. ", 2, 5, false));
		// DMP-026 und DMP-027 treten nur auf, wenn das Prüfmodul selbst kein gültiges DMP-Modul
		// übergibt; die übrigen Prüfungen der allgemeinen Anamnese entfallen dann, daher Fehler.
		add(new Meldung("DMP-026", 2, "Für die Prüfung der allgemeinen Anamnese ist kein DMP-Modul angegeben. Die Anamnesedaten wurden nicht geprüft. ", 2, 5, false));
		// Unlike DMP-026, this text has a slot, which takes the module name that was passed but
		// not supported.
		add(new Meldung("DMP-027", 2, "Das DMP-Modul '%s' wird nicht unterstützt. Die Anamnesedaten wurden nicht geprüft. ", 2, 5, false));
		// DMP-028 is the Serum-Kreatinin case of the general DMP-049, which names its field in a
		// slot instead.
		add(new Meldung("DMP-028", 2, "Beim Serum-Kreatinin ist 'nicht bestimmt' angegeben, trotzdem wurde ein Wert dokumentiert. ", 2, 5, false));
		// DMP-029 to DMP-032 and DMP-046 make up the creatinine rules: one value only, either
		// whole µmol/l up to 7956 or mg/dl with two decimals up to 90.00. Since 90.00 × 88.4 =
		// 7956, both upper bounds mark the same amount.
		add(new Meldung("DMP-029", 2, "Beim Serum-Kreatinin ist nur ein Wert anzugeben, entweder als ganze Zahl (µmol/l) oder als Kommazahl (mg/dl). ", 2, 5, false));
		add(new Meldung("DMP-030", 2, "Das Serum-Kreatinin in µmol/l muss zwischen 0 und 7956 liegen. ", 2, 5, false));
		add(new Meldung("DMP-031", 2, "Das Serum-Kreatinin in mg/dl muss zwischen 0.00 und 90.00 liegen. ", 2, 5, false));
		add(new Meldung("DMP-032", 2, "Das Serum-Kreatinin in mg/dl ist mit zwei Nachkommastellen anzugeben (z.B. 1.25). ", 2, 5, false));
		// Der zweite Wert (das gelesene Datum) wird nicht von allen Modulen übergeben und steht
		// deshalb ganz am Ende.
		add(new Meldung("DMP-036", 2, "Datumsangaben sind im Format JJJJ-MM-TT zu machen; das Feld '%s' enthält ein ungültiges Datum %s ", 2, 5, false));
		add(new Meldung("DMP-037", 2, "Das Kopfdatendatum liegt nach dem Datum der Unterschrift. ", 2, 5, false));
		// DMP-074 is the matching rule from the other side: it forbids schooling entries in an
		// Erstdokumentation.
		add(new Meldung("DMP-038", 2, "Der Parameter '%s' darf nur in einer Folgedokumentation angegeben werden. ", 2, 5, false));
		// DMP-039, DMP-040 and DMP-048 refer to the Kostenträger-Stammdatei: an unknown Kennung, a
		// Kennung not valid at the header date, and an Abrechnungsbereich not listed for it.
		// DMP-048 takes the Bereich first and the Kennung second.
		add(new Meldung("DMP-039", 2, "Die Kostenträgerkennung '%s' ist in der Kostenträger-Stammdatei nicht enthalten. ", 2, 5, false));
		add(new Meldung("DMP-040", 2, "Die Kostenträgerkennung '%s' ist zum Kopfdatendatum nicht gültig. ", 2, 5, false));
		add(new Meldung("DMP-041", 2, "Bei %s darf 'Ja' nicht mit einer weiteren Angabe kombiniert werden. ", 2, 5, false));
		add(new Meldung("DMP-042", 2, "Bei %s darf 'Keine' nicht mit einer weiteren Angabe kombiniert werden. ", 2, 5, false));
		add(new Meldung("DMP-043", 2, "Die Einheit '%s' ist für den Parameter '%s' nicht zulässig. ", 2, 5, false));
		// Covers the case where the indication of the document itself is listed among the
		// comorbidities.
		add(new Meldung("DMP-044", 2, "Unter 'Begleiterkrankungen' darf die Erkrankung, für die diese Dokumentation erstellt wird, nicht angegeben werden. ", 2, 5, false));
		add(new Meldung("DMP-045", 2, "Der Blutdruck ist unvollständig: Es sind immer der systolische und der diastolische Wert anzugeben. ", 2, 5, false));
		add(new Meldung("DMP-046", 2, "Die Werte für Serum-Kreatinin sind in unterschiedlichen Einheiten (mg/dl und µmol/l) angegeben. ", 2, 5, false));
		add(new Meldung("DMP-048", 2, "Der Kostenträgerabrechnungsbereich '%s' ist für die Kostenträgerkennung '%s' nicht zulässig. ", 2, 5, false));
		add(new Meldung("DMP-049", 2, "Bei %s ist 'Nicht bestimmt' angegeben, trotzdem wurde ein Wert dokumentiert. ", 2, 5, false));
		// Eine wiederholte gleiche Antwort ändert den Inhalt nicht, daher nur Warnung.
		add(new Meldung("DMP-050", 1, "Die Antwort '%s' ist beim Parameter '%s' mehrfach angegeben. ", 2, 5, false));
		add(new Meldung("DMP-051", 2, "Das Datum der nächsten geplanten Dokumentationserstellung liegt vor dem Datum der Erstellung. ", 2, 5, false));
		// Bis zu drei Monate nach Ende des Versicherungsschutzes nur Warnung, danach Fehler (DMP-053).
		add(new Meldung("DMP-052", 1, "Das Ende des Versicherungsschutzes liegt bis zu drei Monate vor dem Datum der Erstellung. ", 2, 5, false));
		// DMP-052 and DMP-053 split one test at three months. Coverage that ended two months
		// before creation raises DMP-052, the warning. Coverage that ended four months before
		// raises DMP-053, the error.
		add(new Meldung("DMP-053", 2, "Das Ende des Versicherungsschutzes liegt mehr als drei Monate vor dem Datum der Erstellung. ", 2, 5, false));
		// Unplausibel, aber nicht sicher falsch, daher Warnung.
		add(new Meldung("DMP-054", 1, "Das Datum der Erstellung liegt vor dem Einlesedatum der Versichertenkarte. ", 2, 5, false));
		// Generic range text with three slots, in this order: the field, the lower bound and the
		// upper bound.
		add(new Meldung("DMP-055", 2, "Der Wert im Feld %s muss zwischen %s und %s liegen. ", 2, 5, false));
		add(new Meldung("DMP-057", 2, "Die Versichertennummer darf ab der zweiten Stelle nur Ziffern enthalten. ", 2, 5, false));
		add(new Meldung("DMP-059", 2, "Der Dateiname muss mit neun Zeichen und einem Unterstrich an der zehnten Stelle beginnen. ", 2, 5, false));
		// DMP-060, DMP-061 and DMP-075 split the provider IDs into three cases: LANR without BSNR
		// or the reverse, none of LANR, BSNR and IK, and all three given together.
		add(new Meldung("DMP-060", 2, "LANR und BSNR müssen gemeinsam angegeben werden. ", 2, 5, false));
		add(new Meldung("DMP-061", 2, "Es ist weder eine LANR noch eine BSNR noch ein Krankenhaus-IK angegeben. ", 2, 5, false));
		// The two slots take the mutually exclusive enrolment reasons, in the order they are
		// reported.
		add(new Meldung("DMP-063", 2, "Die Angaben '%s' und '%s' im Feld 'Einschreibung wegen' schließen sich gegenseitig aus. ", 2, 5, false));
		// DMP-064 and DMP-066 are the two directions of one rule. Herzinsuffizienz participation
		// is allowed only with KHK enrolment, and KHK enrolment always needs that entry.
		add(new Meldung("DMP-064", 2, "Die Angabe 'Modul-Teilnahme Chronische Herzinsuffizienz' ist nur bei Einschreibung wegen KHK zulässig. ", 2, 5, false));
		add(new Meldung("DMP-065", 2, "Der Dateiname '%s' entspricht ab der elften Stelle nicht dem Muster '%s'. Erwartet wird der Dateiname '%s'. ", 2, 5, false));
		add(new Meldung("DMP-066", 2, "Bei Einschreibung wegen KHK ist die Angabe 'Modul-Teilnahme Chronische Herzinsuffizienz' erforderlich. ", 2, 5, false));
		add(new Meldung("DMP-067", 2, "Der Dokumenttyp passt nicht zur Angabe im Feld 'Einschreibung wegen'. ", 2, 5, false));
		add(new Meldung("DMP-068", 2, "Die Kennung (RT) der Dokument-ID muss der BSNR oder dem Krankenhaus-IK entsprechen. ", 2, 5, false));
		add(new Meldung("DMP-069", 2, "Bei Einschreibung wegen Diabetes mellitus Typ 1 oder Typ 2 ist eine Angabe zum Serum-Kreatinin erforderlich (Wert oder 'Nicht bestimmt'). ", 2, 5, false));
		// DMP-070 for diabetes and DMP-072 for KHK apply the same under-18 blood-pressure
		// requirement.
		add(new Meldung("DMP-070", 2, "Bei Einschreibung wegen Diabetes mellitus sind für Patienten unter 18 Jahren der systolische und der diastolische Blutdruck anzugeben. ", 2, 5, false));
		// DMP-071 und DMP-073 sind Altersplausibilitäten; auch ein fehlendes Alter löst sie aus,
		// daher nur Warnung.
		add(new Meldung("DMP-071", 1, "Einschreibung wegen Asthma bronchiale bei einem Patienten unter 5 Jahren. Bitte prüfen Sie das Alter und die Einschreibung. ", 2, 5, false));
		add(new Meldung("DMP-072", 2, "Bei Einschreibung wegen KHK sind für Patienten unter 18 Jahren der systolische und der diastolische Blutdruck anzugeben. ", 2, 5, false));
		// The age thresholds differ: DMP-071 uses under 5 years for asthma, and DMP-073 uses under
		// 18 for COPD.
		add(new Meldung("DMP-073", 1, "Einschreibung wegen COPD bei einem Patienten unter 18 Jahren. Bitte prüfen Sie das Alter und die Einschreibung. ", 2, 5, false));
		add(new Meldung("DMP-074", 2, "Bei einer Erstdokumentation darf keine Angabe zu wahrgenommenen Schulungen gemacht werden. ", 2, 5, false));
		add(new Meldung("DMP-075", 2, "Krankenhaus-IK, BSNR und LANR dürfen nicht alle zugleich angegeben werden. ", 2, 5, false));
		add(new Meldung("DMP-077", 2, "Das Einlesedatum liegt nicht zwischen Versicherungsschutzbeginn und Versicherungsschutzende. ", 2, 5, false));
		add(new Meldung("DMP-078", 2, "Die Versichertennummer beginnt mit einer Ziffer (Krankenversichertenkarte) und das Einlesedatum liegt nach dem 31.12.2014. Dann dürfen die Stellen 3 bis 5 der Abrechnungs-VKNR nicht unter 800 liegen. ", 2, 5, false));
		add(new Meldung("DMP-080", 2, "Der Name des ZIP-Archivs muss auf '2014.zip' enden. ", 2, 5, false));
		// Das Feld wird nicht von allen Modulen übergeben und steht deshalb ganz am Ende.
		add(new Meldung("DMP-100", 2, "Der Wert '%s' ist nicht zulässig: Er fehlt in der Schlüsseltabelle %s ", 2, 5, false));
	}
}
