/*
 * String tag names, under ROOT_TAG, for recording a navigator tree's selection, expanded elements,
 * element paths and vertical and horizontal positions, alongside the inherited admin console
 * constants.
 */
package com.ibm.etools.mft.admin.ui.workbenchpart;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;

public interface IMBDATreeViewerPartConstants extends IAdminConsoleConstants
{
	public static final String copyright =
	  "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "
	  + "(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. "
	  + "US Government Users Restricted Rights - Use,duplication or disclosure "
	  + "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// tag names

	public static final String ROOT_TAG = "AdminNavigatorRoot"; //$NON-NLS-1$
	public static final String TAG_SELECTION = "selection"; //$NON-NLS-1$
	public static final String TAG_EXPANDED = "expanded"; //$NON-NLS-1$
	public static final String TAG_ELEMENT = "element"; //$NON-NLS-1$
	public static final String TAG_PATH = "path"; //$NON-NLS-1$
	public static final String TAG_VERTICAL_POSITION = "verticalPosition"; //$NON-NLS-1$
	public static final String TAG_HORIZONTAL_POSITION = "horizontalPosition"; //$NON-NLS-1$

  
}
