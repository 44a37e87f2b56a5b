/*
 * Defines the starting layout of the administration perspective. Two navigator views are stacked
 * on the left of the editor area. Under the editor sit the alert view and, beside it, a folder
 * holding the property sheet with a slot for the outline.
 */
package com.ibm.etools.mft.admin;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class AdminConsolePerspective implements IPerspectiveFactory, IMBDAPerspectiveConstants{

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; /*$NON-NLS-1$ */
	
	public void createInitialLayout(IPageLayout layout) {
		IFolderLayout bottom;	
		String editorArea = layout.getEditorArea();

		// Create the folder to hold the Brokers and Domains views
		IFolderLayout topLeft =
			layout.createFolder("topLeft", IPageLayout.LEFT, 0.25f, editorArea); //$NON-NLS-1$
		topLeft.addView("com.ibm.etools.mft.admin.ui.navigator.resources"); //$NON-NLS-1$

		// The "bottomLeft" folder is placed relative to the "topLeft" ID, so it must be created
		// after that folder. The same holds for "leftAlert", which is placed relative to
		// "bottomRight".
		IFolderLayout bottomLeft =
			layout.createFolder("bottomLeft", IPageLayout.BOTTOM, 0.50f, "topLeft"); //$NON-NLS-1$ //$NON-NLS-2$
		bottomLeft.addView("com.ibm.etools.mft.admin.ui.navigator.domains"); //$NON-NLS-1$

		// Add the additional shortcuts	
		layout.addShowViewShortcut("org.eclipse.ui.views.ContentOutline"); // Outline //$NON-NLS-1$
		layout.addShowViewShortcut("org.eclipse.ui.views.TaskList"); // Task List //$NON-NLS-1$
		layout.addShowViewShortcut("com.ibm.etools.messages.ui.properties.MSGPropertiesView.id"); //$NON-NLS-1$
		
		// The layout is keyed by the string IDs, not the variable names. This folder is
		// "bottomRight", and the one held in the variable bottomRight below is "leftAlert".
		bottom =
			layout.createFolder("bottomRight", IPageLayout.BOTTOM, 0.66f, editorArea); //$NON-NLS-1$
		bottom.addView("com.ibm.etools.mft.admin.alert.view");  //$NON-NLS-1$
		
		IFolderLayout bottomRight =
			layout.createFolder("leftAlert", IPageLayout.LEFT, 0.25f, "bottomRight"); //$NON-NLS-1$ //$NON-NLS-2$
		bottomRight.addView(IPageLayout.ID_PROP_SHEET); // Property sheet
		// A placeholder only reserves a spot: the outline view is not opened now, but when the
		// user shows it, it appears in this folder.
		bottomRight.addPlaceholder(IPageLayout.ID_OUTLINE);
	}

}
