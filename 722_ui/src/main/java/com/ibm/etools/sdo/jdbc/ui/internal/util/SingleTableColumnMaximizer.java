package com.ibm.etools.sdo.jdbc.ui.internal.util;

import org.eclipse.swt.widgets.Table;

/**
 * Keeps a one-column table's column as wide as the table: the SDO tools' maximizer
 * (com.ibm.etools.sdo.ui).
 */
public class SingleTableColumnMaximizer extends com.ibm.etools.sdo.ui.internal.util.SingleTableColumnMaximizer {
	public SingleTableColumnMaximizer(Table table) {
		super(table);
	}
}
