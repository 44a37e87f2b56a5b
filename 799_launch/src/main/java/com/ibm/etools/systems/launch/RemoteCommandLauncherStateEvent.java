package com.ibm.etools.systems.launch;

/**
 * A state change of a remote command launcher: state 0 when its command has been sent, state 2
 * when the launcher cleans up after the command.
 */
public class RemoteCommandLauncherStateEvent
{
	private int state;
	private String command = null;
	private Object eventSource = null;

	public RemoteCommandLauncherStateEvent(int state, String command, Object source)
	{
		this.state = state;
		this.command = command;
		this.eventSource = source;
	}

	public int getState()
	{
		return state;
	}

	/** @return the command the launcher runs */
	public String getCommand()
	{
		return command;
	}

	public Object getEventSource()
	{
		return eventSource;
	}
}
