package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;

/**
 * A representation of the model object '<em><b>Keyed Value</b></em>'.
 *
 */
public interface KeyedValue extends RefObject {

	/**
	 * Base of every keyed value. Each subtype adds a typed value attribute next to the key string
	 * declared here.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.KeyedValue <em>Keyed Value</em>}'.
	 */
	public EClass eClassKeyedValue();
	/**
	 * Returns the value of the '<em><b>Key</b></em>' attribute.
	 * <p>
	 * The key string for the data tagged to the owning object. This key could be used to uniquely identify the types of data expected for a given object. 
	 * </p>
	 * @return the value of the '<em>Key</em>' attribute.
	 * @see #setKey
	 */
	public String getKey();

	/**
	 * Sets the value of the '{@link com.ibm.etools.ocm.KeyedValue#getKey <em>Key</em>}' attribute.
	 * @param value the new value of the '<em>Key</em>' attribute.
	 * @see #getKey
	 */
	public void setKey(String value);

	/**
	 * Clears the key so that isSetKey reports false.
	 */
	public void unsetKey();

	/**
	 * Reports whether the key was explicitly set on this keyed value.
	 */
	public boolean isSetKey();

}
