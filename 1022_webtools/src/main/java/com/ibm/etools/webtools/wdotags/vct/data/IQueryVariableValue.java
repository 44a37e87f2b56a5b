/*
 * One query operand: a value, its variable name and type, and a settable column name.
 */
package com.ibm.etools.webtools.wdotags.vct.data;

public interface IQueryVariableValue {
	String getVariableValue();
	
	String getVariableName();
	
	String getColumnName();
	
	void setColumnName(String columnName);
	
	String getVariableType();
		
}
