package com.ibm.etools.webfacing.core.extensions;

import org.eclipse.core.resources.IProject;

/**
 * Loaded from the j2eeLevelChangeAction extension point and kept in load order.
 */
public interface IJ2EELevelChangeAction {

	public final static String copyRight =
		new String("(C) Copyright IBM Corporation 2004 all rights reserved");		 //$NON-NLS-1$
	
	/* This method performs the request actions like creating PDF, Excel Files and
	 * adding PDF, Excel dynamic files
	 * isAddPDF == true - Add PDF file
	 * isAddPDF == false - Delete PDF file
	 */
	public void performUpdate(IProject project, boolean isAddPDF);
}
