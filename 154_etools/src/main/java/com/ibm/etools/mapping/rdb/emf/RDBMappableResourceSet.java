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
 * Resource set whose URI converter resolves single-segment URIs relative to the folder of the
 * first resource loaded.
 */
class RDBMappableResourceSet extends MappableResourceSet {

	public static final String copyright = "Licensed Material - Property of Acme Vendor 5724-E11, 5724-E26 "
        + "(c)Copyright Acme Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights "
        + "- Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.";

	/**
	 * Inner class so it can read and set mainResourceUri on the enclosing resource set.
	 */
	class RDBPluggableURIConverter extends PluggableURIConverter {
		public RDBPluggableURIConverter(IResource primaryResource) {
			super(primaryResource);
		}
        
        public RDBPluggableURIConverter(ISearchPath searchPath)
        {
            super(searchPath);
        }
        
        /**
		 * Creates an input stream for uri.
		 * The first uri requested is remembered as the main resource uri.
		 * Later single-segment uris are treated as relative to the folder of
		 * the main resource.
		 */
		@Override
		public InputStream createInputStream(URI uri) throws IOException {
			// The first call ever made records its URI as the main resource; that value is never
			// reset.
			if (mainResourceUri != null) {
				
				// if the requested resource is the same as the main resource,
				// we don't need to worry about relative pathing issues.
				boolean fullUri = (mainResourceUri.equals(uri));
				
				if (!fullUri) {
					// if the requested uri is just one segment, then it is most likely a relative path
					// we create a full qualified uri based on the many segment mainResourceUri
					if (uri.segmentCount() == 1 && mainResourceUri.segmentCount() > 0) {
						// Example: main platform:/resource/p/db/a.dbm and request b.xsd become
						// platform:/resource/p/db/b.xsd.
						uri = mainResourceUri.trimSegments(1).appendSegment(uri.toString());
					}
				}
				
				return super.createInputStream(uri);
			}
			else {
				mainResourceUri =  uri;
				return super.createInputStream(mainResourceUri);
			}
		}
	}

	/**
	 * Null until the first input stream is created; containsResource then always returns false.
	 */
	private URI mainResourceUri;

	public RDBMappableResourceSet(IProject project, String packageName) {
		super(project, packageName);
	}

	@Override
	protected void setURIConverter(IProject project) {
		setURIConverter(new RDBPluggableURIConverter(project));
		
	}
	
	/**
	 * Matches only by last segment within the main resource's folder, so two resources with the
	 * same file name in that folder are not told apart.
	 */
	@Override
	public final boolean containsResource(URI uri) {
		
		String path = uri.trimSegments(1).toString();
		String filename = uri.lastSegment();
		// Calling equals on the path keeps a null implied path from throwing.
		if (path.equals(getImpliedResourcePath())) {
				
			for (Iterator iter = getResources().iterator(); iter.hasNext();) {
				 Resource element = (Resource) iter.next();
				 if (filename.equals(element.getURI().lastSegment())) {
					return true;
				 }
			}
		}
		return false;
	}
	
	/**
	 * Returns the folder of the main resource, or null if no resource has been loaded yet.
	 */
	private String getImpliedResourcePath() {
		if (mainResourceUri != null) return mainResourceUri.trimSegments(1).toString();
		return null;
	}

}
