package com.ibm.etools.eflow.model;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/**
 * The resource factory of MOF-based eflow resources: each resource it creates is an
 * MFTResourceImpl. Flow kinds with their own resource class (the sequence flow's
 * SeqResourceFactoryImpl) extend it and create theirs.
 */
public class MFTResourceFactoryImpl extends ResourceFactoryImpl {

	public MFTResourceFactoryImpl() {
		super();
	}

	public Resource createResource(URI uri) {
		return new MFTResourceImpl(uri);
	}
}
