package com.ibm.etools.trace.util;

/**
 * The TimeChangedListener implement this class
 *  and get added to the TracePlugin by calling:
 *    TracePlugin.getDefault().addTimeChangedEventListener(this); 
 */
public interface ITimeChangedListener
{
	/**
	 * Called after the time value changes.
	 */
	public void handleTimeChangedEvent();
	//TODO: create bean for the time change data
}
