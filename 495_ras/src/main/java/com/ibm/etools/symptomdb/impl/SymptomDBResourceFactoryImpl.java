package com.ibm.etools.symptomdb.impl;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/** Creates the resources of symptom database files (*.trcdbxmi). */
public class SymptomDBResourceFactoryImpl extends ResourceFactoryImpl {

	public Resource createResource(URI uri) {
		return new SymptomDBResourceImpl(uri);
	}
}
