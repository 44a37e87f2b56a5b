package com.ibm.etools.emf.ref;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a feature (attribute or reference) of
 * a meta object.
 */
public interface RefStructuralFeature extends RefObject {

	/** The type of the feature's values (an EClassifier; a RefEnum for an enumeration). */
	RefObject refType();

	void refSetType(RefObject type);

	/** The value a model object answers while the feature is unset. */
	Object refGetDefaultValue();

	void refAddDefaultValue(Object value);

	boolean refIsMany();

	String refName();

	void refSetIsTransient(boolean isTransient);

	void refSetIsVolatile(boolean isVolatile);

	void refSetIsChangeable(boolean isChangeable);
}
