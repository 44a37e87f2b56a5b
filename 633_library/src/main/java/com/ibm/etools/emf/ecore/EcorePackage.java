package com.ibm.etools.emf.ecore;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the meta model's own package
 * ("ecore.xmi"). Its meta objects by index: 0 EAttribute, 2 EClass, 9 EEnum, 10 EEnumLiteral,
 * 12 EFactory, 26 EPackage, 29 EReference, 36 ERefObject, 37 EBoolean, 38 EByte, 39 EChar,
 * 40 EDouble, 41 EFloat, 42 EInt, 43 ELong, 44 EShort, 45 EJavaObject, 48 EString.
 */
public interface EcorePackage extends EPackage, InternalEPackage {

	EcoreFactory getEcoreFactory();

	/** The class of factories. */
	EClass getEFactory();

	/** The type of any model object. */
	EClass getERefObject();

	EClassifier getEString();

	EClassifier getEInt();

	EClassifier getEBoolean();
}
