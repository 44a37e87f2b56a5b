package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemProfileManager;
import com.ibm.etools.systems.model.SystemRegistry;
import com.ibm.etools.systems.model.gen.SystemProfileGen;
import com.ibm.etools.systems.model.impl.SystemProfileManagerImpl;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * This is the action that shows if a profile name is active or not.
 * If selected, the profile is made active.  If deselected, the profile is made inactive.
 */
public class SystemProfileNameSelectAction extends SystemBaseAction implements ISystemConstants 
{
	
	   public static final String copyright =
	    "(c) Copyright IBM Corporation 2002.";	
	   	
	   // the selected profile.
	   private SystemProfile profile;

	public SystemProfileNameSelectAction(Shell parent, SystemProfile profile) 
	{
		super(((SystemProfileGen)profile).getName(), parent);
		this.profile = profile;
		SystemProfileManager mgr = SystemProfileManagerImpl.getSystemProfileManager();
		// The checked state is read only here, at construction, by looking up the profile's name
		// in the manager.
		setChecked(mgr.isSystemProfileActive(((SystemProfileGen)profile).getName()));
		setSelectionSensitive(false);
		setHelp("com.ibm.etools.systems.core.actn0004");
	}

	
	/**
	 * Called whenever the selection in the view changes. Override to
	 * pass judgement on whether this action should be enabled.
	 */
	public boolean updateSelection(IStructuredSelection selection)
	{
		// Always enabled, since the action works on the profile it was built with and not on the
		// selection.
		boolean enable = true;
	    return enable;
	}
	
	/**
	 * Called when this action is selected. Makes the profile active or inactive per the checked state.
	 */
	public void run()
	{
		SystemRegistry sr = SystemPlugin.getTheSystemRegistry(); 
		// The checked state is passed as the wanted state: checked makes the profile active,
		// unchecked makes it inactive.
		sr.setSystemProfileActive(profile, isChecked());
	}

}
