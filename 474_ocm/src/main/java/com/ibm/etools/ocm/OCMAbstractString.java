package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * A representation of the model object '<em><b>OCM Abstract String</b></em>'.
 *
 */
public interface OCMAbstractString extends RefObject {

	/**
	 * Abstract string whose getStringValue gives the text that subtypes such as the constant
	 * string stand for.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.OCMAbstractString <em>OCM Abstract String</em>}'.
	 */
	public EClass eClassOCMAbstractString();

	/**
	 * Returns the string this object stands for.
	 */
	public String getStringValue();

}
