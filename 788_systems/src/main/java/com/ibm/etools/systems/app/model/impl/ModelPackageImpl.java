/*
 * Builds and hands out the Ecore description of the core model. init creates or reuses the single
 * instance. It then has this package and the source and binary packages run createPackageContents
 * and afterwards initializePackageContents, so every class exists before any is described, and
 * finally it freezes this package. createPackageContents makes the three EClasses and their
 * features in a fixed order; the getters read features back by that position, and
 * initializePackageContents fills in names, types, bounds and flags. Flags guard both phases, so
 * repeated calls do nothing.
 */
package com.ibm.etools.systems.app.model.impl;

import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.app.model.ModelFactory;
import com.ibm.etools.systems.app.model.ModelPackage;
import com.ibm.etools.systems.app.model.Relationship;
import com.ibm.etools.systems.app.model.bin.BinPackage;
import com.ibm.etools.systems.app.model.bin.impl.BinPackageImpl;
import com.ibm.etools.systems.app.model.src.SrcPackage;
import com.ibm.etools.systems.app.model.src.impl.SrcPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Ecore metadata of the core model: Relationship (0), Artifact (1) and ApplicationModel (2), with
 * their features in the order of the feature IDs in ModelPackage. Building it also builds the
 * source and binary packages, whose classes extend these.
 */
public class ModelPackageImpl extends EPackageImpl implements ModelPackage {

	/**
	 * Null until createPackageContents runs; every getter below depends on that having happened.
	 */
	private EClass relationshipEClass = null;

	private EClass artifactEClass = null;

	private EClass applicationModelEClass = null;

	/**
	 * Private, so instances come only from init; it passes the namespace URI and the model factory
	 * to EPackageImpl.
	 */
	private ModelPackageImpl() {
		super(eNS_URI, ModelFactory.eINSTANCE);
	}

	/**
	 * A static guard shared by all callers, so the build in init runs at most once for this loaded
	 * class.
	 */
	private static boolean isInited = false;

	public static ModelPackage init() {
		// Later calls return whatever the global registry holds for this namespace URI.
		if (isInited) return (ModelPackage)EPackage.Registry.INSTANCE.getEPackage(eNS_URI);

		// Reuses an instance already registered under this URI rather than building a second one.
		ModelPackageImpl theModelPackage = (ModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new ModelPackageImpl());

		// Set before the other packages are fetched, so a call back into init while they are being
		// obtained returns early instead of starting another build.
		isInited = true;

		// Uses the registered source package if it is a SrcPackageImpl, otherwise
		// SrcPackage.eINSTANCE; the next line applies the same rule to the binary package.
		SrcPackageImpl theSrcPackage = (SrcPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(SrcPackage.eNS_URI) instanceof SrcPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(SrcPackage.eNS_URI) : SrcPackage.eINSTANCE);
		BinPackageImpl theBinPackage = (BinPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(BinPackage.eNS_URI) instanceof BinPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(BinPackage.eNS_URI) : BinPackage.eINSTANCE);

		// All three create phases run before any initialize phase, because initialization may
		// refer to EClasses of the other packages, such as supertypes or reference types, and
		// those must already exist.
		theModelPackage.createPackageContents();
		theSrcPackage.createPackageContents();
		theBinPackage.createPackageContents();

		theModelPackage.initializePackageContents();
		theSrcPackage.initializePackageContents();
		theBinPackage.initializePackageContents();

		// Only this package is frozen in this method; the source and binary packages are not.
		theModelPackage.freeze();

		return theModelPackage;
	}

	public EClass getRelationship() {
		return relationshipEClass;
	}

	public EReference getRelationship_Source() {
		// Index 0 is the first feature created for Relationship in createPackageContents; each
		// getter here depends on that creation order, not on the feature ID constant.
		return (EReference)relationshipEClass.getEStructuralFeatures().get(0);
	}

