package com.ibm.etools.systems.launch.sourceLookup;

import org.eclipse.core.runtime.IPath;

/**
 * Orders the elements a remote source container found for one source name, best match first.
 */
public interface IRemoteSourceLookupSorter
{
	/**
	 * @param elements the elements found
	 * @param searchPath the path of the source searched for
	 * @param filenameSearched the file name searched for
	 * @return the elements in order
	 */
	public Object[] sort(Object[] elements, IPath searchPath, String filenameSearched);
}
