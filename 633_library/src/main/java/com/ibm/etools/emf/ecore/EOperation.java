package com.ibm.etools.emf.ecore;

/** Own library (the reflective model library, com.ibm.etools.emf): an operation of a class. */
public interface EOperation extends ENamedElement {
}
