package com.ibm.etools.trace.util;

/**
 * The RefChangedListener implement this class
 *  and get added to the TracePlugin by calling:
 *    TracePlugin.getDefault().addRefChangedEventListener(this); 
 */
public interface IRefChangedListener
{
	/**
	 * This method is called each time the reference point
	 * has changed.
	 */
	public void handleRefChangedEvent();
	//TODO: create bean for the reference change data
}
