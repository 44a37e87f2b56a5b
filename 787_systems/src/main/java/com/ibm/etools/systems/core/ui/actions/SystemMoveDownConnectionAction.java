/*
 * Offers a reorder action that moves one or more selected connections one position down within
 * their profile. updateSelection requires every selected object to be a connection of one shared
 * profile and not already last, and records that profile in prevProfile. run sorts the selection
 * by current position and asks the registry to move all of them by a delta of 1 in that profile,
 * so it depends on updateSelection having run first.
 */
package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.SystemSortableSelection;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemRegistry;

import java.util.Iterator;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 * Moves the selected connections down one position within their profile.
 */
public class SystemMoveDownConnectionAction extends SystemBaseAction implements ISystemConstants {

	public static final String copyright = "(c) Copyright Example Vendor 2002.";
	
	private SystemProfile prevProfile = null;
	/**
	 * Constructor for SystemMoveDownConnectionAction.
	 */
	public SystemMoveDownConnectionAction(Shell parent) 
	{
		super(SystemPlugin.getResourceBundle(),
			  "com.ibm.etools.systems.ui.action.moveDown",
			  ((SystemBasePlugin)SystemPlugin.getDefault()).getImageDescriptor("com.ibm.etools.systems.downIcon"), 
			  parent);
		allowOnMultipleSelection(true);
		setContextMenuGroup("group.reorder");
		setHelp("com.ibm.etools.systems.core.actn0002");
	}

	/**
	 * @see SystemBaseAction#updateSelection(IStructuredSelection)
	 */
	public boolean updateSelection(IStructuredSelection selection)
	{
		boolean enable = true;
		SystemRegistry sr = SystemPlugin.getDefault().getSystemRegistry();
		prevProfile = null;
		
		for (Iterator e = ((IStructuredSelection)selection).iterator(); enable && e.hasNext();)
		{
			Object selectedObject = e.next();
			if (selectedObject instanceof SystemConnection)
			{
			
				SystemConnection conn = (SystemConnection)selectedObject;
				// With three connections in the profile connCount is 2, so a connection at
				// position 2 disables the action and one at position 1 keeps it enabled.
				int connCount = sr.getConnectionCountWithinProfile(conn) - 1;

				// Profiles are compared by reference; a connection from a profile other than the
				// first one's disables the action.
				if (prevProfile == null)
					prevProfile = conn.getSystemProfile();
				else
					enable = (prevProfile == conn.getSystemProfile());
					
				if (enable)	{
					enable = (sr.getConnectionPosition(conn) < connCount);
					prevProfile = conn.getSystemProfile();
				}
			}
			else
			{
				enable = false;
			}
		}
			
		// An empty selection skips the loop, so this returns true with prevProfile still null.
		return enable;
	}

	public void run()
	{
		SystemRegistry sr = SystemPlugin.getDefault().getSystemRegistry();
		SystemSortableSelection[] sortableArray = SystemSortableSelection.makeSortableArray(getSelection());
		SystemConnection conn = null;		
		
		// for each sortableSelection, store the current position of the selected object
		// by doing this, selected objects with lowest position will be visited first
		// before calling one moveDown function, given delta = 1.
		for (int idx=0; idx<sortableArray.length; idx++)
		{
			// The cast holds because updateSelection enables the action only when every selected
			// object is a connection.
			conn = (SystemConnection)sortableArray[idx].getSelectedObject();
			sortableArray[idx].setPosition(sr.getConnectionPosition(conn));
		}
		
		SystemSortableSelection.sortArray(sortableArray);
		SystemConnection[] conns = (SystemConnection[])SystemSortableSelection.
				  getSortedObjects(sortableArray, new SystemConnection[sortableArray.length]);

		// The profile name comes from the last updateSelection call, which required all selected
		// connections to share that profile.
		sr.moveConnections(prevProfile.getName(), conns, 1);
	}

}
