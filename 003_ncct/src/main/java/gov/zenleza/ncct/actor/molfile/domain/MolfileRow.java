/*
 * Holds one molfile text and an id; MolfileMapper fills only the molfile, so the id stays 0.
 */
package gov.zenleza.ncct.actor.molfile.domain;

public class MolfileRow
{
	private long id;
	private String molfile;
	
	public void setId(long value)
	{
		id = value;
	}
	public long getId()
	{
		return id;
	}
	
	public void setMolfile(String value)
	{
		molfile = value;
	}
	public String getMolfile()
	{
		return molfile;
	}
}
