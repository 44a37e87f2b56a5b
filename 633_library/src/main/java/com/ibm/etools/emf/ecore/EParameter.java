package com.ibm.etools.emf.ecore;

/** Own library (the reflective model library, com.ibm.etools.emf): a parameter of an operation. */
public interface EParameter extends ENamedElement {
}
