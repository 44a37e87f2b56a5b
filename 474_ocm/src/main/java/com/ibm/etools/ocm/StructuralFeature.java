package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * A structural feature represented in the composition.
 */
public interface StructuralFeature extends RefObject{
    String copyright =  "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
    
    /**
     * Returns the meta package.
     */
	OCMPackage ePackageOCM();
	/**
	 * Returns the meta object.
	 */
    EClass eClassStructuralFeature();

}
