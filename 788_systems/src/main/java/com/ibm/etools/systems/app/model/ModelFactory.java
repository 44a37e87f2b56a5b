/*
 * Factory for the core model's three object kinds, reached through the eINSTANCE singleton. It
 * also saves an ApplicationModel to a location string and loads one from it.
 */
package com.ibm.etools.systems.app.model;

import com.ibm.etools.systems.app.model.impl.ModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ModelFactory extends EFactory {
	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$
		
	/**
	 * Set once by ModelFactoryImpl.init() when this interface is first initialized; being static
	 * final, it is the one instance every caller shares.
	 */
	ModelFactory eINSTANCE = ModelFactoryImpl.init();

	Relationship createRelationship();

	Artifact createArtifact();

	ApplicationModel createApplicationModel();

	ModelPackage getModelPackage();

	void save(ApplicationModel model, String location);

	ApplicationModel load(String location);
}
