/*
 * Validates a parsed INSERT statement and records its target table, its target columns and the
 * value given for each column. The constructor walks the statement right away and throws
 * DatabaseOperationException, with a bound message, on the first rule broken. Each value in a
 * VALUES row is matched by position to the target columns, in the order they were listed. The
 * results are a table-to-columns map, a column-to-value map and a map from each host variable to
 * the column it feeds.
 */
package com.ibm.etools.mft.connector.db.operations;

import com.ibm.etools.mft.connector.db.sqlbuilder.Messages;
import com.ibm.etools.mft.connector.db.sqleditor.DataServiceUtil;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.eclipse.datatools.modelbase.sql.query.QueryInsertStatement;
import org.eclipse.datatools.modelbase.sql.query.QueryStatement;
import org.eclipse.datatools.modelbase.sql.query.SourceInfo;
import org.eclipse.datatools.modelbase.sql.query.TableInDatabase;
import org.eclipse.datatools.modelbase.sql.query.TableReference;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionColumn;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionCombined;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionDefaultValue;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionNullValue;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionSimple;
import org.eclipse.datatools.modelbase.sql.query.ValueExpressionVariable;
import org.eclipse.datatools.modelbase.sql.query.ValuesRow;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.osgi.util.NLS;

public class SQLInsertOperationInfoDetails extends SQLOperationInfoDetails{
	
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2013 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	
	/**
	 * Keyed by table name, holding that table's target column names in order; a repeated column
	 * name is rejected.
	 */
	Map<String, LinkedHashSet<String>> selectedTableColumnMap;
	/**
	 * Keys are host variable names with a leading colon, such as :id, each mapped to the column it
	 * supplies.
	 */
	LinkedHashMap<String, SchemaTableColumn> insertVariableMap;
	/**
	 * Keys follow the target column order, and each value is null until a VALUES row fills it. The
	 * SQLValue kind codes used below are 0 for a host variable, 1 for NULL, 2 for DEFAULT and 3
	 * for a literal.
	 */
	LinkedHashMap<SchemaTableColumn, SQLValue> insertColumnValueMap;
	
	public static final String DEFAULT_VALUE = "DEFAULT"; //$NON-NLS-1$
	
    /**
     * Constructor
     * @param aQueryStatement
     * @throws DatabaseOperationException
     */
	public SQLInsertOperationInfoDetails (QueryStatement aQueryStatement) throws DatabaseOperationException {
		queryStatement = aQueryStatement;
		walkQueryStatement();
	}
	
	
	
	private void walkQueryStatement() throws DatabaseOperationException {

		if(queryStatement == null){
			return;
		}
		
		// The maps are created only for a non-null statement, so with a null statement every
		// getter returns null.
		selectedTableColumnMap = new LinkedHashMap<String, LinkedHashSet<String>>();
		insertVariableMap = new LinkedHashMap<String, SchemaTableColumn> ();	
		insertColumnValueMap = new LinkedHashMap<SchemaTableColumn, SQLValue>();
		
		if (queryStatement instanceof QueryInsertStatement) {
			walkQueryInsertStatement((QueryInsertStatement)queryStatement);
		} 

	}
	
