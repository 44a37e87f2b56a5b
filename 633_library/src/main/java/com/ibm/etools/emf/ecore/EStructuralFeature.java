package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ecore.gen.EStructuralFeatureGen;

import com.ibm.etools.emf.ref.RefStructuralFeature;

/** Own library (the reflective model library, com.ibm.etools.emf): an attribute or reference of a class. */
public interface EStructuralFeature extends RefStructuralFeature, ENamedElement, EStructuralFeatureGen {

	EClassifier getEType();

	EClass getEContainingClass();

	boolean isMany();

	boolean isTransient();

	boolean isChangeable();
}
