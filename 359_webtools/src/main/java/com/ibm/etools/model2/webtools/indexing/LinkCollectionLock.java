package com.ibm.etools.model2.webtools.indexing;

import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Shared lock used to serialize link collection.
 */
public final class LinkCollectionLock {
	
	public static final ILock LOCK;
	static {
		
		// One lock for the whole process; callers share it to run link collection one at a time.
		LOCK = Job.getJobManager().newLock();
	}
}
