package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;

/**
 * A {@link Sink} that represents an operation upon which a behavior acts
 */
public interface OperationSink extends Sink{
    String copyright =  "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	/**
	 * Returns the meta package.
	 */
	OCMPackage ePackageOCM();
	/**
	 * Returns the meta object.
	 */
	EClass eClassOperationSink();

	/**
     * Returns the input parameters of the operation represented by this sink
     */
	EList getInputParameters();
	/**
     * Returns the behavior that performs the operation represented by this sink
     */
	OperationBehavior getBehavior();
	/**
     * Sets the behavior that performs the operation represented by this sink
     */
	void setBehavior(OperationBehavior behavior);
	/**
     * Unsets the behavior that performs the operation represented by this sink
     */
	void unsetBehavior();
	/**
     * Returns whether the behavior that performs the operation represented by this sink is set
     */
	boolean isSetBehavior();
}
