/*
 * This mappable resource set treats the first resource it opens as its main resource and resolves
 * later bare file names against that resource's folder. The nested converter replaces the default
 * one, records the main URI on its first read, and rewrites one-segment URIs. containsResource
 * then uses the same folder to decide whether a file is already loaded.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mapping.emf.MappableResourceSet;
import com.ibm.etools.mft.uri.ISearchPath;
import com.ibm.etools.mft.uri.PluggableURIConverter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * 
 * @see com.ibm.etools.mapping.emf.MappableResourceSet
 */
class RDBMappableResourceSet extends MappableResourceSet
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 " + //$NON-NLS-1$
		"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
		"duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
		"Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The converter sets this on the first input stream it opens, and this class never resets it;
	 * it stays null until then.
	 */
	private URI mainResourceUri;
	
	public RDBMappableResourceSet(IProject fProject, String name)
	{
		super(fProject, name);
	}

	protected void setURIConverter(IProject project)
	{
		setURIConverter(new RDBPluggableURIConverter(this, project));
	}

	public final boolean containsResource(URI uri)
	{
		boolean result = false;
		
		// Example: for .../maps/orders.xmi the folder is .../maps and the file is orders.xmi. With
		// no main resource the implied path is null, the equals check fails and the result stays
		// false.
		String uriPath = uri.trimSegments(1).toString();
		String uriFile = uri.lastSegment();
		
		if (uriPath.equals(getImpliedResourcePath()))
		{
			// The loop stops at the first loaded resource whose last segment matches; only file
			// names are compared, not their folders.
			for (Iterator i = getResources().iterator(); !result && i.hasNext(); )
			{
				String resFile = ((Resource)i.next()).getURI().lastSegment();
				result = uriFile.equals(resFile);
			}
		}

		return result;
	}
	
	private String getImpliedResourcePath()
	{
		String result = null;
		
		if (mainResourceUri != null)
		{
			result = mainResourceUri.trimSegments(1).toString();
		}
		
		return result;
	}
	
	static class RDBPluggableURIConverter extends PluggableURIConverter
	{
		final RDBMappableResourceSet resourceSet;
		
		public RDBPluggableURIConverter(RDBMappableResourceSet resourceSet,
			IResource project)
		{
			super(project);
			
			this.resourceSet = resourceSet;
		}

		public RDBPluggableURIConverter(RDBMappableResourceSet resourceSet,
				ISearchPath searchPath)
		{
			super(searchPath);
			
			this.resourceSet = resourceSet;
		}
		
		public InputStream createInputStream(URI uri) throws IOException
		{
			InputStream result;
			
			if (resourceSet.mainResourceUri != null)
			{
				// Resolve bare file names relative to the folder of the main resource
				if (!resourceSet.mainResourceUri.equals(uri) &&
					uri.segmentCount() == 1 && 
					resourceSet.mainResourceUri.segmentCount() > 0)
				{
					// Example: with main resource .../maps/main.xmi, the URI tbl.xmi becomes
					// .../maps/tbl.xmi. The main URI itself and multi-segment URIs pass through
					// unchanged.
					String file = uri.toString();
					URI baseUri = resourceSet.mainResourceUri.trimSegments(1);
					uri = baseUri.appendSegment(file);
				}
				
				result = super.createInputStream(uri);
			}
			else
			{
				this.resourceSet.mainResourceUri = uri;
				result = super.createInputStream(uri);
			}
		
			return result;
		}
	}
}
