/*
 * Base job class with an empty name whose belongsTo matches only the shared JAVAMODELJOB_KEY
 * object, putting jobs that use this check into one family.
 */
package com.ibm.etools.javamodel.internal.jobs;

import org.eclipse.core.runtime.jobs.Job;

public abstract class JavaModelJob extends Job {

	public JavaModelJob() {
		super("");
	}
	public static final Object JAVAMODELJOB_KEY = new Object();

	public boolean belongsTo(Object family) {
		if (family == JAVAMODELJOB_KEY)
			return true;
		return false;
	}

}
