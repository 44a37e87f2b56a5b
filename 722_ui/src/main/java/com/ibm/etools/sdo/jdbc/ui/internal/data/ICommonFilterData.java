/*
 * Exposes a filter view's owning FilterData and table, plus updateMetadata, which CustomFilterData
 * uses to rewrite the table's Filter.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.data;

import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

public interface ICommonFilterData {
	public static final int IS_AND = 0;
	public static final int IS_OR = 1;

	public FilterData getFilterData();

	public Table getTable();

	public void updateMetadata() throws MediatorException;
}
