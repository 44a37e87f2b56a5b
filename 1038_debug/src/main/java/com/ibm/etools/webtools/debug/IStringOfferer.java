package com.ibm.etools.webtools.debug;

import java.util.concurrent.TimeoutException;

public interface IStringOfferer 
{
	/**
	 * Removes and returns the next message, or throws TimeoutException if none arrives in time.
	 */
	public String take( )
	throws TimeoutException;
	
	/**
	 * This is just like take, but leaves the object on the queue.
	 * @throws TimeoutException if no message arrives before the timeout
	 */
	public String peek( ) 
	throws TimeoutException;

	/**
	 * Sets how many seconds take and peek wait; answers the previous wait in milliseconds.
	 */
	public int setTimeout(int secondsToWait);
}
