/*
 * Collects the string keys for saving and restoring navigator view state, such as sorter, filters,
 * selection, expansion, scroll positions and sash. It also holds short codes naming each kind of
 * navigator element, and the wildcard token that ResourceFilter reads in its patterns.
 */
package com.ibm.etools.mft.navigator.resource;

public interface IStateConstants {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public static final String TAG_SORTER = "sorter"; //$NON-NLS-1$
	public static final String TAG_FILTERS = "filters"; //$NON-NLS-1$
	public static final String TAG_FILTER = "filter"; //$NON-NLS-1$
	public static final String TAG_SELECTION = "selection"; //$NON-NLS-1$
	public static final String TAG_EXPANDED = "expanded"; //$NON-NLS-1$
	public static final String TAG_ELEMENT = "element"; //$NON-NLS-1$
	public static final String TAG_PATH = "path"; //$NON-NLS-1$
	public static final String TAG_VERTICAL_POSITION = "verticalPosition"; //$NON-NLS-1$
	public static final String TAG_HORIZONTAL_POSITION = "horizontalPosition"; //$NON-NLS-1$
	public static final String TAG_SASH_LOCATION = "sash_location"; //$NON-NLS-1$
	public static final String TAG_SASH_CLOSED = "sash_closed"; //$NON-NLS-1$
	public static final String TAG_HIDE_QS_LINK_WORKING_SET = "hide_qs_link_working_set"; //$NON-NLS-1$

	/**
	 * The element-kind codes from here down are distinct one-character strings. Each kind needs
	 * its own code, so a new kind must take a value that is not already used.
	 */
	public static final String RESOURCE = "0"; //$NON-NLS-1$
	// message flow resources
	public static final String DEFAULT_FLOW_NAMESPACE = "1"; //$NON-NLS-1$
	public static final String ESQL_MODULE = "2"; //$NON-NLS-1$
	// message set resources
	public static final String DEFAULT_MESSAGE_NAMESPACE = "3"; //$NON-NLS-1$
	public static final String MSG_COLLECTIONS = "4"; //$NON-NLS-1$

	public static final String MSG_NAMED_ELEMENT = "5"; //$NON-NLS-1$

	// virtual folders
	public static final String FLOW_VIRTUAL_FOLDER = "6"; //$NON-NLS-1$
	public static final String MSET_VIRTUAL_FOLDER = "7"; //$NON-NLS-1$

	public static final String FLOW_NAMESPACE = "8"; //$NON-NLS-1$
	public static final String MESSAGE_NAMESPACE = "9"; //$NON-NLS-1$

	// others
	public static final String TOKEN = "*"; //$NON-NLS-1$
}
