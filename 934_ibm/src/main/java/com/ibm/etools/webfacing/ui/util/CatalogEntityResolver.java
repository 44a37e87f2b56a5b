/*
 * Resolves XML external entities through a URI resolver obtained from the Eclipse URI resolver
 * plugin, using the location passed to the constructor as the base for every lookup. Each call
 * wraps the resolved string in a new SAX InputSource.
 */
package com.ibm.etools.webfacing.ui.util;

import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolver;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverPlugin;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * An EntityResolver that resolves local URIs to local Catalog locations.
 */
public class CatalogEntityResolver implements EntityResolver {
	public static final String copyright = "(c) Copyright IBM Corporation 2002.";

    protected URIResolver idResolver = null;
    private String resourceLocation_ = null; // base location used when resolving relative ids

    public CatalogEntityResolver(String location) {
        idResolver = (URIResolverPlugin.createResolver());
        resourceLocation_ = location;
    }
    
    public InputSource resolveEntity(String publicId, String systemId) {
    	// The single-string InputSource constructor takes the resolved value as a system id, so
    	// the parser opens that location itself.
    	InputSource is = new InputSource(idResolver.resolve(resourceLocation_,publicId,systemId));
    	return is;
    }

   
}
