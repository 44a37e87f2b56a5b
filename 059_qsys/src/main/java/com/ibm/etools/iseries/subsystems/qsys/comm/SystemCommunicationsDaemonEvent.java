package com.ibm.etools.iseries.subsystems.qsys.comm;

/**
 * Event describing a state change of the system communications daemon.
 *
 */
public class SystemCommunicationsDaemonEvent
{

/**
 * The state is one of these values; the constructor does not check it.
 */
public static final int STARTED = 1;
public static final int STOPPED = 2;
public static final int STOPPED_IN_ERROR = 3;
	
private int state;


/**
 * Constructor for SystemCommunicationsDaemonEvent.
 */
public SystemCommunicationsDaemonEvent(int state) 
{
	this.state = state;
}

/** 
 * Get the state of this event.
 */
public int getState() {
	return state;
}




}
