/*
 * Inherits id, name and description from Type and adds nothing.
 */
package gov.zenleza.ncct.toxref.domain;

public class EffectDescription extends Type 
{
}
