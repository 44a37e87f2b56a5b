/*
 * Builds the base model's EMF metadata in one pass and registers it. init() reuses or creates the
 * package, createPackageContents() makes the five classes and their features in ID order, and
 * initializePackageContents() names them, types them and attaches XML extended metadata. The
 * package is then frozen and put in the global registry. The feature getters index each class's
 * feature list by the BasePackage constants, so they work only after createPackageContents has
 * run. The type, element and attribute helpers record the XML names and kinds that the topology
 * resource reads and writes with.
 */
package com.ibm.etools.portal.internal.model.base.impl;

import com.ibm.etools.portal.internal.model.base.BaseFactory;
import com.ibm.etools.portal.internal.model.base.BasePackage;
import com.ibm.etools.portal.internal.model.base.Description;
import com.ibm.etools.portal.internal.model.base.NlsRef;
import com.ibm.etools.portal.internal.model.base.NlsString;
import com.ibm.etools.portal.internal.model.base.Parameter;
import com.ibm.etools.portal.internal.model.base.Title;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xml.namespace.XMLNamespacePackage;

/**
 * Builds the base model's metadata in the order of the IDs of BasePackage and registers it under
 * its namespace URI. The XML names (nls-string with its text as simple content and xml:lang, nls-ref
 * with key and location-name, parameter with name and its value elements) go into extended
 * metadata, so the topology resource reads and writes them.
 */
public class BasePackageImpl extends EPackageImpl implements BasePackage {
	/**
	 * Used as the namespace of the lang attribute, so the attribute is serialized as xml:lang.
	 */
	private static final String XML_NAMESPACE = XMLNamespacePackage.eNS_URI;

	/**
	 * This field and the four EClass fields below are null until createPackageContents fills them.
	 */
	private EClass descriptionEClass;

	private EClass nlsRefEClass;

	private EClass nlsStringEClass;

	private EClass parameterEClass;

	private EClass titleEClass;

	/**
	 * Once set, init returns the registered package instead of building another one.
	 */
	private static boolean isInited = false;

	/**
	 * Passing the shared factory here ties BaseFactory.eINSTANCE to this package.
	 */
	private BasePackageImpl() {
		super(eNS_URI, BaseFactory.eINSTANCE);
	}

	/**
	 * Returns the registered package, building and registering it on the first call.
	 */
	public static BasePackage init() {
		// After the first call the package is looked up in the global registry by its URI.
		if (isInited)
			return (BasePackage) EPackage.Registry.INSTANCE.getEPackage(BasePackage.eNS_URI);
		// An instance already registered under eNS_URI is reused only if it is a BasePackageImpl;
		// otherwise a new one is created.
		BasePackageImpl thePackage = (BasePackageImpl) (EPackage.Registry.INSTANCE.get(eNS_URI) instanceof BasePackageImpl
				? EPackage.Registry.INSTANCE.get(eNS_URI) : new BasePackageImpl());
		// The flag is set before the contents are built, so a call made during building takes the
		// registry branch and does not build a second package.
		isInited = true;
		// xml:lang is written with the xml prefix of the registered XML namespace package.
		XMLNamespacePackage.eINSTANCE.eClass();
		// Creation must come before initialization, because initializePackageContents uses the
		// getters, which index the feature lists created here.
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		// Freezing marks the metadata as complete; no class or feature is changed after this
		// point.
		thePackage.freeze();
		// Registration is what lets later init calls and EMF lookups by namespace URI find this
		// package.
		EPackage.Registry.INSTANCE.put(BasePackage.eNS_URI, thePackage);
		return thePackage;
	}

	public EClass getDescription() { return descriptionEClass; }

	/**
	 * Index 0 is nlsRef only because createPackageContents adds it first; changing that order
	 * would make these getters return the wrong feature.
	 */
	public EReference getDescription_NlsRef() { return (EReference) descriptionEClass.getEStructuralFeatures().get(DESCRIPTION__NLS_REF); }

	public EReference getDescription_NlsString() { return (EReference) descriptionEClass.getEStructuralFeatures().get(DESCRIPTION__NLS_STRING); }

	public EClass getNlsRef() { return nlsRefEClass; }

