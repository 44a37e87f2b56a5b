package com.ibm.etools.pd.security.pref;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Sorts a table viewer's rows by the text one column shows; a click on a column header sorts by
 * that column, and a second click on the same header reverses the order.
 */
public class TableViewerSorter extends ViewerComparator {

	private int column;
	private boolean ascending;

	private TableViewerSorter(int column, boolean ascending) {
		this.column = column;
		this.ascending = ascending;
	}

	/** Sorts the viewer by the column, ascending or not, and lets its headers change the sort. */
	public static void setTableSorter(final TableViewer viewer, int column, boolean ascending) {
		final TableViewerSorter sorter = new TableViewerSorter(column, ascending);
		viewer.setComparator(sorter);
		final Table table = viewer.getTable();
		TableColumn[] columns = table.getColumns();
		for (int i = 0; i < columns.length; i++) {
			final int index = i;
			columns[i].addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					if (sorter.column == index) {
						sorter.ascending = !sorter.ascending;
					} else {
						sorter.column = index;
						sorter.ascending = true;
					}
					table.setSortColumn(table.getColumn(index));
					table.setSortDirection(sorter.ascending ? SWT.UP : SWT.DOWN);
					viewer.refresh();
				}
			});
		}
		if (column < columns.length) {
			table.setSortColumn(columns[column]);
			table.setSortDirection(ascending ? SWT.UP : SWT.DOWN);
		}
	}

	public int compare(Viewer viewer, Object e1, Object e2) {
		ITableLabelProvider labels = (ITableLabelProvider) ((TableViewer) viewer).getLabelProvider();
		String t1 = labels.getColumnText(e1, column);
		String t2 = labels.getColumnText(e2, column);
		int result = getComparator().compare(t1 == null ? "" : t1, t2 == null ? "" : t2); //$NON-NLS-1$ //$NON-NLS-2$
		return ascending ? result : -result;
	}
}
