package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Single function key, pairing an MFSControlFunction code with a literal string.
 */
public interface MFSFunctionKey extends RefObject {
	String copyright = "(c) Copyright Sample Vendor 2003."; //$NON-NLS-1$
	MFSPackage ePackageMFS();

	/**
	 * Metaclass of this object, taken from the MFS package.
	 */
	EClass eClassMFSFunctionKey();

	/**
	  * Accessor for attribute: controlFunction
	  */
	Integer getControlFunction();
	/**
	 * Control function as a primitive int, to compare with the MFSControlFunction codes.
	 */
	int getValueControlFunction();
	String getStringControlFunction();
	EEnumLiteral getLiteralControlFunction();
	/**
	  * Setter for attribute: controlFunction
	  *
	  * @param newControlFunction com.ibm.etools.emf.ecore.EEnumLiteral
	  */
	void setControlFunction(EEnumLiteral newControlFunction) throws EnumerationException;
	/**
	 * Integer, int and String forms throw EnumerationException for a value outside the control
	 * function literals.
	 */
	void setControlFunction(Integer newControlFunction) throws EnumerationException;
	void setControlFunction(int newControlFunction) throws EnumerationException;
	void setControlFunction(String newControlFunction) throws EnumerationException;
	/**
	 * unset operation
	 */
	void unsetControlFunction();
	/**
	 * isset operation
	 */
	boolean isSetControlFunction();

	/**
	  * Accessor for attribute: literal
	  */
	String getLiteral();
	/**
	  * Setter for attribute: literal
	  *
	  * @param newLiteral java.lang.String
	  */
	void setLiteral(String newLiteral);
	/**
	 * unset operation
	 */
	void unsetLiteral();
	/**
	 * isset operation
	 */
	boolean isSetLiteral();

}
