package com.ibm.etools.mft.al.uri.resolver;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.wst.common.uriresolver.internal.URI;
import org.eclipse.wst.wsdl.internal.util.WSDLModelLocator;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

/**
 * Adapter that resolves WSDL and XSD locations through the project resolver
 * and URIResolverExtension.
 */

@SuppressWarnings("restriction")
public class WIDURIResolver extends AdapterImpl implements WSDLModelLocator, XSDSchemaLocationResolver {

    public static final String copyright = "Licensed Material - Property of Examplesoft  " + //$NON-NLS-1$
        "5724-I66 (C) Copyright Examplesoft 2005, 2011 - All Rights Reserved." + //$NON-NLS-1$
        "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Examplesoft.".intern(); //$NON-NLS-1$

    //WID Project Resolver Extension that is used from within this class
    private static ProjectResolverExtension projectResolverExtension = null;

    // 1. Resolve the location against the project.
    // 2. Pass the normalized value on to URIResolverExtension; fall back to the location, then the namespace.
    public String resolveURI(String baseLocation, String namespace, String location) {
        // The project resolver's answer is made absolute against the base location before it is
        // passed on. If nothing resolves, the original location is used, then the namespace.
        String returnValue = URIResolverExtension.resolveLocation(baseLocation, namespace, //Namespace required for WSDL
            normalize(baseLocation, getProjectResolverExtension().resolve(null, baseLocation, namespace, location)));
        if (returnValue == null) {
            if (location != null) {
                returnValue = location;
            } else {
                returnValue = namespace;
            }
        }
        return returnValue;
    }

    public String resolveSchemaLocation(XSDSchema schema, String namespace, String location) {
        String baseLocation = schema.getSchemaLocation();

        // Here a null result is not possible unless both ids are null, because
        // resolveSchemaLocation falls back to the supplied ids.
        return URIResolverExtension.resolveSchemaLocation(baseLocation, namespace, //Namespace required for XSD
            normalize(baseLocation, getProjectResolverExtension().resolve(null, baseLocation, namespace, location)));
    }

    public boolean isAdapterForType(Object type) {
        // This adapter serves both the WSDL locator and the XSD resolver lookups.
        return type == WSDLModelLocator.class || type == XSDSchemaLocationResolver.class;
    }

    protected String normalize(String baseLocation, String location) {
        if (location == null) {
            return null;
        }
        // Backslashes are converted so that Windows paths parse as URI paths. For example,
        // "a\\b.xsd" becomes "a/b.xsd".
        String normalized = location.replace('\\', '/');
        // Relativity is tested on the unconverted location, while the converted form is what gets
        // returned or resolved.
        org.eclipse.wst.common.uriresolver.internal.URI uri = org.eclipse.wst.common.uriresolver.internal.URI.createURI(location);
        if (uri.isRelative() && baseLocation != null) {
            org.eclipse.wst.common.uriresolver.internal.URI resolveURI = org.eclipse.wst.common.uriresolver.internal.URI.createURI(baseLocation.replace('\\', '/'));
            try {
                normalized = uri.resolve(resolveURI).toString();
            } catch (IllegalArgumentException e) {
                // do nothing - invalid relative URI
            }
        }
        return normalized;
    }

    private ProjectResolverExtension getProjectResolverExtension() {
        if (projectResolverExtension == null) {
            projectResolverExtension = new ProjectResolverExtension();
        }
        return projectResolverExtension;
    }
}
