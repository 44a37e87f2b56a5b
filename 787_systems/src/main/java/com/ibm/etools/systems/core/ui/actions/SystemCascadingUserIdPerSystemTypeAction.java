package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.SystemType;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Shell;

/**
 * Cascading menu that lists all system types, each with an action to set the
 * user ID preference for that system type.
 */
public class SystemCascadingUserIdPerSystemTypeAction extends SystemBaseSubMenuAction 
	   implements ISystemConstants, IMenuListener
{
	/**
	 * Constructor
	 */
	public SystemCascadingUserIdPerSystemTypeAction(Shell shell)
	{
		super(SystemPlugin.getResourceBundle(),
			  "com.ibm.etools.systems.ui.action.cascading.userIdPerSystemType",
			  shell);
		setCreateMenuEachTime(false);
		setPopulateMenuEachTime(false);
		setSelectionSensitive(false);
		setHelp("com.ibm.etools.systems.core.actn0010");
	}
	/**
	 * Populate our system types sub-menu.
	 */
	public IMenuManager populateSubMenu(IMenuManager menu)
	{
		menu.addMenuListener(this);
		// Clears the placeholder and the previous list before each show, so the entries added
		// below are not duplicated.
		menu.setRemoveAllWhenShown(true);
		// Keeps the sub-menu non-empty so it can be shown and the listener can fill it.
		menu.add(new SystemBaseAction("dummy", null)); // force sub-menu to have something
		return menu;
	}

	/**
	 * Called just before the menu is shown. Meant to allow us to
	 *  update the list of menu options. We use this here for that purpose.
	 */
	public void menuAboutToShow(IMenuManager ourSubMenu)
	{
		// Fetched on every show; one user ID entry is added per system type returned.
		SystemType[] types = SystemPlugin.getTheSystemTypes(false);
		for (int idx=0; idx<types.length; idx++)
		{
			ourSubMenu.add(new SystemPreferenceUserIdPerSystemTypeAction(getShell(), types[idx]));
		}		
	}

}
