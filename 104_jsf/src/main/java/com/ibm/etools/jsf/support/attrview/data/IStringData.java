package com.ibm.etools.jsf.support.attrview.data;

/**
 * Interface implemented by a string attribute data object.
 */

public interface IStringData extends IAttributeData {

	/**
	 * Get value string.
	 */
	public String getString();
}
