/*
 * Pulldown action for adding table columns. The action registers itself as its own menu creator,
 * and getMenu builds a menu from three provider actions, left, right and specify, in that order.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.actions.ActionProvider;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 * Pulldown action for adding table columns
 */
public class AddColumnPulldownAction extends AbstractPulldownAction {
	public AddColumnPulldownAction(String actionId, String text, String description, String iconGroup, ActionProvider provider) {
		super(actionId, text, description, iconGroup, provider);
		// Registering this object as the menu creator makes the action render as a pulldown whose
		// items come from getMenu.
		setMenuCreator(this);
	}
	public void dispose() {
	}

	/*
	 * @see org.eclipse.jface.action.IMenuCreator#getMenu(org.eclipse.swt.widgets.Control)
	 */
	public Menu getMenu(Control parent) {
		Menu mm = new Menu(parent);
		
		ActionProvider ap = getActionProvider();
		
		// Without a provider, the menu is returned empty.
		if (ap == null)
			return mm;
		
		IAction action = ap.getAction("table.addcolumn.left");
		ActionContributionItem item = new ActionContributionItem(action);
		// Index -1 appends each item at the end of the menu, which keeps the items in the order
		// they are added.
		item.fill(mm, -1);
		action = ap.getAction("table.addcolumn.right");
		item = new ActionContributionItem(action);
		item.fill(mm, -1);
		action = ap.getAction("table.addcolumn.specify");
		item = new ActionContributionItem(action);
		item.fill(mm, -1);
		return mm;
	}

	/*
	 * @see org.eclipse.jface.action.IMenuCreator#getMenu(org.eclipse.swt.widgets.Menu)
	 */
	public Menu getMenu(Menu parent) {
		// No cascading-menu form is offered; only the menu parented on a control is built.
		return null;
	}

}
