/*
 * Adds no members to Type, so it behaves exactly as Type under its own class name.
 */
package gov.zenleza.ncct.toxref.domain;

public class Direction extends Type 
{
}
