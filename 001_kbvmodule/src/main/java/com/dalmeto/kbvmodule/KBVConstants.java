/*
 * Defines the ordered quarter versions, with neighbour navigation and year/quarter parsing, and
 * maps a requested year and quarter to a constant or falls back to the newest version.
 */
package com.dalmeto.kbvmodule;

public class KBVConstants {
    public static enum QuartalsVersion {
        Q2019_1, Q2019_2, Q2019_3, Q2019_4;
        
        public QuartalsVersion next() {
            int index = this.ordinal() + 1;
            // There is no successor past the last constant, so Q2019_4.next() returns null, just
            // as previous() returns null for Q2019_1.
            return index >= QuartalsVersion.values().length ? null : QuartalsVersion.values()[index];
        }
        
        public QuartalsVersion previous() {
            int index = this.ordinal() - 1;
            return index < 0 ? null : QuartalsVersion.values()[index];
        }
        
        public int getJahr() {
            // This relies on the Q<yyyy>_<q> name pattern: for Q2019_3, substring(1,5) gives 2019
            // and getQuartal's substring(6) gives 3.
            return Integer.valueOf(this.name().substring(1,5));
        }
        
        public int getQuartal() {
            return Integer.valueOf(this.name().substring(6));
        }
    }
    
    public static QuartalsVersion CURRENT_VERSION = QuartalsVersion.Q2019_4;
    
    public static QuartalsVersion findForQuartalOrNewest(int jahr, int quartal) {
        try {
            // For jahr 2018 and quartal 2 there is no Q2018_2, so valueOf throws and
            // CURRENT_VERSION is returned; that field is not final, so reassigning it changes this
            // fallback.
            return QuartalsVersion.valueOf("Q" + jahr + "_" + quartal);
        } catch (IllegalArgumentException e) {
            return CURRENT_VERSION;
        }
    }
}
