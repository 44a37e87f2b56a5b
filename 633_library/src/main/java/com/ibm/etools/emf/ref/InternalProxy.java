package com.ibm.etools.emf.ref;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): an object that may stand for another
 * (a proxy naming an object of another resource) until it is resolved.
 */
public interface InternalProxy {

	/** The object this one stands for (itself when it is no proxy). */
	RefObject resolve(RefObject owner);

	RefObject resolve(RefObject owner, RefStructuralFeature feature);

	/** The object this one stands for, or null when it is deleted. */
	RefObject resolveDelete();

	boolean refIsProxy();

	boolean refIsDeleted();
}
