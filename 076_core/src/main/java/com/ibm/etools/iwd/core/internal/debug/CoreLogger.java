package com.ibm.etools.iwd.core.internal.debug;

import com.ibm.etools.iwd.core.Activator;

import org.eclipse.core.runtime.Plugin;

/**
 * Class for logging to the <code>com.ibm.etools.iwd.core</code> .log
 * 
 *
 */
public class CoreLogger extends BaseLogger {

	/* Local class instance of the logger */
	private static CoreLogger instance_;

	
	/**
	 * Get the base instance of the logger
	 * 
	 * @return the logger instance
	 */
	public static CoreLogger getDefault() {
		// Lazy and unsynchronized; concurrent first calls can create two instances, which is
		// harmless because the logger holds no state.
		if (instance_ == null )
			instance_ = new CoreLogger();
		
		return instance_;
	}

	/**
	 * Get the plugin associated with logger (i.e, <code>com.ibm.etools.iwd.core</code>)
	 * 
	 * @return the plugin the logger is associated with
	 */
	@Override
	protected Plugin getPlugin() {
		// Returns whatever the activator holds; before the plugin starts this may be null and
		// logging would then fail.
		return Activator.getDefault();
	}
}
