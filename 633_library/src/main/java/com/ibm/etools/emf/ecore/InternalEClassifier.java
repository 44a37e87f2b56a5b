package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ref.RefObject;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the feature table of a type: each
 * feature (own or inherited; each literal of an enumeration) under its id within the type.
 */
public interface InternalEClassifier {

	void addEFeature(RefObject feature, String name, int id);

	/** The id of the feature within this type, or -1 when the type has no such feature. */
	int getEFeatureId(RefObject feature);

	/** The feature of this type with that id. */
	RefObject getEFeature(int featureId);
}
