/*
 * Builds the insert command for a widget dropped from the palette, but first checks whether the
 * drop point sits inside a dojox.mobile.ScrollableView. If it does, the user is asked to confirm
 * before the command is handed back.
 */
package com.ibm.etools.webtools.dojo.ui.internal.palette.actions;

import com.ibm.etools.palette.model.PaletteItemData;
import com.ibm.etools.webtools.dojo.core.DojoAttributeUtils;
import com.ibm.etools.webtools.dojo.ui.internal.nls.Messages;
import com.ibm.etools.webtools.dojo.ui.pagedesigner.commands.InsertDojoWidgetCommand;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Node;

public class MobileFixedSplitterDropAction extends DojoDropAction {

	/* (non-Javadoc)
	 * @see com.ibm.etools.webtools.dojo.ui.internal.palette.actions.DojoDropAction#getInsertDojoWidgetCommand(org.eclipse.core.resources.IProject, com.ibm.etools.palette.model.PaletteItemData)
	 */
	protected InsertDojoWidgetCommand getInsertDojoWidgetCommand(IProject project ,PaletteItemData paletteItem) {
		InsertDojoWidgetCommand cmd = super.getInsertDojoWidgetCommand(project, paletteItem);
		
		// The search starts at the end container of the editor's current selection range, so that
		// container is tested before any of its ancestors.
		Node parent = getTarget().getSelectionMediator().getRange().getEndContainer();
		boolean isFixedSplitter = false;
		// Climbs one parent at a time until a match is found or getParentNode returns null above
		// the root. For example, a drop into a plain div inside a ScrollableView fails on the div
		// and matches on its parent.
		while (parent != null && ! isFixedSplitter) {
			String dojoType = DojoAttributeUtils.getDojoType(parent);
			// The comparison ignores case.
			isFixedSplitter = (dojoType != null && dojoType.equalsIgnoreCase("dojox.mobile.ScrollableView")); //$NON-NLS-1$
			parent = parent.getParentNode();
		}
		
		if(isFixedSplitter) {
			
			// The drop target is inside a dojox.mobile.ScrollableView element.
			// Warn the user and allow him/her to abort, if they need to.
			Shell shell = Display.getDefault().getActiveShell();
							
			// openQuestion blocks on the active shell and yields true only when the user picks
			// Yes.
			boolean confirmGeneration = MessageDialog.openQuestion(shell, Messages.MobileFixedSplitterDropAction_Title, Messages.MobileFixedSplitterDropAction_Message);						
			
			// On No, null is returned in place of the command, and that value is what the base
			// drop action appends.
			if(confirmGeneration)
				return cmd;							
			else
				return null;
		}
			
		return cmd;
	}
	
}
