/*
 * Builds, once per process, the package that describes the meta model itself. It registers each
 * meta class and primitive data type under a fixed index and name, links the meta classes into
 * supertype chains, and adds the features of EObject, EModelElement and ENamedElement. Last, it
 * gives every meta object, the package and its factory their own meta classes. The steps depend on
 * order: objects must be registered before getEMetaObject reads them, and EString, EBoolean and
 * ERefObject must exist before any feature uses them. The getters read the meta objects back by
 * the same indices.
 */
package com.ibm.etools.emf.ecore.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.EcoreFactory;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the meta model's own package,
 * registered as "ecore.xmi"; its meta objects stand under the indices the generated packages use.
 */
public class EcorePackageImpl extends EPackageBaseImpl implements EcorePackage {

	public static final String ECORE_URI = "ecore.xmi";

	/**
	 * Holds the single instance, which getInstance fills on its first call.
	 */
	private static EcorePackageImpl instance;

	/**
	 * Synchronized so two threads calling at the same moment cannot both run the constructor and
	 * make two packages.
	 */
	public static synchronized EcorePackageImpl getInstance() {
		if (instance == null)
			instance = new EcorePackageImpl();
		return instance;
	}

	private EcorePackageImpl() {
		super(ECORE_URI);
		nsName = "ecore";
		name = "ecore";
		// The factory must be set here, because the last step gives eFactoryInstance its meta
		// class.
		setEFactoryInstance(new EcoreFactoryImpl());
		// These indices must match those used by the getters below and by EcoreFactoryImpl.lookup,
		// for example EAttribute 0, EClass 2 and EReference 29.
		addClass("EAttribute", 0, com.ibm.etools.emf.ecore.EAttribute.class);
		addClass("EClass", 2, EClass.class);
		addClass("EEnum", 9, com.ibm.etools.emf.ecore.EEnum.class);
		addClass("EEnumLiteral", 10, com.ibm.etools.emf.ecore.EEnumLiteral.class);
		addClass("EFactory", 12, com.ibm.etools.emf.ecore.EFactory.class);
		addClass("EPackage", 26, com.ibm.etools.emf.ecore.EPackage.class);
		addClass("EReference", 29, com.ibm.etools.emf.ecore.EReference.class);
		addClass("ERefObject", 36, RefObject.class);
		// Data types are registered like classes, but as EDataTypeImpl objects carrying the Java
		// class of their values.
		addType("EBoolean", 37, Boolean.class);
		addType("EByte", 38, Byte.class);
		addType("EChar", 39, Character.class);
		addType("EDouble", 40, Double.class);
		addType("EFloat", 41, Float.class);
		addType("EInt", 42, Integer.class);
		addType("ELong", 43, Long.class);
		addType("EShort", 44, Short.class);
		addType("EJavaObject", 45, Object.class);
		addType("EString", 48, String.class);
		// These come after the data types; what counts is only that every class exists before the
		// supertype links below read it.
		addClass("EClassifier", 3, com.ibm.etools.emf.ecore.EClassifier.class);
		addClass("EDataType", 7, com.ibm.etools.emf.ecore.EDataType.class);
		addClass("EFunction", 14, com.ibm.etools.emf.ecore.EFunction.class);
		addClass("EModelElement", 17, com.ibm.etools.emf.ecore.EModelElement.class);
		addClass("ENamedElement", 21, com.ibm.etools.emf.ecore.ENamedElement.class);
		addClass("EObject", 23, com.ibm.etools.emf.ecore.EObject.class);
		addClass("EOperation", 24, com.ibm.etools.emf.ecore.EOperation.class);
		addClass("EParameter", 27, com.ibm.etools.emf.ecore.EParameter.class);
		addClass("EProcedure", 28, com.ibm.etools.emf.ecore.EProcedure.class);
		addClass("EStructuralFeature", 33, com.ibm.etools.emf.ecore.EStructuralFeature.class);
		((EClassImpl) getEMetaObject(21)).getESuper().add(getEMetaObject(17));
		((EClassImpl) getEMetaObject(17)).getESuper().add(getEMetaObject(23));
		((EClassImpl) getEMetaObject(3)).getESuper().add(getEMetaObject(21));
		((EClassImpl) getEMetaObject(7)).getESuper().add(getEMetaObject(3));
		((EClassImpl) getEMetaObject(24)).getESuper().add(getEMetaObject(21));
		((EClassImpl) getEMetaObject(28)).getESuper().add(getEMetaObject(24));
		((EClassImpl) getEMetaObject(14)).getESuper().add(getEMetaObject(28));
		((EClassImpl) getEMetaObject(27)).getESuper().add(getEMetaObject(21));
		((EClassImpl) getEMetaObject(33)).getESuper().add(getEMetaObject(21));
		// The links above make ENamedElement a subtype of EModelElement, which is a subtype of
		// EObject. EClassifier, EOperation, EParameter and EStructuralFeature sit under
		// ENamedElement, EDataType under EClassifier, and EFunction under EProcedure under
		// EOperation. The containment argument is false for every feature added here, and
		// eObjectContains, eDecorators and constraints are the many-valued ones.
		eObjectEID = addFeature(new EAttributeImpl(), 23, "eID", getEString(), false, false);
		eObjectEObjectContainer = addFeature(new EReferenceImpl(), 23, "eObjectContainer", getERefObject(), false, false);
		eObjectEObjectContains = addFeature(new EReferenceImpl(), 23, "eObjectContains", getERefObject(), true, false);
		eObjectEMetaObj = addFeature(new EReferenceImpl(), 23, "eMetaObj", getERefObject(), false, false);
		eModelElementIsDeprecated = addFeature(new EAttributeImpl(), 17, "isDeprecated", getEBoolean(), false, false);
		eModelElementEDecorators = addFeature(new EReferenceImpl(), 17, "eDecorators", getERefObject(), true, false);
		eModelElementConstraints = addFeature(new EReferenceImpl(), 17, "constraints", getERefObject(), true, false);
		eModelElementEContainer = addFeature(new EReferenceImpl(), 17, "eContainer", getERefObject(), false, false);
		eNamedElementName = addFeature(new EAttributeImpl(), 21, "name", getEString(), false, false);
		eNamedElementENamespaceContainer = addFeature(new EReferenceImpl(), 21, "eNamespaceContainer", getERefObject(), false, false);
		// These classes are fetched once all features exist, because the loops below use them as
		// meta classes.
		EClass eClassClass = (EClass) getEMetaObject(2);
		EClass attributeClass = (EClass) getEMetaObject(0), referenceClass = (EClass) getEMetaObject(29);
		EStructuralFeature[] features = { eObjectEID, eObjectEObjectContainer, eObjectEObjectContains, eObjectEMetaObj,
				eModelElementIsDeprecated, eModelElementEDecorators, eModelElementConstraints, eModelElementEContainer,
				eNamedElementName, eNamedElementENamespaceContainer };
		// Each feature gets EReference as its meta class when it is an EReferenceImpl and
		// EAttribute otherwise; eID, isDeprecated and name are the three attributes.
		for (int i = 0; i < features.length; i++)
			features[i].refSetMetaObject(features[i] instanceof EReferenceImpl ? referenceClass : attributeClass);
		// 48 is the highest index used. Only meta objects that are EClass instances get EClass as
		// their meta class, and a null result fails instanceof and is skipped.
		for (int i = 0; i <= 48; i++) {
			RefObject m = getEMetaObject(i);
			if (m instanceof EClass)
				m.refSetMetaObject(eClassClass);
		}
		// The package itself is described by the EPackage meta class (26), and its factory by
		// EFactory (12).
		refSetMetaObject(getEMetaObject(26));
		eFactoryInstance.refSetMetaObject(getEMetaObject(12));
	}

