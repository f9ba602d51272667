package gov.zenleza.ncct.toxref.domain;

import java.util.List;

/**
 * Species under this study type; null until set.
 */
public class StudyType extends Type 
{
	/**
	 * Null, not an empty list, until setSpeciesList runs; check before iterating.
	 */
	private List<Species> speciesList = null;

	public List<Species> getSpeciesList() {
		return speciesList;
	}
	public void setSpeciesList(List<Species> speciesList) {
		this.speciesList = speciesList;
	}
}
