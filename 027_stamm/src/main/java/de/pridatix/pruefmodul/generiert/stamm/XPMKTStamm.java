/*
 * Reads kt_stamm.txt once into lookup maps. KT lines create SatzKTS records keyed by Kennung, IK
 * lines add validity periods and index the same record by IK, KTAB lines add Abrechnungsbereiche,
 * and the KOPF line fills the header. Links to receiving carriers are set only after every line
 * has been read. getInstance shares one loaded instance.
 */
package de.pridatix.pruefmodul.generiert.stamm;

import de.pridatix.pruefmodul.stamm.EhdHeader;
import de.pridatix.pruefmodul.stamm.KTS.IK;
import de.pridatix.pruefmodul.stamm.KTS.SatzKTS;
import de.pridatix.pruefmodul.util.Quartal;

import java.util.HashMap;
import java.util.Map;

/**
 * Kostenträger-Stammdaten (kt_stamm.txt). Zeilen, Felder durch ';' getrennt, Quartale als "q/jjjj",
 * leer für unbegrenzt:
 * <pre>
 * KOPF;Dokumenttyp;Schnittstellenversion;Quartal;Herausgeber;Datum
 * KT;Kennung;VKNR;Gültigkeitsende;Kennung des aufnehmenden Kostenträgers
 * IK;Kennung des Kostenträgers;IK;Gültigkeitsbeginn;Gültigkeitsende
 * KTAB;Kennung des Kostenträgers;Abrechnungsbereich;Bezeichnung
 * </pre>
 */
public final class XPMKTStamm extends XPMStammdatei
{
    protected static XPMKTStamm instance = null;

    private final Map<String, SatzKTS> m_KTNachKennung = new HashMap<String, SatzKTS>();
    /**
     * Holds the same records keyed by IK. A record with several IK lines appears under each IK,
     * and when two carriers list the same IK, the later line wins.
     */
    private final Map<String, SatzKTS> m_KTNachIK = new HashMap<String, SatzKTS>();
    /**
     * Stays null when the file has no KOPF line. If there are several, the last one wins.
     */
    private EhdHeader m_Header = null;

    protected XPMKTStamm()
    {
        super("kt_stamm.txt");
        // Receiving carriers are collected here and linked after the loop, so a KT line may name a
        // Kennung that is defined further down the file.
        Map<SatzKTS, String> aufnehmende = new HashMap<SatzKTS, String>();
        // The fields come from split(';', -1), which keeps empty trailing fields, so z[4] and z[5]
        // exist as "" on a line whose last fields are empty. A line with fewer separators throws
        // ArrayIndexOutOfBoundsException.
        for (String[] z : leseZeilen()) {
            if (z[0].equals("KOPF")) {
                m_Header = new EhdHeader(z[1], z[2], quartal(z[3]), z[4], z[5]);
            }
            else if (z[0].equals("KT")) {
                SatzKTS kt = new SatzKTS(z[2].isEmpty() ? null : z[2], quartal(z[3]));
                m_KTNachKennung.put(z[1], kt);
                if (!z[4].isEmpty())
                    aufnehmende.put(kt, z[4]);
            }
            else if (z[0].equals("IK")) {
                // IK and KTAB lines must come after the KT line of their Kennung. Otherwise get
                // returns null and the next call throws NullPointerException.
                SatzKTS kt = m_KTNachKennung.get(z[1]);
                kt.addIK(z[2], new IK(quartal(z[3]), quartal(z[4])));
                m_KTNachIK.put(z[2], kt);
            }
            else if (z[0].equals("KTAB")) {
                m_KTNachKennung.get(z[1]).addKTAB(z[2], z[3]);
            }
        }
        // A receiving Kennung without its own KT line is linked as null.
        for (Map.Entry<SatzKTS, String> a : aufnehmende.entrySet())
            a.getKey().setAufnehmenderKT(m_KTNachKennung.get(a.getValue()));
    }

    /**
     * @param sQuartal "q/jjjj" oder leer
     * @return das Quartal oder null
     */
    private static Quartal quartal(String sQuartal)
    {
        // An empty field means unbounded and gives null. Otherwise the part before '/' is the
        // quarter and the part after it is the year. A value without '/' throws.
        if (sQuartal.isEmpty())
            return null;
        String[] teile = sQuartal.split("/");
        return new Quartal(Integer.parseInt(teile[0]), Integer.parseInt(teile[1]));
    }

    public static XPMKTStamm getInstance()
    {
        if (instance == null)
            instance = new XPMKTStamm();
        return instance;
    }

    public EhdHeader getHeader()
    {
        return m_Header;
    }

    /**
     * @param sKostentraegerIK IK des Kostenträgers
     * @return der Kostenträger oder null, wenn das IK unbekannt ist
     */
    public SatzKTS getKTSSatz(String sKostentraegerIK)
    {
        // Looks up only by IK. An unknown IK gives null, and so does every IK when the file could
        // not be read, because the maps then stay empty.
        return m_KTNachIK.get(sKostentraegerIK);
    }
}
