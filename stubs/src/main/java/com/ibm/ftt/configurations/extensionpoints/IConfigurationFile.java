/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.configurations.extensionpoints;

import org.eclipse.core.resources.mapping.ResourceTraversal;

/** A configuration file that a system's administrator distributes to the workstations. */
public interface IConfigurationFile {
	/** The local copies of the file; null when none has been received (no host distributes them here). */
	default ResourceTraversal[] getContents() {
		return null;
	}
}
