/*
 * Read access to the low and high operands of a two-value query column.
 */
package com.ibm.etools.webtools.wdotags.vct.data;

public interface IBinaryValueQueryColumn {
	IQueryVariableValue getLowValue();
	IQueryVariableValue getHighValue();	
}
