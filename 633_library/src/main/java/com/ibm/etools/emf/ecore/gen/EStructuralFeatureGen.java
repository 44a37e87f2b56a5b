package com.ibm.etools.emf.ecore.gen;

import com.ibm.etools.emf.ecore.EMultiplicity;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the generated layer of an attribute
 * or reference: whether the generated meta class has filled it in yet, its multiplicity and its
 * transient/volatile/changeable flags.
 */
public interface EStructuralFeatureGen extends ENamedElementGen {
	boolean isFeatureInitialized();
	void setFeatureInitialized(boolean initialized);
	EMultiplicity getEMultiplicity();
	void setEMultiplicity(EMultiplicity multiplicity);
	void refSetIsTransient(boolean isTransient);
	void refSetIsVolatile(boolean isVolatile);
	void refSetIsChangeable(boolean isChangeable);
}
