package com.ibm.etools.webtools.wdotags.vct.data;

import com.ibm.etools.webedit.editor.internal.proppage.SelectionTable;

import java.util.List;
import java.util.Map;

/**
 * Condition built as left column, operator and right side; the operator list starts as the full
 * OPERATOR_LIST.
 */
public class SingleColumnConditionData extends ConditionData implements ISingleColumnConditionData{

	private Map columnTypeMap;

	/**
	 * EL prefix; defaults to "${".
	 */
	private String fELValuePrefix = "${"; //$NON-NLS-1$

	private java.lang.String variableNameString;

	protected List columnsList;
	protected SelectionTable operatorList;

	protected String columnName;
	protected String operator;

	protected String variableValueString;
	protected String variableTypeString;
	protected List variableTypeList;

	protected boolean isUnary = false;

	private ISingleQueryColumn lhsQueryColumn;
	private ISingleQueryColumn rhsQueryColumn;

	public SingleColumnConditionData() {
		super();
		// Sets the operator list, and so the default operator to its first entry, "=".
		setOperatorList(ISingleColumnConditionData.OPERATOR_LIST);
	}

	/**
	 * Turns an EL value into a Java identifier. Example: "${row.id}" becomes "rowid". A null input
	 * becomes "null".
	 */
	public static final String createVariableNameFromValue(String varValue){
		String varName = varValue;
		if(varValue==null) varName="null";//$NON-NLS-1$
		// Strip off leading "${"
		if (varName.startsWith("${")){//$NON-NLS-1$
			varName = varName.substring("${".length());//$NON-NLS-1$
		}
		// Strip off trailing "}"
		if (varName.endsWith("}")){//$NON-NLS-1$
			varName = varName.substring(0, varName.length() - "}".length());//$NON-NLS-1$
		}

		StringBuffer buf = new StringBuffer(varName);

		// Fix starting char
		while ((buf.length() > 0) && (!Character.isJavaIdentifierStart(buf.charAt(0)))) {
			buf.deleteCharAt(0);
		}

		// Fix remaining chars
		int len = buf.length();
		int	index = 0;
		// Loops over the length taken before deletion; index only moves forward when a character
		// is kept, so deleting does not skip the next character.
		for (int i = 0; i < len; i++){
			if (!Character.isJavaIdentifierPart(buf.charAt(index))){
				buf.deleteCharAt(index);
			}else {
				index++;
			}
		}	      

		return buf.toString();
	}		

	protected void setOperatorList(SelectionTable operatorList) {
		this.operatorList = operatorList;
		// The first operator becomes the current one; a null or empty list leaves the operator as
		// it was.
		if(operatorList != null&&operatorList.getItemCount()>0) {
			operator = operatorList.getValue(0);
		}
	}

	/**
	 * Returns the list of operator names.
	 */
	public SelectionTable getOperatorList() {
		return operatorList;
	}
	public List getColumnList() {
		return columnsList;
	}

	public void setColumnList(List columnsList) {
		this.columnsList = columnsList;
		// columnsList must be non-null. Only a String first entry becomes the default column name.
		if(columnsList.size()>0&&columnsList.get(0) instanceof String)
			this.columnName = (String)columnsList.get(0);
	}

	/**
	 * Returns the name of the operator.				
	 * @return column operator
	 */
	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	/**
	 * Example: "AGE" with ">" and "30" gives "AGE > 30"; a missing side leaves its place empty.
	 */
	public String getCondition() {
		StringBuffer buf = new StringBuffer();
		if(getLHSQueryColumn()!=null)
			buf.append(getLHSQueryColumn().getValue());
		buf.append(" ");//$NON-NLS-1$
		buf.append(getOperator());
		buf.append(" ");//$NON-NLS-1$
		if(getRHSQueryColumn()!=null)
			buf.append(getRHSQueryColumn().getValue());
		return buf.toString();
	}
	public void setCondition(String condition) {
		// ignored; the condition is built from the query columns and operator
	}

	/**
	 * Return the current list of variable types. 
	 * @return List
	 */
	public List getVariableTypeList() {
		return variableTypeList;
	}
	public void setVariableTypeList(List variableTypeList) {
		this.variableTypeList = variableTypeList;
		// variableTypeList must be non-null. Only a String first entry becomes the default type.
		if(variableTypeList.size()>0&&variableTypeList.get(0) instanceof String)
			this.variableTypeString = (String)variableTypeList.get(0);
	}

	public boolean isUnary() {
		return isUnary;
	}
	/**
	 * Get the EL value's prefix
	 */
	public String getELValuePrefix(){
		return fELValuePrefix;
	}
	/**
	 * @param value
	 */
	public void setELValuePrefix(String value){
		fELValuePrefix = value;
	}	

	/**
	 * Get the type for the given column.				
	 * @return column type
	 */
	public String getColumnType(String column) {
		// setColumnTypeMap must be called first, or this throws; unknown columns return null.
		String type = (String)columnTypeMap.get(column);
		return type;
	}

	/**
	 * Set the map of column names to types.
	 * @param map
	 */
	public void setColumnTypeMap(Map map) {
		this.columnTypeMap = map;
	}

	public void setLHSQueryColumn(ISingleQueryColumn queryColumn) {
		this.lhsQueryColumn = queryColumn;
	}

	public void setRHSQueryColumn(ISingleQueryColumn queryColumn) {
		this.rhsQueryColumn = queryColumn;
	}

	public ISingleQueryColumn getLHSQueryColumn() {
		return this.lhsQueryColumn;
	}

	public ISingleQueryColumn getRHSQueryColumn() {
		return this.rhsQueryColumn;
	}

	public String getColumnName() {
		// Requires a left-hand column to be set.
		return getLHSQueryColumn().getColumn();
	}
}