	private EStructuralFeature eObjectEID, eObjectEObjectContainer, eObjectEObjectContains, eObjectEMetaObj,
			eModelElementIsDeprecated, eModelElementEDecorators, eModelElementConstraints, eModelElementEContainer,
			eNamedElementName, eNamedElementENamespaceContainer;

	/** Makes the Ecore package (once) so the generated packages can use its meta objects. */
	public static EcorePackage init() {
		// Same as getInstance, so repeated calls return the same package.
		return getInstance();
	}

	/** A feature of one of the ecore classes, in that class's own list and feature table. */
	private EStructuralFeature addFeature(EStructuralFeatureImpl feature, int classId, String featureName, EClassifier type,
			boolean many, boolean containment) {
		// The cast assumes classId names a class made by addClass.
		EClassImpl owner = (EClassImpl) getEMetaObject(classId);
		// The flags are fixed: no proxy resolution, not transient, unique. Example: addFeature(new
		// EReferenceImpl(), 23, "eObjectContains", ERefObject, true, false) makes a many-valued,
		// non-containment reference owned by EObject and appends it to EObject's references.
		feature.init(type, featureName, owner, many, false, false, true);
		// The containment argument is ignored for attributes.
		if (feature instanceof EReferenceImpl) {
			((EReferenceImpl) feature).setContainment(containment);
			owner.getEReferences().add(feature);
		} else {
			owner.getEAttributes().add(feature);
		}
		return feature;
	}

