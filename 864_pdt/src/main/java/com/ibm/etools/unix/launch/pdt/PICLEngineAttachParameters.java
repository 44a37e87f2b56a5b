/*
 * Holds the settings for attaching a debug engine to an existing process. The constructor fixes
 * the main type and arguments, and setters fill in the rest, such as engine path, PID, UI host and
 * port, team-debug data and a numeric key. The EngineParameters accessors map onto these fields:
 * process ID returns the PID, program name returns the engine path rather than the main type, and
 * program parameters return the constructor's arguments. String fields that are never set read as
 * empty strings.
 */
package com.ibm.etools.unix.launch.pdt;

import com.ibm.debug.pdt.internal.core.EngineParameters;

public class PICLEngineAttachParameters extends EngineParameters {
	
	private String mainType = ""; //$NON-NLS-1$
	private String programArguments = ""; //$NON-NLS-1$
	private String uiHost = ""; //$NON-NLS-1$
	private String uiPort = ""; //$NON-NLS-1$
	
	private String enginePath = ""; //$NON-NLS-1$
	private String pid = ""; //$NON-NLS-1$
	
	private String teamDebugParams = ""; //$NON-NLS-1$
	private boolean isTeamDebug = false;
	
	private int	key = 0;	

	public PICLEngineAttachParameters(String mainType, String programArgs)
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
	 * Returns the key as decimal text, so a key that was never set reads as "0".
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

	public void setPID(String pid)
	{
		this.pid = pid;
	}
	
	public String getPID() 
	{
		return pid;
	}

	/**
	 * Both startup behaviours are fixed at 0, whatever the other settings are.
	 */
	public int getAttachStartupBehaviour() {
		return 0;
	}

	public int getLoadStartupBehaviour() {
		return 0;
	}

	public String getProcessID() {
		return getPID();
	}

	public String getProgramName() {
		return getDebugEnginePath();
	}

	public String getProgramParms() {
		return programArguments;
	}
}
