package com.ibm.etools.mft.bar.editor.internal.ui;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts the manage page's tree by the text of one column, as the label provider shows it, in
 * ascending or descending order.
 */
public class BarEditorManagePageViewerSorter extends ViewerSorter {

	private int fColumn;
	private boolean fAscending = true;
	private final BarEditorManagePageLabelProvider fLabelProvider;

	public BarEditorManagePageViewerSorter(int column, BarEditorManagePageLabelProvider labelProvider) {
		fColumn = column;
		fLabelProvider = labelProvider;
	}

	public int getColumn() {
		return fColumn;
	}

	/**
	 * Sorts by the given column; choosing the column it already sorts by reverses the order, a
	 * new column starts ascending.
	 */
	public void setColumn(int column) {
		if (column == fColumn) {
			fAscending = !fAscending;
		} else {
			fColumn = column;
			fAscending = true;
		}
	}

	public boolean isAscending() {
		return fAscending;
	}

	public int compare(Viewer viewer, Object e1, Object e2) {
		String text1 = fLabelProvider.getColumnText(e1, fColumn);
		String text2 = fLabelProvider.getColumnText(e2, fColumn);
		if (text1 == null)
			text1 = ""; //$NON-NLS-1$
		if (text2 == null)
			text2 = ""; //$NON-NLS-1$
		int result = getComparator().compare(text1, text2);
		return fAscending ? result : -result;
	}
}
