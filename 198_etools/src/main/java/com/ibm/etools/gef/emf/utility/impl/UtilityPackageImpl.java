/*
 * Builds the EMF metadata for the utility model in two passes and registers it under its namespace
 * URI. init creates or reuses the package. createPackageContents then makes the five classes and
 * their attributes in ID order. initializePackageContents names them, sets their types and bounds
 * and links supertypes, so it needs the objects the first pass made. The attribute getters read
 * features by list position, so they depend on the creation order.
 */
package com.ibm.etools.gef.emf.utility.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.gef.emf.utility.GIFFileGraphic;
import com.ibm.etools.gef.emf.utility.Graphic;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.gef.emf.utility.UtilityFactory;
import com.ibm.etools.gef.emf.utility.UtilityPackage;

/** EMF metadata of the flow utility model: built once by init(), in the order of the IDs in UtilityPackage. */
public class UtilityPackageImpl extends EPackageImpl implements UtilityPackage {

	private EClass abstractStringEClass;
	private EClass constantStringEClass;
	private EClass translatableStringEClass;
	private EClass graphicEClass;
	private EClass gifFileGraphicEClass;

	/**
	 * Static, so init builds the package at most once for this class; later calls fetch it from
	 * the registry.
	 */
	private static boolean isInited = false;

	/**
	 * These per-instance guards turn each pass into a no-op after its first run.
	 */
	private boolean isCreated = false;

	private boolean isInitialized = false;

	private UtilityPackageImpl() {
		// The factory is fetched here, so UtilityFactoryImpl.init runs when the package is first
		// constructed.
		super(eNS_URI, UtilityFactory.eINSTANCE);
	}

	public static UtilityPackage init() {
		if (isInited)
			return (UtilityPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		// A package already registered for the namespace is reused only if it is an instance of
		// this class; anything else is replaced by a new instance.
		Object registered = EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
		UtilityPackageImpl thePackage = registered instanceof UtilityPackageImpl ? (UtilityPackageImpl) registered
				: new UtilityPackageImpl();
		// The flag is set before the contents are built, so a nested call to init does not start a
		// second build.
		isInited = true;
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getAbstractString() {
		return abstractStringEClass;
	}

	public EClass getConstantString() {
		return constantStringEClass;
	}

	/**
	 * Reads by position: index 0 is the only attribute createPackageContents adds to
	 * ConstantString. The call fails with NullPointerException if that pass has not run.
	 */
	public EAttribute getConstantString_String() {
		return (EAttribute) constantStringEClass.getEStructuralFeatures().get(0);
	}

	public EClass getTranslatableString() {
		return translatableStringEClass;
	}

	public EAttribute getTranslatableString_Key() {
		return (EAttribute) translatableStringEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getTranslatableString_BundleName() {
		return (EAttribute) translatableStringEClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Index 2 is pluginId because it is created third, after key (0) and bundleName (1);
	 * reordering the createEAttribute calls would change what these getters return.
	 */
	public EAttribute getTranslatableString_PluginId() {
		return (EAttribute) translatableStringEClass.getEStructuralFeatures().get(2);
	}

	public EClass getGraphic() {
		return graphicEClass;
	}

	public EClass getGIFFileGraphic() {
		return gifFileGraphicEClass;
	}

	public EAttribute getGIFFileGraphic_ResourceName() {
		return (EAttribute) gifFileGraphicEClass.getEStructuralFeatures().get(0);
	}

	public UtilityFactory getUtilityFactory() {
		return (UtilityFactory) getEFactoryInstance();
	}

	/** Creates the classes and their features; runs once. */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;
		// The IDs passed here are the UtilityPackage constants that the factory switch and the
		// eGet switches also use, so they must follow the creation order.
		abstractStringEClass = createEClass(ABSTRACT_STRING);
		constantStringEClass = createEClass(CONSTANT_STRING);
		createEAttribute(constantStringEClass, CONSTANT_STRING__STRING);
		translatableStringEClass = createEClass(TRANSLATABLE_STRING);
		createEAttribute(translatableStringEClass, TRANSLATABLE_STRING__KEY);
		createEAttribute(translatableStringEClass, TRANSLATABLE_STRING__BUNDLE_NAME);
		createEAttribute(translatableStringEClass, TRANSLATABLE_STRING__PLUGIN_ID);
		graphicEClass = createEClass(GRAPHIC);
		gifFileGraphicEClass = createEClass(GIF_FILE_GRAPHIC);
		createEAttribute(gifFileGraphicEClass, GIF_FILE_GRAPHIC__RESOURCE_NAME);
	}

	/** Names the package, its classes and features and links the supertypes; runs once. */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		EcorePackage ecore = EcorePackage.eINSTANCE;

		// Links ConstantString and TranslatableString under AbstractString, and GIFFileGraphic
		// under Graphic.
		constantStringEClass.getESuperTypes().add(getAbstractString());
		translatableStringEClass.getESuperTypes().add(getAbstractString());
		gifFileGraphicEClass.getESuperTypes().add(getGraphic());

		// AbstractString and Graphic are flagged abstract and interface, which matches the
		// factory's refusal to create them.
		initEClass(abstractStringEClass, AbstractString.class, "AbstractString", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEClass(constantStringEClass, ConstantString.class, "ConstantString", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		// Each attribute is a string with no default, at most one value, changeable and not
		// unsettable, so null stands for absent.
		initEAttribute(getConstantString_String(), ecore.getEString(), "string", null, 0, 1, ConstantString.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(translatableStringEClass, TranslatableString.class, "TranslatableString", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getTranslatableString_Key(), ecore.getEString(), "key", null, 0, 1, TranslatableString.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTranslatableString_BundleName(), ecore.getEString(), "bundleName", null, 0, 1, TranslatableString.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getTranslatableString_PluginId(), ecore.getEString(), "pluginId", null, 0, 1, TranslatableString.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEClass(graphicEClass, Graphic.class, "Graphic", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEClass(gifFileGraphicEClass, GIFFileGraphic.class, "GIFFileGraphic", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getGIFFileGraphic_ResourceName(), ecore.getEString(), "resourceName", null, 0, 1, GIFFileGraphic.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		// Creates a resource for the package under its namespace URI.
		createResource(eNS_URI);
	}
}
