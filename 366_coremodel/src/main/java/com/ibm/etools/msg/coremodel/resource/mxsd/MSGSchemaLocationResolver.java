package com.ibm.etools.msg.coremodel.resource.mxsd;

import java.util.Iterator;

import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDSchemaLocationResolver;

/**
 * The message set's schema location resolver, an adapter made by XSDURIResolverAdapterFactory
 * (written for the build: MXSDResourceImpl's resolver extends it and calls
 * resolveSchemaLocation(Resource, String, String)). A relative location is resolved against the
 * referencing resource's URI; an absolute one is returned as is.
 */
public class MSGSchemaLocationResolver extends AdapterImpl implements XSDSchemaLocationResolver {

	public boolean isAdapterForType(Object type) {
		return type == XSDSchemaLocationResolver.class;
	}

	public String resolveSchemaLocation(XSDSchema xsdSchema, String namespaceURI, String schemaLocation) {
		return resolveSchemaLocation(xsdSchema == null ? null : xsdSchema.eResource(), namespaceURI, schemaLocation);
	}

	public String resolveSchemaLocation(Resource resource, String namespaceURI, String schemaLocation) {
		if (schemaLocation == null)
			return null;
		URI location = URI.createURI(schemaLocation);
		if (resource != null && resource.getURI() != null && location.isRelative() && resource.getURI().isHierarchical())
			return location.resolve(resource.getURI()).toString();
		return schemaLocation;
	}

	/** The schema a resource holds, if any. */
	protected static XSDSchema getSchema(Resource resource) {
		for (Iterator i = resource.getContents().iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof XSDSchema)
				return (XSDSchema) o;
		}
		return null;
	}
}
