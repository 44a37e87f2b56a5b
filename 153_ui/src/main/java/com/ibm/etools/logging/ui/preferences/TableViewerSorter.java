/*
 * setTableSorter installs one sorter on the viewer and a header listener on each column. The
 * listeners change the sorter's shared column and direction fields and then refresh the viewer,
 * and compare reads those fields.
 */
package com.ibm.etools.logging.ui.preferences;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Sorts a table's rows by the text its label provider shows in one column. Clicking a column's
 * header sorts by that column; clicking the sorted column again reverses the order.
 */
public class TableViewerSorter extends ViewerComparator {
    private int column;
    private boolean ascending;

    private TableViewerSorter(int column, boolean ascending) {
        this.column = column;
        this.ascending = ascending;
    }

    /**
     * Only the columns that exist at the time of this call get a listener.
     */
    public static void setTableSorter(final TableViewer viewer, int column, boolean ascending) {
        final TableViewerSorter sorter = new TableViewerSorter(column, ascending);
        viewer.setComparator(sorter);
        TableColumn[] columns = viewer.getTable().getColumns();
        for (int i = 0; i < columns.length; i++) {
            final int index = i;
            columns[i].addSelectionListener(new SelectionAdapter() {
                public void widgetSelected(SelectionEvent e) {
                    // This line must run before the column is updated, because it compares against
                    // the old column. Example: sorted by column 1 ascending, a click on 1 makes it
                    // descending, while a click on 2 sorts by column 2 ascending.
                    sorter.ascending = sorter.column == index ? !sorter.ascending : true;
                    sorter.column = index;
                    viewer.refresh();
                }
            });
        }
    }

    public int compare(Viewer viewer, Object e1, Object e2) {
        // The viewer's label provider must be an ITableLabelProvider, or the cast fails.
        ITableLabelProvider labels = (ITableLabelProvider) ((TableViewer) viewer).getLabelProvider();
        String a = labels.getColumnText(e1, column);
        String b = labels.getColumnText(e2, column);
        // Null text counts as the empty string, so such rows come first in ascending order. The
        // strings are compared with ViewerComparator's comparator.
        int result = getComparator().compare(a == null ? "" : a, b == null ? "" : b);
        return ascending ? result : -result;
    }
}
