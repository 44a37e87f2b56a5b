package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ecore.gen.EcoreFactoryGen;

import com.ibm.etools.emf.ref.InstantiatorCollection;

/** Own library (the reflective model library, com.ibm.etools.emf): makes the meta objects (classes, features, enumerations, literals). */
public interface EcoreFactory extends EFactory, InstantiatorCollection, EcoreFactoryGen {

	EClass createEClass();

	EAttribute createEAttribute();

	EReference createEReference();

	EEnum createEEnum();

	EEnumLiteral createEEnumLiteral();
}
