package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Exit setting holding two integer attributes, number and vector, each with its own unset state.
 */
public interface MFSExit extends RefObject {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	/**
	 * Metaclass of this object, taken from the MFS package.
	 */
	EClass eClassMFSExit();

	/**
	  * Accessor for attribute: number
	  */
	int getValueNumber();
	/**
	  * Accessor for attribute: number
	  */
	Integer getNumber();
	/**
	  * Setter for attribute: number
	  *
	  * @param newNumber java.lang.Integer
	  */
	void setNumber(Integer newNumber);
	/**
	  * Setter for attribute: number
	  *
	  * @param newNumber int
	  */
	void setNumber(int newNumber);
	/**
	 * unset operation
	 */
	void unsetNumber();
	/**
	 * isset operation
	 */
	boolean isSetNumber();

	/**
	  * Accessor for attribute: vector
	  */
	int getValueVector();
	/**
	  * Accessor for attribute: vector
	  */
	Integer getVector();
	/**
	  * Setter for attribute: vector
	  *
	  * @param newVector java.lang.Integer
	  */
	void setVector(Integer newVector);
	/**
	  * Setter for attribute: vector
	  *
	  * @param newVector int
	  */
	void setVector(int newVector);
	/**
	 * unset operation
	 */
	void unsetVector();
	/**
	 * isset operation
	 */
	boolean isSetVector();

}
