package com.ibm.etools.rpe.menu;

import com.ibm.etools.rpe.IEditorContext;

import org.eclipse.jface.action.IMenuManager;
import org.w3c.dom.Node;

/**
 * Adds items to the context menus of the rich page editor (the design pane's and the source pane's) each
 * time they are shown.
 */
public abstract class AbstractContextMenuContributor {

	/**
	 * Adds the contributor's items to the menu.
	 * 
	 * @param editorContext the editor the menu is shown in
	 * @param menu the context menu
	 * @param selectedNode the selected node, or null when nothing is selected
	 */
	public abstract void addMenuItems(IEditorContext editorContext, IMenuManager menu, Node selectedNode);
}
