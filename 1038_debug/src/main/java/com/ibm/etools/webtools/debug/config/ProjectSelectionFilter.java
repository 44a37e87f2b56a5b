/*
 * Predicate deciding whether a workspace project is kept in a list.
 */
package com.ibm.etools.webtools.debug.config;

import org.eclipse.core.resources.IProject;

public interface ProjectSelectionFilter {
	public boolean accept (IProject project);
}