	private void addClass(String className, int id, Class instanceClass) {
		EClassImpl c = new EClassImpl();
		c.setName(className);
		c.setInstanceClass(instanceClass);
		// Registered under both name and index, and also appended to the package's list of meta
		// objects.
		addEMetaObject(c, className, id);
		getEMetaObjects().add(c);
	}

	private void addType(String typeName, int id, Class instanceClass) {
		EDataTypeImpl t = new EDataTypeImpl(typeName, instanceClass);
		addEMetaObject(t, typeName, id);
		getEMetaObjects().add(t);
	}

	public EcoreFactory getEcoreFactory() {
		// The constructor sets an EcoreFactoryImpl, which implements EcoreFactory, so the cast
		// holds for that factory.
		return (EcoreFactory) getEFactoryInstance();
	}

	public EClass getEFactory() {
		return (EClass) getEMetaObject(12);
	}

	public EClass getERefObject() {
		return (EClass) getEMetaObject(36);
	}

	public EClassifier getEString() {
		// EString is at 48, the last index registered.
		return (EClassifier) getEMetaObject(48);
	}

	public EClassifier getEInt() {
		return (EClassifier) getEMetaObject(42);
	}

	public EClassifier getEBoolean() {
		return (EClassifier) getEMetaObject(37);
	}

	public EClass getEModelElement() {
		return (EClass) getEMetaObject(17);
	}

	public EAttribute getEModelElement_IsDeprecated() {
		return (EAttribute) eModelElementIsDeprecated;
	}

	public EReference getEModelElement_EDecorators() {
		return (EReference) eModelElementEDecorators;
	}

	public EReference getEModelElement_Constraints() {
		return (EReference) eModelElementConstraints;
	}

	public EReference getEModelElement_EContainer() {
		return (EReference) eModelElementEContainer;
	}

	public EClass getEObject() {
		return (EClass) getEMetaObject(23);
	}

	public EAttribute getEObject_EID() {
		return (EAttribute) eObjectEID;
	}

	public EReference getEObject_EObjectContainer() {
		return (EReference) eObjectEObjectContainer;
	}

	public EReference getEObject_EObjectContains() {
		return (EReference) eObjectEObjectContains;
	}

	public EReference getEObject_EMetaObj() {
		return (EReference) eObjectEMetaObj;
	}

	public EClass getENamedElement() {
		return (EClass) getEMetaObject(21);
	}

	public EAttribute getENamedElement_Name() {
		return (EAttribute) eNamedElementName;
	}

	public EReference getENamedElement_ENamespaceContainer() {
		return (EReference) eNamedElementENamespaceContainer;
	}

	public EClass getEClassifier() {
		return (EClass) getEMetaObject(3);
	}

	public EClass getEDataType() {
		return (EClass) getEMetaObject(7);
	}

	public EClass getEOperation() {
		return (EClass) getEMetaObject(24);
	}

	public EClass getEParameter() {
		return (EClass) getEMetaObject(27);
	}

	/**
	 * The meta... methods return the same objects as the matching getters, either by index or by
	 * calling them.
	 */
	public EClass metaEClass() {
		return (EClass) getEMetaObject(2);
	}

	public EClass metaEFactory() {
		return getEFactory();
	}

	public EClass metaEPackage() {
		return (EClass) getEMetaObject(26);
	}

	public EClass metaEModelElement() {
		return getEModelElement();
	}

	public EClassifier metaEString() {
		return getEString();
	}

	public EClassifier metaEBoolean() {
		return getEBoolean();
	}

	public EClassifier metaEInt() {
		return getEInt();
	}

	public EClass getEStructuralFeature() {
		return (EClass) getEMetaObject(33);
	}
}
