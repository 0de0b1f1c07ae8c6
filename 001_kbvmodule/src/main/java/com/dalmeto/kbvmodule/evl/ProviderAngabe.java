/*
 * Lists provider data fields: identifiers, name parts, postal address and telephone.
 */
package com.dalmeto.kbvmodule.evl;

public enum ProviderAngabe {
    BSNR, LANR, KRANKENHAUS_IK, VORNAME, NACHNAME, TITEL, POSTFACH, STRASSE, HAUSNUMMER, PLZ, ORT, TELEFON;
}
