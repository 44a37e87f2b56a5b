package com.ibm.etools.webtools.wdotags.vct.data;

import com.ibm.etools.webedit.editor.internal.proppage.SelectionTable;

import java.util.List;

/**
 * Condition data for a single column compared through one operator.
 */
public interface ISingleColumnConditionData extends IConditionData {

	/**
	 * Default variable type.
	 * @see java.sql.Types
	 */
	int DEFAULT_TYPE = java.sql.Types.INTEGER;
	/**
	 * Operators that take no right-hand value
	 */
	SelectionTable UNARY_OPERATOR_LIST = new SelectionTable(new String[] {
			"IS NULL", "IS NOT NULL"//$NON-NLS-2$//$NON-NLS-1$
	});
	/**
	 * Operators whose right-hand side needs a low and a high value.
	 */
	SelectionTable BETWEEN_OPERATOR_LIST = new SelectionTable(new String[] {
			"BETWEEN", "NOT BETWEEN"//$NON-NLS-2$//$NON-NLS-1$
	});
	/**
	 * Operators whose right-hand side is a list of values.
	 */
	SelectionTable IN_OPERATOR_LIST = new SelectionTable(new String[] {
			"IN", "NOT IN"//$NON-NLS-2$//$NON-NLS-1$
	});
	// full list of operators in order of occurrence
	SelectionTable OPERATOR_LIST = new SelectionTable(new String[] {
			"=" , "<>", "<", ">", "<=", ">=", "LIKE", "NOT LIKE", "BETWEEN", "NOT BETWEEN", "IN", "NOT IN", "IS NULL", "IS NOT NULL" 
	});
	
	public List getColumnList();
	
	public void setColumnList(List columns);
	
	/**
	 * Returns the list of operator names.
	 */
	public SelectionTable getOperatorList();
		
	/**
	 * Returns the column type for the given column name.					
	 * @return type of column
	 * @see java.sql.Types
	 */
	public String getColumnType(String columnName);

	/**
	 * Returns the name of the operator.				
	 * @return column operator
	 */
	public String getOperator();
	
	/**
	 * Returns the list of different variable types.
	 */
	public List getVariableTypeList();
	/**
	 * Set the list of different variable types.
	 */
	public void setVariableTypeList(List variableTypes);
	
	/**
	 * Set the name of the operator
	 * @param operator
	 */
	public void setOperator(String operator);
	
	/**
	 * Get the EL value's prefix
	 */
	public String getELValuePrefix();
	
	/**
	 * @param value
	 */
	public void setELValuePrefix(String value);

	/**
	 * Returns the column name of the left-hand query column
	 */
	public String getColumnName();
	
	/**
	 * Left-hand side of the condition; getColumnName reads its column.
	 */
	public ISingleQueryColumn getLHSQueryColumn();
	
	/**
	 * Right-hand side; its form depends on the operator, e.g. a low/high pair for BETWEEN.
	 */
	public ISingleQueryColumn getRHSQueryColumn();
	
	public void setLHSQueryColumn(ISingleQueryColumn column);
	
	public void setRHSQueryColumn(ISingleQueryColumn column);
	
}
