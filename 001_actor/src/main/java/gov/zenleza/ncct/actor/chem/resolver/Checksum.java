/*
 * Lists three checksum outcomes: INVALID, VALID and NA, with no fields or methods.
 */
package gov.zenleza.ncct.actor.chem.resolver;

public enum Checksum {
	INVALID, VALID, NA
}
