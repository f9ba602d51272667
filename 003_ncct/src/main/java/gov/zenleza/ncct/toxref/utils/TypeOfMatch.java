/*
 * Two ways search words can be matched: EXACT or ANY.
 */
package gov.zenleza.ncct.toxref.utils;

public enum TypeOfMatch {
	EXACT, ANY
}
