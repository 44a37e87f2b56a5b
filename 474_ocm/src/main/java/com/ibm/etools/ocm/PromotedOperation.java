package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ecore.EOperation;
import com.ibm.etools.emf.ref.RefObject;

/**
 * A {@link Behavior} that lifts an operation to the composition level.
 */
public interface PromotedOperation extends ENamedElement, Behavior {
    String copyright =  "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
    
    /**
     * Returns the meta package.
     */
	OCMPackage ePackageOCM();
	/**
	 * Returns the meta object.
	 */
	EClass eClassPromotedOperation();

	/**
     * Returns the EOperation upon which this PromotedOperation acts.
     */
	EOperation getInvokes();
	/**
     * Sets the EOperation upon which this PromotedOperation acts.
     */
	void setInvokes(EOperation operation);
	/**
     * Unsets the EOperation upon which this PromotedOperation acts.
     */
	void unsetInvokes();
	/**
     * Returns whether the EOperation upon which this PromotedOperation acts is set.
     */
	boolean isSetInvokes();
	
	/**
     * Returns the object performing the operation invoked.
     */
	RefObject getPerformedBy();
	/**
     * Sets the object performing the operation invoked.
     */
	void setPerformedBy(RefObject performer);
	/**
     * Unsets the object performing the operation invoked.
     */
	void unsetPerformedBy();
	/**
     * Returns whether the object performing the operation invoked is set.
     */
	boolean isSetPerformedBy();
}
