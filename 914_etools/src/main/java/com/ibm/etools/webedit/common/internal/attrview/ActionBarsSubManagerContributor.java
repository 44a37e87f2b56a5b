/*
 * Adds a set of actions to an attributes view's toolbar and menu through sub managers. The whole
 * set is then shown or hidden by one visibility switch on each sub manager rather than item by
 * item. Each action gets two contribution items, one per sub manager.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.attrview.AttributesView;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.SubMenuManager;
import org.eclipse.jface.action.SubToolBarManager;
import org.eclipse.ui.IActionBars;

public class ActionBarsSubManagerContributor {
	private IActionBars actionBars;
	/**
	 * Starts false while both sub managers start visible; only setEnabled brings the flag and the
	 * display in line.
	 */
	private boolean enabled;
	private SubToolBarManager toolBarManager;
	private SubMenuManager menuManager;
public ActionBarsSubManagerContributor(AttributesView view, IAction[] actions) {

	actionBars = view.getActionBars();
	toolBarManager = new SubToolBarManager(actionBars.getToolBarManager());
	toolBarManager.setVisible(true);
	menuManager = new SubMenuManager(actionBars.getMenuManager());
	menuManager.setVisible(true);

	// An empty actions array still creates and shows both sub managers, just with no items in
	// them.
	for (int aIndex = 0; aIndex < actions.length; ++aIndex) {
		IAction action = actions[aIndex];

		ActionContributionItem contributionItem = new ActionContributionItem(action);
		contributionItem.setVisible(true);
		ActionContributionItem menuContributionItem = new ActionContributionItem(action);
		menuContributionItem.setVisible(true);
	
		toolBarManager.add(contributionItem);
		menuManager.add(menuContributionItem);
	}
}
public void dispose() {
	actionBars = null;
	// The sub managers are disposed as a whole instead of removing items one by one. Afterwards
	// setEnabled would throw NullPointerException because actionBars and the managers are null.
	toolBarManager.disposeManager();
	toolBarManager = null;
	menuManager.dispose();
	menuManager.disposeManager();
	menuManager = null;
}
public boolean isEnabled() {
	return enabled;
}
public void setEnabled(boolean enabled) {
	this.enabled = enabled;

	toolBarManager.setVisible(enabled);
	menuManager.setVisible(enabled);	
	

	// Unlike ActionBarsContributor, no item or manager update runs here; only the action bars are
	// refreshed after the visibility switch.
	actionBars.updateActionBars();
}
}
