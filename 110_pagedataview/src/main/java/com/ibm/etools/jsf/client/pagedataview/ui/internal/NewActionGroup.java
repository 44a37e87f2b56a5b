/*
 * Builds a "New" submenu for the view's context menu from the new-data actions registered for the
 * page's types. The registry returns a map whose values are lists of actions. These lists are
 * merged, duplicates are dropped, and each action becomes a menu item.
 */
package com.ibm.etools.jsf.client.pagedataview.ui.internal;

import com.ibm.etools.jsf.client.pagedataview.internal.nls.Messages;
import com.ibm.etools.jsf.client.pagedataview.registry.ClientNewActionsRegistryReader;
import com.ibm.etools.jsf.support.Debug;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageTypeHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.actions.ActionGroup;

public class NewActionGroup extends ActionGroup {
	private PageTypeHelper helper;
	public NewActionGroup(PageTypeHelper helper) {
		this.helper = helper;
	}
	public void fillContextMenu(final IMenuManager menu) {
		List temp = new ArrayList();
		Map actions = ClientNewActionsRegistryReader.getNewActions(helper.getPageTypes((short)0));
		if (actions != null && actions.size() > 0) {
			Iterator itr = actions.values().iterator();
			while (itr.hasNext()) {
				List oneList = (List) itr.next();
				for (int i = 0; i < oneList.size(); i++) {
					Object obj = oneList.get(i);
					// contains compares with equals, so an action listed under two keys appears
					// once, in map-iteration then list order.
					if (!temp.contains(obj))
						temp.add(obj);
				}
			}
		}
		if (temp != null) {
			final IMenuManager manager = new MenuManager(Messages._UI_New);
			Iterator itr = temp.iterator();
			while (itr.hasNext()) {
				try {
					// An entry that is not an IAction is logged at level 2 and skipped, and the
					// remaining entries are still added.
					manager.add((IAction)itr.next());
				} catch (ClassCastException e) {
					Debug.log(2, "NewActionGroup.fillContextMenu(): " + e.getMessage());
				}
			}
			// The whole submenu joins the given menu as one contribution item.
			menu.add((IContributionItem)manager);

		}
	}
}
