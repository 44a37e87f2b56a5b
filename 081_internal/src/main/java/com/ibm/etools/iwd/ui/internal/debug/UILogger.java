package com.ibm.etools.iwd.ui.internal.debug;

import com.ibm.etools.iwd.core.internal.debug.BaseLogger;
import com.ibm.etools.iwd.ui.Activator;

import org.eclipse.core.runtime.Plugin;

/**
 * Logger for the UI plug-in.
 *
 */
public class UILogger extends BaseLogger
{
	/**
	 * Created lazily with no synchronization, so concurrent first calls may each create an
	 * instance.
	 */
	private static UILogger instance_;			// singleton instance
		
	/**
	 * Return singleton instance of UILogger.
	 * @return The UILogger singleton
	 */
	public static UILogger getDefault()
	{
		if ( instance_ == null )
			instance_ = new UILogger();
		
		return instance_;		
	}
	
    /**
     * Ties the shared base logger to this UI plug-in.
     */
    protected Plugin getPlugin() {
    	return Activator.getDefault();
	}

}
