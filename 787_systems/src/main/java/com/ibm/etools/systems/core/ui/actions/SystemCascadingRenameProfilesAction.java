package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.SystemProfile;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.widgets.Shell;

/**
 * Cascading menu that lists all system profiles, each with an action to rename it.
 * The list is rebuilt each time the menu is shown.
 */
public class SystemCascadingRenameProfilesAction extends SystemBaseSubMenuAction 
	   implements ISystemConstants, IMenuListener
{
	/**
	 * Constructor for SystemCascadingRenameProfilesAction
	 */
	public SystemCascadingRenameProfilesAction(Shell shell)
	{
		super(SystemPlugin.getResourceBundle(),
			  "com.ibm.etools.systems.ui.action.cascading.profiles.rename",
			  ((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.deleteIcon"),
			  shell);
		setCreateMenuEachTime(false);
		setPopulateMenuEachTime(true);
		setSelectionSensitive(false);
		setHelp("com.ibm.etools.systems.core.actn0005");
	}
	/**
	 * Populate our profiles sub-menu.
	 */
	public IMenuManager populateSubMenu(IMenuManager menu)
	{
		menu.addMenuListener(this);
		// Removing all items before each show drops the placeholder entry and the previous profile
		// list, so menuAboutToShow always starts from an empty menu.
		menu.setRemoveAllWhenShown(true);
		// The sub-menu needs at least one item or it may not be displayed at all, in which case
		// menuAboutToShow would never fire.
		menu.add(new SystemBaseAction("dummy", null)); // force sub-menu to have something
		return menu;
	}

	/**
	 * Called just before the menu is shown. Meant to allow us to
	 *  update the list of menu options. We use this here for that purpose.
	 */
	public void menuAboutToShow(IMenuManager ourSubMenu)
	{
		// Profiles are read fresh on every show, so added or renamed profiles appear without
		// rebuilding the action; an empty registry yields an empty sub-menu.
		SystemProfile[] profiles = SystemPlugin.getTheSystemRegistry().getAllSystemProfiles();
		for (int idx=0; idx<profiles.length; idx++)
		{
			ourSubMenu.add(new SystemProfileNameRenameAction(getShell(), profiles[idx]));
		}		
	}

}
