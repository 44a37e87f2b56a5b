/*
 * Context menu action that adds an item to an ordered or unordered list. One class serves three
 * menu entries, and the mode given to the constructor picks which one. The constructor uses that
 * mode to choose the id, label and icon. run passes the unchanged mode, with the node stored by
 * setSelectedNode, to AddListItemCommand through the editor context.
 */
package com.ibm.etools.rpe.html.internal.actions.menu;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.html.internal.commands.AddListItemCommand;
import com.ibm.etools.rpe.html.internal.nls.Messages;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Node;

/**
 * Inserts a listitem of an ordered or unordered list in the context window
 * 
 * 
 */
public class AddListItemAction extends Action implements ActionConstants {
	private IEditorContext editorContext;
	private Node selectedNode;
	/**
	 * Mode fixed at construction: 1 before, 2 after, 3 end, taken from ActionConstants. The same
	 * value labels the action and is sent to the command.
	 */
	private int addMode;

	public AddListItemAction(IEditorContext editorContext, int addMode) {
		this.editorContext = editorContext;
		this.addMode = addMode;
		String icon = null;
		// A mode outside 1 to 3 matches no case, so id, text and tooltip stay unset and icon
		// remains null.
		switch (addMode) {
		case ADD_LIST_ITEM_BEFORE_OPTION:
			setId(ADD_LIST_ITEM_BEFORE_ACTION);
			setText(Messages.AddListBoxAction_Insert_Before);
			setToolTipText(Messages.AddListBoxAction_Insert_Before);
			icon = "icons/insert_after.gif";
			break;
		case ADD_LIST_ITEM_AFTER_OPTION:
			setId(ADD_LIST_ITEM_AFTER_ACTION);
			setText(Messages.AddListBoxAction_Insert_After);
			setToolTipText(Messages.AddListBoxAction_Insert_After);
			icon = "icons/insert_before.gif";
			break;
		case ADD_LIST_ITEM_END_OPTION:
			setId(ADD_LIST_ITEM_END_ACTION);
			setText(Messages.AddListBoxAction_Insert_End);
			setToolTipText(Messages.AddListBoxAction_Insert_End);
			icon = "icons/insert_after.gif";
			break;
		}
		// The null check skips the bundle lookup when no case matched, leaving the action without
		// an image.
		if (icon != null) {
			URL url = Platform.getBundle("com.ibm.etools.rpe.html").getEntry(
					icon);
			setImageDescriptor(ImageDescriptor.createFromURL(url));
		}
	}

	public void run() {
		// With no stored node, run does nothing.
		if (selectedNode != null) {
			editorContext.executeCommand(new AddListItemCommand(selectedNode,
					addMode));
		}
	}

	/**
	 * Must be called before run. The node is reused by later runs until it is replaced.
	 */
	public void setSelectedNode(Node selectedNode) {
		this.selectedNode = selectedNode;
	}
}
