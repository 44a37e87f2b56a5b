package com.ibm.etools.iwd.ui.internal.debug;

import com.ibm.etools.iwd.core.internal.debug.BaseTracer;

public class UITracer extends BaseTracer
{
	/**
	 * Created lazily with no synchronization, like the logger.
	 */
	private static UITracer instance_;
	
	/**
	 * Return singleton instance of UITracer.
	 * @return The UITracer singleton.
	 */
	public static UITracer getDefault()
	{
		if ( instance_ == null )
			instance_ = new UITracer();
		
		return instance_;		
	}
	
	/**
	 * @see BaseTracer#getPluginID
	 */
	protected String getPluginID()
	{
		// Plug-in id used by the base tracer, for example to find its trace options.
		return "com.ibm.etools.iwd.ui";
	}
	
}
