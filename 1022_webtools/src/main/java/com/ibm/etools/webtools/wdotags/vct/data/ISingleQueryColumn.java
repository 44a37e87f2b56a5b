/*
 * One side of a query condition. isColumn tells whether getColumn names a column rather than a
 * value.
 */
package com.ibm.etools.webtools.wdotags.vct.data;

public interface ISingleQueryColumn {
	boolean isColumn();
	String getColumn();
	String getValue();
}
