package com.ibm.etools.mft.runtime.core;

import com.ibm.wtp.server.core.IRuntimeWorkingCopy;
import com.ibm.wtp.server.core.model.IRuntimeDelegate;
import com.ibm.wtp.server.core.model.IRuntimeWorkingCopyDelegate;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * See the WTP API for more information about IRuntimeWorkingCopyDelegate.
 */
public class MBRuntimeWorkingCopy extends MBRuntime implements
					IRuntimeDelegate, 
					IRuntimeWorkingCopyDelegate
{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	protected IRuntimeWorkingCopy fWorkingCopy;

	/**
	 * Working copy delegate; fWorkingCopy is set only by initialize(IRuntimeWorkingCopy), separate
	 * from fRuntime in MBRuntime.
	 */
	public MBRuntimeWorkingCopy()
	{
		super();
	}

	/**
	 * This method is called whenever this object is created by
	 * the core runtime plugin.
	 * 
	 * @param workingCopy working copy object
	 */
	public void initialize(IRuntimeWorkingCopy workingCopy)
	{
		// Kept separate from MBRuntime's fRuntime, which this initialize does not set.
		fWorkingCopy = workingCopy;
	}
	
	/**
	 * This method is called whenever a working copy is saved to the runtime.
	 * It does nothing here.
	 * 
	 * @param kind IRuntimeWorkingCopy.ERROR | IRuntimeWorkingCopy.WARNING | IRuntimeWorkingCopy.INFO
	 * @param monitor a progress monitor, or null if progress
	 *    reporting is not desired
	 */
	public void handleSave(byte kind, IProgressMonitor monitor)
	{
	}

	/**
	 * This method is called when a WTP-supplied default runtime is used.
	 * The default values may not have been set, but setDefaults is called
	 * to inform the runtime that it may set default values if desired.
	 * This method does nothing by default.
	 */
	public void setDefaults()
	{
	}	

}
