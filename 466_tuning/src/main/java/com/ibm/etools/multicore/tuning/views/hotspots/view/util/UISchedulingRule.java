package com.ibm.etools.multicore.tuning.views.hotspots.view.util;

import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * The rule of the jobs that fill the performance views' trees (process hierarchy, function lists, call
 * graphs): jobs holding any such rule run one at a time, so the views' models are not built concurrently.
 */
public class UISchedulingRule implements ISchedulingRule {
	public boolean contains(ISchedulingRule rule) {
		return rule == this;
	}

	public boolean isConflicting(ISchedulingRule rule) {
		return rule instanceof UISchedulingRule;
	}
}
