package com.ibm.etools.mft.uri;

import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

/**
 * The shared schema location resolver: a schema location is resolved against the location
 * of the schema that names it (an absolute location is kept as it is).
 */
public class SchemaLocationResolver implements XSDSchemaLocationResolver {

	private static SchemaLocationResolver fInstance;

	public static synchronized SchemaLocationResolver getInstance() {
		if (fInstance == null) {
			fInstance = new SchemaLocationResolver();
		}
		return fInstance;
	}

	public String resolveSchemaLocation(XSDSchema xsdSchema, String namespaceURI, String schemaLocation) {
		if (schemaLocation == null) {
			return null;
		}
		URI location = URI.createURI(schemaLocation);
		String base = xsdSchema == null ? null : xsdSchema.getSchemaLocation();
		if (base == null || !location.isRelative()) {
			return schemaLocation;
		}
		URI baseUri = URI.createURI(base);
		return baseUri.isHierarchical() && !baseUri.isRelative() ? location.resolve(baseUri).toString() : schemaLocation;
	}
}
