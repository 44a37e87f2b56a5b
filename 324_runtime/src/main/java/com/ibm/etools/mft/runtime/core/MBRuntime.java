package com.ibm.etools.mft.runtime.core;

import com.ibm.etools.mft.runtime.plugin.MBRuntimePlugin;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.model.IRuntimeDelegate;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * See the WTP API for more information about IRuntimeDelegate.
 */
public class MBRuntime implements
					IRuntimeDelegate
{
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	private IRuntime fRuntime;

	/**
	 * Delegate for a runtime; initialize must run before getJREName, which reads fRuntime.
	 */
	public MBRuntime()
	{
		super();
	}

	/**
	 * This method is called when this delegate is no longer needed.
	 * Clients should use this opportunity to clean up any
	 * resources, remove any listeners, etc.
	 */
	public void dispose()
	{
	}

	/**
	 * This method is called whenever this object is created by
	 * the core runtime plugin.
	 * 
	 * @param runtime the runtime object
	 */
	public void initialize(IRuntime runtime)
	{
		fRuntime = runtime;
	}

	/**
	 * Subclasses should override to implement their own runtime validation
	 * code. This method will be called by the core runtime plugin.
	 * 
	 * @return a status object with a severity of either 
	 * IStatus.OK, IStatus.INFO, IStatus.WARNING, or IStatus.ERROR
	 */
	public IStatus validate() {
		// status starts null, so the branch always runs and the result is always OK with an empty
		// message.
		IStatus status = null;
		if (status == null) {
			// always report an OK status
			status = new Status(Status.OK, MBRuntimePlugin._PLUGIN_ID_, 0, "", null);
		}
		return status;
	}
	
	protected String getJREName()
	{
		return fRuntime.getName();
	}

	protected String getJREDisplayName()
	{
		String jreLongName = getJREName();
		// Passes the runtime name as the argument of the "%runtimeJRE" message.
		return MBRuntimePlugin.getInstance().getString("%runtimeJRE", jreLongName);
	}
}
