package com.ibm.etools.webtools.flatui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;

/**
 * Keeps the one column of a table as wide as the table's client area, so no empty strip or
 * horizontal scroll bar shows. Subclasses size several columns by overriding
 * {@link #resizeColumnsToFit(int)} or {@link #handleEvent(Event)}.
 */
public class SingleColumnResizer implements Listener {
	private final Table table;
	private int lastWidth = -1;

	public SingleColumnResizer(Table table) {
		this.table = table;
		table.addListener(SWT.Resize, this);
	}

	public void handleEvent(Event event) {
		if (table.isDisposed())
			return;
		int width = table.getClientArea().width;
		if (width != lastWidth) {
			lastWidth = width;
			resizeColumnsToFit(width);
		}
	}

	public void resizeColumnsToFit(int tableWidth) {
		if (table.getColumnCount() > 0 && tableWidth > 0)
			table.getColumn(0).setWidth(tableWidth);
	}
}
