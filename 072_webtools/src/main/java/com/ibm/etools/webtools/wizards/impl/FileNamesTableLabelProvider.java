package com.ibm.etools.webtools.wizards.impl;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Columns of the file names preview table: the file's label, then its name (rows of
 * FileNamesTableContentProvider).
 */
public class FileNamesTableLabelProvider extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof String[]) {
			String[] row = (String[]) element;
			if (columnIndex >= 0 && columnIndex < row.length && row[columnIndex] != null)
				return row[columnIndex];
		}
		return ""; //$NON-NLS-1$
	}
}
