package com.ibm.etools.webtools.wdotags.vct.data;

/**
 * Query column backed by a single variable value.
 */
public interface ISingleValueQueryColumn {

	/**
	 * Return a variableValue for this query column.
	 */
	public IQueryVariableValue getVariableValue();

	/**
	 * @param queryVariableValue
	 */
	public void setVariableValue(IQueryVariableValue queryVariableValue);

}
