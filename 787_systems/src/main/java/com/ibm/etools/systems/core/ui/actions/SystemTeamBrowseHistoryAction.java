package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemPlugin;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Team "browse history" action for the selected items.
 */
public class SystemTeamBrowseHistoryAction extends SystemBaseAction
                                      implements ISystemConstants
{
					       	
	public static final String copyright = "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$
	/**
	 * Constructor
	 */
	public SystemTeamBrowseHistoryAction(Shell parent) 
	{
		super(SystemPlugin.getResourceBundle(),
			"com.ibm.etools.systems.ui.action.team.browseHistory", //$NON-NLS-1$
			parent);   
		allowOnMultipleSelection(true);
		setContextMenuGroup("group.team"); //$NON-NLS-1$
		setHelp("com.ibm.etools.systems.core.actn0014"); //$NON-NLS-1$
	}	

	/**
	 * Override of parent so we can set enable/disable state even when no selection
	 */
	public boolean updateSelection(IStructuredSelection selection)
	{
		// Always enabled regardless of selection.
		boolean enable = true;
		return enable;
	}


	/**
	 * Called when this action is selected. Currently does nothing.
	 */
	public void run()
	{
	}

}
