package com.ibm.etools.javaee.cdi.ui;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Answers property tests from plug-in expressions; every unknown property or wrong argument type
 * yields false.
 */
public class RuntimeTester extends PropertyTester {

	public boolean test(Object receiver, String property, Object[] args,
			Object expectedVal) {
		boolean result = false;

		// expectedVal is used as a regular expression and must match the whole type id, for
		// example ".*was.*".
		if ("targetedRuntime".equals(property)) { //$NON-NLS-1$
			if (receiver instanceof IProject && expectedVal instanceof String) {
				// Test the targeted runtime of the receiver is compatible with the expectedVal argument.
				// expectedVal is allowed to be a regular expression.
				IProject project = (IProject) receiver;
				// Any failure reading facets or runtimes is taken as no match.
				try {
					IFacetedProject fProject = ProjectFacetsManager
							.create(project);
					if (fProject != null) {
						IRuntime facetedRuntime = fProject.getPrimaryRuntime();
						if (facetedRuntime != null) {
							// Match against the faceted runtime type
							result = getRuntimeTypeId(facetedRuntime).matches(
									(String) expectedVal);
						}
					}

				} catch (Exception ignore) {
					// Don't care in this case
				}
			}

		} else if ("availableRuntime".equals(property)) { //$NON-NLS-1$
			// True if any defined server runtime has a type id matching the pattern.
			if (expectedVal instanceof String) {
				for (org.eclipse.wst.server.core.IRuntime runtime : ServerCore
						.getRuntimes()) {
					if (runtime.getRuntimeType() != null
							&& runtime.getRuntimeType().getId() != null
							&& runtime.getRuntimeType().getId()
									.matches((String) expectedVal)) {
						// Match against the server runtime type
						result = true;
						break;
					}
				}
			}
		}

		return result;

	}

	/**
	 * Given an IRuntime, return the id of the runtime's type
	 * 
	 * @param runtime
	 *            An IRuntime.
	 * @return The runtime type id, or the empty string "" if not found.
	 */
	private String getRuntimeTypeId(IRuntime runtime) {
		// The facet runtime is tied to a server runtime by name only; with no match the empty id
		// matches only patterns that accept "".
		String result = ""; //$NON-NLS-1$
		for (org.eclipse.wst.server.core.IRuntime rt : ServerCore.getRuntimes()) {
			if (rt.getName().equals(runtime.getName())) {
				result = rt.getRuntimeType().getId();
				break;
			}
		}
		return result;
	}

}
