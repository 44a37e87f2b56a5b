package com.ibm.etools.portal.runtime.core.internal.indexing;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.launching.LibraryLocation;
import org.eclipse.wst.server.core.IRuntime;

/**
 * Gives access to the index locations of portal runtime classpath containers.
 *
 */
public interface IWPSClasspathIndexHelper {

	/**
	 * @param runtime
	 * @param containerPath
	 * @return IClasspathAttribute for index location
	 */
	public IClasspathAttribute getIndexAttribute(IRuntime runtime, IPath containerPath);
	/**
	 * @param runtime
	 * @param locations
	 */
	public void setIndexLocation(IRuntime runtime, LibraryLocation[] locations);

}
