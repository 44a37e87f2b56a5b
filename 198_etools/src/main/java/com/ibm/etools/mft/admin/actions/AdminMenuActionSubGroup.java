package com.ibm.etools.mft.admin.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IActionBars;

/**
 * Sub-group for part of pulldown menu
 */
public class AdminMenuActionSubGroup extends AdminPullDownActionSubGroup {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructor for AdminMenuActionSubGroup.
	 */
	public AdminMenuActionSubGroup(String name, boolean isSeparatorRequired) {
		super(name, isSeparatorRequired);
	}

	/**
	 * Adds actions to PULL-DOWN menu instead of context menu.
	 */
	protected void fillMenuActions(IActionBars actionBars) {
		addActionsTo(getMainMenuManager(), menuActions, false);
	}

	/**
	 * Adds menu actions to context menu.
	 */
	public void fillContextMenu(IMenuManager topMenu) {
		addActionsTo(topMenu, popupActions, true);
	}

	/**
	 * Needs setMainActionGroup to have been called, which addSubGroup does.
	 */
	public IMenuManager getMainMenuManager() {
		return getMainActionGroup().getMainMenuManager();
	}
}
