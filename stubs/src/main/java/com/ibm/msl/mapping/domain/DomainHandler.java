// Stand-in for outside code: com.ibm.msl.mapping.domain.DomainHandler of the maker's mapping engine (not in any registry).
package com.ibm.msl.mapping.domain;

import java.util.Set;

import org.eclipse.core.resources.IProject;

/**
 * Per-domain handler asked whether resources of one project can be used by another; domains
 * override these to apply their own project reference rules.
 */
public class DomainHandler {

	/** Whether the input project could be made available to the output project; none by default. */
	public boolean isPotentiallyAvailable(IProject inputProject, IProject outputProject) {
		return false;
	}

	/** Makes the source projects available to the target project; does nothing by default. */
	public boolean makeProjectAvailable(IProject targetProject, Set<IProject> sourceProjects) {
		return false;
	}

	/** Whether maps of the domain may hold cache mappings (put, get, remove ...); none by default. */
	public boolean isSupportedCacheMapping() {
		return false;
	}
}
