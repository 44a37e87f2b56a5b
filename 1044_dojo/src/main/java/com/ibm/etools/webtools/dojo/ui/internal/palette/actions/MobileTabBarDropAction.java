/*
 * Inserts the dropped widget through the base action but turns off attribute transformation on
 * that command before returning it.
 */
package com.ibm.etools.webtools.dojo.ui.internal.palette.actions;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;

import org.eclipse.core.resources.IProject;

public class MobileTabBarDropAction extends DojoDropAction {

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.dojo.ui.internal.palette.actions.DojoDropAction#getInsertDojoWidgetCommand(org.eclipse.core.resources.IProject, com.ibm.etools.palette.model.PaletteItemData)
	 */
	protected InsertDojoWidgetCommand getInsertDojoWidgetCommand(IProject project, PaletteItemData paletteItem) {
		// Only the transform flag differs from the default command. Project and widget ID handling
		// stay with the base action.
		InsertDojoWidgetCommand command = super.getInsertDojoWidgetCommand(project, paletteItem);
		// Tab bar attributes are not transformed on insert
		command.setShouldTransformAttributesBeforeInsert(false);
		return command;
	}
	
}
