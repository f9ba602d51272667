package gov.zenleza.ncct.actor.domain;

/**
 * One column of the toxicity table, parsed from the TableToxicity setting.
 */
public class TableTox {

	private Integer groupId;
	private String name;
	private String columnLabel;
	private String symbol;
	private boolean show;

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getColumnLabel() {
		return columnLabel;
	}

	public void setColumnLabel(String columnLabel) {
		this.columnLabel = columnLabel;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public boolean isShow() {
		return show;
	}

	public void setShow(boolean show) {
		this.show = show;
	}

	@Override
	public String toString() {
		return "TableTox [groupId=" + groupId + ", name=" + name + ", columnLabel=" + columnLabel + ", symbol="
				+ symbol + ", show=" + show + "]";
	}
}
