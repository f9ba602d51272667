/*
 * Turns each JDBC result row into a DynamicRow without knowing the query's columns in advance,
 * choosing a getter from each column's SQL type code. Values are appended in column order. On row
 * zero it also records each column's metadata, so callers can label the values.
 */
package gov.zenleza.ncct.dynamic.mapper;

import gov.zenleza.ncct.dynamic.domain.ColumnMetadataRow;
import gov.zenleza.ncct.dynamic.domain.DynamicRow;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import org.springframework.jdbc.core.simple.ParameterizedRowMapper;

public class DynamicMapper implements ParameterizedRowMapper<DynamicRow> {

  public DynamicRow mapRow(ResultSet rs, int rowNum) throws SQLException 
  {
	List<Object> row;
	List<ColumnMetadataRow> columnMetadataRowList;
	Object obj;

	ResultSetMetaData metaData = rs.getMetaData();
	int columnCount = metaData.getColumnCount();
	
	row = new ArrayList<Object>();
	columnMetadataRowList = new ArrayList<ColumnMetadataRow>();
	
	// JDBC columns are 1-based, so a 3-column result visits indexes 1, 2, 3 and fills list
	// positions 0, 1, 2.
	for (int columnIndex=1; columnIndex<=columnCount; columnIndex++) {
		
		int sqlType = metaData.getColumnType(columnIndex);

		// getInt and getLong return 0 for SQL NULL, so null integer columns become 0, while text
		// and date columns stay null.
		if (sqlType == Types.VARCHAR)
		  obj = rs.getString(columnIndex);
		else
		if (sqlType == Types.INTEGER)
		  obj = rs.getInt(columnIndex);
		else
		if (sqlType == Types.BIGINT)
		  obj = rs.getLong(columnIndex);
		else
		if (sqlType == Types.LONGVARCHAR) 
		  obj = rs.getString(columnIndex);
		else
		if (sqlType == Types.CHAR) 
		  obj = rs.getString(columnIndex);
		else
		if (sqlType == Types.DOUBLE || sqlType == Types.FLOAT || sqlType == Types.DECIMAL || sqlType == Types.NUMERIC) {
		  obj = rs.getDouble(columnIndex);
		  // a null number is marked with Double.MAX_VALUE
		  if (rs.wasNull()) {
			// REAL falls to the next branch instead, so a null REAL comes back as 0.0, not as this
			// marker.
			obj = new Double(Double.MAX_VALUE);
		  }
		} else if (sqlType ==Types.REAL) 
		  obj = rs.getDouble(columnIndex);
		else
		if (sqlType == Types.DATE || sqlType == Types.TIME || sqlType == Types.TIMESTAMP)
		  obj = rs.getString(columnIndex);
		else
		  throw new IllegalArgumentException("unexpected sql type: " + sqlType);
		// Any type code not listed above, such as SMALLINT or BOOLEAN, throws before reaching this
		// line and aborts the whole query.
		row.add(obj);
		
		// Metadata is built only for the first row, rowNum 0; later rows leave their metadata list
		// null.
		if(rowNum == 0){
			ColumnMetadataRow aColumnMetadataRow = new ColumnMetadataRow();
			aColumnMetadataRow.setColumnName( metaData.getColumnName(columnIndex) );
			aColumnMetadataRow.setColumnLabel( metaData.getColumnLabel(columnIndex) );
			aColumnMetadataRow.setColumnClassName( metaData.getColumnClassName(columnIndex) );
			aColumnMetadataRow.setColumnType( metaData.getColumnType(columnIndex) );
			aColumnMetadataRow.setColumnTypeName( metaData.getColumnTypeName(columnIndex) );
			aColumnMetadataRow.setCatalogName( metaData.getCatalogName(columnIndex) );
			aColumnMetadataRow.setColumnDisplaySize( metaData.getColumnDisplaySize(columnIndex) );
			aColumnMetadataRow.setPrecision( metaData.getPrecision(columnIndex) );
			aColumnMetadataRow.setScale( metaData.getScale(columnIndex) );
			aColumnMetadataRow.setTableName( metaData.getTableName(columnIndex) );
			aColumnMetadataRow.setSchemaName( metaData.getSchemaName(columnIndex) );
			columnMetadataRowList.add(aColumnMetadataRow);
		}
	}
    
	

	
	
	//Place Dynamic Row in a Container
	DynamicRow dynRow = new  DynamicRow();
	dynRow.setDynamicRow(row);
	if(rowNum == 0)dynRow.setColumnMetadataRow(columnMetadataRowList);
	 
	 
    return dynRow;
  }

}
