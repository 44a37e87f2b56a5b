package com.ibm.etools.emf.ecore.gen;

/** Own library (the reflective model library, com.ibm.etools.emf): the generated layer of a reference. */
public interface EReferenceGen extends EStructuralFeatureGen {
	void setIsNavigable(boolean navigable);
	/** A composite reference contains its values. */
	void setIsComposite(boolean composite);
	boolean isComposite();
}
