package com.ibm.etools.mft.uri;

import org.eclipse.core.resources.IResource;

/**
 * A resettable iterator over search roots, plus an optional context resource that takes priority.
 */
public interface ISearchPath {
	
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
	"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	"Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Return the next ISearchRoot in the collection.
	 */
	public ISearchRoot nextSearchRoot();
	
	/**
	 * Return true if search path has another root.
	 */
	public boolean hasNextSearchRoot();
	
	/**
	 * Resets the iterator to the first root.
	 */
	public void reset();
	
	/**
	 * Return the context resource, if any, that should come first in resolution.
	 */
	public IResource getContextResource();
	
	/**
	 * Set the context resource on the search path.  May be null.
	 */
	public void setContextResource(IResource resource);
	
	/**
	 * Return true if the specified uri is rooted by any of the search paths.
	 */
	public boolean containsAbsUri(String absoluteUri);
}
