/*
 * Defines string context identifiers for the navigator's dialogs, its resource viewer and its
 * resource actions, each built by appending a name to the shared PREFIX so all of them fall in one
 * namespace.
 */
package com.ibm.etools.mft.navigator;

/**
 * Fields of an interface are implicitly public, static and final, so implementing classes can use
 * these names unqualified.
 */
public interface IContextIDs {
	
		//The copyright.
	final static String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +
		"(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use," +
		"duplication or disclosure restricted by GSA ADP " +
		"Schedule Contract with Example Vendor.";


	// Prefix for all context ID's
    final public static String PREFIX = "com.ibm.etools.mft.navigator.";  //$NON-NLS-1$

	// Dialogs
	public final static String 
		DELETE_PROJECT_DIALOG = PREFIX + "DeleteProjectDialog" ,
		RESOURCE_FILTER_DIALOG = PREFIX + "ResourceFilterDialog" ;
	
	// Views
	public final static String 
		RESOURCE_NAVIGATOR_VIEWER = PREFIX + "ResourceNavigatorViewer" ;
		
	// Actions
	public final static String
		RESOURCE_COPY_ACTION = PREFIX + "ResourceCopyAction" ,
		RESOURCE_DELETE_ACTION = PREFIX + "ResourceDeleteAction" ,
		RESOURCE_MOVE_ACTION = PREFIX + "ResourceMoveAction" ,
		RESOURCE_PASTE_ACTION = PREFIX + "ResourcePasteAction" ,
		RESOURCE_RENAME_ACTION = PREFIX + "ResourceRenameAction" ;		

}
