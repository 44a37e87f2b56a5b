package com.ibm.etools.jsf.support.attrview.data;

/**
 * Interface implemented by an integer attribute data object.
 */

public interface IIntegerData extends IAttributeData {

	/**
	 * Get integer value.
	 */
	public int getInteger();
}
