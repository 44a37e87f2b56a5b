package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;

/**
 * A {@link Node} that acts as a source in a composition.
 */
public interface Source extends Node{
    String copyright =  "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
    
    /**
     * Returns the meta package.
     */
	OCMPackage ePackageOCM();
	
	/**
	 * Returns the meta object.
	 */
	EClass eClassSource();

}
