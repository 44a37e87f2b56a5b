package com.ibm.etools.performance.indexer.core.internal;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS
{
	static
	{
		// This binds each public static String field below to the key of the same name in the
		// messages bundle, so field names must match the keys.
		NLS.initializeMessages("com.ibm.etools.performance.indexer.core.internal.messages", Messages.class); //$NON-NLS-1$
	}
	
	
	// Strings for use in the org.eclipse.core.runtime.jobs.Job instances
	public static String InitializingRepository;
	public static String IndexingResourceTask;
	
}
