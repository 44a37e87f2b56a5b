package com.ibm.etools.emf.ecore;

/** Own library (the reflective model library, com.ibm.etools.emf): an attribute (a data-valued feature). */
public interface EAttribute extends EStructuralFeature {
}
