package com.ibm.etools.emf.ecore;

import com.ibm.etools.emf.ref.RefObject;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): the root of the meta model's
 * objects (features eID, eObjectContainer, eObjectContains, eMetaObj of "ecore.xmi").
 */
public interface EObject extends RefObject {
}
