/*
 * Inserts the dropped widget through the base action, then gives it the default list item text as
 * its label attribute so the new element starts with a label.
 */
package com.ibm.etools.webtools.dojo.ui.internal.palette.actions;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;

import org.eclipse.core.resources.IProject;

public class MobileListItemDropAction extends DojoDropAction {
	

	private static final String ATTR_LEFT_TEXT = "label"; //$NON-NLS-1$
	
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.dojo.ui.internal.palette.actions.DojoDropAction#getInsertDojoWidgetCommand(org.eclipse.core.resources.IProject, com.ibm.etools.palette.model.PaletteItemData)
	 */
	protected InsertDojoWidgetCommand getInsertDojoWidgetCommand(IProject project, PaletteItemData paletteItem) {
		// The base action builds the command from the palette item's ID for the given project.
		// Only the label attribute is added here.
		InsertDojoWidgetCommand command = super.getInsertDojoWidgetCommand(project, paletteItem);
		command.setAttribute(ATTR_LEFT_TEXT, Messages.Default_ListItem_Label);
		return command;
	}

}
