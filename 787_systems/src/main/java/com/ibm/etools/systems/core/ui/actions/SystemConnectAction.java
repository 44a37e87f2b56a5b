/*
 * Offers a context-menu action that connects the single selected subsystem when its system is not
 * yet connected. checkObjectType decides enablement for each selected object. run relies on that
 * filter: it casts the first selection to SubSystem and asks it to connect, passing the action's
 * shell.
 */
package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.ISystemMessages;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.subsystems.SubSystem;

import org.eclipse.swt.widgets.Shell;

/**
 * Connects a subsystem to a remote system
 */
public class SystemConnectAction extends SystemBaseAction implements ISystemConstants, ISystemMessages
{
	public static final String copyright = "(c) Copyright Example Vendor 2002.";
	

	/**
	 * Constructor 
	 */
	public SystemConnectAction(Shell shell)
	{
		super(SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.action.connect", shell);
		allowOnMultipleSelection(false);
		setContextMenuGroup("group.connection");
		setHelp("com.ibm.etools.systems.core.actn0047");
	}

	/**
	 * @see SystemBaseAction#checkObjectType(Object)
	 */
	public boolean checkObjectType(Object selectedObject)
	{
		// Objects that are not subsystems, and subsystems whose system is already connected, leave
		// the action disabled.
		if (selectedObject instanceof SubSystem)
		{
			SubSystem ss = (SubSystem)selectedObject;
			if (!ss.getSystem().isConnected())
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
			ss.connect(getShell());
		}
		catch (Exception e)
		{
		}
	}
	

}
