/*
 * Orders table rows by the label provider's text for one column, ignoring case, and negates the
 * result for descending order. With isNumber set, cells that parse as long integers compare
 * numerically and come before any non-numeric cell. The column, direction and mode can change
 * between sorts.
 */
package com.ibm.etools.systems.application.visual.editor.ui.properties;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts a table's rows by the text of one column, ascending or descending, as numbers when the
 * column holds numbers (text that is no number sorts after the numbers).
 */
public class DefaultTableLabelSorter extends ViewerSorter
{
	private final ITableLabelProvider labelProvider;
	private int columnNumber;
	private boolean ascend;
	private boolean isNumber = false;

	public DefaultTableLabelSorter(ITableLabelProvider labelProvider, int columnNumber, boolean ascend) {
		this.labelProvider = labelProvider;
		this.columnNumber = columnNumber;
		this.ascend = ascend;
	}

	/** Sorts ascending by the column. */
	public DefaultTableLabelSorter(ITableLabelProvider labelProvider, int columnNumber) {
		this(labelProvider, columnNumber, true);
	}

	public int compare(Viewer viewer, Object e1, Object e2) {
		String t1 = labelProvider.getColumnText(e1, columnNumber);
		String t2 = labelProvider.getColumnText(e2, columnNumber);
		// A null cell counts as empty, so in text mode it sorts before any non-empty text.
		if (t1 == null) t1 = ""; //$NON-NLS-1$
		if (t2 == null) t2 = ""; //$NON-NLS-1$
		int result;
		if (isNumber) {
			Long n1 = toNumber(t1);
			Long n2 = toNumber(t2);
			// For example, 95 and 118: as text "118" comes first, but as numbers 95 comes first.
			if (n1 != null && n2 != null) result = n1.compareTo(n2);
			else if (n1 != null) result = -1;
			else if (n2 != null) result = 1;
			else result = t1.compareToIgnoreCase(t2);
		} else {
			result = t1.compareToIgnoreCase(t2);
		}
		// The negation also reverses the numbers-first rule, so non-numeric cells lead when
		// descending.
		return ascend ? result : -result;
	}

	private static Long toNumber(String text) {
		try {
			// The text is trimmed first. Text such as "Not available", an empty cell, or a value
			// beyond the long range throws and counts as no number.
			return Long.valueOf(text.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public int getColumnNumber() { return columnNumber; }

	public void setColumnNumber(int columnNumber) { this.columnNumber = columnNumber; }

	public boolean isAscend() { return ascend; }

	public void setAscend(boolean ascend) { this.ascend = ascend; }

	public boolean isNumber() { return isNumber; }

	public void setIsNumber(boolean isNumber) { this.isNumber = isNumber; }
}
