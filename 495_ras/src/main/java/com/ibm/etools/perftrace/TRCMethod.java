package com.ibm.etools.perftrace;

import org.eclipse.emf.ecore.EObject;

/**
 * A method of the trace model, as the type of method invocations.
 */
public interface TRCMethod extends EObject {
	/** @return the method name */
	String getName();

	/** @return the class defining the method */
	TRCClass getDefiningClass();
}
