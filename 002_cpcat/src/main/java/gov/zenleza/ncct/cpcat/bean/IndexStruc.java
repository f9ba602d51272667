/*
 * Row index plus chemical name, letting Home sort matching rows by name length.
 */
package gov.zenleza.ncct.cpcat.bean;

public class IndexStruc {  
	public final int index;
	public final String name;

	public IndexStruc(int index, String name) {
		this.index = index;
		this.name = name;
	}
}
