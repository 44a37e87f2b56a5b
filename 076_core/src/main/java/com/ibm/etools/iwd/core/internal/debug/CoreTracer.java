package com.ibm.etools.iwd.core.internal.debug;

/**
 * Class for writing to the debug console for the <code>com.ibm.etools.iwd.core</code> plug in.
 * 
 *
 */
public class CoreTracer extends BaseTracer {

	/* Local class instance of the tracer */
	private static CoreTracer instance_;

	
	/**
	 * Get the base instance of the tracer
	 * 
	 * @return the tracer instance
	 */
	public static CoreTracer getDefault() {
		// Lazy and unsynchronized; a second instance created by a race would not get the option
		// callbacks that the registered one receives.
		if (instance_ == null )
			instance_ = new CoreTracer();
		
		return instance_;
	}
	
	
	/**
	 * Must match the bundle id, since it prefixes every debug option key.
	 */
	@Override
	protected String getPluginID() {
		return "com.ibm.etools.iwd.core";
	}

}
