package com.ibm.etools.emf.ecore;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): an element of a model that can carry
 * decorators and constraints (features isDeprecated, eDecorators, constraints, eContainer of "ecore.xmi").
 */
public interface EModelElement extends EObject {
}
