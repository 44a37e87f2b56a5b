package com.ibm.etools.sdo.ui.internal.data;

import com.ibm.etools.sdo.ui.internal.ISingleQueryColumn;
import com.ibm.etools.sdo.ui.internal.SelectionTable;

import java.util.List;

/**
 * A condition on one column: a left column, an operator and, unless unary, a right value.
 */
public interface ISingleColumnConditionData extends IConditionData {
	public static final int DEFAULT_TYPE = 4;		
	/**
	 * Operators that take no right-hand value.
	 */
	public static final SelectionTable UNARY_OPERATOR_LIST = 
		new SelectionTable(new String[] {"IS NULL","IS NOT NULL"}); //$NON-NLS-2$ //$NON-NLS-1$
	/**
	 * Operators that need two values.
	 */
	public static final SelectionTable BETWEEN_OPERATOR_LIST = 
		new SelectionTable(new String[] {"BETWEEN","NOT BETWEEN"}); //$NON-NLS-2$ //$NON-NLS-1$
	/**
	 * Operators that take a list of values.
	 */
	public static final SelectionTable IN_OPERATOR_LIST = 
		new SelectionTable(new String[] {"IN","NOT IN"}); //$NON-NLS-2$ //$NON-NLS-1$
	/**
	 * Every operator offered; the first entry, "=", becomes the default operator for a new
	 * condition.
	 */
	public static final SelectionTable OPERATOR_LIST = 
		new SelectionTable(new String[] 
		              {
						"=",      //$NON-NLS-1$
						"<>",     //$NON-NLS-1$
						"<",      //$NON-NLS-1$
						">",      //$NON-NLS-1$
						"<=",     //$NON-NLS-1$
						">=",     //$NON-NLS-1$
						"LIKE",   //$NON-NLS-1$
						"NOT LIKE", //$NON-NLS-1$
						"BETWEEN",                 
						"NOT BETWEEN",                 
						"IN",                 
						"NOT IN",
						"IS NULL",                 
						"IS NOT NULL"                 
		              });
	
	/**
	 * Returns a list of columns that are valid for the selected table or view.
	 * 
	 * @return Returns the column list.
	 */
	public List getColumnList();
	public void setColumnList(List columnList);
	public SelectionTable getOperatorList();
	/**
	 * @param key The column name.
	 * @return Returns the type of the column.
	 */
	public String getColumnType(String key);
	/**
	 * @return Returns the operator.
	 */
	public String getOperator();
	public List getVariableTypeList();
	/**
	 * @param variableTypeList The variableTypeList to set.
	 */
	public void setVariableTypeList(List variableTypeList);
	/**
	 * @param operator The operator to set.
	 */
	public void setOperator(String operator);
	/**
	 * @return Returns the EL value prefix.
	 */
	public String getELValuePrefix();
	/**
	 * @param variableName The EL value prefix to set.
	 */
	public void setELValuePrefix(String variableName);
	/**
	 * @return Returns the condition column
	 */
	public String getColumnName();
	/**
	 * @return Returns the lhs.
	 */
	public ISingleQueryColumn getLHSQueryColumn();
	/**
	 * @return Returns the rhs.
	 */
	public ISingleQueryColumn getRHSQueryColumn();
	/**
	 * @param lhs The lhs to set.
	 */
	public void setLHSQueryColumn(ISingleQueryColumn lhs);
	/**
	 * @param rhs The rhs to set.
	 */
	public void setRHSQueryColumn(ISingleQueryColumn rhs);
}
