package com.ibm.msl.mapping.api;

import java.net.URL;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDSchema;

/** Stand-in for the mapping engine's schema locator (com.ibm.msl.mapping, not available): loads a schema shipped on the class path. */
public class XSDJarSchemaLocator {

	/** Loads "jar:file://!path" from the class path into the resource set; null when it is not there or fails to load. */
	public static XSDSchema internalLoadFromClasspath(ResourceSet resourceSet, String location) {
		int bang = location.indexOf('!');
		String path = bang < 0 ? location : location.substring(bang + 1);
		URL url = XSDJarSchemaLocator.class.getClassLoader().getResource(path);
		if (url == null || resourceSet == null)
			return null;
		try {
			Resource resource = resourceSet.getResource(URI.createURI(url.toString()), true);
			Object first = resource.getContents().isEmpty() ? null : resource.getContents().get(0);
			return first instanceof XSDSchema ? (XSDSchema) first : null;
		} catch (RuntimeException e) {
			return null;
		}
	}
}
