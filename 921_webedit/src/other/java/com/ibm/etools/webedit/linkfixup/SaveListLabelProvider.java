/*
 * Turns each SaveListItem row into table cell text and shows no images. Column 0 stays blank, and
 * columns 1 to 4 show the source name, source location, target name and target location.
 */
package com.ibm.etools.webedit.linkfixup;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * The class provides labels for Save List Dialog's table
 */ 
public class SaveListLabelProvider extends LabelProvider implements
		ITableLabelProvider {
	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		// Starting from the empty string means non-SaveListItem elements, column 0 and any index
		// above 4 all render blank, never null.
		String ret = "";
		if (element instanceof SaveListItem) {
			if (columnIndex == 0)
				; // the first column shows no text
			else if (columnIndex == 1)
				ret = ((SaveListItem) element).getFromFileName();
			else if (columnIndex == 2)
				ret = ((SaveListItem) element).getFromFileLocName();
			else if (columnIndex == 3)
				ret = ((SaveListItem) element).getToFileName();
			else if (columnIndex == 4)
				ret = ((SaveListItem) element).getToFileLocName();
		}
		return ret;
	}
}
