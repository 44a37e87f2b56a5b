package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * The table column sorter.  Each event toggles the sort order and sorts the
 * rows of the table viewer by the text of one column.
 *
 */
public class TableColumnSorter implements Listener {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected TableViewer fTableViewer;
	protected TableLabelProvider fTableLabelProvider;

	public static int NAME_COLUMN = 0;
	public static int TYPE_COLUMN = 1;
	public static int MODIFIED_COLUMN = 2;
	public static int VERSION_COLUMN = 3;
	public static int COMMENTS_COLUMN = 4;
	public static int SIZE_COLUMN = 5;
	public static int PATH_COLUMN = 6;

	protected int fColumnValue;

	protected boolean fAscendingOrder = true;

	/**
	 * Constructor for the table column sorter.
	 *
	 * @param   tableViewer     The table viewer to which this table column sorter
	 *                          belongs.
	 * @param   columnValue     The constant value for the column by which the 
	 *                          rows should be sorted.
	 */
	public TableColumnSorter(TableViewer tableViewer, int columnValue) {
		fTableViewer = tableViewer;
		// The viewer's label provider must already be set and must be a TableLabelProvider, or
		// this cast throws ClassCastException.
		fTableLabelProvider = (TableLabelProvider)fTableViewer.getLabelProvider();
		fColumnValue = columnValue;
	}

	/** 
	 * @see Listener#handleEvent(Event)
	 */
	public void handleEvent(Event event) {
		// The order is flipped before sorting, and the field starts true, so the first event sorts
		// descending and each later event reverses it.
		fAscendingOrder = !fAscendingOrder;
		// Installing a new sorter makes the viewer re-sort its rows. The sorter reads the column
		// and order from this object.
		fTableViewer.setSorter(new BARTableViewerSorter(this, fColumnValue, fTableLabelProvider, fAscendingOrder));
	}

	public static class BARTableViewerSorter extends ViewerSorter {

		private final TableColumnSorter outer;
		
		/**
		 * Constructor for the sorter.
		 */
		public BARTableViewerSorter(TableColumnSorter outer, int columnValue, TableLabelProvider tableLabelProvider, boolean ascendingOrder) {
			this.outer = outer;
		}
	
		public int compare(Viewer viewer, Object i1, Object i2) {
			String name1 = getName(i1);
			String name2 = getName(i2);
			// Rows that are not archive entries compare as empty text, so they gather at one end.
			if (name1 == null)
				name1 = ""; //$NON-NLS-1$
			if (name2 == null)
				name2 = ""; //$NON-NLS-1$
	
			// Descending order is produced by swapping the arguments, not by negating the result.
			if (outer.fAscendingOrder){
				return collator.compare(name1, name2);
			}else{
				return collator.compare(name2, name1);
			}
		}
		
		/**
		 * Returns the column text of the given element, or null
		 * if it is not an archive entry.
		 */
		private String getName(Object element) {
			if (element instanceof BrokerArchiveEntry){
				// Rows sort by the displayed text, not by the underlying value. For example, sizes
				// "100" and "20" sort as "100" < "20", and dates sort by their formatted text.
				return outer.fTableLabelProvider.getColumnText(element, outer.fColumnValue);
			}
			return null;
		}
	}
}
