package com.ibm.etools.j2ee.common.presentation.temp;

import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Written for the build (in no part): keeps the columns of a table filling its client area. When
 * the table is resized, the columns are widened or narrowed in proportion to their current widths
 * (equally when none has a width yet); the last column takes the rounding remainder.
 */
public class ProportionalTableColumnResizer extends ControlAdapter {

	private final Table table;

	public ProportionalTableColumnResizer(Table table) {
		this.table = table;
		table.addControlListener(this);
	}

	public void controlResized(ControlEvent e) {
		TableColumn[] columns = table.getColumns();
		int available = table.getClientArea().width;
		if (columns.length == 0 || available <= 0)
			return;
		int total = 0;
		for (int i = 0; i < columns.length; i++)
			total += columns[i].getWidth();
		int used = 0;
		for (int i = 0; i < columns.length; i++) {
			int width;
			if (i == columns.length - 1)
				width = available - used;
			else if (total > 0)
				width = columns[i].getWidth() * available / total;
			else
				width = available / columns.length;
			columns[i].setWidth(Math.max(width, 0));
			used += width;
		}
	}
}
