package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EModelElement;

/**
 * An extremity of a {@link Node} to and from which connections can be attached.
 */
public interface Terminal extends EModelElement{
    String copyright =  "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
    
    /**
     * Returns the meta package.
     */
	OCMPackage ePackageOCM();
	/**
	 * Returns the meta object.
	 */
	EClass eClassTerminal();

	/**
     * The name of the terminal
     */
	String getName();
	/**
     * Sets the name of the terminal
     */
	void setName(String name);
	/**
     * Unsets the name of the terminal
     */
	void unsetName();
	/**
     * Returns whether the name of the terminal is set
     */
	boolean isSetName();
	
	/**
  * The EClassifier of the terminal
  */
	EClassifier getType();
	/**
  * Sets the EClassifier of the terminal
  */
	void setType(EClassifier value);
	/**
  * Unsets the EClassifier of the terminal
  */
	void unsetType();
	/**
  * Returns whether the EClassifier of the terminal is set
  */
	boolean isSetType();
}
