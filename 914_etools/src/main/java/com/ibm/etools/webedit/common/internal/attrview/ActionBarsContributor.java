/*
 * Puts one action into an attributes view's toolbar and menu as two contribution items and shows
 * or hides both together. setEnabled records the flag, sets item visibility, then refreshes the
 * items, both managers and the action bars so the change appears. dispose removes both items and
 * clears every reference, so setEnabled and isChecked would throw NullPointerException afterwards.
 */
package com.ibm.etools.webedit.common.internal.attrview;

import com.ibm.etools.attrview.AttributesView;

import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;

public class ActionBarsContributor {
	private IAction action;
	private IActionBars actionBars;
	/**
	 * Starts false while both items start visible, so isEnabled disagrees with what is shown until
	 * setEnabled is first called.
	 */
	private boolean enabled;
	private ActionContributionItem contributionItem;
	private ActionContributionItem menuContributionItem;
	private IToolBarManager toolBarManager;
	private IMenuManager menuManager;

public ActionBarsContributor(AttributesView view, IAction action) {

	this.action = action;
	contributionItem = new ActionContributionItem(action);
	contributionItem.setVisible(true);
	menuContributionItem = new ActionContributionItem(action);
	menuContributionItem.setVisible(true);

	actionBars = view.getActionBars();
	toolBarManager = actionBars.getToolBarManager();
	toolBarManager.add(contributionItem);
	menuManager = actionBars.getMenuManager();
	menuManager.add(menuContributionItem);

}
public void dispose() {
	action = null;

	// Items are removed from their managers before the manager references are cleared, since
	// removal needs them.
	toolBarManager.remove(contributionItem);
	toolBarManager = null;
	menuManager.remove(menuContributionItem);
	menuManager = null;

	actionBars = null;
	contributionItem = null;
	menuContributionItem = null;
}
public boolean isChecked() {
	return action.isChecked();
}
public boolean isEnabled() {
	return enabled;
}
public void setEnabled(boolean enabled) {
	this.enabled = enabled;

	// Each item's update and each manager's update(true) are called so the new visibility is
	// drawn, not only stored.
	contributionItem.setVisible(enabled);
	contributionItem.update();
	menuContributionItem.setVisible(enabled);
	menuContributionItem.update();

	toolBarManager.update(true);
	menuManager.update(true);
	actionBars.updateActionBars();
}
public IAction getAction(){
	return action;
}
}
