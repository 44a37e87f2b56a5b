/*
 * Offers a context-menu action on a single connection that disconnects all of its subsystems
 * through the system registry. The registry is fetched once in the constructor and shared by
 * checkObjectType and run. checkObjectType enables the action only when the registry reports a
 * connected subsystem for the connection. run hands the first selected connection to the
 * registry's disconnectAllSubSystems.
 */
package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.ISystemMessages;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemRegistry;

import org.eclipse.swt.widgets.Shell;

/**
 * Disconnects all subsystems of the selected connection
 */

public class SystemDisconnectAllSubSystemsAction 
       extends SystemBaseAction
       implements ISystemConstants, ISystemMessages
{
	public static final String copyright = "(c) Copyright Example Vendor 2002.";
	/**
	 * Cached registry; both checkObjectType and run dereference it.
	 */
	private SystemRegistry sr = null;
	
	/**
	 * Constructor
	 */
	public SystemDisconnectAllSubSystemsAction(Shell shell) 
	{
		super(SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.action.disconnectAllSubsystems", shell);
		allowOnMultipleSelection(false);
		setContextMenuGroup("group.connection");
		sr = SystemPlugin.getTheSystemRegistry();
		setHelp("com.ibm.etools.systems.core.actn0022");
	}
	
	/**
	 * @see SystemBaseAction#checkObjectType(Object)
	 */
	public boolean checkObjectType(Object selectedObject)
	{
		if (selectedObject instanceof SystemConnection)
		{
			SystemConnection conn = (SystemConnection)selectedObject;
			if (sr.isAnySubSystemConnected(conn))
				return true;
		}		
		return false;
	}
	
	/**
	 * Called to run the action when it is selected in the context menu
	 */
	public void run() 
	{		
		SystemConnection conn = (SystemConnection)getFirstSelection();
		try {
			sr.disconnectAllSubSystems(conn);
		}
		catch (Exception e)
		{
		}
	}
}
