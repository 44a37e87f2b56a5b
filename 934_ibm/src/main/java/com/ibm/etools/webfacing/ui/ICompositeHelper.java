package com.ibm.etools.webfacing.ui;

import org.eclipse.swt.widgets.Widget;

/**
 * Callbacks from a wizard composite to its hosting page.
 */
public interface ICompositeHelper {

	public static final String copyRight = 
		new String("(C) Copyright Example Vendor 1999-2006 all rights reserved"); //$NON-NLS-1$

	public void textChanged(Widget widget);
	public void setMessage(String message);
	public String getMessage();
	public void setErrorMessage(String errorMessage);
	public String getErrorMessage(); 
	
}
