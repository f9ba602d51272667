package gov.zenleza.ncct.toxref.domain;

import gov.zenleza.ncct.actor.gc.domain.ToxRefRow;

/**
 * The same columns as a ToxRefRow, read by the tree query of this package.
 */
public class TreeRow4 extends ToxRefRow 
{
}
