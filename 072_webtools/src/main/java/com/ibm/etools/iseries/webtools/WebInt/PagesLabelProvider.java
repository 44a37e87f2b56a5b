/*
 * Gives each node of the pages tree its icon and text, treating every element as WTPageFieldData:
 * fields, pages and parameters get an image from the plugin's registry by their image key, and any
 * other element gets no image.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class PagesLabelProvider extends LabelProvider {
	
	public static final String Copyright = "(C) Copyright Sample Vendor 2002  All Rights Reserved."; //$NON-NLS-1$

	public Image getImage(Object element) {
		if((element instanceof WTField) || (element instanceof WTPage) || (element instanceof WTParm))
			return element == null ? null : WebIntPlugin.getDefault().getImage(
						((WTPageFieldData) element).getImageKey());
		else
			return null;
					
	}

	/**
	 * A null element gives an empty label rather than null.
	 */
	public String getText(Object element) {
		String ret = "";		 //$NON-NLS-1$
		if (element != null){
			ret = ((WTPageFieldData) element).getDisplayId();
		}
		return ret;
	}
}
