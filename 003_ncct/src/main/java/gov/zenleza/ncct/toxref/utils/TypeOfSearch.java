/*
 * Two keys a search can use: chemical name or CAS number.
 */
package gov.zenleza.ncct.toxref.utils;

public enum TypeOfSearch {
	CHEMICAL_NAME, CASRN
}
