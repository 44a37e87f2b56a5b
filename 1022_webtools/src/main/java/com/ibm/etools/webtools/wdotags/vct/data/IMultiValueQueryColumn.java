/*
 * Exposes the list of operand values held by a multi-value query column.
 */
package com.ibm.etools.webtools.wdotags.vct.data;

import java.util.List;

public interface IMultiValueQueryColumn {
	List getMultiValues();
}
