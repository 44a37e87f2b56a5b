package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;

/**
 * A representation of the model object '<em><b>OCM Constant String</b></em>'.
 *
 */
public interface OCMConstantString extends OCMAbstractString {

	/**
	 * A string subtype that carries a fixed string attribute.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.OCMConstantString <em>OCM Constant String</em>}'.
	 */
	public EClass eClassOCMConstantString();
	/**
	 * Returns the stored string attribute of this constant string.
	 */
	public String getString();

	/**
	 * Sets the stored string attribute.
	 */
	public void setString(String string);

	/**
	 * Clears the string attribute so that isSetString reports false.
	 */
	public void unsetString();

	/**
	 * Reports whether the string attribute was explicitly set.
	 */
	public boolean isSetString();

}
