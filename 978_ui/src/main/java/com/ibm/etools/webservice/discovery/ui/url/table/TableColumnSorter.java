package com.ibm.etools.webservice.discovery.ui.url.table;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Makes columns in a table sortable and updates the table sort direction and
 * sort column as necessary. Each column in the table uses the same comparator
 * for determining order.
 * <p>
 * Example usage:
 * 
 * <code>
 *     // Create final table and provide a label provider that implements ITableLabelProvider.
 *     TableViewer tableViewer = new TableViewer(table,flags);
 *     tableViewer.setLabelProvider(new TableContentProvider());
 * 
 *     TableColumnSorter sorter = new TableColumnSorter(table, tableViewer);
 * </code>
 * 
 * </p>
 * 
 */
public class TableColumnSorter {

	/**
	 * Sorts every column by comparing the label provider's text for that column, so columns
	 * without text all compare equal.
	 */
	protected class ColumnSorter extends ViewerSorter {

		protected int sortColumn = 0;

		protected boolean ascending = true;

		protected TableViewer csTableViewer;

		protected ITableLabelProvider csLabelProvider;

		public ColumnSorter(ITableLabelProvider provider) {
			csLabelProvider = provider;
		}

		public int compare(Viewer viewer, Object e1, Object e2) {
			return compareColumns(e1, e2);
		}

		/**
		 * Use the label provider to compare the objects.
		 * 
		 * @param e1
		 * @param e2
		 * @return negative number, 0, or positive number
		 *            indicating precedence (less than, etc.)
		 */
		public int compareColumns(Object e1, Object e2) {
			// The label provider must return non-null text, or compareTo throws
			// NullPointerException.
			String str1 = csLabelProvider.getColumnText(e1, sortColumn);
			String str2 = csLabelProvider.getColumnText(e2, sortColumn);
			// Descending order swaps the arguments instead of negating the result.
			if (ascending)
				return str1.compareTo(str2);
			else
				return str2.compareTo(str1);
		}

		/**
		 * Toggle sort direction from true to false or vice versa.
		 */
		public void toggleAscending() {
			ascending = !ascending;
		}

		/**
		 * Sets sort direction based on boolean argument. True is ascending,
		 * false is descending.
		 * 
		 * @param b
		 */
		public void setAscending(boolean b) {
			ascending = b;
		}

		/**
		 * Sets column to be sorted. The columns are numbered starting at zero.
		 * 
		 * @param i
		 */
		public void setColumn(int i) {
			sortColumn = i;
		}

		/**
		 * Returns the column that is to be sorted. The columns are numbered
		 * starting at zero.
		 *  
		 */
		public int getColumn() {
			return sortColumn;
		}
	}

	// Listens for header selections and updates the table based on the sort
	// column and direction.

	protected SelectionListener headerListener = new SelectionAdapter() {

		public void widgetSelected(SelectionEvent e) {
			// Clicking the current sort column flips direction; clicking another column sorts it
			// ascending.
			int column = table.indexOf((TableColumn) e.widget);
			if (column == columnSorter.getColumn()) {
				columnSorter.toggleAscending();
			} else {
				columnSorter.setAscending(true);
				columnSorter.setColumn(column);
			}
			// The sorter holds only state; the refresh re-sorts the rows with the new column and
			// direction.
			tableViewer.refresh();
		}
	};

	protected ColumnSorter columnSorter;

	protected Table table;

	protected TableViewer tableViewer;

	/**
	 * Adds column sorting to the table's viewer.
	 * Specify a viewer that implements a label provider of type
	 * ITableLabelProvider.
	 * 
	 * @param t
	 * @param viewer
	 *  
	 */
	public TableColumnSorter(Table t, TableViewer viewer) {
		table = t;
		tableViewer = viewer;
		// The viewer's label provider must already be set and implement ITableLabelProvider, or
		// this cast fails.
		ITableLabelProvider provider = (ITableLabelProvider) viewer.getLabelProvider();
		columnSorter = new ColumnSorter(provider);
		viewer.setSorter(columnSorter);
		// Only columns that exist now get header listeners; columns added later are not sortable.
		TableColumn[] columns = t.getColumns();
		for (int i = 0; i < columns.length; i++)
			columns[i].addSelectionListener(headerListener);
	}
}
