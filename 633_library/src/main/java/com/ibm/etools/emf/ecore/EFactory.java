package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ref.RefFactory;
import com.ibm.etools.emf.ref.RefObject;

/** Own library (the reflective model library, com.ibm.etools.emf): makes the objects of a package. */
public interface EFactory extends RefFactory, RefObject {

	EPackage getEPackage();

	void setEPackage(EPackage ePackage);
}
