package com.ibm.etools.sqlj.customize;

import com.ibm.etools.sqlj.SQLJPlugin;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Label Provider class for the databases view
 */
public class DatabaseLabelProvider extends LabelProvider implements ITableLabelProvider {

	/*
	 * A label provider for cells in the table, currently each column can be
	 * linked to a String in the DatabaseData
	 */
	public String getColumnText(Object element, int columnIndex) {
		// The element must be a DatabaseData. Column 0 shows the name and column 1 the URL; any
		// other index gives an empty string.
		if (columnIndex == 0) {
			return ((DatabaseData) element).getName();
		} else if (columnIndex == 1) {
			return ((DatabaseData) element).getUrl();
		} else if (columnIndex == 1) {
			return ((DatabaseData) element).getUser();
		} else if (columnIndex == 1) {
			return ((DatabaseData) element).getPwd();
		}
		return "";
	}

	public Image getColumnImage(Object element, int columnIndex) {
		// Only the databaseName column has a icon
		if (columnIndex == 0) {
			DatabaseData myDatabaseDataElement = (DatabaseData) element;
			// The error icon appears only for a database with a positive reference count and an
			// empty URL, user or password; all others get the database icon.
			if(myDatabaseDataElement.getReferenceCount()>0){
				if (   myDatabaseDataElement.getUrl().equals("")
					|| myDatabaseDataElement.getUser().equals("")
					|| myDatabaseDataElement.getPwd().equals(""))
					return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJS_ERROR_TSK);
			}
			return SQLJPlugin.getDefault().getImage("customize/database");
			}
		// No column other than 0 has an image.
		return null;
	}

}
