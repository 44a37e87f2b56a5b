package com.ibm.etools.references.internal.management;

import org.eclipse.core.resources.IProject;

/**
 * How many items of a project wait in the scheduler. Ordered by project name, so the scheduler
 * can keep them in a sorted list.
 */
class SchedulerProjectInfo implements Comparable<SchedulerProjectInfo> {

	private final IProject project;

	private int count = 1;

	SchedulerProjectInfo(IProject project) {
		this.project = project;
	}

	IProject getProject() {
		return project;
	}

	int increment() {
		return ++count;
	}

	/**
	 * @return the count left
	 */
	int decrement() {
		return --count;
	}

	public int compareTo(SchedulerProjectInfo o) {
		return project.getName().compareTo(o.project.getName());
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof SchedulerProjectInfo && compareTo((SchedulerProjectInfo) obj) == 0;
	}

	@Override
	public int hashCode() {
		return project.getName().hashCode();
	}
}
