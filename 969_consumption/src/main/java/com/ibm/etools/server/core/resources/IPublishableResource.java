package com.ibm.etools.server.core.resources;

import org.eclipse.core.runtime.IPath;

/**
 * A file or folder of a publishable (a configuration's files), by its path inside it.
 */
public interface IPublishableResource {
	public IPath getPath();
}
