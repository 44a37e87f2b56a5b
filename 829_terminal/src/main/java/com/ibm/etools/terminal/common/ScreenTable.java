package com.ibm.etools.terminal.common;

import org.eclipse.swt.widgets.Table;

/** A page of a screen editor that shows its data in a table. */
public interface ScreenTable {
	public Table getTable();

	public String getPageID();

	public void refresh();
}
