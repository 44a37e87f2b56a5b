package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.emf.ref.EList;

/**
 * A {@link Behavior} that is an operation to be performed upon all of the specified sink nodes
 */
public interface OperationBehavior extends ENamedElement, Behavior{
    String copyright =  "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
    
    /**
     * Returns the meta package.
     */
	OCMPackage ePackageOCM();
	
	/**
	 * Returns the meta object.
	 */
	EClass eClassOperationBehavior();

	/**
     * Returns the OperationSource node that provides input to this behavior
     */
	OperationSource getSource();
	/**
     * Sets the OperationSource node that provides input to this behavior
     */
	void setSource(OperationSource source);
	/**
     * Unsets the OperationSource node that provides input to this behavior
     */
	void unsetSource();
	/**
     * Returns whether the OperationSource node that provides input to this behavior is set
     */
	boolean isSetSource();
	
	/**
     * Returns the OperationSink nodes upon which this behavior is performed
     */
	EList getSinks();
}
