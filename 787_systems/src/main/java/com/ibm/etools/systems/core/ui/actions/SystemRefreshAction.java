package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.model.ISystemResourceChangeListener;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.core.SystemConnectionRegistry;
import com.ibm.etools.systems.model.impl.SystemResourceChangeEvent;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * The action to do a manual remote refresh.
 */
public class SystemRefreshAction extends SystemBaseAction implements ISystemConstants 
{
	
	   public static final String copyright =
	    "(c) Copyright IBM Corporation 2002.";	
	   	   
	   private SystemProfile prevProfile = null;

	public SystemRefreshAction(Shell parent) 
	{
		super(SystemPlugin.getResourceBundle(), "com.ibm.etools.systems.ui.action.refresh", 
		      ((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.refreshIcon"),
		      parent);
		// Multiple selection is allowed because the refresh does not read the selection.
		allowOnMultipleSelection(true);		
		setContextMenuGroup("group.build");
		setHelp("com.ibm.etools.systems.core.actn0017");
	}

	
	/**
	 * Called whenever the selection in the view changes. Override to
	 * pass judgement on whether this action should be enabled.
	 */
	public boolean updateSelection(IStructuredSelection selection)
	{
		// Always enabled, since run() fires the same event whatever is selected.
		boolean enable = true;
	    return enable;
	}
	
	/**
	 * Called when this action is selected. Fires a refresh event (type 83).
	 */
	public void run()
	{
		// The event is built with the registry as its first argument, type 83, and null as its
		// third argument.
		SystemConnectionRegistry sr = SystemPlugin.getTheSystemRegistry(); 
		// when the viewer is itself a listener, pass it as the source of the event
		if (viewer != null && viewer instanceof ISystemResourceChangeListener)
			sr.fireEvent((ISystemResourceChangeListener)viewer,new SystemResourceChangeEvent(sr, 83, null));
		else
		    sr.fireEvent(new SystemResourceChangeEvent(sr, 83, null));
	}

}
