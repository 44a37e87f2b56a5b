package com.ibm.etools.sca.internal.ws.core.factories;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.wst.common.uriresolver.internal.provisional.URIResolverPlugin;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

/**
 * Finds the schema a WSDL document's schema imports or includes, through the platform's URI
 * resolver (catalog entries, then the location relative to the importing schema).
 */
public class XSDSchemaLocationResolverImpl extends AdapterImpl implements XSDSchemaLocationResolver {

	public String resolveSchemaLocation(XSDSchema xsdSchema, String namespaceURI, String schemaLocationURI) {
		String base = xsdSchema == null ? null : xsdSchema.getSchemaLocation();
		return URIResolverPlugin.createResolver().resolve(base, namespaceURI, schemaLocationURI);
	}

	@Override
	public boolean isAdapterForType(Object type) {
		return type == XSDSchemaLocationResolver.class;
	}
}
