/*
 * Holds one result row's values in column order and, only for the first row built by the mapper,
 * each column's metadata at the matching list position.
 */
package gov.zenleza.ncct.dynamic.domain;

import java.util.List;

public class DynamicRow
{
	private List<Object> 				dataRow;
	private List<ColumnMetadataRow>		columnMetadataRow;
	
	public void setDynamicRow(List<Object> aDynamicRow)
	{
		dataRow = aDynamicRow;
	}
	
	public List<Object> getDynamicRow()
	{
		return dataRow;
	}	
	
	public List<ColumnMetadataRow> getColumnMetadataRow()
	{
		return columnMetadataRow;
	}
	
	public void setColumnMetadataRow(List<ColumnMetadataRow> columnMetadataRow)
	{
		this.columnMetadataRow = columnMetadataRow;
	}
}
