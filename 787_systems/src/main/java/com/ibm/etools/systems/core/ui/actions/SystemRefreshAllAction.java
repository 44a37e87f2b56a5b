package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.SystemConnectionRegistry;
import com.ibm.etools.systems.model.impl.SystemResourceChangeEvent;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * The action to do a manual refresh of all items remotely.
 */
public class SystemRefreshAllAction extends SystemBaseAction implements ISystemConstants 
{
	
	   public static final String copyright =
	    "(c) Copyright IBM Corporation 2002.";	
	   	   
	public SystemRefreshAllAction(Shell parent) 
	{
		// Not selection sensitive, because a refresh of everything does not depend on what is
		// selected.
		super(SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.action.refreshAll", parent);
		allowOnMultipleSelection(true);		
		setContextMenuGroup("group.build");
		setSelectionSensitive(false);
		setHelp("com.ibm.etools.systems.core.actn0009");
	}

	
	/**
	 * Called whenever the selection in the view changes. Override to
	 * pass judgement on whether this action should be enabled.
	 */
	public boolean updateSelection(IStructuredSelection selection)
	{
		boolean enable = true;
	    return enable;
	}
	
	/**
	 * Called when this action is selected. Fires a refresh-all event (type 82).
	 */
	public void run()
	{
		SystemConnectionRegistry sr = SystemPlugin.getTheSystemRegistry(); 
		// Type 82 is fired without a viewer argument, unlike the single refresh, which passes the
		// viewer when it is a listener.
		sr.fireEvent(new SystemResourceChangeEvent(sr, 82, null));
	}

}
