package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;

/**
 * A {@link Source} that represents an operation performed by a behavior
 */
public interface OperationSource extends Source{
    String copyright =  "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
	/**
	 * Returns the meta package.
	 */
	OCMPackage ePackageOCM();
	/**
	 * Returns the meta object.
	 */
	EClass eClassOperationSource();

	/**
     * Returns the output parameters of the operation represented by this source
     */
	EList getOutputParameters();
	/**
     * Returns the behavior that performs the operation represented by this source
     */
	OperationBehavior getBehavior();
	/**
     * Sets the behavior that performs the operation represented by this source
     */
	void setBehavior(OperationBehavior behavior);
	/**
     * Unsets the behavior that performs the operation represented by this source
     */
	void unsetBehavior();
	/**
     * Returns whether the behavior that performs the operation represented by this source is set
     */
	boolean isSetBehavior();
}
