package gov.zenleza.ncct.toxref.domain;

/**
 * Holds a gender and a generation value, null until set.
 */
public class EndPtGenderGenerationRow {

	/**
	 * Neither field has a getter; both stay null until their setters run.
	 */
	private String gender;
	private String generation;

	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setGeneration(String generation) {
		this.generation = generation;
	}
}
