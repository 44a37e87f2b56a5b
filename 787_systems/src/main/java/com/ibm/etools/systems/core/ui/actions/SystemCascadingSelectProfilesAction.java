package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.SystemProfile;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Shell;

/**
 * Cascading menu that lists all system profiles, each with an action to select it.
 * The list is rebuilt each time the menu is shown.
 */
public class SystemCascadingSelectProfilesAction extends SystemBaseSubMenuAction 
	   implements ISystemConstants, IMenuListener
{
	/**
	 * Constructor
	 */
	public SystemCascadingSelectProfilesAction(Shell shell)
	{
		super(SystemPlugin.getResourceBundle(),
			  "com.ibm.etools.systems.ui.action.cascading.profiles.select",
			  ((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.selectprofileIcon"),
			  shell);
		setCreateMenuEachTime(false);
		setPopulateMenuEachTime(true);
		setSelectionSensitive(false);
		setHelp("com.ibm.etools.systems.core.actn0004");
	}
	/**
	 * Populate our profiles sub-menu.
	 */
	public IMenuManager populateSubMenu(IMenuManager menu)
	{
		menu.addMenuListener(this);
		// Clears the placeholder and the last profile list before each show, so entries are never
		// added twice.
		menu.setRemoveAllWhenShown(true);
		// Without at least one item the sub-menu may not be shown, so the listener that fills it
		// would never be called.
		menu.add(new SystemBaseAction("dummy", null)); // force sub-menu to have something
		return menu;
	}

	/**
	 * Called just before the menu is shown. Meant to allow us to
	 *  update the list of menu options. We use this here for that purpose.
	 */
	public void menuAboutToShow(IMenuManager ourSubMenu)
	{
		// Read on every show so the list tracks the registry's current profiles.
		SystemProfile[] profiles = SystemPlugin.getTheSystemRegistry().getAllSystemProfiles();
		for (int idx=0; idx<profiles.length; idx++)
		{
			ourSubMenu.add(new SystemProfileNameSelectAction(getShell(), profiles[idx]));
		}		
	}

}