	public EReference getRelationship_Target() {
		return (EReference)relationshipEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getRelationship_Type() {
		return (EAttribute)relationshipEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getRelationship_Subtype() {
		return (EAttribute)relationshipEClass.getEStructuralFeatures().get(3);
	}

	public EClass getArtifact() {
		return artifactEClass;
	}

	public EAttribute getArtifact_Name() {
		return (EAttribute)artifactEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getArtifact_Type() {
		return (EAttribute)artifactEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getArtifact_Subtype() {
		return (EAttribute)artifactEClass.getEStructuralFeatures().get(2);
	}

	public EAttribute getArtifact_Version() {
		return (EAttribute)artifactEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getArtifact_External() {
		return (EAttribute)artifactEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getArtifact_Location() {
		return (EAttribute)artifactEClass.getEStructuralFeatures().get(5);
	}

	public EClass getApplicationModel() {
		return applicationModelEClass;
	}

	public EReference getApplicationModel_Artifacts() {
		return (EReference)applicationModelEClass.getEStructuralFeatures().get(0);
	}

	public EReference getApplicationModel_Relationships() {
		return (EReference)applicationModelEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getApplicationModel_ModelVersion() {
		return (EAttribute)applicationModelEClass.getEStructuralFeatures().get(2);
	}

	public ModelFactory getModelFactory() {
		// The cast holds because the constructor passes ModelFactory.eINSTANCE as the factory.
		return (ModelFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	/**
	 * Creates empty EClasses and features only; names and types are added later in
	 * initializePackageContents.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// The order here fixes the positions the getters read: source 0, target 1, type 2 and
		// subtype 3 for Relationship, and likewise for the other two classes.
		relationshipEClass = createEClass(RELATIONSHIP);
		createEReference(relationshipEClass, RELATIONSHIP__SOURCE);
		createEReference(relationshipEClass, RELATIONSHIP__TARGET);
		createEAttribute(relationshipEClass, RELATIONSHIP__TYPE);
		createEAttribute(relationshipEClass, RELATIONSHIP__SUBTYPE);

		artifactEClass = createEClass(ARTIFACT);
		createEAttribute(artifactEClass, ARTIFACT__NAME);
		createEAttribute(artifactEClass, ARTIFACT__TYPE);
		createEAttribute(artifactEClass, ARTIFACT__SUBTYPE);
		createEAttribute(artifactEClass, ARTIFACT__VERSION);
		createEAttribute(artifactEClass, ARTIFACT__EXTERNAL);
		createEAttribute(artifactEClass, ARTIFACT__LOCATION);

		applicationModelEClass = createEClass(APPLICATION_MODEL);
		createEReference(applicationModelEClass, APPLICATION_MODEL__ARTIFACTS);
		createEReference(applicationModelEClass, APPLICATION_MODEL__RELATIONSHIPS);
		createEAttribute(applicationModelEClass, APPLICATION_MODEL__MODEL_VERSION);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		initEClass(relationshipEClass, Relationship.class, "Relationship", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// source and target are required single references (bounds 1..1). They are not containment
		// and they resolve proxies, which matches the lazy resolution in
		// RelationshipImpl.getSource and getTarget.
		initEReference(getRelationship_Source(), this.getArtifact(), null, "source", null, 1, 1, Relationship.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getRelationship_Target(), this.getArtifact(), null, "target", null, 1, 1, Relationship.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getRelationship_Type(), ecorePackage.getEString(), "type", null, 0, 1, Relationship.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getRelationship_Subtype(), ecorePackage.getEString(), "subtype", null, 0, 1, Relationship.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(artifactEClass, Artifact.class, "Artifact", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// name is the only Artifact attribute with lower bound 1; the other attributes are
		// optional.
		initEAttribute(getArtifact_Name(), ecorePackage.getEString(), "name", null, 1, 1, Artifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getArtifact_Type(), ecorePackage.getEString(), "type", null, 0, 1, Artifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getArtifact_Subtype(), ecorePackage.getEString(), "subtype", null, 0, 1, Artifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getArtifact_Version(), ecorePackage.getEString(), "version", null, 0, 1, Artifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getArtifact_External(), ecorePackage.getEBoolean(), "external", null, 0, 1, Artifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getArtifact_Location(), ecorePackage.getEString(), "location", null, 0, 1, Artifact.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(applicationModelEClass, ApplicationModel.class, "ApplicationModel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// artifacts and relationships are containment lists with no upper bound (-1) and no proxy
		// resolution, so the model owns every artifact and relationship it lists.
		initEReference(getApplicationModel_Artifacts(), this.getArtifact(), null, "artifacts", null, 0, -1, ApplicationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getApplicationModel_Relationships(), this.getRelationship(), null, "relationships", null, 0, -1, ApplicationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getApplicationModel_ModelVersion(), ecorePackage.getEString(), "modelVersion", null, 0, 1, ApplicationModel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Gives the package a resource under its namespace URI, so references into this metadata
		// can be serialized.
		createResource(eNS_URI);
	}

} //ModelPackageImpl
