/*
 * A mutable holder filled one setter at a time, with no constructor logic and no checks, so any
 * field never set keeps Java's default: null for the strings and zero for the ints. Only the
 * label, the type code and the type name have getters, so code that reads these rows back sees
 * just those three.
 */
package gov.zenleza.ncct.dynamic.domain;

/**
 * What the result set metadata tells of one column of a dynamic query.
 */
public class ColumnMetadataRow {

	private String columnName;
	private String columnLabel;
	private String columnClassName;
	/**
	 * An int code for the column's type, kept beside its name in columnTypeName; zero until
	 * setColumnType runs.
	 */
	private int columnType;
	private String columnTypeName;
	private String catalogName;
	private int columnDisplaySize;
	/**
	 * Precision and scale are plain ints, so a caller that never sets them gets zero rather than a
	 * missing value.
	 */
	private int precision;
	private int scale;
	private String tableName;
	private String schemaName;

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}
	public String getColumnLabel() {
		return columnLabel;
	}
	public void setColumnLabel(String columnLabel) {
		this.columnLabel = columnLabel;
	}
	public void setColumnClassName(String columnClassName) {
		this.columnClassName = columnClassName;
	}
	public int getColumnType() {
		return columnType;
	}
	public void setColumnType(int columnType) {
		this.columnType = columnType;
	}
	public String getColumnTypeName() {
		return columnTypeName;
	}
	public void setColumnTypeName(String columnTypeName) {
		this.columnTypeName = columnTypeName;
	}
	public void setCatalogName(String catalogName) {
		this.catalogName = catalogName;
	}
	public void setColumnDisplaySize(int columnDisplaySize) {
		this.columnDisplaySize = columnDisplaySize;
	}
	public void setPrecision(int precision) {
		this.precision = precision;
	}
	public void setScale(int scale) {
		this.scale = scale;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public void setSchemaName(String schemaName) {
		this.schemaName = schemaName;
	}
}
