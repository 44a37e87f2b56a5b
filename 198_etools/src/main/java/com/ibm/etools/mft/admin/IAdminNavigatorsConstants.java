/*
 * Names the string keys, inherited alongside IAdminConsoleConstants, under which the navigator
 * records its root, its selection, its expanded items with their element and path, and its
 * vertical and horizontal scroll positions.
 */
package com.ibm.etools.mft.admin;

/**
 * Keys used for persisting the navigator state.  
 */

public interface IAdminNavigatorsConstants extends IAdminConsoleConstants {

    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

	/**
	 * The NON-NLS markers flag these as fixed keys rather than display text, so they are never
	 * translated.
	 */
	final String ROOT_TAG = "AdminNavigatorRoot"; //$NON-NLS-1$
	// Selection
	final String TAG_SELECTION = "selection"; //$NON-NLS-1$
	// Expanded
	final String TAG_EXPANDED = "expanded"; //$NON-NLS-1$
	final String TAG_ELEMENT = "element"; //$NON-NLS-1$
	final String TAG_PATH = "path"; //$NON-NLS-1$
	// Scroller
	final String TAG_VERTICAL_POSITION = "verticalPosition"; //$NON-NLS-1$
	final String TAG_HORIZONTAL_POSITION = "horizontalPosition"; //$NON-NLS-1$

}
