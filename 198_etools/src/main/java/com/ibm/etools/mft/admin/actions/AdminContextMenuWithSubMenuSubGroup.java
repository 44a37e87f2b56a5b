package com.ibm.etools.mft.admin.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

/**
 * Action group for context menu which can have submenu
 */
public class AdminContextMenuWithSubMenuSubGroup extends
		AdminContextMenuActionSubGroup {
	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private String groupId;

	private IMenuManager menuManager = null;

	/**
	 * Constructor for AdminContextMenuWithSubMenuSubGroup
	 */
	public AdminContextMenuWithSubMenuSubGroup(String name,
			boolean isSeparatorRequired, String id) {
		super(name, isSeparatorRequired);
		groupId = id;
	}

	/**
	 * Returns the submenu, creating it on first use, after adding it to the given menu
	 */
	protected IMenuManager getMenuFor(IMenuManager topMenu) {
		if (menuManager == null) {
			menuManager = new MenuManager(MBDAActionsMessages.getInstance()
					.getString(groupId + ".text"), groupId);//$NON-NLS-1$
		}
		topMenu.add(menuManager);
		return menuManager;
	}

	/**
	 * Returns null until getMenuFor first runs.
	 */
	public IMenuManager getMenuManager() {
		return menuManager;
	}

}
