package com.ibm.etools.emf.ecore;

/** Own library (the reflective model library, com.ibm.etools.emf): a data type, whose values are plain Java values. */
public interface EDataType extends EClassifier {
}
