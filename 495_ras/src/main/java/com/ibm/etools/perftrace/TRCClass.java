package com.ibm.etools.perftrace;

import org.eclipse.emf.ecore.EObject;

/**
 * A class of the trace model.
 */
public interface TRCClass extends EObject {
	/** @return the class id */
	int getId();

	/** @return the class name */
	String getName();

	/** @return the object standing for the class itself (its class object), null when not traced */
	TRCObject getClassObjectInstance();
}
