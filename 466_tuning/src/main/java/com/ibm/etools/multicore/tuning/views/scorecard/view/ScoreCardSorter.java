/*
 * Orders scorecard table rows by the current column and flips direction when that column is chosen
 * again. The viewer calls compare, which reads the column's COLUMN_ID data to pick the entry field
 * compared case-insensitively; setColumnSorter updates column, direction and the table's sort
 * indicator, then refreshes so the new order shows.
 */
package com.ibm.etools.multicore.tuning.views.scorecard.view;

import com.ibm.etools.multicore.tuning.data.scorecard.api.IAppScoreCardEntry;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class ScoreCardSorter extends ViewerComparator  
{
	private TableViewer _viewer; 
	private TableColumn _column; 
	/**
	 * Starts ascending; setColumnSorter keeps it in step with the table's sort indicator.
	 */
	private int _sortDirection = SWT.UP;

	public ScoreCardSorter(TableViewer viewer, TableColumn column)
	{
		_viewer = viewer; 
		_column = column; 
	}

	/**
	 * Choosing the current column toggles UP and DOWN; another column becomes current and resets
	 * to UP. Both paths push the direction to the table before the refresh that reorders rows.
	 */
	public void setColumnSorter(TableColumn column) {
		Table table = _viewer.getTable(); 
		if (_column.equals(column)) { 
			if (_sortDirection == SWT.UP) { 
				_sortDirection = SWT.DOWN;
			} else {
				_sortDirection = SWT.UP;
			}
		} else { 
			_column = column;
			_sortDirection = SWT.UP;
			table.setSortColumn(column); 
		}
		table.setSortDirection(_sortDirection);
		_viewer.refresh();
	}
	
	public int compare( Viewer viewer, Object e1, Object e2 ) {
		if((e1 instanceof IAppScoreCardEntry) && (e2 instanceof IAppScoreCardEntry)) {
			Object obj = _column.getData(ScoreCardUIConstants.COLUMN_ID);
			// A column without a COLUMN_ID treats all rows as equal.
			if (obj == null) return 0;

			int columnID = ((Integer)obj).intValue();

			int result = 0;
			String e1Str = ""; //$NON-NLS-1$
			String e2Str = ""; //$NON-NLS-1$
			switch(columnID) {
				case ScoreCardUIConstants.COLUMN_ID_NAME:
					e1Str = (String)(((IAppScoreCardEntry)e1).getValue());
					e2Str = (String)(((IAppScoreCardEntry)e2).getValue());
					result = e1Str.compareToIgnoreCase(e2Str);
					break;
				
				case ScoreCardUIConstants.COLUMN_ID_COMPILER:
					e1Str = "";		 //$NON-NLS-1$
					e2Str = ""; 	 //$NON-NLS-1$
					e1Str = (String)(((IAppScoreCardEntry)e1).retrieveValue("COMPILER_VERSION")); //$NON-NLS-1$
					e2Str = (String)(((IAppScoreCardEntry)e2).retrieveValue("COMPILER_VERSION")); //$NON-NLS-1$
					result = e1Str.compareToIgnoreCase(e2Str);	
					break;
					
				case ScoreCardUIConstants.COLUMN_ID_OPTLEVEL:
					e1Str = "";		 //$NON-NLS-1$
					e2Str = "";		 //$NON-NLS-1$
					e1Str = (String)(((IAppScoreCardEntry)e1).retrieveValue("OPTIMIZATION_LEVEL")); //$NON-NLS-1$
					e2Str = (String)(((IAppScoreCardEntry)e2).retrieveValue("OPTIMIZATION_LEVEL")); //$NON-NLS-1$
					result = e1Str.compareToIgnoreCase(e2Str);	
					break;

				// Columns other than name, compiler and optimization level are not ordered;
				// returning here also skips the direction flip.
				default:
					return 0;
			}
			
			// Descending negates the result: compareToIgnoreCase("abc", "ABD") is -1, which
			// becomes 1.
			if (_sortDirection == SWT.DOWN) {
				result *= -1;
			}
			
			return result;
		}
		return 0;
	}
}
