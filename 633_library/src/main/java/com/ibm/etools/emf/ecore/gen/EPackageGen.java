package com.ibm.etools.emf.ecore.gen;

import com.ibm.etools.emf.ref.RefFactory;

/** Own library (the reflective model library, com.ibm.etools.emf): the generated layer of a model package: its factory. */
public interface EPackageGen {
	RefFactory getEFactory();
	void setEFactory(RefFactory factory);
}