	private void walkQueryInsertStatement(final  QueryInsertStatement queryInsertStatement) throws DatabaseOperationException {
		
		Table _table = null;
		// Stays empty when the table was already recorded or has no schema, and this value goes
		// into every SchemaTableColumn key built below.
		String _strSchemaName = ""; //$NON-NLS-1$
		
		// Get the table that the INSERT is against
		TableInDatabase tableInDatabase = queryInsertStatement.getTargetTable();
		if (tableInDatabase != null) {
			
			if (tableInDatabase instanceof TableInDatabase) {
				_table = ((TableInDatabase)tableInDatabase).getDatabaseTable();
				
				if (_table != null) {
					// Add the table to the array, if it's not already present
					if (!selectedTables.contains(_table)) {
						selectedTables.add(_table);					
						selectedTableNames.add(_table.getName());	
						
						schema = _table.getSchema();
						if (schema != null) {
							_strSchemaName =  schema.getName();
							database = schema.getDatabase();
						}
					}
				}
			}
		}

		
		// Process the target columns list of the INSERT
		List targetColumnList = queryInsertStatement.getTargetColumnList();
		// A missing or empty target column list fails at the final else, so an INSERT with no
		// column list is rejected.
		if ((targetColumnList != null) && (targetColumnList.size() != 0)) {			
			for (Object oColumn : targetColumnList) {
				if (oColumn instanceof ValueExpressionColumn) {
					ValueExpressionColumn aValueExpressionColumn = (ValueExpressionColumn)oColumn;
					// Columns without a table reference get no entry in the maps, so their values
					// later make the count check fail.
					if (aValueExpressionColumn.getTableExpr() != null) {
						TableReference _tableReference = aValueExpressionColumn.getTableExpr();
						String _strTableName = _tableReference.getName();
						String _strColumnName = aValueExpressionColumn.getName();
						
						// Add the column name to table name mapping
						if (selectedTableColumnMap.containsKey(_strTableName)) {
							LinkedHashSet<String> columnSet = selectedTableColumnMap.get(_strTableName);	
							// For example, INSERT INTO T (A, A) throws when the second A is
							// reached.
							if (columnSet.contains(_strColumnName)) {
								throw new DatabaseOperationException (NLS.bind(Messages.Error_SameColumnSpecifiedMoreThanOnce, new Object[]{_strColumnName}));
							} else {
								columnSet.add(_strColumnName);	
								insertColumnValueMap.put(new SchemaTableColumn(_strSchemaName, _strTableName, _strColumnName), null);
							}
						} else {
							if ( (_strTableName != null) && (_strColumnName != null) ) {
								LinkedHashSet<String> sColumns = new LinkedHashSet<String>();
								sColumns.add(_strColumnName);
								selectedTableColumnMap.put(_strTableName, sColumns);	
								insertColumnValueMap.put(new SchemaTableColumn(_strSchemaName, _strTableName, _strColumnName), null);
	
							}
						}

					}
				}
			}
			// The keys are copied once so that index i of a values row can be matched to the i-th
			// recorded column.
			Object[] columnKeyArray = insertColumnValueMap.keySet().toArray();
			
			// Process the values list of the INSERT
			List sourceValuesRowList = queryInsertStatement.getSourceValuesRowList();
			// When there are no VALUES rows, every column value stays null and no error is raised.
			if ((sourceValuesRowList != null) && (sourceValuesRowList.size() > 0)) {			
				for (Object oRow : sourceValuesRowList) {	
					if (!(oRow instanceof ValuesRow)) {
						continue;
					}
					ValuesRow aValuesRow = (ValuesRow)oRow;
					List exprList = aValuesRow.getExprList();
					int iVervCount = (exprList == null) ? 0 : exprList.size();
					// The value count must equal the number of recorded columns; for example,
					// three columns with two values fails at the else below.
					if (columnKeyArray.length == iVervCount) {
						for (int i = 0; i < iVervCount; i++) {
							Object vNode = exprList.get(i);
							if (vNode instanceof ValueExpressionVariable) {
								// It's a host variable
								ValueExpressionVariable aValueExpressionVariable = (ValueExpressionVariable)vNode;
								SchemaTableColumn keySTC = (SchemaTableColumn)columnKeyArray[i];
								// The colon is added here, so a variable named id is stored and
								// checked as :id.
								String sParameterName = ":" + aValueExpressionVariable.getName(); //$NON-NLS-1$
								
								// The same variable may not appear twice, whether in one row or
								// across rows, and the message shows its name in lower case.
								if (insertVariableMap.containsKey(sParameterName)) {
									throw new DatabaseOperationException (NLS.bind(Messages.Error_DuplicateInputParameterName, new Object[]{sParameterName.toLowerCase()}));
								}
								
								if (!DataServiceUtil.validateInputParameterName(sParameterName, ":")) { //$NON-NLS-1$
									throw new DatabaseOperationException (NLS.bind(Messages.Error_InvalidHostVariableName, new Object[]{sParameterName.toLowerCase()}));
								}
								
								// When there are several rows, a later row overwrites the value an
								// earlier row stored for the same column.
								insertColumnValueMap.put(keySTC, new SQLValue(0, sParameterName, null));
								
								insertVariableMap.put(sParameterName, keySTC);
								
								
							} else if (vNode instanceof ValueExpressionNullValue) {
								// It's NULL
								SchemaTableColumn keySTC = (SchemaTableColumn)columnKeyArray[i];
								insertColumnValueMap.put(keySTC, new SQLValue(1, null, null));

							} else if (vNode instanceof ValueExpressionDefaultValue) {
								// It's DEFAULT
								SchemaTableColumn keySTC = (SchemaTableColumn)columnKeyArray[i];
								insertColumnValueMap.put(keySTC, new SQLValue(2, null, null));

							} else if (vNode instanceof ValueExpressionSimple) {
								// It's a scalar data type
								ValueExpressionSimple aValueExpressionSimple = (ValueExpressionSimple)vNode;
								SchemaTableColumn keySTC = (SchemaTableColumn)columnKeyArray[i];								
								// The literal keeps both its text and the name of its data type.
								insertColumnValueMap.put(keySTC, new SQLValue(3, aValueExpressionSimple.getValue(), aValueExpressionSimple.getDataType().getName()));							

							} else if (vNode instanceof ValueExpressionColumn) {
								// It's a column name
								ValueExpressionColumn aValueExpressionColumn = (ValueExpressionColumn)vNode;							
								String _strName = aValueExpressionColumn.getName();
								// Using another column as an inserted value is rejected.
								throw new DatabaseOperationException (NLS.bind(Messages.Error_ColumnValueNotValid, new Object[]{_strName}));
								
							} else if (vNode instanceof ValueExpressionCombined) {
								// Every path through this branch throws: a combined expression
								// whose source snippet or SQL text begins with a colon, such as :a
								// + 1, is reported as a bad host variable, and any other is
								// reported as an invalid value.
								String _strValue = "";
								ValueExpressionCombined aValueExpressionCombined = (ValueExpressionCombined)vNode;
								SourceInfo aSourceInfo = aValueExpressionCombined.getSourceInfo();
								if (aSourceInfo != null) {
									_strValue = aSourceInfo.getSourceSnippet();
									if ((_strValue != null) && (_strValue.startsWith(":"))) { //$NON-NLS-1$
										throw new DatabaseOperationException (NLS.bind(Messages.Error_InvalidHostVariableName, new Object[]{_strValue.toLowerCase()}));
									}
								}
								_strValue = aValueExpressionCombined.getSQL();
								if ((_strValue != null) && (_strValue.startsWith(":"))) { //$NON-NLS-1$
									throw new DatabaseOperationException (NLS.bind(Messages.Error_InvalidHostVariableName, new Object[]{_strValue.toLowerCase()}));
								} else {
									throw new DatabaseOperationException (Messages.Error_valueSpecifiedNotValid);
								}
							} else { // Not a SQL expression
								// Any other kind of value expression is rejected outright.
								throw new DatabaseOperationException (Messages.Error_valueSpecifiedNotValid);
							}
						}
					} else {
						throw new DatabaseOperationException (Messages.Error_ColumnsValuesCountNotMatch);
					}
				}

			}
			
		} else {
			// No columns were selected
			throw new DatabaseOperationException (Messages.Error_NoColumnSelectedOrMissingValue);
		}


	}
	

	/**
	 * The getters return the live maps, so changes made by a caller are seen by every later
	 * reader.
	 */
	public Map<String, LinkedHashSet<String>> getSelectedTableColumnMap() {
		return selectedTableColumnMap;
	}

	public Map<String, SchemaTableColumn> getInsertVariableMap() {
		return insertVariableMap;
	}
	
	public LinkedHashMap<SchemaTableColumn, SQLValue> getInsertColumnValueMap() {
		return insertColumnValueMap;
	}
	
}
