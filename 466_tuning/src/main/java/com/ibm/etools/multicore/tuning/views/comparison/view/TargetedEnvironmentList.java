package com.ibm.etools.multicore.tuning.views.comparison.view;

import java.util.HashSet;
import java.util.Set;

/**
 * This class provides a static list of particular environment 
 * variables that will be analyzed by the comparison engine.
 *
 */

public class TargetedEnvironmentList {
	public static final String copyright =
			"(c) Copyright Example Corp 2012."; //$NON-NLS-1$
	/**
	 * Return list of environment variables of interest to analysis
	 * @return The set of environment variable names
	 */
	public static Set<String> getTargetedEnvironments () {
		// A new set is built on each call, so callers may change it without affecting other
		// callers.
		Set<String> variables = new HashSet<String>();
		// Only these names are compared; any other variable in an environment is ignored by the
		// analysis.
		variables.add("LDR_CNTRL");
		variables.add("MALLOCALIGN");
		variables.add("MALLOCTYPE");
		variables.add("MALLOCOPTIONS");
		variables.add("MALLOCDEBUG");
		variables.add("MALLOCBUCKETS");
		variables.add("MALLOCMULTIHEAP");
		variables.add("AIXTHREAD_AFFINITY");
		variables.add("AIXTHREAD_COND_DEBUG");
		variables.add("AIXTHREAD_ENRUSG");
		variables.add("AIXTHREAD_MNRATIO");
		variables.add("AIXTHREAD_MUTEX_DEBUG");
		variables.add("AIXTHREAD_MUTEX_FAST");
		variables.add("AIXTHREAD_PREALLOC");
		variables.add("AIXTHREAD_RWLOCK_DEBUG");
		variables.add("AIXTHREAD_SCOPE");
		variables.add("AIXTHREAD_SUSPENDIBLE");
		variables.add("SPINLOOPTIME");
		variables.add("YIELDLOOPTIME");
		variables.add("MEMORY_AFFINITY");
		return variables;
	}
}
