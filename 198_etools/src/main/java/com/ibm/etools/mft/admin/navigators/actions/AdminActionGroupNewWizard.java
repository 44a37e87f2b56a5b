package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.actions.AdminActionSubGroup;
import com.ibm.etools.mft.admin.actions.MBDAActionsMessages;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.actions.NewWizardMenu;

/**
 * This class sets up a New WizardSubmenu.
 *
 *
 */

public class AdminActionGroupNewWizard extends AdminActionSubGroup {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private MBDATreeViewerPart navigator;
	
	/**
	 * Constructs an action subgroup for the new wizard sub menu
	 * @param navigator the console navigator tree viewer
	 */
	
	public AdminActionGroupNewWizard(MBDATreeViewerPart navigator) {
		super("com.ibm.etools.mft.admin.actiongroups.new",true);//$NON-NLS-1$
		this.navigator = navigator;
	}

	/**
	 * Fills the context menu with submenu for New wizard
	 */	
	public void fillContextMenu(IMenuManager menu) {
		addBeginningGroupMarker(menu);	
		
		// The same id serves as the menu path to search for and as the prefix of the message key
		// for the label.
		String menuID = "NewWizard";//$NON-NLS-1$
		IMenuManager newMenu = menu.findMenuUsingPath(menuID);		
		// The submenu is only built when no menu with this path already exists, so filling the
		// context menu again does not add a second New submenu.
		if (newMenu == null) {
			newMenu = new MenuManager(MBDAActionsMessages.getInstance().getString(menuID+".text"));//$NON-NLS-1$			
			menu.add(newMenu);
			// Built for its effect of filling newMenu with the workbench's new-wizard entries; the
			// reference is not kept.
			new NewWizardMenu(
				newMenu,
				navigator.getSite().getWorkbenchWindow(),
				false);
		}

		addEndingGroupMarker(menu);		
	}	
}
