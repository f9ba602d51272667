package gov.zenleza.ncct.toxref.domain;

/**
 * Holds a single gender value, null until set.
 */
public class EndPtGenderRow {

	/**
	 * Stays null until setGender runs; this class declares no getter for it.
	 */
	private String gender;

	public void setGender(String gender) {
		this.gender = gender;
	}
}
