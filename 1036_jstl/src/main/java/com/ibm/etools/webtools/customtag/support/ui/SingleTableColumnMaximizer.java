package com.ibm.etools.webtools.customtag.support.ui;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Table;

/** Keeps the one column of a table as wide as the table's client area. */
public class SingleTableColumnMaximizer extends ControlAdapter {
	private final Table fTable;

	public SingleTableColumnMaximizer(Table table) {
		fTable = table;
		table.addControlListener(this);
	}

	public void controlResized(ControlEvent e) {
		if (fTable.getColumnCount() > 0)
			fTable.getColumn(0).setWidth(fTable.getClientArea().width);
	}
}
