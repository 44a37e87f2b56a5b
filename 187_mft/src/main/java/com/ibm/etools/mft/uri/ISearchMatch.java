package com.ibm.etools.mft.uri;

import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.osgi.framework.Bundle;

/**
 * One resource found by a resolver, located either in the workspace or in a plugin bundle.
 */
public interface ISearchMatch extends ISearchConstants {
	
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
	"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	"Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Get the complete absolute Uri.
	 * This is the combination of the search root path and the nested search match path.
	 * For files in a workspace, the file extension should be included.
	 * We combine path for workspace first and bundle's relative location for the plugin second 
	 * If the match is contained in a plugin container then the plugin id is added to the front of the uri.
	 * example: workspace project or file .../project/file 
	 * example: bundle's relative location: /plugins/mybundle/plugin.xml,  .../mybundle/plugins/file 
	 */
	public String getAbsoluteStringUri();
	
	/**
	 * Return the InputStream of the provided uri 
	 */
	public InputStream getInputStream() throws CoreException;

	/**
	 * Return the search root of the match.
	 */
	public ISearchRoot getSearchRoot();
	
	/**
	 * Get the type of this match. Either TYPE_WORKSPACE or TYPE_PLUGINSPACE.
	 */
	public int getType();
	
	/**
	 * Get the Bundle for this match.
	 */
	public Bundle getPluginspaceContainer();
	
	/**
	 * Get the container for this match.
	 */
	public IContainer getWorkspaceContainer();
}
