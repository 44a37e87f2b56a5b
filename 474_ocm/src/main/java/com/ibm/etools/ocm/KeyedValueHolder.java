package com.ibm.etools.ocm;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;

/**
 * A representation of the model object '<em><b>Keyed Value Holder</b></em>'.
 *
 */
public interface KeyedValueHolder extends RefObject {

	/**
	 * Holds a containment list of keyed values. getKeyedValue looks up one entry in that list by
	 * its key.
	 */
	String copyright = "(c) Copyright Sample Systems 2002.";

	/** 
	 * Returns the package of this class.
	 */
	public OCMPackage ePackageOCM();

	/** 
	 * Returns the meta object for class '{@link com.ibm.etools.ocm.KeyedValueHolder <em>Keyed Value Holder</em>}'.
	 */
	public EClass eClassKeyedValueHolder();
	/**
	 * Returns the value of the '<em><b>Keyed Values</b></em>' containment reference list.
	 * @return the value of the '<em>Keyed Values</em>' containment reference list.
	 */
	public EList getKeyedValues();

	/**
	 * Returns the keyed value stored under the given key.
	 */
	public KeyedValue getKeyedValue(String pKey);

}
