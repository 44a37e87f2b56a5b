package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;

/**
 * A representation of the model object '<em><b>Keyed String</b></em>'.
 *
 */
public interface KeyedString extends KeyedValue {

	/**
	 * A keyed value whose value attribute is a plain String.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.KeyedString <em>Keyed String</em>}'.
	 */
	public EClass eClassKeyedString();
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute.
	 * <p>
	 * The value of the keyed object.
	 * </p>
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue
	 */
	public String getValue();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.KeyedString#getValue <em>Value</em>}' attribute.
	 * @param value the new value of the '<em>Value</em>' attribute.
	 * @see #getValue
	 */
	public void setValue(String value);

	/**
	 * Clears the string value so that isSetValue reports false.
	 */
	public void unsetValue();

	/**
	 * Reports whether the string value was explicitly set.
	 */
	public boolean isSetValue();

}
