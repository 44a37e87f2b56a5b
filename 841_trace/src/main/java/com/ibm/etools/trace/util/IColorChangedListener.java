package com.ibm.etools.trace.util;

/**
 *	ColorChangedEventListener implement this class
 *  and get added to the TracePlugin by calling:
 *    TracePlugin.getDefault().addColorChangedEventListener(this);
 *  Otherwise the graph won't get notified for the new colors changes.
 */
public interface IColorChangedListener
{
	/**
	 * Called after the graph color settings change.
	 */
	public void handleColorChangedEvent();
	//TODO: create bean for the color change data
}
