package com.ibm.etools.iseries.rse.ui.actions.popupmenu;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.ui.IObjectActionDelegate;

/**
 * Abstract parent class for integrated file system popup menu actions.
 */
public abstract class ISeriesAbstractIFSPopupMenuAction extends 
                                 SystemAbstractRemoteFilePopupMenuAction
                                 implements IObjectActionDelegate
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$
	
	/**
	 * Returns whether this action should be enabled for the given selection.
	 * <p>
	 * The rule is:
	 * <ul>
	 *   <li>default implementation is to check that selection is all IRemoteFile instances
	 * </ul>
	 * <p>
	 * @return true if action should be enabled based on this selection
	 */
	public boolean getEnabled(Object[] currentlySelected)
	{
		// An empty selection enables the action, since the loop never fails.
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
}
