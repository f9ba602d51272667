/*
 * Mutable bean of eight properties: a chemical's CASRN, numeric id and name, a cattree type, data
 * source and actor names, and descCpcat and descSource strings. Nothing here validates or derives
 * values, and each private field is reachable from outside only through its accessor pair.
 */
package gov.zenleza.ncct.cpcat.domain;

public class ChemicalUseRow {

	private String casrn;	
	private String cattreeType;
	/**
	 * Primitive long, so an unset id reads as 0 rather than null.
	 */
	private long chemicalId;
	private String chemicalName;
	private String dataSourceName;
	private String actorName;
	private String descCpcat;
	private String descSource;
	
	public String getCasrn() {
		return casrn;
	}
	public void setCasrn(String casrn) {
		this.casrn = casrn;
	}
	public String getCattreeType() {
		return cattreeType;
	}
	public void setCattreeType(String cattreeType) {
		this.cattreeType = cattreeType;
	}
	public long getChemicalId() {
		return chemicalId;
	}
	public void setChemicalId(long chemicalId) {
		this.chemicalId = chemicalId;
	}
	public String getChemicalName() {
		return chemicalName;
	}
	public void setChemicalName(String chemicalName) {
		this.chemicalName = chemicalName;
	}
	public String getDataSourceName() {
		return dataSourceName;
	}
	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}
	public String getActorName() {
		return actorName;
	}
	public void setActorName(String actorName) {
		this.actorName = actorName;
	}
	public String getDescCpcat() {
		return descCpcat;
	}
	public void setDescCpcat(String descCpcat) {
		this.descCpcat = descCpcat;
	}
	public String getDescSource() {
		return descSource;
	}
	public void setDescSource(String descSource) {
		this.descSource = descSource;
	}
	
	/**
	 * Prints all eight fields in declaration order; a null field appears as the text null, e.g.
	 * "ChemicalUseRow [casrn=null, ...".
	 */
	@Override
	public String toString() {
		return "ChemicalUseRow [casrn=" + casrn + ", cattreeType=" + cattreeType + ", chemicalId="
				+ chemicalId + ", chemicalName=" + chemicalName + ", dataSourceName=" + dataSourceName + ", actorName="
				+ actorName + ", descCpcat=" + descCpcat + ", descSource=" + descSource + "]";
	}
	
	
	
}
