package com.ibm.etools.sdo.ui.internal.data;

import com.ibm.etools.sdo.ui.internal.ISingleQueryColumn;
import com.ibm.etools.sdo.ui.internal.SelectionTable;

import java.util.List;
import java.util.Map;

/**
 * Builds its condition text as "lhs operator rhs".
 */
public class SingleColumnConditionData extends ConditionData implements ISingleColumnConditionData {
	
	private Map columnTypeMap;
	/**
	 * Uses EL_START before that constant's own declaration, which is allowed because it is a
	 * compile-time constant.
	 */
	private String fELValuePrefix = EL_START;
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

	
	private static final String EL_START = "${"; //$NON-NLS-1$
	private static final String EL_END = "}"; //$NON-NLS-1$
	
	public SingleColumnConditionData(){
		super();
		// Picks "=" as the first operator.
		setOperatorList(OPERATOR_LIST);
	}
	
	/**
	 * Strips the EL delimiters and any characters that are not valid in a
	 * Java identifier from the value.
	 * 
	 * @param valueString
	 * @return Returns the variable name.
	 */
	public static final String createVariableNameFromValue(String valueString) {
		
		// A null value becomes "null", so a null input gives the name "null".
		String ret = valueString;
		if (ret == null)
			ret = "null"; //$NON-NLS-1$
		if (ret.startsWith(EL_START))
			ret = ret.substring(EL_START.length());
		if (ret.endsWith(EL_END))
			ret = ret.substring(0, (ret.length() - EL_END.length()));		
		
		// Leading characters that cannot start a Java identifier are dropped, so "${1abc}" gives
		// "abc".
		StringBuffer buf = new StringBuffer(ret);
		char thisChar;
		while (buf.length() > 0){
			thisChar = buf.charAt(0);
			if (Character.isJavaIdentifierStart(thisChar))
				break;
			buf.deleteCharAt(0);
		}
		
		int ndx = 0;
		int len = buf.length();
		
		// Loops over the original length but reads at ndx, which stays put after a deletion so the
		// next character moves into that slot; "a-b.c" gives "abc".
		for (int x=0 ; x<len ;x++){
			thisChar = buf.charAt(ndx);
			if (!Character.isJavaIdentifierPart(thisChar))
				buf.deleteCharAt(ndx);				
			else
				++ndx;
		}
		ret = buf.toString();
		return ret;
	}
	
	/**
	 * @param st The operatorList to set.
	 */
	protected void setOperatorList(SelectionTable st) {
		operatorList = st;
		// Picks the first entry as the operator; a null or empty table leaves the operator as it
		// was.
		if (st != null && st.getItemCount() > 0)
			operator = st.getValue(0);
	}

	/**
	 * @return Returns the operators.
	 */
	public SelectionTable getOperatorList() {
		return operatorList;
	}

	/**
	 * @return Returns the columnsList.
	 */
	public List getColumnList() {
		return columnsList;
	}
	/**
	 * @param columnList The columnList to set.
	 */
	public void setColumnList(List columnList) {
		this.columnsList = columnList;
		// Takes the first entry as the column name only when it is a String; a null list throws.
		if (columnList.size() > 0 && columnList.get(0) instanceof String)
			columnName = (String)columnList.get(0);
	}
	/**
	 * @return Returns the operator.
	 */
	public String getOperator() {
		return operator;
	}

	/**
	 * @param operator The operator to set.
	 */
	public void setOperator(String operator) {
		this.operator = operator;
	}
	
	/**
	 * @return Returns the condition.
	 */
	public String getCondition() {
		StringBuffer buf = new StringBuffer();
		// A missing side is left out but its space remains, so no right side gives "A = ".
		if (getLHSQueryColumn() != null)
			buf.append(getLHSQueryColumn().getValue());
		buf.append(" "); //$NON-NLS-1$
		buf.append(getOperator());		
		buf.append(" "); //$NON-NLS-1$
		if (getRHSQueryColumn() != null)
			buf.append(getRHSQueryColumn().getValue());
		return buf.toString();
	}

	/**
	 * @param condition The condition to set.
	 */
	public void setCondition(String condition) {
		// We don't support yet. 
	}

		
	/**
	 * @return Returns the variableTypeList.
	 */
	public List getVariableTypeList() {
		return variableTypeList;
	}
	/**
	 * @param variableTypeList The variableTypeList to set.
	 */
	public void setVariableTypeList(List variableTypeList) {
		this.variableTypeList = variableTypeList;
		// Takes the first entry as the type string only when it is a String; a null list throws.
		if (variableTypeList.size() > 0 && variableTypeList.get(0) instanceof String)
			variableTypeString = (String)variableTypeList.get(0);
	}
	/**
	 * @return Returns the isUnary.
	 */
	public boolean isUnary() {
		return isUnary;
	}
	/**
	 * @return Returns the EL value prefix.
	 */
	public String getELValuePrefix() {
		return fELValuePrefix;
	}
	/**
	 * @param variableName The EL value prefix to set.
	 */
	public void setELValuePrefix(String variableName) {
		fELValuePrefix = variableName;
	}
	/**
	 * @param key The column name.
	 * @return Returns the type of the column.
	 */
	public String getColumnType(String key) {
		// Throws NullPointerException until setColumnTypeMap is called.
		return (String)columnTypeMap.get(key);
	}
	/**
	 * @param m The columnTypeMap to set.
	 */
	public void setColumnTypeMap(Map m) {
		this.columnTypeMap = m;		
	}
	/**
	 * @param lhs The lhs to set.
	 */
	public void setLHSQueryColumn(ISingleQueryColumn lhs) {
		this.lhsQueryColumn = lhs;
	}
	/**
	 * @param rhs The rhs to set.
	 */
	public void setRHSQueryColumn(ISingleQueryColumn rhs) {
		this.rhsQueryColumn = rhs;
	}
	/**
	 * @return Returns the lhsQueryColumn.
	 */
	public ISingleQueryColumn getLHSQueryColumn() {
		return lhsQueryColumn;
	}
	/**
	 * @return Returns the rhsQueryColumn.
	 */
	public ISingleQueryColumn getRHSQueryColumn() {
		return rhsQueryColumn;
	}
	/**
	 * @return Returns the colum name.
	 */
	public String getColumnName() {
		// Throws NullPointerException when no left column is set.
		return getLHSQueryColumn().getColumn();
	}
}
