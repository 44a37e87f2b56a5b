/*
 * Plain holder of the settings for launching a program under a debug engine. It has the same
 * fields, setters and getters as the attach parameters, apart from the PID, and it has no
 * engine-parameter base class. Main type and program arguments come only from the constructor; the
 * other fields start empty, false or 0 until set.
 */
package com.ibm.etools.unix.launch.pdt;

public class PICLEngineLaunchParameters
{
	private String mainType = ""; //$NON-NLS-1$
	private String programArguments = ""; //$NON-NLS-1$
	private String uiHost = ""; //$NON-NLS-1$
	private String uiPort = ""; //$NON-NLS-1$
	private String enginePath = ""; //$NON-NLS-1$
	private String teamDebugParams = ""; //$NON-NLS-1$
	private boolean isTeamDebug = false;
	private int	key = 0;	

	public PICLEngineLaunchParameters(String mainType, String programArgs)
	{
		this.mainType = mainType;
		this.programArguments = programArgs;
	}

	public void setTeamDebug(boolean newVal)
	{
		this.isTeamDebug = newVal;
	}

	public boolean isTeamDebug()
	{
		return isTeamDebug;
	}

	public void setTeamDebugParams(String teamDebugParams)
	{
		this.teamDebugParams = teamDebugParams;
	}

	public String getTeamDebugParams()
	{
		return teamDebugParams;
	}

	/**
	 * Gives the key as decimal text; if setKey is never called it returns "0".
	 */
	public String getKey()
	{
		Integer keyInt = new Integer(key);
		return keyInt.toString();
	}

	public void setKey(int dtKey)
	{
		key = dtKey;
	}
	
	public void setEnginePath(String enginePath)
	{
		this.enginePath = enginePath;
	}

	public void setUIPort(String uiPort)
	{
		this.uiPort = uiPort;
	}

	public void setUIHost(String uiHost)
	{
		this.uiHost = uiHost;
	}
	public String getDebugEnginePath()
	{
		return enginePath;
	}
	
	public String getMainType()
	{
		return mainType;
	}

	public String getProgramArguments()
	{
		return programArguments;
	}

	public String getUIHost()
	{
		return uiHost;
	}

	public String getUIPort()
	{
		return uiPort;
	}
	
}
