package gov.zenleza.ncct.actor.domain;

/**
 * One row of the chemical group label list: a group id and its display label.
 */
public class ChemicalGroupLabel {

	private int groupId;
	private String label;

	public int getGroupId() {
		return groupId;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Field-by-field copy, so changes to the copy never reach orig.
	 */
	public static ChemicalGroupLabel newInstance(ChemicalGroupLabel orig) {
		ChemicalGroupLabel copy = new ChemicalGroupLabel();
		copy.groupId = orig.groupId;
		copy.label = orig.label;
		return copy;
	}

	@Override
	public String toString() {
		return "ChemicalGroupLabel [groupId=" + groupId + ", label=" + label + "]";
	}
}
