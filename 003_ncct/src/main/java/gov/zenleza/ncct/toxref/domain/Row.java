package gov.zenleza.ncct.toxref.domain;

/**
 * The id every row has.
 */
public class Row 
{
	/**
	 * Reads 0 until setId is called; this class declares no getter for it.
	 */
	private long id = 0;

	public void setId(long id) {
		this.id = id;
	}
}
