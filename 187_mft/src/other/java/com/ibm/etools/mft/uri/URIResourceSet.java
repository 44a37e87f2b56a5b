/*
 * Is an EMF resource set that passes every URI through normalizeURI before creating, finding or
 * loading. The protocol resolver registered for the URI's scheme maps the URI to a location using
 * the search path of the PluggableURIConverter.
 */
package com.ibm.etools.mft.uri;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.common.util.WrappedException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;

/**
 * A resource set which can resolve URIs.
 */
public class URIResourceSet extends ResourceSetImpl
{
    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.emf.ecore.resource.ResourceSet#createResource(org.eclipse.emf.common.util.URI)
     */
    @Override
    public Resource createResource( URI uri )
    {
        uri = normalizeURI( uri );
        // Drops the fragment so the resource is created under the address of the document alone.
        if (uri != null)
            uri = uri.trimFragment();
        return super.createResource( uri );
    }

    /* (non-Javadoc)
     * @see org.eclipse.emf.ecore.resource.ResourceSet#getEObject(org.eclipse.emf.common.util.URI, boolean)
     */
    @Override
    public EObject getEObject( URI uri, boolean loadOnDemand )
    {
        uri = normalizeURI( uri );
        // Keeps the fragment here, because getEObject needs it to find the object inside the
        // resource.
        return uri == null ? null : super.getEObject( uri, loadOnDemand );
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.emf.ecore.resource.ResourceSet#getResource(org.eclipse.emf.common.util.URI, boolean)
     */
    @Override
    public Resource getResource( URI uri, boolean loadOnDemand )
    {
        uri = normalizeURI( uri );
        if (uri == null) return null;
        // Looks up the resource by the address of the document alone, so URIs that differ only in
        // fragment return the same resource.
        URI trimmed = uri.trimFragment();
        return super.getResource( trimmed, loadOnDemand );
    }

    /*
     * Resolves the URI through the protocol resolver for its scheme, if any.
     * Throws a wrapped exception when the URI cannot be resolved or resolves
     * to more than one location.
     */
    private URI normalizeURI( URI uri )
    {
        if (uri == null) return null;
        IProtocolResolver resolver = URIPlugin.getInstance().getResolverForProtocol( uri.scheme() );
        // If no resolver is registered for the scheme or the converter is not pluggable, the URI
        // is returned unchanged.
        if (resolver != null && getURIConverter() instanceof PluggableURIConverter )
        {
            PluggableURIConverter converter = (PluggableURIConverter)getURIConverter();
            URI[] resolved = resolver.normalizeURI( uri, converter.getSearchPath() );
            if (resolved == null || resolved.length == 0)
            {
            	// A resolver that treats its URIs as location URLs gets the URI back as it is when
            	// nothing matches. Otherwise an unresolved exception is wrapped and thrown.
            	if (resolver.isLocationURL()) return uri;
                String msg = resolver.getLocalizedUnresolvedURIMessage( uri, false );
                throw new WrappedException( new UnresolvedPublicSymbolException( uri, msg ) );
            }
            else if (resolved.length == 1)
                return resolved[0];
            else
            {
                // More than one match is ambiguous, so it is reported as a wrapped
                // multiply-resolved exception.
                String msg = resolver.getLocalizedUnresolvedURIMessage( uri, true );
                throw new WrappedException( new MultiplyResolvedPublicSymbolException( uri, msg ) );
            }
        }
        else
            return uri;
    }
}
