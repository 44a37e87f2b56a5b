package com.ibm.etools.mft.uri;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.IPath;
import org.osgi.framework.Bundle;

/**
 * One root of a search path, either a workspace container or a plugin bundle.
 */
public interface ISearchRoot extends ISearchConstants {
	
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
	"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	"Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Get the type of search root. Either TYPE_WORKSPACE or TYPE_PLUGINSPACE.
	 */
	public int getType();
	
	/** 
	 * Return true if the path exists relative to the search root.
	 */
	public boolean existsPath(IPath path);
	
	/** 
	 * Return a Match if the path exists relative to the search root.
	 */
	public ISearchMatch match(IPath path);
	
	/**
	 * Get the workspace container for the search root.
	 * Return null if doesn't exist or if the wrong type
	 */
	public IContainer getWorkspaceContainer();
	/**
	 * Get the plugin container for the search root.
	 * Return null if the Bundle doesn't exist or if the wrong type
	 */
	public Bundle getPluginspaceContainer();
	
	/**
	 * Return true if the specified uri is rooted by the search root.
	 */
	public boolean containsAbsUri(String absoluteUri);
}
