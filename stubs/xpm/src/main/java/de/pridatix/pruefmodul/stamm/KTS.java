/*
 * Stand-in for the XPM check framework, which can't be had: the records of the cost-bearer
 * (Kostenträger) master data.
 */
package de.pridatix.pruefmodul.stamm;

import de.pridatix.pruefmodul.util.Quartal;

import java.util.HashMap;
import java.util.Map;

public class KTS {

    /** Ein Institutionskennzeichen mit seiner Gültigkeit (null: unbegrenzt). */
    public static class IK {
        private final Quartal m_GueltigkeitsBeginn;
        private final Quartal m_GueltigkeitsEnde;

        public IK(Quartal gueltigkeitsBeginn, Quartal gueltigkeitsEnde) {
            m_GueltigkeitsBeginn = gueltigkeitsBeginn;
            m_GueltigkeitsEnde = gueltigkeitsEnde;
        }

        public Quartal getGueltigkeitsBeginn() {
            return m_GueltigkeitsBeginn;
        }

        public Quartal getGueltigkeitsEnde() {
            return m_GueltigkeitsEnde;
        }
    }

    /** Ein Kostenträger mit seinen IKs und Abrechnungsbereichen (KTAB). */
    public static class SatzKTS {
        private final String m_sKTNr;
        private final Quartal m_GueltigkeitsEnde;
        private final Map<String, IK> m_IKs = new HashMap<>();
        private final Map<String, String> m_KTABs = new HashMap<>();
        private SatzKTS m_AufnehmenderKT;

        public SatzKTS(String ktNr, Quartal gueltigkeitsEnde) {
            m_sKTNr = ktNr;
            m_GueltigkeitsEnde = gueltigkeitsEnde;
        }

        public void addIK(String ik, IK gueltigkeit) {
            m_IKs.put(ik, gueltigkeit);
        }

        public void addKTAB(String ktab, String name) {
            m_KTABs.put(ktab, name);
        }

        public void setAufnehmenderKT(SatzKTS aufnehmender) {
            m_AufnehmenderKT = aufnehmender;
        }

        public String getKTNr() {
            return m_sKTNr;
        }

        public IK getIK(String ik) {
            return m_IKs.get(ik);
        }

        public Quartal getGueltigkeitsEnde() {
            return m_GueltigkeitsEnde;
        }

        public SatzKTS getAufnehmenderKT() {
            return m_AufnehmenderKT;
        }

        /**
         * @return der Name des Abrechnungsbereichs, nach einer Fusion der des aufnehmenden
         *         Kostenträgers; null, wenn der Bereich nicht zum Kostenträger gehört
         */
        public String getKTABNameNachFusion(String ktab) {
            String name = m_KTABs.get(ktab);
            if (name == null && m_AufnehmenderKT != null) {
                return m_AufnehmenderKT.getKTABNameNachFusion(ktab);
            }
            return name;
        }
    }
}
