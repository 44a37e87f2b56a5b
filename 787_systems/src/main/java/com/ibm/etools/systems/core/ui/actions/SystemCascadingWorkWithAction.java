package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemPlugin;

import org.eclipse.jface.action.IMenuManager;

/**
 * This action appears as a cascading menu option for the "Work With" menu.
 * The menu is identified by the menu ID "menu.workwith".
 */
public class SystemCascadingWorkWithAction extends SystemBaseSubMenuAction 
	   implements ISystemConstants
{
	/**
	 * Constructor for SystemCascadingWorkWithAction
	 */
	public SystemCascadingWorkWithAction()
	{
		super(SystemPlugin.getResourceBundle(),
			  "com.ibm.etools.systems.ui.action.cascading.workwith",
			  null);

		// The ID lets other contributors find this sub-menu and add entries to it; it is empty
		// until they do.
		setMenuID("menu.workwith");
		setCreateMenuEachTime(false);
		setPopulateMenuEachTime(true);
	}
	/**
	 * Populate our sub-menu.
	 */
	public IMenuManager populateSubMenu(IMenuManager menu)
	{
		// empty by default
		return menu;
	}

}
