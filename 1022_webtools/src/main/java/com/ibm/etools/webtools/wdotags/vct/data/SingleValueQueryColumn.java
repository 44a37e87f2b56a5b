/*
 * Query column backed by one variable value. A non-null column name on that value makes it a
 * column reference; otherwise the variable value is used.
 */
package com.ibm.etools.webtools.wdotags.vct.data;

public class SingleValueQueryColumn extends SingleQueryColumn implements ISingleValueQueryColumn {

	IQueryVariableValue queryVariableValue;

	/**
	 * Return a variableValue for this query column.
	 */
	public IQueryVariableValue getVariableValue() {
		return queryVariableValue;
	}
	/**
	 * @param queryVariableValue
	 */
	public void setVariableValue(IQueryVariableValue queryVariableValue) {
		this.queryVariableValue = queryVariableValue;
	}
	/**
	 * setVariableValue must be called first. The column name wins, so column "AGE" with value "5"
	 * returns "AGE", and with no column name it returns "5".
	 */
	public String getValue() {
		if(getVariableValue().getColumnName()!=null)
			return getVariableValue().getColumnName();
		return getVariableValue().getVariableValue();
	}

	/**
	 * This matches getValue's choice: true exactly when getValue returns the column name.
	 */
	public boolean isColumn() {
		return getVariableValue().getColumnName()!=null;
	}
	
	public String getColumn() {
		return getVariableValue().getColumnName();
	}

}
