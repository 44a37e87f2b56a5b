/*
 * Adapts a scheme to a filter that offers exactly one config file, the scheme's own path. Each
 * call asks the scheme again, so the answer follows the source resource and flags passed in.
 */
package com.ibm.etools.jsf.facesconfig.scheme.schemes;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigScheme;
import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeFilter;

import org.eclipse.core.resources.IResource;

public class DefaultSchemeFilter implements FacesConfigSchemeFilter 
{
	protected String id;
	protected String name;
	protected FacesConfigScheme scheme;

	public DefaultSchemeFilter(FacesConfigScheme scheme, String id, String name)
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
		return new String [] {scheme.getFacesConfigPath(artifactID, source, flags)};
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
		// With name "Single file" and path "/WEB-INF/faces-config.xml" this yields "Single file
		// /WEB-INF/faces-config.xml".
		return name + " " +  scheme.getFacesConfigPath(artifactID, source, flags);
	}
}
