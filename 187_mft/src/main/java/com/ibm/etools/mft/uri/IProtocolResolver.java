package com.ibm.etools.mft.uri;

import com.ibm.etools.mft.builder.engine.IRow;

import org.eclipse.emf.common.util.URI;

/**
 * Resolves URIs of one protocol scheme against a search path; PluggableURIConverter picks the
 * resolver by URI scheme.
 */
public interface IProtocolResolver {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
	"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	"Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Shared empty results that implementations can return instead of allocating new arrays.
	 */
	public final static ISearchMatch[] noResources = new ISearchMatch[0];
	public final static URI[] noURI = new URI[0];
	
	/**
	 * Get the protocol name for this resolver.
	 */
	public String getProtocolName();
	
	/**
	 * Resolve the specified uri and return the result.
	 */
	public ISearchMatch[] resolveURI(URI uri, ISearchPath scope);
	
	/**
	 * Attempt to normalize the given uri.
	 * Similar to {@link #resolveURI}, however normalized URIs can be passed to a XMl Parser
	 * and do not require the use of an {@link URIConverter} to be parsed.
	 */
	public URI[] normalizeURI(URI uri, ISearchPath scope);

	/**
	 * Returns the localized message for fail to resolve the given uri.
	 * @param uri
	 * @param mulitpleRelated if true, indicates the given uri is matched more than 1 resource.
	 * it could be used as the string extension of Exception content and display to end user.
	 */
	public String getLocalizedUnresolvedURIMessage(URI uri, boolean mulitpleRelated);
	
	/**
	 * Attempt to normalize the given logical URL.
	 */
	public IRow[] normalizeSymbolUri(String uri, ISearchPath scope);
	
	/**
	 * Indicates if the given protocol name represents a "location" URL.
	 * "Location" URLs represent a resolved resource path while "symbol" URLs
	 * represent an arbitrary protocol -> resource name mapping.
	 */
	public boolean isLocationURL();
}
