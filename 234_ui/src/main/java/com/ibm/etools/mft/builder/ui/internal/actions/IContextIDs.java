/*
 * Defines help context id strings, each built by putting the plugin id and a dot in front of a
 * name. The delete-project dialog in DeleteResourceAction attaches DELETE_PROJECT_DIALOG to its
 * shell through the workbench help system.
 */
package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.BuilderUiPlugin;

public interface IContextIDs {

	public static final String copyright = "Licensed Material - Property of IBM " //$NON-NLS-1$
	+ "5724-E11, 5724-E26 " //$NON-NLS-1$
	+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use,duplication " + //$NON-NLS-1$
	"or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
	"Contract with IBM Corp."; //$NON-NLS-1$
	// Plugin prefix
	public static final String PREFIX = BuilderUiPlugin.PLUGIN_ID + "."; //$NON-NLS-1$

	// Help context ids
	public static final String DELETE_PROJECT_DIALOG = PREFIX + "DeleteProjectDialog"; //$NON-NLS-1$
	/**
	 * With PLUGIN_ID "com.ibm.etools.sfm.mft.builder.ui", this resolves to
	 * "com.ibm.etools.sfm.mft.builder.ui.ResourceFilterDialog".
	 */
	public static final String RESOURCE_FILTER_DIALOG = PREFIX + "ResourceFilterDialog"; //$NON-NLS-1$
	public static final String RESOURCE_NAVIGATOR_VIEWER = PREFIX + "ResourceNavigatorViewer"; //$NON-NLS-1$
	/**
	 * Each suffix must stay distinct, because two constants with the same suffix would resolve to
	 * the same help context.
	 */
	public static final String RESOURCE_COPY_ACTION = PREFIX + "ResourceCopyAction"; //$NON-NLS-1$
	public static final String RESOURCE_DELETE_ACTION = PREFIX + "ResourceDeleteAction"; //$NON-NLS-1$
	public static final String RESOURCE_MOVE_ACTION = PREFIX + "ResourceMoveAction"; //$NON-NLS-1$
	public static final String RESOURCE_PASTE_ACTION = PREFIX + "ResourcePasteAction"; //$NON-NLS-1$
	public static final String RESOURCE_RENAME_ACTION = PREFIX + "ResourceRenameAction"; //$NON-NLS-1$

}
