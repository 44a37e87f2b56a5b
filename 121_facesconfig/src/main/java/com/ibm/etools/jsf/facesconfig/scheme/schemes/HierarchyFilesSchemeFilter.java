/*
 * Exposes a FolderHierarchyScheme as a filter listing every config file between the source and the
 * workspace root, nearest first, or /WEB-INF/faces-config.xml when none match.
 */
package com.ibm.etools.jsf.facesconfig.scheme.schemes;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeFilter;

import org.eclipse.core.resources.IResource;

public class HierarchyFilesSchemeFilter implements FacesConfigSchemeFilter 
{
	protected String id;
	protected String name;
	protected FolderHierarchyScheme scheme;

	public HierarchyFilesSchemeFilter(FolderHierarchyScheme scheme, String id, String name)
	{
		this.id = id;
		this.name = name;
		this.scheme = scheme;
	}

	/**
	 * {@inheritDoc}
	 */
	public String[] getConfigFiles(String artifactID, IResource source, int flags) 
	{
		return scheme.getAllFacesConfigPathsInHierarchy(artifactID, source, flags);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getID() 
	{
		return id;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getName(String artifactID, IResource source, int flags) 
	{
		// The display name is fixed; the arguments are not used.
		return name;
	}
}
