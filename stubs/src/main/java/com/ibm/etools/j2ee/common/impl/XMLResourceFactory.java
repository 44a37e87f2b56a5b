package com.ibm.etools.j2ee.common.impl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

import com.ibm.etools.j2ee.common.XMLResource;

/**
 * Stand-in for the maker's descriptor resource factory (com.ibm.etools.j2ee.common.impl), not served: makes
 * the subclass's XMLResource for a URI.
 */
public abstract class XMLResourceFactory extends ResourceFactoryImpl {
	public Resource createResource(URI uri) {
		return primCreateResource(uri);
	}

	protected abstract XMLResource primCreateResource(URI uri);
}
