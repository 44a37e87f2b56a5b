package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.notify.Adapter;

/**
 * A Terminal that acts as the input or output parameter of an operation.
 */
public interface ParameterTerminal extends Terminal, Adapter {
    String copyright =  "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
    
    /**
     * Returns the meta package.
     */
	OCMPackage ePackageOCM();
	/**
	 * Returns the meta object.
	 */
    EClass eClassParameterTerminal();
}
