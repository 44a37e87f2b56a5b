package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ref.EList;

/** Own library (the reflective model library, com.ibm.etools.emf): a class of a model. */
public interface EClass extends EGeneralizableElement, EStructure, EDataStructure, ENamespace, InternalEClassifier {

	/** The feature with that id within this class (the class and package ids name the owner). */
	EStructuralFeature getEFeature(int featureId, int classId, String packageURI);

	/** Every feature of the class, own and inherited. */
	EList getEAllStructuralFeatures();

	/** The feature of that name, own or inherited, or null. */
	EStructuralFeature getEStructuralFeature(String name);

	/** True when this class is the given one or one of its subtypes. */
	boolean isSubtypeOf(EClass other);
}
