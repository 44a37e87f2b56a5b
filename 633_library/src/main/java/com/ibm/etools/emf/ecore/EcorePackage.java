package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ecore.gen.EcorePackageGen;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the meta model's own package
 * ("ecore.xmi"). Its meta objects by index: 0 EAttribute, 2 EClass, 9 EEnum, 10 EEnumLiteral,
 * 12 EFactory, 26 EPackage, 29 EReference, 36 ERefObject, 37 EBoolean, 38 EByte, 39 EChar,
 * 40 EDouble, 41 EFloat, 42 EInt, 43 ELong, 44 EShort, 45 EJavaObject, 48 EString; also 3 EClassifier,
 * 7 EDataType, 14 EFunction, 17 EModelElement, 21 ENamedElement, 23 EObject, 24 EOperation, 27 EParameter,
 * 28 EProcedure, 33 EStructuralFeature.
 */
public interface EcorePackage extends EPackage, InternalEPackage, EcorePackageGen {

	EcoreFactory getEcoreFactory();

	/** The class of factories. */
	EClass getEFactory();

	/** The type of any model object. */
	EClass getERefObject();

	EClassifier getEString();

	EClassifier getEInt();

	EClassifier getEBoolean();

	/** The class of model elements (index 17) and its features. */
	EClass getEModelElement();

	EAttribute getEModelElement_IsDeprecated();

	EReference getEModelElement_EDecorators();

	EReference getEModelElement_Constraints();

	EReference getEModelElement_EContainer();

	/** The root class of the meta model's objects (index 23) and its features. */
	EClass getEObject();

	EAttribute getEObject_EID();

	EReference getEObject_EObjectContainer();

	EReference getEObject_EObjectContains();

	EReference getEObject_EMetaObj();

	/** The class of named elements (index 21) and its features. */
	EClass getENamedElement();

	EAttribute getENamedElement_Name();

	EReference getENamedElement_ENamespaceContainer();

	/** The class of types (index 3). */
	EClass getEClassifier();

	/** The class of data types (index 7). */
	EClass getEDataType();

	/** The class of operations (index 24). */
	EClass getEOperation();

	/** The class of parameters (index 27). */
	EClass getEParameter();

	/** The class of attributes and references (index 33). */
	EClass getEStructuralFeature();
}
