package com.ibm.etools.vfd.model;

import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamsProxy;

/**
 * An ESQL process implementation.
 * 
 */

public class VFDProcess implements IProcess
{
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * PROCESS_LABEL composes to "esql_process.label.process".
	 */
	private static final String PREFIX = "esql_process.";

	private static final String LABEL = PREFIX + "label.";

	private static final String PROCESS_LABEL = LABEL + "process";

	/**
	 * The Launch this process is contained in.
	 */

	private ILaunch fLaunch;

	private IStreamsProxy fStreamsProxy;

	/**
	 * The ProcessID of this Process.
	 */

	private String fRuntimeProcessID = "Unknown";

	/**
	 * Whether VFD process has terminated.
	 */
	private boolean fTerminated = false;

	//Construct a VFD process instance
	public VFDProcess(ILaunch launch, String runtimeProcessID)
	{

		// Set launch instance
		fLaunch = launch;

		// Set the VFD processID
		fRuntimeProcessID = runtimeProcessID;

		fStreamsProxy = new VFDProcessStreamsProxy();
	}

	/**
	 * @see org.eclipse.debug.core.model.IProcess#getAttribute(java.lang.String)
	 */
	public String getAttribute(String key)
	{
		return null;
	}

	/**
	 * @see org.eclipse.debug.core.model.IProcess#getExitValue()
	 */
	public int getExitValue() throws DebugException
	{
		return 0;
	}

	/**
	 * @see org.eclipse.debug.core.model.IProcess#getLabel()
	 */
	public String getLabel()
	{
		StringBuffer processLabel = new StringBuffer();
		// The running suffix follows a trailing space, so the text reads "DataFlowEngine.exe
		// (<id>)  is running" with two spaces.
		if (!fTerminated)
		{
			processLabel.append("DataFlowEngine.exe (");
			processLabel.append(fRuntimeProcessID);
			processLabel.append(") ");
			processLabel.append(" is running");
		}
		else
		{
			processLabel.append("DataFlowEngine.exe (");
			processLabel.append(fRuntimeProcessID);
			processLabel.append(") ");
		}
		return processLabel.toString();
	}

	/**
	 * @see org.eclipse.debug.core.model.IProcess#getLaunch()
	 */
	public ILaunch getLaunch()
	{
		return fLaunch;
	}

	/**
	 * @see org.eclipse.debug.core.model.IProcess#getStreamsProxy()
	 */
	public IStreamsProxy getStreamsProxy()
	{
		return fStreamsProxy;
	}

	/**
	 * @see org.eclipse.debug.core.model.IProcess#setAttribute(java.lang.String,
	 *      java.lang.String)
	 */
	public void setAttribute(String key, String value) {}

	/**
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter)
	{
		return null;
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#canTerminate()
	 */
	public boolean canTerminate()
	{
		return !fTerminated;
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#isTerminated()
	 */
	public boolean isTerminated()
	{
		return fTerminated;
	}

	/**
	 * @see org.eclipse.debug.core.model.ITerminate#terminate()
	 */
	public void terminate() throws DebugException
	{
		//terminate or disconnect from each debug targets
		IDebugTarget[] targets = fLaunch.getDebugTargets();
		// Targets that refuse termination are disconnected instead; VFDDebugTarget always refuses,
		// so it is always disconnected.
		for (int i = 0; i < targets.length; i++)
		{
			if (!targets[i].canTerminate())
			{

				targets[i].disconnect();
			}
			else
			{
				targets[i].terminate();
			}
		}
		// Set only after every target is handled; an exception from a target leaves the process
		// marked running.
		fTerminated = true;
	}

}
