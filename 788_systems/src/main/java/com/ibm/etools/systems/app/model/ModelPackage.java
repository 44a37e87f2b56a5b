/*
 * Describes the core metamodel as an EMF package. For each of its three classes it gives an
 * integer class ID, integer feature IDs, a feature count, and getters for the matching EClass,
 * EReference and EAttribute objects. The nested Literals interface caches those metadata objects
 * as constants by reading them from the eINSTANCE singleton, so that singleton is always set up
 * before any literal is read.
 */
package com.ibm.etools.systems.app.model;

import com.ibm.etools.systems.app.model.impl.ModelPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface ModelPackage extends EPackage {

	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$
	
	String eNAME = "model";//$NON-NLS-1$

	/**
	 * Namespace URI and prefix under which EMF registers and serializes this package. Documents
	 * written under old values would no longer resolve to this package if these were changed.
	 */
	String eNS_URI = "http://www.ibm.com/etools/systems/app/model/CoreModel"; //$NON-NLS-1$

	String eNS_PREFIX = "CoreModel"; //$NON-NLS-1$

	/**
	 * Set by ModelPackageImpl.init() when this interface initializes; every Literals constant is
	 * read from it.
	 */
	ModelPackage eINSTANCE = ModelPackageImpl.init();

	/**
	 * Class IDs: Relationship is 0, Artifact is 1 and ApplicationModel is 2.
	 */
	int RELATIONSHIP = 0;

	/**
	 * Feature IDs start at 0 within each class, so one number names different features in
	 * different classes. For example, 0 is Relationship's source but Artifact's name.
	 */
	int RELATIONSHIP__SOURCE = 0;

	int RELATIONSHIP__TARGET = 1;

	int RELATIONSHIP__TYPE = 2;

	int RELATIONSHIP__SUBTYPE = 3;

	/**
	 * Each feature count is the last feature ID plus one: subtype is 3, so the count is 4. Adding
	 * a feature means updating the count as well.
	 */
	int RELATIONSHIP_FEATURE_COUNT = 4;

	int ARTIFACT = 1;

	int ARTIFACT__NAME = 0;

	int ARTIFACT__TYPE = 1;

	int ARTIFACT__SUBTYPE = 2;

	int ARTIFACT__VERSION = 3;

	int ARTIFACT__EXTERNAL = 4;

	int ARTIFACT__LOCATION = 5;

	int ARTIFACT_FEATURE_COUNT = 6;

	int APPLICATION_MODEL = 2;

	/**
	 * The artifacts and relationships references are numbered before the modelVersion attribute.
	 */
	int APPLICATION_MODEL__ARTIFACTS = 0;

	int APPLICATION_MODEL__RELATIONSHIPS = 1;

	int APPLICATION_MODEL__MODEL_VERSION = 2;

	int APPLICATION_MODEL_FEATURE_COUNT = 3;

	EClass getRelationship();

	EReference getRelationship_Source();

	EReference getRelationship_Target();

	EAttribute getRelationship_Type();

	EAttribute getRelationship_Subtype();

	EClass getArtifact();

	EAttribute getArtifact_Name();

	EAttribute getArtifact_Type();

	EAttribute getArtifact_Subtype();

	EAttribute getArtifact_Version();

	EAttribute getArtifact_External();

	EAttribute getArtifact_Location();

	EClass getApplicationModel();

	EReference getApplicationModel_Artifacts();

	EReference getApplicationModel_Relationships();

	EAttribute getApplicationModel_ModelVersion();

	ModelFactory getModelFactory();

	/**
	 * Fields of a nested interface initialize on the first use of Literals. Each one reads
	 * eINSTANCE, which forces ModelPackage to initialize first.
	 */
	interface Literals {

		EClass RELATIONSHIP = eINSTANCE.getRelationship();

		EReference RELATIONSHIP__SOURCE = eINSTANCE.getRelationship_Source();

		EReference RELATIONSHIP__TARGET = eINSTANCE.getRelationship_Target();

		EAttribute RELATIONSHIP__TYPE = eINSTANCE.getRelationship_Type();

		EAttribute RELATIONSHIP__SUBTYPE = eINSTANCE.getRelationship_Subtype();

		EClass ARTIFACT = eINSTANCE.getArtifact();

		EAttribute ARTIFACT__NAME = eINSTANCE.getArtifact_Name();

		EAttribute ARTIFACT__TYPE = eINSTANCE.getArtifact_Type();

		EAttribute ARTIFACT__SUBTYPE = eINSTANCE.getArtifact_Subtype();

		EAttribute ARTIFACT__VERSION = eINSTANCE.getArtifact_Version();

		EAttribute ARTIFACT__EXTERNAL = eINSTANCE.getArtifact_External();

		EAttribute ARTIFACT__LOCATION = eINSTANCE.getArtifact_Location();

		EClass APPLICATION_MODEL = eINSTANCE.getApplicationModel();

		EReference APPLICATION_MODEL__ARTIFACTS = eINSTANCE
				.getApplicationModel_Artifacts();

		EReference APPLICATION_MODEL__RELATIONSHIPS = eINSTANCE
				.getApplicationModel_Relationships();

		EAttribute APPLICATION_MODEL__MODEL_VERSION = eINSTANCE
				.getApplicationModel_ModelVersion();
	}

}
