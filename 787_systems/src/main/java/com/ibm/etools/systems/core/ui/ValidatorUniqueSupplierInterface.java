package com.ibm.etools.systems.core.ui;

/**
 * Each validator that ensures uniqueness needs to be 
 * given an 'existing object supplier'.  That is an object
 * that can supply the list of existing objects to compare
 * a new object with. This interface is the contract for this.
 */

public interface ValidatorUniqueSupplierInterface
{
	/**
	 * Implementers supply the objects that a uniqueness validator compares a new value against.
	 */
	public static final String copyright =
"(c) Copyright Example Vendor 2002.";

	/**
	 * Return the array of existing objects to compare against
	 */
	public Object[] getExistingObjects();
}
