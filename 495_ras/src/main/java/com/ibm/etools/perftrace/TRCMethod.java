package com.ibm.etools.perftrace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A method of the trace model, as the type of method invocations.
 */
public interface TRCMethod extends EObject {
	/** @return the method name */
	String getName();

	/** @return the method signature (its parameter and return types) */
	String getSignature();
	/** @return whether the method is a constructor */
	boolean isConstructor();
	/** @return the method's invocations in the trace ({@link TRCMethodInvocation}) */
	EList getInvocation();
	/** @return the class defining the method */
	TRCClass getDefiningClass();
}
