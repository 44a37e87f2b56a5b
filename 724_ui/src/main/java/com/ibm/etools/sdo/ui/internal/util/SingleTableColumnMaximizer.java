/*
 * Keeps a table's first column as wide as the table's client area. The constructor registers the
 * object for resize and dispose events. Each resize resets the width of column 0, and disposal
 * removes both listeners.
 */
package com.ibm.etools.sdo.ui.internal.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Widget;

public class SingleTableColumnMaximizer implements DisposeListener, Listener {
    public SingleTableColumnMaximizer(Table table) {
		table.addListener(SWT.Resize, this);
		table.addDisposeListener(this);
	}

	public void handleEvent(Event event) {
		Widget w = event.widget;
		if (w instanceof Table) {
			Table t = (Table) w;
			// A table with no columns is left alone, and any other columns keep their widths.
			if (t.getColumnCount() > 0) {
				TableColumn tc = t.getColumn(0);
				tc.setWidth(t.getClientArea().width);
			}
		}
	}
	
	public void widgetDisposed(DisposeEvent e) {
		e.widget.removeListener(SWT.Resize, this);
		e.widget.removeDisposeListener(this);
	}

}
