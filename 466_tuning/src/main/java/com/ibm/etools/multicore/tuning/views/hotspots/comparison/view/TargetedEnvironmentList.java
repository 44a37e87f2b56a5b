/*
 * Supplies the fixed set of twenty environment variable names that the comparison view targets.
 * Each call builds and returns a new HashSet, so a caller can change its copy without affecting
 * any other caller. Lookups match each name exactly and are case-sensitive, and the set has no
 * defined order.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.view;

import java.util.HashSet;
import java.util.Set;

public class TargetedEnvironmentList {
	public static Set<String> getTargetedEnvironments() {
		Set<String> variables = new HashSet<String>();
		variables.add("LDR_CNTRL"); //$NON-NLS-N$
		variables.add("MALLOCALIGN"); //$NON-NLS-N$
		variables.add("MALLOCTYPE"); //$NON-NLS-N$
		variables.add("MALLOCOPTIONS"); //$NON-NLS-N$
		variables.add("MALLOCDEBUG"); //$NON-NLS-N$
		variables.add("MALLOCBUCKETS"); //$NON-NLS-N$
		variables.add("MALLOCMULTIHEAP"); //$NON-NLS-N$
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

    public static final String copyright = "(c) Copyright Example Software 2012."; //$NON-NLS-1$
}
