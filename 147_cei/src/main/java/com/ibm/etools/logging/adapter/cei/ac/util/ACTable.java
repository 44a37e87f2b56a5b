package com.ibm.etools.logging.adapter.cei.ac.util;

import com.ibm.etools.logging.adapter.cei.datastore.impl.TableColumn;
import com.ibm.etools.logging.adapter.cei.datastore.impl.TableColumnImpl;
import com.ibm.etools.logging.adapter.cei.datastore.impl.TableImpl;
import com.ibm.etools.logging.adapter.cei.events.datastore.AttributeNotFoundException;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * Class ACTable.
 */
public class ACTable extends TableImpl {
  private String tableName = null;
  private String schema = null;
  private String fullyQualifiedTableName = null;
  /**
   * One column can appear under several element paths, so several keys here may point to the same
   * TableColumn.
   */
  private Map columnMap = new HashMap();		   // <String dotted path to an CBE element, TableColumn>
  /**
   * Keys are lowercase column names as read from metadata.
   */
  private Map columnNameMap = new HashMap();		   // <String database name of a column, TableColumn>
  private List columnList = new ArrayList();
  /**
   * Stays null until setPrimaryKeyColumns is called; nothing in this class fills it.
   */
  private List primaryKeyColumnList = null;


  /** 
   * Obtains the table's columns from the database meta data and constructs a
   * TableColumnImpl object for each column that has CBE element path mappings
   * <p>
   * @param metaData
   * @throws java.sql.SQLException
   */
  private void readTableColumnMetaData(DatabaseMetaData metaData, Map columnInfoMap) throws SQLException {
    ResultSet rs = null;
    try {
      // The name is uppercased for the metadata lookup, so the table must be stored under its
      // uppercase name; catalog and schema are null, so same-named tables in other schemas also
      // match.
      rs = metaData.getColumns(null, null, this.tableName.toUpperCase(), null);
      while (rs.next()) {
        // Lowercasing here is what the ";"-split mapping keys in ACDatabaseSepcifics rely on to
        // match.
        String columnName = rs.getString(4).toLowerCase();  // column names are kept in lowercase

        short dataType = rs.getShort(5);
        String sqlTypeName = rs.getString(6);

		// Map LOB columns reported as OTHER to their java.sql.Types
		if (dataType == java.sql.Types.OTHER) {
			// Compared case-sensitively, so a driver reporting "blob" keeps the OTHER type.
			if (sqlTypeName.equals("BLOB")) {
				dataType = (short) java.sql.Types.BLOB;
			}
			else if (sqlTypeName.equals("CLOB")) {
				dataType = (short) java.sql.Types.CLOB;
			}
		}		

        int ordinalPosition = rs.getInt(17);
        // Only an exact "YES" counts as nullable; "NO" and the empty string meaning unknown both
        // give false, and a null value throws NullPointerException.
        boolean isNullable = rs.getString(18).equals("YES");

		List cbeMapList = (List)columnInfoMap.get(columnName);
		
		if ( cbeMapList == null ) {
			// Columns without a mapping are left out of the column list and both lookup maps, so
			// they cannot be found by name or by path.
			continue; // column has no CBE element path mapping
		}
		
        TableColumn tableColumn = new TableColumnImpl(cbeMapList, columnName, ordinalPosition, dataType, isNullable, sqlTypeName, this);

        this.columnList.add(tableColumn); 
        this.columnNameMap.put(columnName, tableColumn);

		int numberMappings = cbeMapList.size();
		for (int i=0;i<numberMappings;i++) {
			// If two columns share a path, the one the metadata reports later wins.
			this.columnMap.put(cbeMapList.get(i), tableColumn); // <String dotted path to CBE element, TableColumn>
		}       
      }
    } finally {
      if (rs != null) {
        // Closed in finally so the result set is released even when reading a row throws.
        rs.close();
        rs = null;
      }
    }
  }

  /**
    * ACTable constructor.
    * @param metaData
    * @param schema
    * @param tableName
    * @throws java.sql.SQLException
    */
  public ACTable(DatabaseMetaData metaData, String schema, String tableName, Map columnInfoMap) throws SQLException {
    super();
    this.schema   = schema;
    this.tableName = tableName;
    // A blank or whitespace-only schema counts as no schema.
    if ( (schema == null) || (schema.trim().length() == 0) ) {
      this.fullyQualifiedTableName = tableName;
    } else {
      this.fullyQualifiedTableName = new StringBuffer(schema).append(".").append(tableName).toString();
    }
    // Must run after tableName is set, since the metadata lookup uses it.
    readTableColumnMetaData(metaData,columnInfoMap);
  }

  /**
   * Replaces the map wholesale; the column list and name map are not updated to match.
   */
  public void setColumnMap(Map columnMap) {this.columnMap = columnMap;}
  public void setColumnNameMap(Map colNameMap) { this.columnNameMap = colNameMap; }
  /**
   * @param primaryKeyColumnList List of TableColumn
   */
  public void setPrimaryKeyColumns(List primaryKeyColumnList) {
    this.primaryKeyColumnList = primaryKeyColumnList;
  }

  /**
   * Returns the table name without the schema name
   */
  public String getTableName() { return this.tableName; }
  
  
  /**
   * Returns the table name qualified with the schema name, if any.
   */
  public String getFullyQualifiedTableName() {
    return this.fullyQualifiedTableName;
  }
  /**
   * Returns the schema name.
   */
  public String getSchema() {
    return this.schema;
  }
  /**
   * @return java.util.List with elements of type TableColumn
   */
  public List getColumns() {
    return this.columnList;
  }
  /**
   * @return java.util.List with elements of type TableColumn
   */
  public List getPrimaryKeyColumns() {
    return this.primaryKeyColumnList;
  }
  /**
   * @return java.util.Map with key type java.lang.String and elements of type TableColumn
   */
  public Map getColumnMap() {
    return this.columnMap;
  }
  /**
   * Keyed by lowercase database column name, so callers must lowercase names before lookup.
   */
  public Map getColumnNameMap() {
	return this.columnNameMap;
  }
  /**
   * Returns the table column mapped to the given CBE element path.
   * 
   * @param cbeElementPath      the dotted path to the CBE element
   * 
   * @return the mapped column
   * @throws AttributeNotFoundException if the table has no column for the path
   */
  public TableColumn getTableColumn(String cbeElementPath) 
    throws AttributeNotFoundException, IllegalArgumentException
  {
    // The lookup is exact and case-sensitive on the path string as it appeared in the mapping.
    TableColumn col = (TableColumn)columnMap.get(cbeElementPath);
    if (col == null) {
      // The message key "25" and the bundle name are passed through; a missing path never yields
      // null.
      throw new AttributeNotFoundException ( "25" , "com.ibm.etools.logging.adapter.cei.messages"
      																						 , new Object[] { cbeElementPath } );
    }
    return col;
  }
}
