/*
 * Holds one generation label as a string, which is null until set.
 */
package gov.zenleza.ncct.toxref.domain;

public class EndPtGenerationRow 
{
	private String generation = null;

	public String getGeneration() {
		return generation;
	}
	public void setGeneration(String generation) {
		this.generation = generation;
	} 	
}
