package com.ibm.etools.slickui.internal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Widget;

/**
 * Used by Table to resize the first column to MAX width
 */
public class SingleTableColumnMaximizer implements DisposeListener, Listener {

	/**
	 * Constructor
	 */
	public SingleTableColumnMaximizer(Table table) {
		// Both listeners stay registered until the table is disposed, and widgetDisposed then
		// removes them.
		super();
		// always resize column when table is resized
		table.addListener(SWT.Resize, this);
		table.addDisposeListener(this);
	}

	/**
	 * Implements Listener.handleEvent
	 * @param event
	 */
	public void handleEvent(Event event) {
		Widget widget = event.widget;
		// Only resize events from a Table are handled; events from any other widget are ignored.
		if (widget instanceof Table) {
			Table table = (Table) widget;	
			int columns = table.getColumnCount();
			// maximize first column
			if (columns > 0) {
				TableColumn column = table.getColumn(0);
				// The client area excludes the trim and scroll bars, so the first column fills the
				// visible width. Any other columns keep their own widths.
				column.setWidth(table.getClientArea().width);
			}
		}		
	}

	/**
	 * @see DisposeListener#widgetDisposed(DisposeEvent)
	 */
	public void widgetDisposed(DisposeEvent e) {
		e.widget.removeListener(SWT.Resize, this);
		e.widget.removeDisposeListener(this);
	}

}
