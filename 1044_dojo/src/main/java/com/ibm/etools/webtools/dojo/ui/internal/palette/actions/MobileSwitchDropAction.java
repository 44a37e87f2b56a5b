/*
 * Inserts the dropped widget and adds the class mblItemSwitch when the drop point lies within a
 * dojox.mobile.ListItem. Elsewhere the command is returned unchanged.
 */
package com.ibm.etools.webtools.dojo.ui.internal.palette.actions;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Node;

public class MobileSwitchDropAction extends DojoDropAction {

	private static final String ATTR_VALUE_ITEM_SWITCH = "mblItemSwitch"; //$NON-NLS-1$
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.dojo.ui.internal.palette.actions.DojoDropAction#getInsertDojoWidgetCommand(org.eclipse.core.resources.IProject, com.ibm.etools.palette.model.PaletteItemData)
	 */
	protected InsertDojoWidgetCommand getInsertDojoWidgetCommand(IProject project, PaletteItemData paletteItem) {
		InsertDojoWidgetCommand cmd = super.getInsertDojoWidgetCommand(project, paletteItem);
		
		// The search starts at the end container of the current selection range and moves up
		// through parent nodes. It ends at the first ListItem or after passing the root.
		Node parent = getTarget().getSelectionMediator().getRange().getEndContainer();
		boolean isInListItem = false;
		while (parent != null && ! isInListItem) {
			String dojoType = DojoAttributeUtils.getDojoType(parent);
			isInListItem = (dojoType != null && dojoType.equalsIgnoreCase("dojox.mobile.ListItem")); //$NON-NLS-1$
			parent = parent.getParentNode();
		}
		
		// For example, with a drop into a span inside a ListItem, the span fails, its parent
		// matches, and the class is set.
		if(isInListItem)
			cmd.setAttribute("class",ATTR_VALUE_ITEM_SWITCH);
		
		return cmd;
	}
	
}
