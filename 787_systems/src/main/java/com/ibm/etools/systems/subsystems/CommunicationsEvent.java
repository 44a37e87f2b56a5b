package com.ibm.etools.systems.subsystems;

import java.util.EventObject;

/**
 * A change of the state of a system's communications with its host, sent to the system's
 * communications listeners; the source is the system.
 */
public class CommunicationsEvent extends EventObject
{
	/** Connecting is about to start. */
	public static final int BEFORE_CONNECT = 1;
	/** The connection is made. */
	public static final int AFTER_CONNECT = 2;
	/** Disconnecting is about to start. */
	public static final int BEFORE_DISCONNECT = 3;
	/** The connection is closed. */
	public static final int AFTER_DISCONNECT = 4;
	/** The connection was lost (the network went down). */
	public static final int CONNECTION_ERROR = 5;

	private final int state;

	public CommunicationsEvent(Object source, int state)
	{
		super(source);
		this.state = state;
	}

	/** One of the constants above. */
	public int getState()
	{
		return state;
	}

	/** The system whose communications changed. */
	public ISystem getSystem()
	{
		return (ISystem)getSource();
	}
}
