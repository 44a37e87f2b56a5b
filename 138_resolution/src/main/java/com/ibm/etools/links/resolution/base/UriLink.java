/*
 * Link addressed by URI, exposing a server-root-relative path and whether it is external.
 */
package com.ibm.etools.links.resolution.base;

import com.ibm.etools.links.resolution.model.Link;

import org.eclipse.core.runtime.IPath;

public abstract class UriLink extends Link {
	public abstract IPath getServerRootRelativePath();
	public abstract boolean isExternal();
}
