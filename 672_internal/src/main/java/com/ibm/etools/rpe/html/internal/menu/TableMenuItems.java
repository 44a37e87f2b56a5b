/*
 * Builds a "table" submenu in an editor context menu when the selected DOM node or any ancestor is
 * a table element, offering add-column and add-row actions. The submenu and actions are created on
 * first use and reused on later calls. Non-table selections hide the existing items instead of
 * removing them, so a later table selection can show them again.
 */
package com.ibm.etools.rpe.html.internal.menu;

import com.ibm.etools.rpe.IEditorContext;
import com.ibm.etools.rpe.html.internal.actions.menu.AddColumnAction;
import com.ibm.etools.rpe.html.internal.actions.menu.AddRowAction;
import com.ibm.etools.rpe.html.internal.nls.Messages;
import com.ibm.etools.rpe.menu.AbstractMenuContributor;

import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.w3c.dom.Node;

/**
 * Contextual menu items for Tables
 * 
 */
public class TableMenuItems extends AbstractMenuContributor {

	private static final String TABLECONTEXTMENU = "table";

	private AddColumnAction addColumnAction;

	private AddRowAction addRowAction;

	MenuManager contextMenu;

	/**
	 * @see com.ibm.etools.rpe.menu.AbstractMenuContributor#showMenuItems(com.ibm.etools.rpe.IEditorContext,
	 *      org.eclipse.jface.action.MenuManager, org.w3c.dom.Node)
	 */
	public void showMenuItems(IEditorContext editorContext, MenuManager contextMenu,
			Node selectedNode) {
		// Determine if a table is selected
		boolean enableMenu = false;
		Node testNode = selectedNode;

		// Probe up the node hierarchy to see if the selected node has a table
		// ancestor
		while (testNode != null) {
			// The match ignores case, so "TABLE" also counts; for a cell, the walk goes td, tr,
			// possibly tbody, then table, and ends when the parent is null.
			if (testNode.getNodeName().compareToIgnoreCase("table") == 0) {
				enableMenu = true;
				break;
			}
			testNode = testNode.getParentNode();
		}

		MenuManager tableMenu = (MenuManager) contextMenu.find(TABLECONTEXTMENU);
		// Node is selected, enable menu.
		if (enableMenu) {
			// Created only once, so repeated menu openings don't add duplicate submenus.
			if (tableMenu == null) {
				tableMenu = new MenuManager(Messages.TableMenuItems_Table,
						TABLECONTEXTMENU);
				
				contextMenu.add(tableMenu);
			}

			// Items hidden by an earlier non-table selection are made visible again rather than
			// added twice.
			IContributionItem iContributionItem = tableMenu.find("add_column");
			if (iContributionItem == null) {
				addColumnAction = new AddColumnAction(editorContext);
				tableMenu.add(addColumnAction);
			} else {
				iContributionItem.setVisible(true);
			}

			iContributionItem = tableMenu.find("add_row");
			if (iContributionItem == null) {
				addRowAction = new AddRowAction(editorContext);
				tableMenu.add(addRowAction);
			} else {
				iContributionItem.setVisible(true);
			}

			// The actions get the original selection, not the table ancestor found above.
			addColumnAction.setSelectedNode(selectedNode);
			addRowAction.setSelectedNode(selectedNode);
		} else {
			if (tableMenu != null) {
				// No table selected, so disable the menu
				IContributionItem[] iContributionItem = tableMenu.getItems();

				// Only visibility changes; the submenu and its items stay attached for reuse.
				for (int i = 0;; i++) {
					if (i >= iContributionItem.length)
						break;
					iContributionItem[i].setVisible(false);
				}
			}
			return;
		}
	}
}
