/*
 * Builds a menu manager that fills itself on first use. The first update on an empty menu adds a
 * project group holding an action that opens the workbench New Project wizard, and then an empty
 * webfacing group after it. The menu reports itself enabled only while it has items.
 */
package com.ibm.etools.webfacing.ui.actions;

import com.ibm.etools.webfacing.messages.WebFacingView;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelectionProvider;

public class NewMenu extends MenuManager {
	private static final String copyRight = new String(
			"(C) Copyright Example Vendor Ltd 2005 all rights reserved"); //$NON-NLS-1$

	private final static String PROJECT_GROUP = "project"; //$NON-NLS-1$
	private final static String WEBFACING_GROUP = "webfacing"; //$NON-NLS-1$
	private ISelectionProvider fSelectionProvider = null;

	/**
	 * Only this constructor stores the selection provider; the other constructors leave it null.
	 */
	public NewMenu(ISelectionProvider selectionProvider) {
		super(
				WebFacingView.com_ibm_etools_webfacing_ui_actions_NewAction,
				"newMenu"); //$NON-NLS-1$
		fSelectionProvider = selectionProvider;
	}

	public NewMenu() {
		super();
	}

	public NewMenu(String menuText) {
		super(menuText);
	}

	public NewMenu(String menuText, String menuId) {
		super(menuText, menuId);
	}

	public void update(boolean force, boolean recursive) {
		// Items are added only while the menu is empty, so repeated updates do not add the groups
		// twice. They are added before super.update so they show in the same pass.
		if (getItems().length == 0) {
			add(new Separator(PROJECT_GROUP));
			OpenProjectWizardAction pw = new OpenProjectWizardAction(
					WebFacingView.com_ibm_etools_webfacing_ui_actions_Project);
			appendToGroup(PROJECT_GROUP, pw);
			add(new Separator(WEBFACING_GROUP));
		}
		super.update(force, recursive);
	}

	public boolean isEnabled() {
		return !isEmpty();
	}
}
