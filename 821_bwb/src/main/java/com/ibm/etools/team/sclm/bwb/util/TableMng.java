package com.ibm.etools.team.sclm.bwb.util;

import java.util.List;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels of the SCLM tables whose rows are lists (or arrays) of cell values: column i shows the
 * i-th value as text; a missing or null value shows as empty. Values after the last column (for
 * example an object kept with the row) are not shown.
 */
public class TableMng extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		Object value = null;
		if (element instanceof List) {
			List<?> row = (List<?>) element;
			if (columnIndex < row.size()) {
				value = row.get(columnIndex);
			}
		} else if (element instanceof Object[]) {
			Object[] row = (Object[]) element;
			if (columnIndex < row.length) {
				value = row[columnIndex];
			}
		} else if (columnIndex == 0) {
			value = element;
		}
		return value == null ? "" : value.toString(); //$NON-NLS-1$
	}
}
