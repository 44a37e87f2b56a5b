package com.ibm.etools.trace.util;

/**
 * PercentChangedListener implement this class
 *  and get added to the TracePlugin by calling:
 *    TracePlugin.getDefault().addPercentChangedListener(this); 
 */
public interface IPercentChangedListener
{
	/**
	 * Called after the percent setting changes.
	 */
	public void handlePercentChangedEvent();
	//TODO: create bean for the reference change data
}
