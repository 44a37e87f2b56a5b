package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemPlugin;

import org.eclipse.jface.action.IMenuManager;

/**
 * This action (and subclasses of) appear as a cascading menu option.
 * <p>
 * Note: since selection does not drive what we put in this menu, this action
 *  is never enabled or disabled. 
 */
public class SystemCascadingViewAction extends SystemBaseSubMenuAction 
	   implements ISystemConstants
{
	/**
	 * Constructor for SystemCascadingViewAction.
	 */
	public SystemCascadingViewAction()
	{
		super(SystemPlugin.getResourceBundle(),
			  "com.ibm.etools.systems.ui.action.cascading.view",
			  null);
		// The sub-menu is created once but repopulated on every show, so subclasses overriding
		// populateSubMenu should expect repeated calls.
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
