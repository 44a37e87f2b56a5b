// Stand-in for the maker's PDT compiled-code debugger (com.ibm.debug.pdt), which is never fetched.
// Only the members the project calls are present.
package com.ibm.debug.pdt.internal.core.launch;

import com.ibm.debug.pdt.internal.core.EngineParameters;

import org.eclipse.debug.core.ILaunchConfiguration;

/** What an attach to a running process is started with: the configuration, the process and the engine's parameters. */
public class PICLAttachInfo
{
	private ILaunchConfiguration launchConfig;
	private String processID;
	private EngineParameters engineParms;

	public void setLaunchConfig(ILaunchConfiguration config)
	{
		launchConfig = config;
	}

	public ILaunchConfiguration getLaunchConfig()
	{
		return launchConfig;
	}

	public void setProcessID(String pid)
	{
		processID = pid;
	}

	public String getProcessID()
	{
		return processID;
	}

	public void setEngineParms(EngineParameters parms)
	{
		engineParms = parms;
	}

	public EngineParameters getEngineParms()
	{
		return engineParms;
	}

	/** The engine's connection; none until the engine has connected (the stand-in has no engine). */
	public Object getEngineConnection()
	{
		return null;
	}
}
