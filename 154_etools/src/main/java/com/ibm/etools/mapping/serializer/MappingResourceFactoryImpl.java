package com.ibm.etools.mapping.serializer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/**
 * Creates the resources of message map files: an XMI resource that loads and saves maps with
 * their mapping expressions (MappingXMIResourceImpl).
 */
public class MappingResourceFactoryImpl extends ResourceFactoryImpl {
	public MappingResourceFactoryImpl() {
		super();
	}

	public Resource createResource(URI uri) {
		return new MappingXMIResourceImpl(uri);
	}
}
