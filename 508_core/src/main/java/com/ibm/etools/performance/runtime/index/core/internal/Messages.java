package com.ibm.etools.performance.runtime.index.core.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Class for retrieving NLS messages from the internal messages.properties file.
 * 
 *
 */
public class Messages extends NLS {

	static {
		// initialize resource bundle
		NLS.initializeMessages("com.ibm.etools.performance.runtime.index.core.internal.messages", Messages.class); //$NON-NLS-1$
	}

	/**
	 * Field names must match the keys in messages.properties. Each takes the runtime name as {0}.
	 */
	public static String IndexingRuntimeJARFilesJob;
	public static String IndexingVMJARFilesJob;

}
