/* Own gap (the WSDL editor's resource helper, no part holds it): loads WSDL files of the older WSDL model
 * (com.ibm.etools.wsdl) into a resource set, as far as the terminal service dialog definition uses it. */
package com.ibm.etools.wsdleditor.util;

import java.io.IOException;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

import com.ibm.etools.wsdl.Definition;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;

public class WSDLResourceUtil {
	private WSDLResourceUtil() {
	}

	/**
	 * The definition of the WSDL file at uri: the resource the set already holds for it, or a new WSDL resource added
	 * to the set and loaded. Null when the file cannot be read or holds no definition.
	 */
	public static Definition lookupAndLoadDefinition(ResourceSet resourceSet, String uri) {
		Resource resource = resourceSet.getResource(URI.createURI(uri), false);
		try {
			if (resource == null) return parse(resourceSet, uri);
			if (!resource.isLoaded()) resource.load(resourceSet.getLoadOptions());
		} catch (IOException e) {
			return null;
		}
		return definitionOf(resource);
	}

	/** Reads the WSDL file at uri into a new WSDL resource of the set and returns its definition (null if none). */
	public static Definition parse(ResourceSet resourceSet, String uri) throws IOException {
		Resource resource = new WSDLResourceImpl(URI.createURI(uri));
		resourceSet.getResources().add(resource);
		resource.load(resourceSet.getLoadOptions());
		return definitionOf(resource);
	}

	private static Definition definitionOf(Resource resource) {
		if (resource.getContents().isEmpty() || !(resource.getContents().get(0) instanceof Definition)) return null;
		return (Definition) resource.getContents().get(0);
	}
}
