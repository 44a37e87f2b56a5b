package com.ibm.etools.mft.admin.actions;

import org.eclipse.jface.action.IMenuManager;

/**
 * Action group for context menu.
 */
public class AdminContextMenuActionSubGroup extends AdminActionSubGroup {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructor for AdminContextMenuActionSubGroup
	 */
	public AdminContextMenuActionSubGroup(String name,
			boolean isSeparatorRequired) {
		super(name, isSeparatorRequired);
	}

	/**
	 * Fills context menu with required action and separator
	 */
	public void fillContextMenu(IMenuManager topMenu) {
		// Popup actions only, with filtering on, so inapplicable or disabled actions are left out
		// of the context menu.
		addActionsTo(topMenu, popupActions, true);
	}

	/**
	 * Returns null because this group adds actions to the given menu directly, with no submenu.
	 */
	public IMenuManager getMenuManager() {
		return null;
	}
}
