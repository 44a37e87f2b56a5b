package com.ibm.etools.jsf.support.attrview.data;

/**
 * Interface implemented by an attribute data object with dimension.
 */

public interface IDimensionData extends IAttributeData {

	/**
	 * Get integer value.
	 */
	public int getInteger();

	/**
	 * Returns the integer string.
	 */
	public String getIntegerString();

	/**
	 * Returns the suffix selection.
	 */
	public int getSuffixSelection();

	/**
	 * Returns the suffix string.
	 */
	public String getSuffixString();

	/**
	 * Copy specified data.
	 */
	public void setValue(IDimensionData data);
}
