/*
 * Sorts the BAR table by one column: each event flips the ascending flag and installs a new viewer
 * sorter, which compares entries by the column text from the label provider, using the sorter's
 * collator.
 */
package com.ibm.etools.mft.bar.editor.internal.ui;

import com.ibm.etools.mft.bar.model.BrokerArchiveEntry;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;

/**
 * This class implements a sorter for the columns of the BAR Table
 */
public class BarTableColumnSorter implements Listener {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected TableViewer fTableViewer;
	protected BarTableLabelProvider fTableLabelProvider;
	/**
	 * These indices match the column cases in BarTableLabelProvider.getColumnText.
	 */
	public static int NAME_COLUMN = 0;
	public static int TYPE_COLUMN = 1;
	public static int MODIFIED_COLUMN = 2;
	public static int VERSION_COLUMN = 3;
	public static int COMMENTS_COLUMN = 4;
	public static int SIZE_COLUMN = 5;
	public static int PATH_COLUMN = 6;
	protected int fColumnValue;

	/**
	 * Starts true, but handleEvent flips it before the first sort, so the first event sorts in
	 * descending order.
	 */
	protected boolean fAscendingOrder = true;

	public BarTableColumnSorter(TableViewer tableViewer, int colValue) {
		fTableViewer = tableViewer;
		// The viewer's label provider must already be a BarTableLabelProvider, or this cast throws
		// ClassCastException.
		fTableLabelProvider = (BarTableLabelProvider)fTableViewer.getLabelProvider();
		fColumnValue  = colValue;
	}

	/*
	 * @see Listener#handleEvent(Event)
	 */
	public void handleEvent(Event e) {
		fAscendingOrder = !fAscendingOrder;
		// A fresh sorter is installed on every event so the viewer re-sorts, even when the same
		// column is clicked again.
		fTableViewer.setSorter(new BARTableViewerSorter(this, fColumnValue, fTableLabelProvider, fAscendingOrder));
	}

	// Custom viewer sorter.
	public static class BARTableViewerSorter extends ViewerSorter {

		final BarTableColumnSorter sorter;

		public BARTableViewerSorter(BarTableColumnSorter sorter, int columnIndex, BarTableLabelProvider labelProvider, boolean ascending) {
			this.sorter = sorter;
		}

		/**
		 * The column and direction are read from the outer sorter's fields each time compare runs.
		 */
		public int compare(Viewer viewer, Object e1, Object e2) {
			String name1 = getName(e1);
			String name2 = getName(e2);
			
			// If one or both the elements to be compared are null then the value of that element is "".
			
			if (name1 == null)	name1 = ""; //$NON-NLS-1$
			if (name2 == null)	name2 = ""; //$NON-NLS-1$

			// Ascending or descending order associated with this viewer's sorter.
			if (this.sorter.fAscendingOrder) return collator.compare(name1, name2);
			// Swapping the arguments reverses the order.
			return collator.compare(name2, name1);
		}

		private String getName(Object o) {
			// Any other element type yields null, which compare treats as "", so such elements
			// sort as empty text.
			if (o instanceof BrokerArchiveEntry) return this.sorter.fTableLabelProvider.getColumnText(o, this.sorter.fColumnValue);
			return null;
		}
		
	}

}
