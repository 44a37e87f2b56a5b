package com.ibm.etools.mft.navigator;

/**
 * Contains context Ids. If you use a new context (i.e. a widget 
 * or dialog) for help document creation, a constant that uniqeuly identifies it within this plugin
 * should be added to the interface.
 */
public interface IContextIDs
{

public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		//Prefix for the context ids. It should be used in the definition of the ids
	public final static String PREFIX = NavigatorPlugin.PLUGIN_ID + ".";
	
	//Context ids for the dialogs:
	public final static String DELETE_PROJECT_DIALOG = PREFIX + "DeleteProjectDialog";
	public final static String RESOURCE_FILTER_DIALOG = PREFIX + "ResourceFilterDialog";
	
	//Context ids for the viewer:	
	public final static String RESOURCE_NAVIGATOR_VIEWER = PREFIX + "ResourceNavigatorViewer";

	//Context ids for actions
	public final static String RESOURCE_COPY_ACTION = PREFIX + "ResourceCopyAction";
	public final static String RESOURCE_DELETE_ACTION = PREFIX + "ResourceDeleteAction";
	public final static String RESOURCE_MOVE_ACTION = PREFIX + "ResourceMoveAction";
	public final static String RESOURCE_PASTE_ACTION = PREFIX + "ResourcePasteAction";
	public final static String RESOURCE_RENAME_ACTION = PREFIX + "ResourceRenameAction";	
}
