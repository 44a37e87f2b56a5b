package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefPackage;

/** Own library (the reflective model library, com.ibm.etools.emf): a model package: its classes and enumerations, and its factory. */
public interface EPackage extends RefPackage, ENamespace, ENamedElement {

	/** A new instance of the package's meta object with that index. */
	Object eCreateInstance(int metaObjectId);

	EFactory getEFactoryInstance();

	void setEFactoryInstance(EFactory factory);

	String getNsName();

	void setNsName(String name);

	void setNsURI(String uri);

	/** The classes and enumerations of the package (a live list). */
	EList getEMetaObjects();
}