	public EAttribute getNlsRef_Key() { return (EAttribute) nlsRefEClass.getEStructuralFeatures().get(NLS_REF__KEY); }

	public EAttribute getNlsRef_LocationName() { return (EAttribute) nlsRefEClass.getEStructuralFeatures().get(NLS_REF__LOCATION_NAME); }

	public EClass getNlsString() { return nlsStringEClass; }

	public EAttribute getNlsString_Value() { return (EAttribute) nlsStringEClass.getEStructuralFeatures().get(NLS_STRING__VALUE); }

	public EAttribute getNlsString_Lang() { return (EAttribute) nlsStringEClass.getEStructuralFeatures().get(NLS_STRING__LANG); }

	public EClass getParameter() { return parameterEClass; }

	public EAttribute getParameter_Value() { return (EAttribute) parameterEClass.getEStructuralFeatures().get(PARAMETER__VALUE); }

	public EAttribute getParameter_Name() { return (EAttribute) parameterEClass.getEStructuralFeatures().get(PARAMETER__NAME); }

	public EClass getTitle() { return titleEClass; }

	public EReference getTitle_NlsRef() { return (EReference) titleEClass.getEStructuralFeatures().get(TITLE__NLS_REF); }

	public EReference getTitle_NlsString() { return (EReference) titleEClass.getEStructuralFeatures().get(TITLE__NLS_STRING); }

	public BaseFactory getBaseFactory() { return (BaseFactory) getEFactoryInstance(); }

