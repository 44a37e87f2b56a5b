package com.ibm.etools.mft.uri;

import com.ibm.etools.mft.uri.search.MessagingSearchPath;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.resource.impl.ExtensibleURIConverterImpl;

/**
 * A PluggableURIConverter is an implementation of an URIConverter.
 * This converter resolves URIs through the protocol resolver registered for their scheme.
 */
public class PluggableURIConverter extends ExtensibleURIConverterImpl {
	
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
	"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
	"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	"Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Resolvers are looked up per scheme through the plugin singleton on every conversion.
	 */
	protected static URIPlugin plugin = URIPlugin.getInstance();
	protected ISearchPath fSearchPath;

	public PluggableURIConverter(IResource contextResource) {
		this(new MessagingSearchPath(contextResource));
	}
	
	public PluggableURIConverter(ISearchPath contextedSearchPath) {
		super();
		fSearchPath = contextedSearchPath;
	}
	/**
	 * Get the search path used to resolve URIs.
	 */
	public ISearchPath getSearchPath() {
		return fSearchPath;
	}
	
	/**
	 * Create an input stream for reading file contents specified by the given URI.
	 */
	@Override
	public InputStream createInputStream(URI uri) throws IOException {
		InputStream result = null;
		// Normalizing first means matching sees the resolver's canonical URI, and symbol URIs may
		// throw WrappedException here.
		uri = normalize(uri);
		ISearchMatch match = matchUri(uri);	
		try {
			// No match means the resolver found nothing, so standard EMF handling opens the
			// normalized URI.
			if (match == null) {
				// this is a normal target
				result = super.createInputStream(uri);
			} else {
				// read through the resolved match
				result = match.getInputStream();
			}
		} catch (CoreException e) {
			// CoreException is mapped to FileNotFoundException so callers see only IOException.
			throw new FileNotFoundException(uri.toString());
		}
		if (result == null) {
			throw new FileNotFoundException(uri.toString());
		}
		
		return result;
	}
	
	/**
	 * Create an output stream for writing file contents specified by the given URI.
	 */
	public OutputStream createOutputStream(URI uri) throws IOException {
		// This converter is read-only and every write attempt fails.
		throw new UnsupportedOperationException();
	}

	/**
	 * Return a single match for the given uri, or null if the resolver finds none.
	 */	
	private ISearchMatch matchUri(URI normalizedUri) throws IOException {
		
		IProtocolResolver resolver = plugin.getResolverForProtocol(normalizedUri.scheme());
		if (resolver == null) {
			// matchUri throws when no resolver is registered, while normalize lets such URIs pass
			// through.
			throw new NoProtocolResolverException(normalizedUri.toString());
		}
		ISearchMatch[] matches = resolver.resolveURI(normalizedUri, fSearchPath);
		if (matches == null || matches.length == 0) return null;
		if (matches.length > 1) {
			String msg = resolver.getLocalizedUnresolvedURIMessage(normalizedUri, true);
			throw new MultiplyResolvedPublicSymbolException(normalizedUri, msg);
		}
		ISearchMatch match = matches[0];

		// A null element in a one-element result counts as unresolved.
		if (match == null) {
			// Passes true even in the unresolved case, the same flag used for multiple matches.
			String msg = resolver.getLocalizedUnresolvedURIMessage(normalizedUri, true);
			throw new UnresolvedPublicSymbolException(normalizedUri, msg);
		}
		return match;
	}

	/**
	 * Normalize the uri through the resolver for its scheme and append the fragment
	 * from the original URI to the new normalized URI.
	 */
	@Override
	public URI normalize(URI uri) {
		uri = super.normalize(uri);

        IProtocolResolver resolver = plugin.getResolverForProtocol(uri.scheme());
        if (resolver == null) {
            return uri;
        }

		URI[] uris = resolver.normalizeURI(uri, fSearchPath);
		// Location URLs may stay unresolved, but symbol URLs must resolve to exactly one URI.
		if (uris == null || uris.length == 0) {
            if (resolver.isLocationURL()) {
                // "location" URLs are passed through if not resolved
                return uri;
            } else {
                String localizedMessage = resolver.getLocalizedUnresolvedURIMessage(uri, false);
                // Wrapped because normalize cannot declare IOException.
                throw new WrappedException(new UnresolvedPublicSymbolException(uri, localizedMessage));
            }
		}
		if (uris.length > 1) {
            if (resolver.isLocationURL()) {
                 // "location" URLs are passed through if not resolved
                return uri;
            } else {
                String localizedMessage = resolver.getLocalizedUnresolvedURIMessage(uri, true);
                throw new WrappedException(new MultiplyResolvedPublicSymbolException(uri, localizedMessage));
            }
		}

		// Resolvers return URIs without a fragment, so the original fragment is carried over, for
		// example "#/0".
		String fragment = uri.fragment();
		if (fragment != null) {
			return uris[0].appendFragment(fragment);
		}
		return uris[0];
	}
}
