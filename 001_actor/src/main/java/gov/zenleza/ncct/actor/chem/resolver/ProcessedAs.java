/*
 * How the resolver service processed an identifier; NA is the unparsed default.
 */
package gov.zenleza.ncct.actor.chem.resolver;

public enum ProcessedAs {CASRN, SMILES, STD_INCHI_CODE, LOOKUP, SYSTEMATIC_NAME, NA}
