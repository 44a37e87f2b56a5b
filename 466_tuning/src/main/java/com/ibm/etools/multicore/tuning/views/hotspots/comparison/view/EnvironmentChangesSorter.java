package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import com.ibm.etools.multicore.tuning.views.hotspots.comparison.Change;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * A content sorter for the Environment Changes table.
 * <p>
 * Sorting is only done by the first column of the table (object). Note that
 * other elements in the same level are sorted as well.
 */
public class EnvironmentChangesSorter extends ViewerComparator {
	
	// *****************************************************************
	//
	// Member Variables
	//
	// *****************************************************************
	
	/** The viewer using this sorter */
	private TableViewer _viewer;

	/** The currently sorted column */
	private TableColumn _column;

	/** The current sort order - ascending or descending */
	private int _sortDirection = SWT.UP;
	
	// *****************************************************************
	//
	// Constructors
	//
	// *****************************************************************

	/**
	 * Creates a content sorter.
	 * 
	 * @param column
	 *        the initially sorted column
	 */
	public EnvironmentChangesSorter(TableViewer viewer, TableColumn column) {
		_viewer = viewer;
		_column = column;
	}
	
	// *****************************************************************
	//
	// Public Instance Methods
	//
	// *****************************************************************
	
	/**
	 * Sorts by the given column.
	 * <p>
	 * Note that if this method is called twice with the same column, then the
	 * sorting order will be reversed (first by ascending, then by
	 * descending).
	 * 
	 * @param column
	 *        the column to sort by
	 */
	public void setColumnSorter(TableColumn column) {
		Table table = _viewer.getTable();
		// Assumes _column is non-null.
		if (_column.equals(column)) {
			// User wants to reverse the sort order
			_sortDirection = _sortDirection == SWT.UP ? SWT.DOWN : SWT.UP;
		} else {
			// Set a new sort column
			_column = column;
			_sortDirection = SWT.UP;
			table.setSortColumn(column);
		}
		table.setSortDirection(_sortDirection);
		_viewer.refresh();
	}
	
	// *****************************************************************
	//
	// Inherited Methods
	//
	// *****************************************************************
	
	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		if (e1 instanceof Change && e2 instanceof Change) {
			Object obj = _column.getData("Column_ID"); //$NON-NLS-1$
			if (obj == null) return 0;
			int columnID = (Integer)obj;
			int result = 0; // no change to the order by default

			// Perform sorting by the first column only
			if (columnID == 87) {
				String e1Str = ((Change) e1).getObject();
				String e2Str = ((Change) e2).getObject();
				if (e1Str != null && e2Str != null) {
					result = e1Str.compareToIgnoreCase(e2Str);
				}
			}
			// Negating 0 keeps ties stable in both directions.
			if (_sortDirection == SWT.DOWN) {
				result *= -1;
			}
			
			return result;
		}
		
		return 0;
	}

}
