/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.configurations.file;

import org.eclipse.core.runtime.IPath;

/** A local copy of a configuration file (as listed by IConfigurationFile.getContents). */
public class ConfigurationFileResource {
	private final IPath fullPath;

	public ConfigurationFileResource(IPath fullPath) {
		this.fullPath = fullPath;
	}

	/** The file's location in the local file system. */
	public IPath getFullPath() {
		return fullPath;
	}
}
