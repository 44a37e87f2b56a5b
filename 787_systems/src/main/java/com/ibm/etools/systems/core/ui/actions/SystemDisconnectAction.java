/*
 * Offers a context-menu action that disconnects the single selected subsystem while its system is
 * connected. checkObjectType is the mirror of the connect action's test. run casts the first
 * selection to SubSystem, which that test guarantees, and passes the shell to disconnect.
 */
package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.ISystemMessages;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.subsystems.SubSystem;

import org.eclipse.swt.widgets.Shell;

/**
 * Disconnects a subsystem from a remote system
 */
public class SystemDisconnectAction 
       extends SystemBaseAction
       implements ISystemConstants, ISystemMessages
{
	public static final String copyright = "(c) Copyright Example Vendor 2002.";

	/**
	 * Constructor
	 */
	public SystemDisconnectAction(Shell shell) 
	{
		super(SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.action.disconnect", shell);
		allowOnMultipleSelection(false);
		setContextMenuGroup("group.connection");
		setHelp("com.ibm.etools.systems.core.actn0048");
	}

	/**
	 * @see SystemBaseAction#checkObjectType(Object)
	 */
	public boolean checkObjectType(Object selectedObject)
	{
		if (selectedObject instanceof SubSystem)
		{
			SubSystem ss = (SubSystem)selectedObject;
			// Enablement follows the live connection state of the subsystem's system, so a
			// subsystem whose system is not connected leaves the action disabled.
			if (ss.getSystem().isConnected())
				return true;
		}		
		return false;
	}

	/**
	 * Called to run the action when it is selected in the context menu
	 */
	public void run() 
	{		
		SubSystem ss = (SubSystem)getFirstSelection();
		try {
			ss.disconnect(getShell());
		}
		catch (Exception e)
		{
		}
	}

}
