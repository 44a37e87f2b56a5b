/*
 * Context menu action that moves the selected list item up or down. The mode given to the
 * constructor picks the id, label and icon. run forwards that same mode, with the node stored by
 * setSelectedNode, to MoveListItemCommand through the editor context.
 */
package com.ibm.etools.rpe.html.internal.actions.menu;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.html.internal.commands.MoveListItemCommand;
import com.ibm.etools.rpe.html.internal.nls.Messages;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

/**
 * Moves a listitem up /down
 * 
 * 
 */
public class MoveListItemAction extends Action implements ActionConstants {
	private IEditorContext editorContext;
	private Node selectedNode;
	/**
	 * Mode fixed at construction: 1 moves up, 2 moves down, per ActionConstants.
	 */
	private int moveMode;

	public MoveListItemAction(IEditorContext editorContext, int moveMode) {
		this.editorContext = editorContext;
		this.moveMode = moveMode;
		String icon = null;
		// A mode other than 1 or 2 matches no case, leaving id and text unset and icon null.
		switch (moveMode) {
		case ActionConstants.MOVE_UP_LIST_ITEM_OPTION:
			setId(ActionConstants.MOVE_UP_LIST_ITEM_ACTION);
			setText(Messages.MoveUp_ListItem_Action);
			setToolTipText(Messages.MoveUp_ListItem_Action);
			icon = "icons/move_up.gif";
			break;
		case ActionConstants.MOVE_DOWN_LIST_ITEM_OPTION:
			setId(ActionConstants.MOVE_DOWN_LIST_ITEM_ACTION);
			setText(Messages.MoveDown_ListItem_Action);
			setToolTipText(Messages.MoveDown_ListItem_Action);
			icon = "icons/move_down.gif";
			break;
		}
		// The null check skips the bundle lookup for an unmatched mode, so the action then has no
		// image.
		if (icon != null) {
			URL url = Platform.getBundle("com.ibm.etools.rpe.html").getEntry(
					icon);
			setImageDescriptor(ImageDescriptor.createFromURL(url));
		}
	}

	public void run() {
		// Without a stored node, run does nothing.
		if (selectedNode != null) {
			editorContext.executeCommand(new MoveListItemCommand(selectedNode,
					moveMode));
		}
	}

	/**
	 * Must be called before run. The node is kept for later runs until it is replaced.
	 */
	public void setSelectedNode(Node selectedNode) {
		this.selectedNode = selectedNode;
	}
}
