package com.ibm.etools.performance.runtime.index.core.internal;

import org.eclipse.wst.server.core.internal.IStartup;

/**
 * Startup hook of the server core that loads this bundle early.
 * 
 *
 */
public class EarlyStartup implements IStartup {
	
	/**
	 * Nothing is needed here. Calling this class is enough to load and start the bundle.
	 */
	public void startup() {
		// No-op
	}
}
