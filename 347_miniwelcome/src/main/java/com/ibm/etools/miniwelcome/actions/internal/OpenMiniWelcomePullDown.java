/*
 * Builds the drop-down menu of a workbench toolbar action with one entry per tab from
 * RegistryReader.getTabs(); choosing an entry opens the Mini-Welcome on that tab through
 * MiniWelcome.openMiniWelcome. Only getMenu(Menu) builds items.
 */
package com.ibm.etools.miniwelcome.actions.internal;

import com.ibm.etools.miniwelcome.api.MiniWelcome;
import com.ibm.etools.miniwelcome.model.internal.RegistryReader;
import com.ibm.etools.miniwelcome.model.internal.Tab;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowPulldownDelegate2;

public class OpenMiniWelcomePullDown implements
		IWorkbenchWindowPulldownDelegate2 {

	
	public Menu getMenu(Menu parent) {
		
		Menu menu = new Menu(parent);
		
		List<Tab> tabs = RegistryReader.getTabs();

		// The menu is rebuilt on every call, one item per tab in list order; an empty tab list
		// gives an empty menu.
		for(Tab tab:tabs){
			OpenMiniWelcomeAction action = new OpenMiniWelcomeAction(tab.getId(), tab.getLabel());
			ActionContributionItem item = new ActionContributionItem(action);
			// Index -1 appends the item at the end of the menu.
			item.fill(menu, -1);
		}
		
		return menu;
	}

	/**
	 * Action bound to one tab ID; its label is the tab label and its ID is the fixed prefix plus
	 * the tab ID.
	 */
	private class OpenMiniWelcomeAction extends Action {
		
		private String tabID;
		
		public OpenMiniWelcomeAction(String tabID, String tabLabel){
			super(tabLabel);
			this.tabID = tabID;
			setId("com.ibm.etools.miniwelcome.opentab." + tabID);//$NON-NLS-1$
		}
		
		public void run(){
			MiniWelcome.openMiniWelcome(tabID);
		}
	}
	
	public Menu getMenu(Control parent) {
		return null;
	}

	public void init(IWorkbenchWindow window) {
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	public void dispose() {
	}

	public void run(IAction action) {
	}

}
