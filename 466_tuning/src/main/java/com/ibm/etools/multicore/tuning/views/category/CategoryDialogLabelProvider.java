package com.ibm.etools.multicore.tuning.views.category;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.views.Activator;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Label provider for the category dialog
 *
 */
public class CategoryDialogLabelProvider extends LabelProvider implements ITableLabelProvider{
	public final static String copyright = "(c) Copyright Example Corp 2011."; 

	
	/**
	 * Return the appropriate image for the current column
	 * @param element
	 * @param columnIndex
	 * @return Image
	 */
	public Image getColumnImage(Object element, int columnIndex) {
		Image image = null;
		switch (columnIndex) {
			// Only the name column shows an icon; the description column and unknown indexes get
			// null.
			case 0:
				image = Activator.getImage("icons/obj16/hotspotfilter_obj.gif");
				break;
			case 1:
				break;
		}
		return image;
	}

	/**
	 * Get a specified string for this column
	 * @param element
	 * @param columnIndex
	 * @return String
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Anything that is not a category, and any column other than 0 or 1, shows an empty
		// string.
		String result = "";
		if (!(element instanceof ICategory)) {
			return result;
		}
		
		switch (columnIndex) {
			case 0:
				result = ((ICategory)element).getName();
				break;
			case 1:
				result = ((ICategory)element).getDescription();
				break;
		}
		
		return result;
}
}
