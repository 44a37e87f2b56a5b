package com.ibm.etools.jsf.support.attrview.data;

/**
 * Interface implemented by a boolean attribute data object.
 */

public interface IBooleanData extends IAttributeData {

	/**
	 * Get boolean value.
	 */
	public boolean getBoolean();
}
