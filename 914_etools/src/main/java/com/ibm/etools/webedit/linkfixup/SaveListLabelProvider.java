/*
 * Gives the table cell text for save-list rows. Columns 1 to 4 show a SaveListItem's source name,
 * source location, target name and target location. Column 0, any other column and any other
 * element get an empty string, and no images are supplied.
 */
package com.ibm.etools.webedit.linkfixup;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class SaveListLabelProvider extends LabelProvider implements ITableLabelProvider {

	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		// If images are to be shown, return them here
		return null;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		String ret = "";
		if(element instanceof SaveListItem) {
			
			if (columnIndex == 0) {
			} else 	if (columnIndex == 1) {
				ret = ((SaveListItem) element).getFromFileName();
			} else if (columnIndex == 2) {
				ret = ((SaveListItem) element).getFromFileLocName();
			} else if (columnIndex == 3) {
				// Reading the target columns may fill the item's target name and location from its
				// absolute path the first time.
				ret = ((SaveListItem) element).getToFileName();
			} else if (columnIndex == 4) {
				ret = ((SaveListItem) element).getToFileLocName();
			}
		}
		return ret;
	}

}
