package com.ibm.etools.webfacing.stylesview;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class WebFacingStyleLabelProvider extends LabelProvider {
	private static final String copyRight =
		new String("(C) Copyright Example Vendor 2002-2003 all rights reserved");

	private WorkbenchLabelProvider fWorkbenchLabelProvider =
		new WorkbenchLabelProvider();

	/**
	 * Constructor for WebFacingStyleLabelProvider.
	 */
	public WebFacingStyleLabelProvider() {
		super();
	}

	/**
	 * Returns the label text for the given element
	 * 
	 * @param arg the element for which to provide the label text
	 */
	public String getText(Object arg) {
		if (arg instanceof StylesFolder)
			return ((StylesFolder) arg).getName();
		return super.getText(arg);
	}

	/**
	 * Returns the label image for the given element
	 * 
	 * @param arg the element for which to provide the label image
	 */
	public Image getImage(Object arg) {
		if (arg instanceof StylesFolder)
			return ((StylesFolder) arg).getImage();
		return super.getImage(arg);
	}
}
