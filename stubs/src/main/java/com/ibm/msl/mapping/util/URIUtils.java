// Stand-in: the mapping engine's URI helpers com.ibm.msl.mapping.util.URIUtils (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.util;

import org.eclipse.emf.common.util.URI;

/** Stand-in for the mapping engine's URI helpers: only the members callers use. */
public class URIUtils {

	/**
	 * The URI made relative to the base, as EMF's URI.deresolve(base, preserveRootParents, anyRelPath, shorterRelPath)
	 * does; a URI that can't be made relative is returned unchanged.
	 */
	public static URI deresolve(URI uri, URI base, boolean preserveRootParents, boolean anyRelPath, boolean shorterRelPath) {
		if (uri == null || base == null)
			return uri;
		return uri.deresolve(base, preserveRootParents, anyRelPath, shorterRelPath);
	}
}
