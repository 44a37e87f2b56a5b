/*
 * Table listener that shows a per-column popup tooltip on hover and removes it on other events.
 * Tooltip texts live in an array sized to the column count when the listener is built, so only
 * those columns have a slot. The tooltip shell, its label and lastColumnIndex together track the
 * single popup shown at a time.
 */
package com.ibm.etools.webtools.dojo.ui.internal.wizard.list.table.listeners;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class ListToolTipTableListener implements Listener {

	Shell tooltip = null;
	Label label = null;
	/**
	 * Column whose tooltip is currently shown, or -1 when none is.
	 */
	int lastColumnIndex = -1;
	
	Table dataTable; 
	String[] tooltipLabelArray;
	
	public ListToolTipTableListener(Table table) {
		dataTable = table;
		tooltipLabelArray = new String[table.getColumnCount()];
	}

	public void setColumnToolTip(int columnIndex, String text) {
		try {
			// An out-of-range index is ignored through the caught exception.
			tooltipLabelArray[columnIndex] = text;
		} catch (Exception ex) {
			// invalid column index.
		}
	}

	public String getColumnToolTip(int columnIndex) {
		try {
			// Returns null for an out-of-range index as well as for a column with no text set.
			return tooltipLabelArray[columnIndex];
		} catch (Exception ex) {
			// invalid underlying array or index
		}
		return null;
	}
	public void handleEvent(Event event) {
		// tear down the tooltip when there is no event
		if (null == event && null != tooltip) {
			tooltip.dispose();
			tooltip = null;
			label = null;
			lastColumnIndex = -1;
		}

		// The lookup point uses the pointer's x and the header height as y, and the same point is
		// tested against each column's cell bounds below.
		Point coords = new Point(event.x, dataTable.getHeaderHeight());
		TableItem item = dataTable.getItem(coords);
		
		int columnCount = dataTable.getColumnCount();
		switch (event.type) {
		case SWT.MouseMove:
			if (item != null) {
				for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
					// Moving inside the column that already shows a tooltip keeps it; any other
					// move falls through to the disposal at the end.
					if (item.getBounds(columnIndex).contains(coords) && lastColumnIndex == columnIndex)
						return;	// still over the column whose tooltip is shown
				}
			}
			break;
		case SWT.MouseHover:
			if (item != null) {
				for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {
					if (item.getBounds(columnIndex).contains(coords)) {
						if (lastColumnIndex == columnIndex)
							return;	// the popup has already been made
						if (tooltip != null && !tooltip.isDisposed())
							tooltip.dispose();
						// A column without text still records lastColumnIndex, so hovering there
						// again does nothing.
						if (getColumnToolTip(columnIndex) != null) {
							tooltip = new Shell(dataTable.getShell(), SWT.ON_TOP | SWT.NO_FOCUS | SWT.TOOL);
							tooltip.setBackground(dataTable.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
							FillLayout layout = new FillLayout();
							layout.marginWidth = 2;
							tooltip.setLayout(layout);
							label = new Label(tooltip, SWT.NONE);
							label.setForeground(dataTable.getDisplay().getSystemColor(SWT.COLOR_INFO_FOREGROUND));
							label.setBackground(dataTable.getDisplay().getSystemColor(SWT.COLOR_INFO_BACKGROUND));
							label.setText(getColumnToolTip(columnIndex));
							Point size = tooltip.computeSize(SWT.DEFAULT, SWT.DEFAULT);
							// Placed 10 pixels right of and below the pointer, converted to screen
							// coordinates because the popup is its own shell.
							Point pt = dataTable.toDisplay(event.x + 10, event.y + 10);
							tooltip.setBounds(pt.x, pt.y, size.x, size.y);
							tooltip.setVisible(true);
						}

						lastColumnIndex = columnIndex;
						return;	// only display the tooltip for the first match
					}
				}
				return;	// no column under the pointer
			}
			else {
				return;	// no tooltip here
			}
		default:
			break;
		}

		// tooltip not currently visible, so do nothing
		if (null == tooltip) {
			return;
		}
		// something about this event made the tooltip disappear 
		tooltip.dispose();
		tooltip = null;
		label = null;
		lastColumnIndex = -1;			
	} 
}
