package com.ibm.etools.iseries.webtools.WebInt;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels of the runtime library list table: one column, the library name (the list holds Strings).
 */
class HostInfoRTLLabelProvider extends LabelProvider implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		return element == null ? "" : element.toString(); //$NON-NLS-1$
	}
}