	/**
	 * Makes createPackageContents run its body at most once per instance.
	 */
	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;
		// Each class is created with its BasePackage ID, which is what BaseFactoryImpl.create
		// switches on. Features are added in the order of their per-class IDs; for example,
		// NLS_STRING__VALUE 0 is added before NLS_STRING__LANG 1.
		descriptionEClass = createEClass(DESCRIPTION);
		createEReference(descriptionEClass, DESCRIPTION__NLS_REF);
		createEReference(descriptionEClass, DESCRIPTION__NLS_STRING);
		nlsRefEClass = createEClass(NLS_REF);
		createEAttribute(nlsRefEClass, NLS_REF__KEY);
		createEAttribute(nlsRefEClass, NLS_REF__LOCATION_NAME);
		nlsStringEClass = createEClass(NLS_STRING);
		createEAttribute(nlsStringEClass, NLS_STRING__VALUE);
		createEAttribute(nlsStringEClass, NLS_STRING__LANG);
		parameterEClass = createEClass(PARAMETER);
		createEAttribute(parameterEClass, PARAMETER__VALUE);
		createEAttribute(parameterEClass, PARAMETER__NAME);
		titleEClass = createEClass(TITLE);
		createEReference(titleEClass, TITLE__NLS_REF);
		createEReference(titleEClass, TITLE__NLS_STRING);
	}

	private boolean isInitialized = false;

	/**
	 * Guard so naming and typing happen at most once.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		// Supplies EString, the type of every attribute set up below.
		EcorePackage ecore = EcorePackage.eINSTANCE;

		// The class is neither abstract nor an interface, so the factory can create instances of
		// it.
		initEClass(descriptionEClass, Description.class, "Description", false, false, true); //$NON-NLS-1$
		// nlsRef is optional and single (bounds 0..1). nlsString on the next line has upper bound
		// -1, meaning an unbounded list. Both are containment references, so the nls objects live
		// inside their title or description.
		initEReference(getDescription_NlsRef(), nlsRefEClass, null, "nlsRef", null, 0, 1, Description.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getDescription_NlsString(), nlsStringEClass, null, "nlsString", null, 0, -1, Description.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(nlsRefEClass, NlsRef.class, "NlsRef", false, false, true); //$NON-NLS-1$
		// key and locationName have a lower bound of 1, which marks them as required.
		initEAttribute(getNlsRef_Key(), ecore.getEString(), "key", null, 1, 1, NlsRef.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getNlsRef_LocationName(), ecore.getEString(), "locationName", null, 1, 1, NlsRef.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(nlsStringEClass, NlsString.class, "NlsString", false, false, true); //$NON-NLS-1$
		initEAttribute(getNlsString_Value(), ecore.getEString(), "value", null, 0, 1, NlsString.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getNlsString_Lang(), ecore.getEString(), "lang", null, 0, 1, NlsString.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(parameterEClass, Parameter.class, "Parameter", false, false, true); //$NON-NLS-1$
		// value is many-valued (upper -1), so getValue returns a list. Unlike the other
		// attributes, its unique flag is false, so a repeated value is kept twice.
		initEAttribute(getParameter_Value(), ecore.getEString(), "value", null, 0, -1, Parameter.class, false, false, true, false, false, false, false, true); //$NON-NLS-1$
		initEAttribute(getParameter_Name(), ecore.getEString(), "name", null, 1, 1, Parameter.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		initEClass(titleEClass, Title.class, "Title", false, false, true); //$NON-NLS-1$
		initEReference(getTitle_NlsRef(), nlsRefEClass, null, "nlsRef", null, 0, 1, Title.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getTitle_NlsString(), nlsStringEClass, null, "nlsString", null, 0, -1, Title.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		// Places the package in a resource whose URI is the namespace URI.
		createResource(eNS_URI);
		ExtendedMetaData md = ExtendedMetaData.INSTANCE;
		// Description has element-only content, with nls-ref and nls-string as its child elements.
		type(md, descriptionEClass, "Description", ExtendedMetaData.ELEMENT_ONLY_CONTENT); //$NON-NLS-1$
		element(md, getDescription_NlsRef(), "nls-ref"); //$NON-NLS-1$
		element(md, getDescription_NlsString(), "nls-string"); //$NON-NLS-1$
		// NlsRef has empty content; its data sits only in the key and location-name attributes.
		type(md, nlsRefEClass, "NlsRef", ExtendedMetaData.EMPTY_CONTENT); //$NON-NLS-1$
		attribute(md, getNlsRef_Key(), "key", null); //$NON-NLS-1$
		attribute(md, getNlsRef_LocationName(), "location-name", null); //$NON-NLS-1$
		// Simple content together with the name ":0" makes value the element's own text. For
		// example, <nls-string xml:lang="en">Home</nls-string> loads with value "Home" and lang
		// "en".
		type(md, nlsStringEClass, "NlsString", ExtendedMetaData.SIMPLE_CONTENT); //$NON-NLS-1$
		md.setName(getNlsString_Value(), ":0"); //$NON-NLS-1$
		md.setFeatureKind(getNlsString_Value(), ExtendedMetaData.SIMPLE_FEATURE);
		attribute(md, getNlsString_Lang(), "lang", XML_NAMESPACE); //$NON-NLS-1$
		type(md, parameterEClass, "Parameter", ExtendedMetaData.ELEMENT_ONLY_CONTENT); //$NON-NLS-1$
		// Each value in the list is written as its own value child element.
		element(md, getParameter_Value(), "value"); //$NON-NLS-1$
		// A null namespace leaves the name attribute unqualified.
		attribute(md, getParameter_Name(), "name", null); //$NON-NLS-1$
		type(md, titleEClass, "Title", ExtendedMetaData.ELEMENT_ONLY_CONTENT); //$NON-NLS-1$
		element(md, getTitle_NlsRef(), "nls-ref"); //$NON-NLS-1$
		element(md, getTitle_NlsString(), "nls-string"); //$NON-NLS-1$
	}

	/**
	 * Sets the XML type name of a class and whether its element holds children, text or nothing.
	 */
	static void type(ExtendedMetaData md, EClass eClass, String name, int kind) {
		md.setName(eClass, name);
		md.setContentKind(eClass, kind);
	}

	/**
	 * Every element feature is put in the base namespace, so child elements are qualified like
	 * their parents.
	 */
	static void element(ExtendedMetaData md, EStructuralFeature feature, String name) {
		md.setName(feature, name);
		md.setFeatureKind(feature, ExtendedMetaData.ELEMENT_FEATURE);
		md.setNamespace(feature, eNS_URI);
	}

	/**
	 * A null namespace leaves the attribute unqualified; only lang passes one.
	 */
	static void attribute(ExtendedMetaData md, EStructuralFeature feature, String name, String namespace) {
		md.setName(feature, name);
		md.setFeatureKind(feature, ExtendedMetaData.ATTRIBUTE_FEATURE);
		if (namespace != null)
			md.setNamespace(feature, namespace);
	}
}
