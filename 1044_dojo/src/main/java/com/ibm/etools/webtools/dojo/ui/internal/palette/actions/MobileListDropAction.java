/*
 * Builds the insert command for the dropped widget and nests one dojox.mobile.ListItem command
 * under it, so the list is inserted together with a first item.
 */
package com.ibm.etools.webtools.dojo.ui.internal.palette.actions;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;

import org.eclipse.core.resources.IProject;

public class MobileListDropAction extends DojoDropAction {

	private static final String WIDGET_MOBILE_LIST_ITEM = "dojox.mobile.ListItem"; //$NON-NLS-1$
	private static final String ATTR_LEFT_TEXT = "label"; //$NON-NLS-1$
	
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.dojo.ui.internal.palette.actions.DojoDropAction#getInsertDojoWidgetCommand(org.eclipse.core.resources.IProject, com.ibm.etools.palette.model.PaletteItemData)
	 */
	protected InsertDojoWidgetCommand getInsertDojoWidgetCommand(IProject project, PaletteItemData paletteItem) {
		// The outer command comes from the base action, which uses the palette item's ID as the
		// widget to insert.
		InsertDojoWidgetCommand roundRectCmd = super.getInsertDojoWidgetCommand(project, paletteItem);
		
		// The child item gets the default list item text as its label before it is attached, and
		// it runs as a child insert of the outer command.
		InsertDojoWidgetCommand listItemCmd = new InsertDojoWidgetCommand(project, "dojox.mobile.ListItem"); //$NON-NLS-1$
		listItemCmd.setAttribute(ATTR_LEFT_TEXT, Messages.Default_ListItem_Label);
		roundRectCmd.addChildInsertCommand(listItemCmd);
		return roundRectCmd;
	}

}
