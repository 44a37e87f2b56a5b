package com.ibm.etools.emf.ecore;

/** Own library (the reflective model library, com.ibm.etools.emf): a type of the meta model (class, enumeration or data type). */
public interface EClassifier extends ENamedElement, InternalEClassifier {

	/** The Java class (model interface or value class) of the type's instances. */
	Class getInstanceClass();

	void setInstanceClass(Class instanceClass);

	/** True when the value is an instance of this type. */
	boolean isInstance(Object value);

	EPackage getEPackage();

	/** The feature (for an enumeration, the literal) with that id (the class and package ids name the owner). */
	com.ibm.etools.emf.ref.RefObject getEFeature(int featureId, int classId, String packageURI);
}
