package com.ibm.etools.iseries.rse.ui.actions.popupmenu;

import java.util.Iterator;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;
import org.eclipse.ui.IObjectActionDelegate;

/**
 * Abstract parent class for any popup menu that wants to act on remote files.
 * Sub-classes should define:
 *  <ul>
 *    <li>getEnabled() if you want control over whether the actions are enabled
 *    <li>run() the action itself
 *  </ul>
 */
public abstract class SystemAbstractRemoteFilePopupMenuAction extends SystemAbstractPopupMenuAction
                               implements IObjectActionDelegate
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$
	
	/**
	 * Returns whether this action should be enabled for the given list of selected objects.
	 * <p>
	 * The rule is:
	 * <ul>
	 *   <li>default implementation is to enable for all selections of IRemoteFile
	 * </ul>
	 * <p>
	 * @param currentlySelected The selection you would like to check
	 * @return true if the given selection is valid for this action.
	 */
	public boolean getEnabled(Object[] currentlySelected)
	{ 
		// True for an empty selection; any non-IRemoteFile element disables the action.
		for (int idx = 0; idx < currentlySelected.length; idx++)
		{
			if (!(currentlySelected[idx] instanceof IRemoteFile))
				return false;
		}
		return true; 
	}
	
	/**
	 * Must define the run method in your base class.
	 */
	public abstract void run();


	/**
	 * Convenience method to return a type-correct array of selected objects rather than having to 
	 * do the cast all the time (sel.iterator.next() in subclasses).
	 */
	public IRemoteFile[] getSelectedRemoteFiles()
	{
		IRemoteFile[] seld = new IRemoteFile[sel != null ? sel.size() : 0];
		if (sel == null) return seld;

		Iterator i = sel.iterator();
		int idx = 0;
		while (i.hasNext())
		{
			// The cast throws ClassCastException if the selection holds anything but IRemoteFile;
			// getEnabled is what keeps such selections out.
			seld[idx++] = (IRemoteFile)i.next();
		}
		return seld;
	}
	
	/**
	 * Return the first selected remote file
	 */
	public IRemoteFile getFirstSelectedRemoteFile()
	{
		if (sel == null) return null;
		
		Object obj = sel.getFirstElement();
		// Only the first element is checked; a non-file there gives null even if later elements
		// are files.
		if (obj instanceof IRemoteFile)
		  return (IRemoteFile)obj;
		else return null;
	}
	
	
	/**
	 * Return the subsystem of the remote files
	 */
	public RemoteFileSubSystem getRemoteFileSubSystem()
	{
		// The cast assumes the selection's subsystem is a RemoteFileSubSystem.
		return (RemoteFileSubSystem)getSubSystem();
	}
}
