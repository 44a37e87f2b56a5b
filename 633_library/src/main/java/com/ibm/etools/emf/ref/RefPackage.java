package com.ibm.etools.emf.ref;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a model package, its meta objects and
 * its factory.
 */
public interface RefPackage extends RefObject {

	RefFactory getFactory();

	String getNsURI();
}
