/*
 * Builds and registers the Ecore metadata for the TDLang model: four classes, their super types,
 * one attribute and four references, one of which points into the TypeDescriptor package. init()
 * is the entry point. It gets or creates the package instance, then runs createPackageContents on
 * both this package and the TypeDescriptor package, and only after that runs
 * initializePackageContents on both. The feature getters read features by their position in each
 * class's list, so they depend on the order in which createPackageContents creates them.
 */
package com.ibm.etools.tdlang.impl;

import com.ibm.etools.tdlang.TDLangFactory;
import com.ibm.etools.tdlang.TDLangPackage;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;
import com.ibm.etools.typedescriptor.impl.TypeDescriptorPackageImpl;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.ENamedElementImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class TDLangPackageImpl extends EPackageImpl implements TDLangPackage {
	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. - All Rights Reserved.";

	private EClass tdLangModelElementEClass = null;

	private EClass tdLangClassifierEClass = null;

	private EClass tdLangComposedTypeEClass = null;

	private EClass tdLangElementEClass = null;

	/**
	 * Static, so it is shared by every instance; once set, init() only returns whatever the
	 * registry holds under "TDLang.xmi".
	 */
	private static boolean isInited = false;

	/**
	 * Per-instance guards that let createPackageContents and initializePackageContents each run
	 * their body once, however often they are called.
	 */
	private boolean isCreated = false;

	private boolean isInitialized = false;

	/**
	 * Instances are only created by init().
	 **/
	private TDLangPackageImpl() {
		super("TDLang.xmi", TDLangFactory.eINSTANCE);
	}

	/**
	 * Creates and initializes this package together with the TypeDescriptor
	 * package it depends on; later calls return the registered package.
	 **/
	public static TDLangPackage init() {
		// On a repeated call this returns the registered package without building anything again.
		if (isInited)
			return (TDLangPackage) Registry.INSTANCE.get("TDLang.xmi");

		// An entry already registered under the namespace URI is reused; a new instance is built
		// only when the key does not map to an EPackage.
		TDLangPackageImpl theTDLangPackage = (TDLangPackageImpl) (Registry.INSTANCE.get("TDLang.xmi") instanceof EPackage ? Registry.INSTANCE
				.get("TDLang.xmi")
				: new TDLangPackageImpl());

		// This is set before the TypeDescriptor package is touched, so a nested init() call made
		// while the packages are being built takes the early-return branch.
		isInited = true;

		TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl) (Registry.INSTANCE
				.get("TypeDescriptor.xmi") instanceof EPackage ? Registry.INSTANCE
				.get("TypeDescriptor.xmi") : TypeDescriptorPackage.eINSTANCE);

		// Both packages are created before either is initialized, because initializing this
		// package reads InstanceTDBase and its languageInstance feature from the TypeDescriptor
		// package, and these exist only after that package's create step.
		theTDLangPackage.createPackageContents();

		theTypeDescriptorPackage.createPackageContents();

		theTDLangPackage.initializePackageContents();

		theTypeDescriptorPackage.initializePackageContents();

		return theTDLangPackage;
	}

	public EClass getTDLangModelElement() {
		return tdLangModelElementEClass;
	}

	public EAttribute getTDLangModelElement_Name() {
		// Index 0 is the single attribute created for this class in createPackageContents.
		return (EAttribute) tdLangModelElementEClass.getEAttributes().get(0);
	}

	public EClass getTDLangClassifier() {
		return tdLangClassifierEClass;
	}

	public EReference getTDLangClassifier_TdLangTypedElement() {
		return (EReference) tdLangClassifierEClass.getEReferences().get(0);
	}

	public EClass getTDLangComposedType() {
		return tdLangComposedTypeEClass;
	}

	public EReference getTDLangComposedType_TdLangElement() {
		return (EReference) tdLangComposedTypeEClass.getEReferences().get(0);
	}

	public EClass getTDLangElement() {
		return tdLangElementEClass;
	}

	public EReference getTDLangElement_TdLangSharedType() {
		// Own references are listed in creation order, so index 0 is tdLangSharedType and index 1
		// below is instanceTDBase.
		return (EReference) tdLangElementEClass.getEReferences().get(0);
	}

	public EReference getTDLangElement_InstanceTDBase() {
		return (EReference) tdLangElementEClass.getEReferences().get(1);
	}

	public TDLangFactory getTDLangFactory() {
		return (TDLangFactory) getEFactoryInstance();
	}

	/**
	 * Creates the meta model classes and their features; runs only once.
	 **/
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Classifier IDs 0 to 3 given here are the case labels used by TDLangSwitch.doSwitch.
		this.tdLangModelElementEClass = this.createEClass(0);
		this.createEAttribute(this.tdLangModelElementEClass, 0);
		this.tdLangClassifierEClass = this.createEClass(1);
		// Feature ID 1, not 0, because the classifier inherits name from TDLangModelElement as
		// feature 0.
		this.createEReference(this.tdLangClassifierEClass, 1);
		this.tdLangComposedTypeEClass = this.createEClass(2);
		// The composed type inherits name (0) and tdLangTypedElement (1), so its own reference
		// gets ID 2.
		this.createEReference(this.tdLangComposedTypeEClass, 2);
		this.tdLangElementEClass = this.createEClass(3);
		// TDLangElement inherits only name (0), so its two references take IDs 1 and 2.
		this.createEReference(this.tdLangElementEClass, 1);
		this.createEReference(this.tdLangElementEClass, 2);

	}

	/**
	 * These cache the Java interfaces and are filled by loadClass the first time
	 * initializePackageContents needs them.
	 */
	static Class tdLangModelElementClass;

	static Class tdLangClassifierClass;

	static Class tdLangComposedTypeClass;

	static Class tdLangElementClass;

	/**
	 * Sets the package metadata, super types, classes and features; runs only once.
	 **/
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		((ENamedElementImpl) this).setName("tdlang");
		((EPackageImpl) this).setNsPrefix("TDLang");
		((EPackageImpl) this).setNsURI("TDLang.xmi");

		// This reads the TypeDescriptor package from the registry, so it must already be
		// registered under "TypeDescriptor.xmi".
		TypeDescriptorPackageImpl theTypeDescriptorPackage = (TypeDescriptorPackageImpl) EPackage.Registry.INSTANCE
				.getEPackage("TypeDescriptor.xmi");

		// This super type chain is the fallback order that TDLangSwitch follows.
		this.tdLangClassifierEClass.getESuperTypes().add(
				this.getTDLangModelElement());
		this.tdLangComposedTypeEClass.getESuperTypes().add(
				this.getTDLangClassifier());
		this.tdLangElementEClass.getESuperTypes().add(this.getTDLangModelElement());

		this.initEClass(tdLangModelElementEClass,
				(tdLangModelElementClass == null) ? (tdLangModelElementClass = loadClass("com.ibm.etools.tdlang.TDLangModelElement"))
						: tdLangModelElementClass, "TDLangModelElement", false, false);
		this.initEAttribute(this.getTDLangModelElement_Name(),
				super.ecorePackage.getEString(), "name", null, 0, 1, false,
				false, true, true, false, true);

		this.initEClass(tdLangClassifierEClass,
				(tdLangClassifierClass == null) ? (tdLangClassifierClass = loadClass("com.ibm.etools.tdlang.TDLangClassifier"))
						: tdLangClassifierClass, "TDLangClassifier", false, false);
		// An upper bound of -1 makes the reference many-valued; its opposite is tdLangSharedType,
		// so both ends stay paired.
		this.initEReference(this.getTDLangClassifier_TdLangTypedElement(),
				this.getTDLangElement(), this.getTDLangElement_TdLangSharedType(),
				"tdLangTypedElement", null, 0, -1, false, false, true, false, true, false,
				true);

		this.initEClass(tdLangComposedTypeEClass,
				(tdLangComposedTypeClass == null) ? (tdLangComposedTypeClass = loadClass("com.ibm.etools.tdlang.TDLangComposedType"))
						: tdLangComposedTypeClass, "TDLangComposedType", false, false);
		// The null opposite makes this a one-way list of elements.
		this.initEReference(this.getTDLangComposedType_TdLangElement(), this
				.getTDLangElement(), null, "tdLangElement", null, 0, -1, false, false, true,
				true, false, false, true);

		this.initEClass(
				tdLangElementEClass,
				(tdLangElementClass == null) ? (tdLangElementClass = loadClass("com.ibm.etools.tdlang.TDLangElement"))
						: tdLangElementClass, "TDLangElement", false, false);
		// Bounds 1..1 make this a required single value.
		this.initEReference(this.getTDLangElement_TdLangSharedType(), this
				.getTDLangClassifier(), this.getTDLangClassifier_TdLangTypedElement(),
				"tdLangSharedType", null, 1, 1, false, false, true, false, true, false, true);
		// This points into the TypeDescriptor package, with that package's languageInstance
		// feature as its opposite.
		this.initEReference(this.getTDLangElement_InstanceTDBase(),
				theTypeDescriptorPackage.getInstanceTDBase(),
				theTypeDescriptorPackage.getInstanceTDBase_LanguageInstance(),
				"instanceTDBase", null, 1, 1, false, false, true, false, true, true, true);

		// This comes last, so the resource receives the package only after every class and feature
		// is set up.
		this.createResource("TDLang.xmi");
	}

	/**
	 * Loads a class by name, turning a missing class into a NoClassDefFoundError.
	 **/
	static Class loadClass(String className) {
		try {
			// A ClassNotFoundException becomes an Error, so callers in initializePackageContents
			// need no throws clause.
			return Class.forName(className);
		} catch (ClassNotFoundException exception) {
			throw new NoClassDefFoundError(exception.getMessage());
		}
	}

}
